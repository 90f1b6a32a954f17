package com.teltavia.qijiang.interfacer;

/**
 * 底部tab 的点击接口
 *
 */
public interface NavigationClickInf
{
    /**
     *　点击事件
     * @param position
     */
    void navigationOnClick(int position);
}
