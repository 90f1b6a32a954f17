/*
 * Shows the signed-in user's real-name identity details and checks them before they are changed.
 * onCreate binds the views and then starts one POST with the stored user's session. The inner
 * callBack parses the JSON reply and copies name, ID number, sex, nation and phone into the
 * screen. The progress dialog opened in onWaiting is closed in onFinished. Taps go through
 * onClick: the back icon closes the keyboard and leaves with a slide animation. The right-hand
 * action checks the fields in a fixed order and shows a toast for the first one that fails.
 */
package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.bean.response.AuthenticatedResponseBean;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AlterAuthenticatedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds this Activity so that the inner callback and the helpers can use it as a Context for
     * toasts, the DAO and network checks.
     */
    private Activity activity;
    private RelativeLayout mLltopbar;
    private LinearLayout mLlBack;
    private ImageView mIvBack;
    private TextView mTvClose;
    private TextView mTvTopTitle;
    private ImageView mTvMainSearch;
    private TextView mTvRight;
    private LinearLayout mLinerName;
    private TextView mEdittextName;
    private LinearLayout mLinearIdNumber;
    private TextView mEdittextIdnumber;
    private LinearLayout mLinerSex;
    private TextView mTvSex;
    private LinearLayout mLinerNation;
    private TextView mTvNation;
    private LinearLayout mLinerAuthentication;
    private TextView mTvPhonenumber;
    private LinearLayout mLldaynighmode;
    private String sexCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alterauthenticated);
        activity = this;
        // initView must run before initData, because the response handler writes into the
        // TextViews that initView assigns.
        initView();
        initData();
    }

    /**
     * When the network check fails, no request is sent and only a toast is shown, so the views
     * keep their layout defaults.
     */
    private void initData() {
        if (BaseTools.getInstance().isNetworkOK(activity)) {
            // Reads the locally stored user row with id 1, whose session id and token the request
            // needs.
            UserClass uc = new UserDao(activity).queryForId(1);
            RequestParams params = new RequestParams(Net.URL + "/user/gov/get.html");
            params.addBodyParameter("appId", Configs.appId);
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
            // The helper returns a params object and that object is the one posted, so the
            // reassignment is needed.
            params = HttpsUtils.setXtuilsHttps(params);
            // The post is asynchronous; flag 1 selects the identity-parsing branch in onMySuccess.
            x.http().post(params, new callBack(1));
        } else {
            showToast(Configs.NOTE_NONETWORK_MSG);
        }
    }

    private void initView() {
        mLltopbar = (RelativeLayout) findViewById(R.id.lltopbar);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvClose = (TextView) findViewById(R.id.tv_close);
        mTvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        mTvTopTitle.setText("实名认证");
        mTvMainSearch = (ImageView) findViewById(R.id.tv_main_search);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        // Turns the top bar's right text into a white action labelled for editing; the listener
        // set next routes its taps to onClick.
        mTvRight.setTextColor(getResources().getColor(R.color.white));
        mTvRight.setText("修改");
        mTvRight.setOnClickListener(this);
        mLinerName = (LinearLayout) findViewById(R.id.liner_name);
        mEdittextName = (TextView) findViewById(R.id.edittext_name);
        mLinearIdNumber = (LinearLayout) findViewById(R.id.liner_idnumber);
        mEdittextIdnumber =  (TextView) findViewById(R.id.edittext_idnumber);
        mLinerSex = (LinearLayout) findViewById(R.id.liner_sex);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mLinerNation = (LinearLayout) findViewById(R.id.liner_nation);
        mTvNation = (TextView) findViewById(R.id.tv_nation);
        mTvNation.setOnClickListener(this);
        mLinerAuthentication = (LinearLayout) findViewById(R.id.liner_authentication);
        mTvPhonenumber = (TextView) findViewById(R.id.tv_phonenumber);
        mLldaynighmode = (LinearLayout) findViewById(R.id.lldaynighmode);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; ids with no case fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                // Hides the soft keyboard for the input views before finishing, so it does not
                // stay open over the previous screen.
                BaseTools.getInstance().closeKeyBoard(mEdittextName);
                BaseTools.getInstance().closeKeyBoard(mEdittextIdnumber);
                BaseTools.getInstance().closeKeyBoard(mEdittextIdnumber);
                finish();
                // Called right after finish so the exit uses the slide-left and slide-right
                // transition instead of the default one.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.tv_right:
                // Values are trimmed, so a field holding only spaces counts as empty.
                String name=mEdittextName.getText().toString().trim();
                String number = mTvPhonenumber.getText().toString().trim();
                String sex = mTvSex.getText().toString().trim();
                String nation = mTvNation.getText().toString().trim();
                String id = mEdittextIdnumber.getText().toString().trim();
                // Checks run in order and only the first failure shows a toast. For example, with
                // both name and ID empty, only the name message appears.
                if (name.equals("")) {
                    Toast.makeText(activity, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (id.equals("")) {
                    Toast.makeText(activity, "请输入身份证号", Toast.LENGTH_SHORT).show();
                } else if (sex.equals("请选择")) {
                    Toast.makeText(activity, "请选择性别", Toast.LENGTH_SHORT).show();
                } else if (number.equals("")) {
                    Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if(!BaseTools.getInstance().isNotNumber(number)){
                    Toast.makeText(activity, "无效的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    private void saveChangeAuthenticated(){
        // When offline, it shows the no-network toast and returns at once.
        if (!BaseTools.getInstance().isNetworkOK(activity)) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        }

    }
    /**
     * Handles one request's lifecycle. The flag given to the constructor tells onMySuccess how to
     * read the reply, and only flag 1 is handled there.
     */
    private class callBack extends MainCallBack {
        int flag = -1;

        public callBack(int f) {
            flag = f;
        }

        private AuthenticatedResponseBean authenticatedDataClass;

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Any transport error shows the generic error toast and leaves the views unchanged.
            BaseTools.getInstance().showToast(activity, Configs.INTENT_ERROR);
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onWaiting() {
            // Shows a loading dialog while the request waits; onFinished closes it.
            BaseTools.getInstance().openProgressDialog(AlterAuthenticatedActivity.this, null,
                    "正在获取数据，请稍后...");
        }

        @Override
        public void onFinished() {
            BaseTools.getInstance().closeProgressDialog();
        }

        @Override
        public void onMySuccess(String result) {
            try {
                if (flag == 1) {
                    authenticatedDataClass = new Gson().fromJson(result,
                            AuthenticatedResponseBean.class);
                    // A code of "0" means success. Any other code shows the server's msg as a
                    // toast instead of filling the views.
                    if (authenticatedDataClass != null && authenticatedDataClass.code.equals("0")) {

                        mEdittextName.setText(authenticatedDataClass.getData().getName().toString());
                        mEdittextIdnumber.setText(authenticatedDataClass.getData().getIdCard().toString());
                        // Sex 1 shows "男". Any other value, such as 0 or 2, shows "女".
                        mTvSex.setText(authenticatedDataClass.getData().getSex() == 1?"男":"女");
                        mTvNation.setText(authenticatedDataClass.getData().getNationName().toString());
                        mTvPhonenumber.setText(authenticatedDataClass.getData().getPhone().toString());

                    } else {
                        BaseTools.getInstance().showToast(activity,
                                authenticatedDataClass.msg.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseTools.getInstance().showToast(activity, "数据解析错误");
            }

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }
    }

}
