/*
 * RelativeLayout that inflates its comment bar layout into itself when built from XML and shows or
 * hides itself from a BottomBarConfig flag.
 */
package com.teltavia.basecomponet.customview.commentbottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.teltavia.basecomponet.R;

/**
 * 网页底部评论栏，显示与否由BottomBarConfig配置
 */
public class CommentBottomView extends RelativeLayout {

    public CommentBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_comment_bottom_view, this, true);
    }

    public void setBottomBarConfig(BottomBarConfig bottomBarConfig) {
        // Any flag other than "0" or "1", null included, leaves visibility as it was.
        if ("0".equals(bottomBarConfig.getIsShowBottom())) {
            setVisibility(GONE);
        } else if ("1".equals(bottomBarConfig.getIsShowBottom())) {
            setVisibility(VISIBLE);
        }
    }
}
