/*
 * A top bar view that inflates its own layout into itself, makes the back area finish the hosting
 * Activity, and lets a TopBarConfig set the title. The applied config is kept so callers can read
 * it back, and only a non-null title replaces the text shown.
 */
package com.teltavia.basecomponet.customview.topbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.basecomponet.R;

/**
 * 公共顶部栏：返回按钮(ll_back)和标题(tv_top_title)，标题等由TopBarConfig配置
 */
public class CommonTopBar extends LinearLayout {

    private final TextView tvTopTitle;
    /**
     * Starts as an empty config, so getTopBarConfig returns an object even before any
     * setTopBarConfig call.
     */
    private TopBarConfig topBarConfig = new TopBarConfig();

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing attachToRoot true makes this LinearLayout the parent of the inflated children,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.base_common_top_bar, this, true);
        tvTopTitle = findViewById(R.id.tv_top_title);
        findViewById(R.id.ll_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
    }

    public TopBarConfig getTopBarConfig() {
        return topBarConfig;
    }

    public void setTopBarConfig(TopBarConfig topBarConfig) {
        this.topBarConfig = topBarConfig;
        if (topBarConfig.getShowTitle() != null) {
            tvTopTitle.setText(topBarConfig.getShowTitle());
        }
    }

    /**
     * 返回：关闭所在的Activity
     */
    public void handleBack() {
        // If the view's context is not itself an Activity, such as a wrapper around one, back does
        // nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
