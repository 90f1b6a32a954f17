/*
 * A layout-embedded release button: a tap opens the login screen when no user token is stored, and
 * otherwise toggles a popup of three posting options. Picking an option closes the popup and
 * starts the matching activity; two of the options open the same post screen, told apart by a
 * find_type extra. The popup is rebuilt each time it is shown and kept in a field so the next tap
 * can dismiss it.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.find.controller.activity.ReleasePostActivity;
import com.teltavia.qijiang.governance.controller.activity.GovernancePoliticsIssueActivity;
import com.teltavia.qijiang.util.BaseTools;

public class HomePageReleaseView extends RelativeLayout implements View.OnClickListener {

    View view;

    private boolean isFirstOnDraw = true;

    private Context context;

    public HomePageReleaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets onDraw run for this ViewGroup, which by default skips drawing itself.
        setWillNotDraw(false);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_homepage_release, null);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFirstOnDraw) {
            isFirstOnDraw = false;
        }
    }

    private void init() {
        RelativeLayout.LayoutParams layoutParams;
        // Called from the constructor before any layout pass, so the size is still zero there and
        // the WRAP_CONTENT branch is the one taken.
        if (getWidth() == 0 || getHeight() == 0) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(getWidth(), getHeight());
        }
        view.setLayoutParams(layoutParams);
        addView(view);
        // The lambda's parameter is the clicked inflated view, which also serves as the popup
        // anchor.
        view.setOnClickListener(view -> showOrHidePopupwindow(view));
    }

    private FixedPopWindow popupWindow;

    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.homepage_release_popupwindow, null);
        contentView.findViewById(R.id.tv_chaguan).setOnClickListener(this);
        contentView.findViewById(R.id.tv_wenzheng).setOnClickListener(this);
        contentView.findViewById(R.id.tv_yunanfeng).setOnClickListener(this);
        popupWindow = new FixedPopWindow(contentView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout
                .LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The horizontal offset is the anchor width minus 85dp, which shifts the popup left; if
        // 85dp converts to 255px, a 120px anchor gives -135px. The vertical offset lifts the popup
        // 10dp over the anchor's bottom edge.
        popupWindow.showAsDropDown(view, -BaseTools.getInstance().dip2px(context, 85) + view.getWidth(), -BaseTools.getInstance().dip2px(context, 10));
    }

    private void showOrHidePopupwindow(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // A null or empty token counts as logged out.
            if (TextUtils.isEmpty(Configs.getUserToken())) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                showPopupWindow(view);
            }
        }
    }

    private void closePopupwindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Stays null for any other id, in which case the click does nothing and the popup stays
        // open.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_chaguan:
                intent = new Intent(context, ReleasePostActivity.class);
                intent.putExtra("find_type", "FIND_CG_PLF");
                break;
            case R.id.tv_wenzheng:
                intent = new Intent(context, GovernancePoliticsIssueActivity.class);
                break;
            case R.id.tv_yunanfeng:
                intent = new Intent(context, ReleasePostActivity.class);
                intent.putExtra("find_type", "FIND_YNF_PLF");
                break;
        }
        if (intent != null) {
            closePopupwindow();
            context.startActivity(intent);
        }
    }
}
