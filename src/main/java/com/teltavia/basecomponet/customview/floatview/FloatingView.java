/*
 * Keeps one process-wide floating view and moves it between activities. get() lazily builds the
 * single instance with double-checked locking. add() obtains the view once from the
 * VideoComponentService found through ServiceManager and pins it to the bottom-start corner at
 * wrap-content size. attach(activity) reparents that same view into the activity's content
 * FrameLayout, and isAttached reports whether it is already there. add() must run first, because
 * attach does nothing and isAttached returns false while mView is null.
 */
package com.teltavia.basecomponet.customview.floatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teltavia.basecomponet.service.videocomponent.VideoComponentService;
import com.xiaojinzi.component.impl.service.ServiceManager;

/**
 * 全局悬浮控件的管理：add()创建悬浮控件(由视频组件提供)，attach(activity)把它放到页面的内容区底部，
 * 切换页面时再attach到新页面
 */
public class FloatingView {

    /**
     * Volatile so that the unlocked first check in get() sees a fully built instance.
     */
    private static volatile FloatingView sInstance;

    private FloatingMagnetView mView;

    private FloatingView() {
    }

    public static FloatingView get() {
        if (sInstance == null) {
            synchronized (FloatingView.class) {
                if (sInstance == null) {
                    sInstance = new FloatingView();
                }
            }
        }
        return sInstance;
    }

    /**
     * 创建悬浮控件，已创建时不重复创建
     */
    public FloatingView add() {
        // The view from an earlier call is reused. If no service is registered, mView stays null
        // and the later calls do nothing.
        if (mView == null) {
            VideoComponentService service = ServiceManager.get(VideoComponentService.class);
            if (service != null) {
                mView = service.getFloatView();
            }
        }
        if (mView != null) {
            // Layout params are applied again on every call, so a view already inside a container
            // is reset to bottom-start.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM | Gravity.START;
            mView.setLayoutParams(lp);
        }
        return this;
    }

    /**
     * 把悬浮控件放到activity的内容区，先从原来的页面移除
     */
    public FloatingView attach(Activity activity) {
        FrameLayout container = getContainer(activity);
        // Returning early when the view is already in this container avoids removing it and adding
        // it back.
        if (mView == null || container == null || mView.getParent() == container) {
            return this;
        }
        // A view can have only one parent, so it leaves the previous activity's container before
        // addView.
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        container.addView(mView);
        return this;
    }

    /**
     * 悬浮控件是否已在activity的内容区
     */
    public boolean isAttached(Activity activity) {
        return mView != null && mView.getParent() != null && mView.getParent() == getContainer(activity);
    }

    private FrameLayout getContainer(Activity activity) {
        if (activity == null) {
            return null;
        }
        // android.R.id.content is the FrameLayout that holds the activity's setContentView layout.
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }
}
