package com.teltavia.qijiang.interfacer;

/**
 * 关注页面传给主页面" 关注 "数据相关的接口
 *
 */
public interface FmToAcDataInterface
{

    /**
     * 切换后传递信息
     *
     * @param transmitInfo
     */
    void transmitData(String transmitInfo);
    /**
     * 是否切换
     *
     * @param isChange
     */
    void isChange(boolean isChange);

}
