/*
 * Implements the video component service by sending playback commands to the global radio
 * controller singleton, sending video-list requests through the shared Retrofit helper, and
 * handing out a video view for web pages. That view is cached in one field: getVideo creates it,
 * or rebuilds it for the current top activity, and releases it. initWebVideo and isShowTV then act
 * on that same instance, so getVideo must run before them. createPlayer and stop have empty
 * bodies.
 */
package com.teltavia.videocomponet.interfaceimpl;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavia.basecomponet.customview.floatview.FloatingMagnetView;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.service.videocomponent.VideoComponentService;
import com.teltavia.videocomponet.customview.GlobalRadioControllerView;
import com.teltavia.videocomponet.customview.XHLVideoView;
import com.teltavia.videocomponet.globalradio.XHLGlobalRadioController;
import com.teltavia.videocomponet.request.VideoRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoComponentServiceImpl implements VideoComponentService {
    /**
     * Shared by getVideo, initWebVideo and isShowTV; it stays null until getVideo first runs.
     */
    private View videoForWeb = null;

    @Override
    public void getVideoList(String isCarousel, String columnId, String unionValue,
                             String lastId, String lastSortNo, String v, String lastOnlineTime, String businessValue, HttpCallBack callBack, Context context) {
        // Every argument goes into the form-field map under its own parameter name, and the result
        // is delivered to callBack.
        Map<String, Object> map = new HashMap<>();
        map.put("isCarousel", isCarousel);
        map.put("columnId", columnId);
        map.put("businessValue", businessValue);
        map.put("unionValue", unionValue);
        map.put("lastId", lastId);
        map.put("lastSortNo", lastSortNo);
        map.put("v", v);
        map.put("lastOnlineTime", lastOnlineTime);
        RetrofitUtil.createRequest(VideoRequest.class).getVideoList(map).request(callBack, context);
    }


    @Override
    public void createPlayer(List<String> list) {

    }

    @Override
    public void play() {
        // Every call passes the same arguments, 0 and true, whatever was playing before.
        XHLGlobalRadioController.Companion.get().play(0, true);
    }

    @Override
    public void pause() {
        XHLGlobalRadioController.Companion.get().pause(true);
    }

    @Override
    public void resume() {
        XHLGlobalRadioController.Companion.get().resume(true);
    }

    @Override
    public void next() {
        XHLGlobalRadioController.Companion.get().next();
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroyPlayer() {
        XHLGlobalRadioController.Companion.get().destory();
    }

    @Override
    public FloatingMagnetView getFloatView() {
        // Builds a new view with the application context on each call, so each caller gets its own
        // instance rather than a shared one.
        return new GlobalRadioControllerView(Utils.getApp());
    }

    @Override
    public View getVideo() {
        // The cached view is reused only while the current top activity is its context. Otherwise
        // a new view is built for that activity, and in both cases it is released before being
        // returned.
        if (videoForWeb == null) {
            videoForWeb = new XHLVideoView(ActivityUtils.getTopActivity());
        } else {
            if (ActivityUtils.getTopActivity() != videoForWeb.getContext()) {
                videoForWeb = null;
                videoForWeb = new XHLVideoView(ActivityUtils.getTopActivity());
            }
        }
        ((XHLVideoView)(videoForWeb)).release();
        return videoForWeb;
    }

    /**
     * URL加载视频
     * @param url
     */
    @Override
    public void initWebVideo(String url) {
        // Does nothing until getVideo has created the view; otherwise it loads the url, with false
        // and an empty string as the other setup arguments, and starts playback at once.
        if(videoForWeb != null){
            ((XHLVideoView)videoForWeb).setUp(url,false,"");
            ((XHLVideoView)videoForWeb).startPlay();
        }
    }

    /**
     * Casts and uses the cached view directly, so getVideo must have run first.
     */
    @Override
    public void isShowTV(Boolean visible) {
        ((XHLVideoView)videoForWeb).setTVvisiable(visible);
    }
}
