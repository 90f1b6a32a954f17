/*
 * Default share callback: start and result do nothing, while error and cancel hide the top
 * activity's loading indicator when it is a BaseActivity. They then show a long toast with the
 * platform and a share-failed or share-cancelled message. Unlike the auth listener, onStart here
 * shows no indicator.
 */
package com.alrilia.umengsharecomponent.impl;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teltavia.basecomponet.base.BaseActivity;

/**
 * 默认的分享回调
 */
public class XHLUMShareListenerImpl implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * A successful share leaves the indicator as it is and shows no toast.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof BaseActivity) {
            ((BaseActivity) topActivity).dismissLoadingProgress();
        }
        ToastUtils.showLong(share_media + "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof BaseActivity) {
            ((BaseActivity) topActivity).dismissLoadingProgress();
        }
        ToastUtils.showLong(share_media + "分享取消");
    }
}
