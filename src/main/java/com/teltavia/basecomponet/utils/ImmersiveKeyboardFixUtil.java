/*
 * assistActivity builds a helper that remembers the height of the content frame's first child and
 * listens to every global layout pass. When the bottom of the visible frame changes, it sizes the
 * child to that bottom if the keyboard seems open, or restores the original height otherwise. The
 * instance stays alive through its listener.
 */
package com.teltavia.basecomponet.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 沉浸式(全屏或透明状态栏)页面中adjustResize不生效，软键盘会盖住输入框。
 * assistActivity后，页面内容的高度随软键盘弹出收起调整为可见区域的高度。
 */
public final class ImmersiveKeyboardFixUtil {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final int mOriginalHeight;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new ImmersiveKeyboardFixUtil(activity);
    }

    private ImmersiveKeyboardFixUtil(Activity activity) {
        // Call this after setContentView, because with an empty content frame getChildAt(0)
        // returns null and the next line throws.
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = mChildOfContent.getLayoutParams();
        mOriginalHeight = mLayoutParams.height;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        //沉浸式下内容从屏幕顶部开始，可用高度为可见区域的底部
        int usableHeightNow = r.bottom;
        // Skipping unchanged frames stops the layout pass started by requestLayout from resizing
        // the view again.
        if (usableHeightNow == mUsableHeightPrevious) {
            return;
        }
        int fullHeight = mChildOfContent.getRootView().getHeight();
        int heightDifference = fullHeight - usableHeightNow;
        // The keyboard counts as open when more than a quarter of the root is hidden. With a
        // 2000px root and a bottom of 1200, 800 is more than 500, so the height becomes 1200.
        if (heightDifference > fullHeight / 4) {
            //软键盘弹出
            mLayoutParams.height = usableHeightNow;
        } else {
            //软键盘收起
            mLayoutParams.height = mOriginalHeight;
        }
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeightNow;
    }
}
