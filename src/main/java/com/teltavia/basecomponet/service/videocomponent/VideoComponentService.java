package com.teltavia.basecomponet.service.videocomponent;

import android.content.Context;
import android.view.View;

import com.teltavia.basecomponet.customview.floatview.FloatingMagnetView;
import com.teltavia.basecomponet.http.HttpCallBack;

import java.util.List;

/**
 * 调用在线视频时 需要以下两步
 * 1、在videoOnDestroy()  videoOnPasue()意外需要焦点消失的时候调用pause()方法，一般页面失去焦点的生命周期在appOnPause中
 * 2、在videoOnResume()  videoOnReStart()意外需要焦点回归的时候，必须要调用resume()方法，或者stop()方法（必须要设置stop否则调用onDestroy后会不能再继续使用播放器的资源）
 * <p>
 * 调用本地视频时 需要以下两步
 * 1、调用createPlayer(String url)
 * 2、调用destroyPlayer()  一般调用页面销毁的周期中
 */
public interface VideoComponentService {
    /**
     * 更新播放器
     * @param urls
     */
    void createPlayer(List<String> urls);

    /**
     * Pair with createPlayer and call it when the page is destroyed, so the player's resources are
     * released.
     */
    void destroyPlayer();
    /**
     * 开始
     */
    void play();

    /**
     * 结束
     */
    void stop();

    /**
     * 暂停
     */
    void pause();

    /**
     * 恢复   可对应页面的onresume和onRestart（从后台到前台的切换场景）
     */
    void resume();

    /**
     * 下一集
     */
    void next();

    /**
     * 是否显示电视按钮
     * @param isShowTV
     */
    void isShowTV(Boolean isShowTV);

    /**
     * 播放Web视屏
     * @param path
     */
    void initWebVideo(String path);

    /**
     * 视屏列表获取
     *
     * @param siteId
     * @param columnId
     * @param parentId
     * @param dataSourceCode
     * @param nodeId
     * @param keyword
     * @param tag
     * @param trial
     * @param callback
     * @param context
     */
    void getVideoList(String siteId, String columnId, String parentId, String dataSourceCode, String nodeId, String keyword, String tag, String trial, HttpCallBack callback, Context context);

    /**
     *
     * 获取最新的悬浮框
     * @return
     */
    FloatingMagnetView getFloatView();

    /**
     * Returns the player's View so the host can add it to its own layout.
     */
    View getVideo();
}
