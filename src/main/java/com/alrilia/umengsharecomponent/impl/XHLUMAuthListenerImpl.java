/*
 * Default authorization callback that drives the loading indicator of whichever activity is on top
 * when each event fires: onStart shows it, and onComplete, onError and onCancel hide it. The
 * indicator calls run only when the top activity is a BaseActivity, so any other activity, or
 * none, is skipped. Error and cancel also show a long toast with the platform followed by a
 * login-failed or login-cancelled message.
 */
package com.alrilia.umengsharecomponent.impl;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teltavia.basecomponet.base.BaseActivity;

import java.util.Map;

/**
 * 默认的授权回调
 */
public class XHLUMAuthListenerImpl implements UMAuthListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof BaseActivity) {
            ((BaseActivity) topActivity).showLoadingProgress();
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // The result map and code are not read here, so completion only ends the loading state.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof BaseActivity) {
            ((BaseActivity) topActivity).dismissLoadingProgress();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof BaseActivity) {
            ((BaseActivity) topActivity).dismissLoadingProgress();
        }
        ToastUtils.showLong(share_media + "登录失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof BaseActivity) {
            ((BaseActivity) topActivity).dismissLoadingProgress();
        }
        ToastUtils.showLong(share_media + "登录取消");
    }
}
