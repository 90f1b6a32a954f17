/*
 * A modal dialog that shows a web page, a block of text, or both, in a container sized to the
 * screen height minus 100dp. The constructor stores the URL and text and then calls setDialogView.
 * That method inflates the layout and hides the web view or the text area when its input is empty.
 * It also makes both the got-it text and the close icon dismiss the dialog, and then shows it.
 * Callers reach the title, got-it and close views through getters, and showViews makes given views
 * visible after construction.
 */
package com.teltavia.qijiang.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.ScreenUtils;

public class WZReleaseDiaog extends Dialog{
    private LinearLayout ll_container;
    private TextView tv_title, tv_content, tv_gotit;
    private ScrollView scroll;
    private WebView web;
    private ImageView iv_close;
    private Activity context;

    private String url = "";
    private String content = "";

    /**
     * The dialog is already on screen when the constructor returns, so url and content must be set
     * before setDialogView reads them. Changing them later does not update the views.
     */
    public WZReleaseDiaog(Activity context, String url, String content){
        super(context, R.style.WZReleaseStyle);
        this.context = context;
        this.url = url;
        this.content = content;
        this.setDialogView();
    }

    public TextView getTv_gotit() {
        return tv_gotit;
    }

    public ImageView getIv_close() {
        return iv_close;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    /**
     * A null title and an empty title both clear the text, so a previous title is never left in
     * place.
     */
    public void setTitle(String title){
        if(!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }else{
            tv_title.setText("");
        }
    }

    /**
     * A null or empty argument list does nothing, and each view passed is set to VISIBLE.
     */
    public void showViews(View... views){
        if(views != null && views.length > 0){
            for (View v: views) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDialogView(){
        // The back key cannot close the dialog, so it closes through the two click listeners set
        // below or a direct dismiss call.
        this.setCancelable(false);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_wz_release, null);

        // Making the root clickable means taps on empty parts of the content are consumed by the
        // dialog view.
        view.setClickable(true);
        this.ll_container = view.findViewById(R.id.ll_container);
        this.tv_title = view.findViewById(R.id.tv_title);
        this.tv_content = view.findViewById(R.id.tv_content);
        this.scroll = view.findViewById(R.id.scroll);
        this.web = view.findViewById(R.id.web);
        this.tv_gotit = view.findViewById(R.id.tv_gotit);
        this.iv_close = view.findViewById(R.id.iv_close);

        // The cast requires ll_container's parent in the layout to be a LinearLayout. If 100dp
        // comes to 300px on a 1920px-high screen, the container is 1620px tall.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_container.getLayoutParams();
        lp.height = ScreenUtils.getScreenHeight(context) - BaseTools.getInstance().dip2px(context, 100);
        ll_container.setLayoutParams(lp);

        // A URL is loaded only when it is non-empty. Otherwise the web view is GONE, so it takes
        // no space.
        if(!TextUtils.isEmpty(this.url)) {
            this.web.loadUrl(this.url);
            web.setVisibility(View.VISIBLE);
        }else{
            this.web.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(this.content)) {
            this.scroll.setVisibility(View.VISIBLE);
            this.tv_content.setText(this.content);
        }else{
            this.scroll.setVisibility(View.GONE);
            this.tv_content.setText("");
        }
        this.tv_gotit.setOnClickListener(v -> dismiss());
        this.iv_close.setOnClickListener(v -> dismiss());

        super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = super.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.x = 0;
        // The window is offset vertically by the full display height, measured from the position
        // its gravity gives.
        attributes.y = context.getWindowManager().getDefaultDisplay().getHeight();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the changed position and size to the window.
        super.onWindowAttributesChanged(attributes);
        //设置点击屏幕Dialog不消失
        super.setCanceledOnTouchOutside(false);
        // Shown from inside the constructor, so the Activity passed in must still be able to host
        // a window.
        super.show();
    }
}
