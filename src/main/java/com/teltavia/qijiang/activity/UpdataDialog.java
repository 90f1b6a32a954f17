/*
 * Shows a full-screen update prompt built from the updata_dialog layout that touches outside
 * cannot close. Each constructor first stores its arguments in fields and then calls
 * setDialogView. That call inflates the layout and runs initView, which finds the views, applies
 * the night-style background, wires clicks and shows or hides the cancel controls. It then runs
 * initData to fill in the notes and version text, sizes the window and shows it, so the
 * constructor alone gives a visible dialog. The close icon and tv_notice both record isUpdateShow
 * as false and open the home window, while tv_updata runs the optional HandleCallBack and
 * dismisses.
 */
package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.common.AddHomeWindow;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.util.SPreferencesmyy;

public class UpdataDialog extends Dialog implements View.OnClickListener {
    /**
     * ui组件
     */
    private View view;
    private ImageView iv_del_updata_dialog;
    private TextView tv_updata, tv_notice, tv_content, tv_code;
    /**
     * Empty-string defaults mean the image-url constructor, which never sets content or version,
     * leaves tv_content blank and tv_code showing just "V".
     */
    private String imageurl = "", loadurl = "", content = "", version = "";
    private Activity mContext;
    private ImageView iv_adv_home_window,iv_delete_home_window;
    private HandleCallBack mHandler = null;
    /**
     * When true, initView hides ll_cancle and the close icon.
     */
    private boolean isShow = false;
    /**
     * This constructor never sets mHandler, so tapping tv_updata on a dialog built this way only
     * dismisses it.
     */
    public UpdataDialog(Activity context, String imageurl, String loadurl) {
        super(context, R.style.dialogUpdate);
        this.mContext = context;
        this.loadurl = loadurl;
        this.imageurl = imageurl;
        setDialogView();
    }

    /**
     * Fields are assigned before setDialogView because initView reads isShow and initData reads
     * content and version during that call; calling it earlier would show the defaults instead.
     */
    public UpdataDialog(Activity context, String content, String version, HandleCallBack handler,boolean isShow) {
        super(context, R.style.dialogUpdate);
        this.mContext = context;
        this.content = content;
        this.version = version;
        mHandler = handler;
        this.isShow = isShow;
        setDialogView();
    }

    private LinearLayout ll_cancle;

    /**
     * Builds and shows the dialog in one pass; any exception from inflating, view setup or showing
     * is printed and swallowed, leaving the dialog unshown with no error reaching the caller.
     */
    private void setDialogView() {
        try {
            // 加载自定义布局
            view = this.getLayoutInflater().inflate(R.layout.updata_dialog, null);

            view.setClickable(true);// 捕获touch事件，避免响应外部的OnTouchListener

            initView();
            // initData must follow initView because it writes into tv_content and tv_code, which
            // are only looked up there.
            initData();
            getSessionIdAndToken();
            // 将布局放置到窗口中
            super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 获取到窗口对象，并设置其在底部
            WindowManager.LayoutParams params = super.getWindow().getAttributes();
            params.x = 0;
            params.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            super.onWindowAttributesChanged(params);
            // Together with the empty onBackPressed, this leaves the click handlers below as the
            // only way to close the dialog.
            super.setCanceledOnTouchOutside(false);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private UserClass user;
    private String sessionId, token;

    private void getSessionIdAndToken() {
    }

    private RelativeLayout llshareview;
    private RelativeLayout rlsharecancel;

    /**
     * 初始化ui组件
     */
    private void initView() {
        try {
            //日夜间模式
            SettingDao settingDao = new SettingDao(getContext());
            // Reads the settings row with id 1; isNightStyle 0 gives a fully transparent backdrop,
            // and any other value gives a partly opaque black one that dims the screen behind.
            if (settingDao.queryForId(1).isNightStyle == 0) {
                LinearLayout lldaynighmode = (LinearLayout) view.findViewById(R.id.lldaynighmode);
                if (lldaynighmode != null) {
                    lldaynighmode.setBackgroundColor(Color.parseColor("#00000000"));
                }
            } else {
                LinearLayout lldaynighmode = (LinearLayout) view.findViewById(R.id.lldaynighmode);
                if (lldaynighmode != null) {
                    lldaynighmode.setBackgroundColor(Color.parseColor("#99000000"));
                }
            }
            iv_del_updata_dialog = (ImageView) view.findViewById(R.id.iv_del_updata_dialog);
            iv_del_updata_dialog.setOnClickListener(this);

            tv_updata = (TextView) view.findViewById(R.id.tv_updata);
            tv_updata.setOnClickListener(this);

            tv_notice = (TextView) view.findViewById(R.id.tv_notice);
            tv_notice.setOnClickListener(this);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_code = (TextView) view.findViewById(R.id.tv_code);
            // Lets long release notes scroll inside tv_content.
            tv_content.setMovementMethod(new ScrollingMovementMethod());

            ll_cancle = (LinearLayout) view.findViewById(R.id.ll_cancle);
            if (isShow){
                ll_cancle.setVisibility(View.GONE);
                iv_del_updata_dialog.setVisibility(View.GONE);
            }else{
                ll_cancle.setVisibility(View.VISIBLE);
                iv_del_updata_dialog.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示更新内容和版本号
     *
     */
    private void initData() {
        tv_content.setText(content);
        // Prefixes the version, so a version of "2.3" displays as "V2.3".
        tv_code.setText("V" + version);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing and the notice button share one path: after dismissing, isUpdateShow is
            // stored as false in preferences and AddHomeWindow creates its home window for this
            // activity.
            case R.id.iv_del_updata_dialog:
                {
                    UpdataDialog.this.dismiss();

                    SPreferencesmyy.setData(mContext.getApplicationContext(), "isUpdateShow", false);
                    AddHomeWindow.getInstance().createHomeWindow(mContext);
                }
                break;
            case R.id.tv_updata:
                {
                    // Runs the caller's callback before dismissing; unlike the other buttons, this
                    // path leaves isUpdateShow and the home window untouched.
                    if (mHandler != null) {
                        mHandler.handle();
                    }
                    UpdataDialog.this.dismiss();
                }
                break;
            case R.id.tv_notice:
                {
                    UpdataDialog.this.dismiss();

                    SPreferencesmyy.setData(mContext.getApplicationContext(), "isUpdateShow", false);
                    AddHomeWindow.getInstance().createHomeWindow(mContext);
                }
                break;
        }
    }
    /**
     * 屏蔽返回键
     *
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Supplied by the caller to carry out the update when tv_updata is tapped.
     */
    public interface HandleCallBack {
        void handle();
    }
}
