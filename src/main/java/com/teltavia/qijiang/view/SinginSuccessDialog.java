/*
 * Sign-in success dialog. It shows the points earned and, if present, the continuous sign-in
 * points, at 64% of the screen width. Its two buttons open the mall screen or a points-task web
 * page, and each one dismisses the dialog.
 */
package com.teltavia.qijiang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.mall.activity.MallMainActivity;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

/**
 * 自定义对话框
 */
public class SinginSuccessDialog extends Dialog implements View.OnClickListener {

    private LinearLayout layout;
    /**
     * Screen width in pixels, used only to size the dialog.
     */
    private int screenWidget;
    private Context mContext;
    private TextView singinPoint;
    private TextView singinCount;
    private RelativeLayout singinCountLayout;
    private String signPoint;
    private String signContinuousPoint;

    public SinginSuccessDialog(Context context, String signPoint, String signContinuousPoint) {
        super(context, R.style.myDialogTheme);
        this.mContext = context;
        this.signPoint = signPoint;
        this.signContinuousPoint = signContinuousPoint;
        initWidget();
        setEventListener();
    }

    private void initWidget() {
        this.setContentView(R.layout.custom_home_dialog);

        layout = (LinearLayout) findViewById(R.id.custom_home_dialog_layout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        screenWidget = ScreenUtils.getScreenWidth(getContext());
        // A 1080 px screen gives a dialog width of 691 px; the fractional part is truncated by the
        // int cast.
        layoutParams.width = (int) (0.64 * screenWidget); //自定义对话框宽度
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; //自定义对话框高度
        layout.setLayoutParams(layoutParams);

        singinCountLayout = findViewById(R.id.home_dialog_singin_count_layout);
        singinPoint = findViewById(R.id.home_dialog_singin_point);
        singinCount = findViewById(R.id.home_dialog_singin_count);

        // A null or empty signPoint shows "+5"; a signPoint of "10" shows "+10".
        singinPoint.setText(TextUtils.isEmpty(signPoint) ? "+5" : "+".concat(signPoint));
        // The continuous-points row is hidden when no value is given.
        if (TextUtils.isEmpty(signContinuousPoint)) {
            singinCountLayout.setVisibility(View.GONE);
        } else {
            singinCountLayout.setVisibility(View.VISIBLE);
            singinCount.setText("+".concat(signContinuousPoint));
        }
    }

    private void setEventListener() {
        findViewById(R.id.home_dialog_mall).setOnClickListener(this);
        findViewById(R.id.home_dialog_task).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_dialog_mall:
                getContext().startActivity(new Intent(getContext(), MallMainActivity.class));
                dismiss();
                break;
            case R.id.home_dialog_task:
                // The web page opens with its top bar and back menu shown and its bottom bar and
                // top "more" menu hidden, under a fixed title.
                WebViewIntentParam intentParam = new WebViewIntentParam();
                intentParam.setHideTop(false);
                intentParam.setHideBottom(true);
                intentParam.setHideTopMore(true);
                intentParam.setTitleTop("积分任务");
                intentParam.setBackMenu(true);
                // The URL is the Net.HTML5 base plus the point view page, with appId from Configs
                // as the query parameter.
                IntentManager.intentToX5WebView(mContext, intentParam, IntentManager.setInfoUrl(Net.HTML5 + "point/view.html?appId=" + Configs.appId));
                dismiss();
                break;
            // Any other clicked view just closes the dialog.
            default:
                dismiss();
                break;
        }
    }
}
