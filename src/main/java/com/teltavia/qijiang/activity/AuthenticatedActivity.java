/*
 * Runs the real-name verification screen, which collects name, ID number, sex, nation, phone
 * number, SMS captcha and two ID-card photos, then posts them to the server. Tapping the send-code
 * button calls getCaptcha, and a successful reply starts the timeAction countdown that blocks
 * resending. Each photo is picked through MultiImageSelector, returned in onActivityResult and
 * uploaded by upLoadAliyun, whose listener stores the returned object key for the matching side.
 * Submit runs checkIsEmpty and then sendAuthenticatedData. A successful reply opens
 * FindAlterAuthenticatedActivity and closes this screen. The fields num, frontOrReverse and ld are
 * shared between these steps and carry state from one to the next.
 */
package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltavia.basecomponet.interfacer.FileUpLoadListener;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.basecomponet.utils.UploadFileUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.bean.response.AllBackData;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.dataclass.UserInfoDataClass;
import com.teltavia.qijiang.find.controller.activity.FindAlterAuthenticatedActivity;
import com.teltavia.qijiang.find.utils.MultiImageSelector;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.EncryptUtils;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.TimeFormateUtils;
import com.teltavia.qijiang.view.BottomDiaogThreeButton;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AuthenticatedActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate; the callbacks and the timer task use it to show toasts and
     * post UI work.
     */
    private Activity activity;
    @ID("ivIDCardFront")
    private ImageView ivIDCardFront;
    @ID("ivIDCardReverse")
    private ImageView ivIDCardReverse;
    @ID("llIDCardFront")
    private LinearLayout llIDCardFront;
    @ID("llIDCardReverse")
    private LinearLayout llIDCardReverse;
    /**
     * Loading dialog for photo uploads; onActivityResult replaces it for each upload and the
     * upload listener closes it.
     */
    LoadingDialog ld;
    private ImageView mIvBack;
    private RelativeLayout mLltopbar;
    private LinearLayout mLlBack;
    private LinearLayout mLinerNation;
    private TextView mTvNation;
    private TextView mTvClose;
    private TextView mTvTopTitle;
    private ImageView mTvMainSearch;
    @ID("tvSubmit")
    private TextView tvSubmit;

    private LinearLayout mLinerName;
    private EditText mEdittextName;
    private LinearLayout mLinerName1;
    private EditText mEdittextIdnumber;
    private LinearLayout mLinerSex;
    private TextView mTvSex;

    private LinearLayout mLinerAuthentication;
    private EditText mEdittextPhonenumber;
    private LinearLayout mLinerCaptcha;
    private EditText mEdittextCaptcha;
    private TextView mBtnSendCode;
    private LinearLayout mLldaynighmode;
    /**
     * Countdown task and its timer, both created anew by each timeAction call.
     */
    private TimerTask task;
    private Timer timer;
    /**
     * Seconds left on the captcha countdown; 60 means idle, and onClick and the captcha callback
     * compare against 60 to decide whether a new countdown may start.
     */
    private int num = 60;
    private UserInfoDataClass.UserInfo mUserInfo;
    /**
     * Sex value sent to the server: 1 after choosing the first dialog option, 2 after the second.
     * It starts at 1 even before anything is chosen.
     */
    private int sexCode = 1;
    /**
     * Nation code returned by the nation picker; it stays empty until a nation is picked.
     */
    private String mNationCode = "";

    /**
     * Sets the layout, then binds views. Pan mode keeps the focused field visible above the
     * keyboard without resizing the form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticated);
        activity = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
        ld = new LoadingDialog(this);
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
        tvSubmit.setOnClickListener(this);

        mLinerName = (LinearLayout) findViewById(R.id.liner_name);
        mEdittextName = (EditText) findViewById(R.id.edittext_name);
        mLinerName1 = (LinearLayout) findViewById(R.id.liner_name1);
        mEdittextIdnumber = (EditText) findViewById(R.id.edittext_idnumber);
        mLinerSex = (LinearLayout) findViewById(R.id.liner_sex);
        mLinerSex.setOnClickListener(this);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mLinerNation = (LinearLayout) findViewById(R.id.liner_nation);
        mLinerNation.setOnClickListener(this);
        mTvNation = (TextView) findViewById(R.id.tv_nation);
        mLinerAuthentication = (LinearLayout) findViewById(R.id.liner_authentication);
        mEdittextPhonenumber = (EditText) findViewById(R.id.edittext_phonenumber);
        mLinerCaptcha = (LinearLayout) findViewById(R.id.liner_captcha);
        mEdittextCaptcha = (EditText) findViewById(R.id.edittext_captcha);
        mBtnSendCode = (TextView) findViewById(R.id.btn_sendCode);
        mBtnSendCode.setOnClickListener(this);
        mLldaynighmode = (LinearLayout) findViewById(R.id.lldaynighmode);
        llIDCardFront.setOnClickListener(this);
        llIDCardReverse.setOnClickListener(this);
    }

    /**
     * Routes every click registered in initView by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // The argument is not read by checkIsEmpty; submission only proceeds when every
                // field passes.
                if(checkIsEmpty(1)){
                    sendAuthenticatedData();
                }
                break;
            case R.id.liner_nation:
                // Opens the nation picker with request code 1, passing a preselected nation name.
                // onActivityResult case 1 reads back the name and code.
                Intent choicenation = new Intent(this, ChoiceNationActivity.class);
                Bundle nationbundle = new Bundle();
                nationbundle.putString("nation", "汉族");
                choicenation.putExtras(nationbundle);
                startActivityForResult(choicenation, 1);
                break;
            case R.id.iv_back:
                // Hides the keyboard for each text field before finishing, then plays the
                // slide-out animation.
                BaseTools.getInstance().closeKeyBoard(mEdittextCaptcha);
                BaseTools.getInstance().closeKeyBoard(mEdittextIdnumber);
                BaseTools.getInstance().closeKeyBoard(mEdittextName);
                BaseTools.getInstance().closeKeyBoard(mEdittextPhonenumber);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.liner_sex:
                // Bottom dialog offering two sex choices; each choice updates both the label and
                // sexCode, while cancel leaves both unchanged.
                final BottomDiaogThreeButton dialogSex = new BottomDiaogThreeButton(this, 2);
                Button btn_1 = (Button) dialogSex.getButton1();
                Button btn_2 = (Button) dialogSex.getButton2();
                Button btn_3 = (Button) dialogSex.getButton3();
                btn_1.setText("男");
                btn_2.setText("女");
                dialogSex.btn_1_Listener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogSex.dismiss();
                        mTvSex.setText("男");
                        sexCode = 1;
                    }
                });
                dialogSex.btn_2_Listener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogSex.dismiss();
                        mTvSex.setText("女");
                        sexCode = 2;
                    }
                });
                dialogSex.btn_cancel_Listener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogSex.dismiss();
                    }
                });
                break;
            case R.id.btn_sendCode:
                // Rejects an empty phone number, and also one that BaseTools.isNotNumber reports
                // false for, before any request is sent.
                if (TextUtils.isEmpty(mEdittextPhonenumber.getText().toString())) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!BaseTools.getInstance().isNotNumber(mEdittextPhonenumber.getText().toString())) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // Any value other than 60 means a countdown is still running, so repeated taps are
                // ignored.
                if (num != 60)
                    return;
                getCaptcha();
                break;
            // Request codes follow the side: "1" maps to 1012 (front) and "0" to 1013 (reverse) in
            // pickImage.
            case R.id.llIDCardFront:
                choicePhoto("1");
                break;
            case R.id.llIDCardReverse:
                choicePhoto("0");
                break;
            default:
                break;
        }

    }

    /**
     * Object keys returned by the upload service for each side; sendAuthenticatedData posts them
     * as idCardFront and idCardBack.
     */
    private String ivIDCardFrontPic;
    private String ivIDCardReversePic;
    /**
     * Asks for storage permission and only opens the picker on success. A denial, or the
     * permission dialog callback, does nothing.
     */
    private void choicePhoto(final String sideCode) {
        PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
            @Override
            public void callBackSuccess() {
                pickImage(1,sideCode);
            }

            @Override
            public void callBackError() {
            }

            @Override
            public void callBackShowDialog() {
            }
        });
    }
    /**
     * Passed to the selector as the prior selection.
     */
    private List<String> imagePathList = new ArrayList<>();

    /**
     * Opens the image selector for count images without a camera entry. The result comes back in
     * onActivityResult under 1012 or 1013.
     */
    private void pickImage(int count,String isfront) {

        MultiImageSelector selector = MultiImageSelector.create(mContext);
        selector.showCamera(false);
        selector.count(count);
        selector.multi();
        selector.origin((ArrayList<String>) imagePathList);
        // request code 1012: front side of the ID card, 1013: reverse side
        if("1".equals(isfront)){
            selector.start(mContext, 1012);
        }else {
            selector.start(mContext, 1013);
        }
    }

    /**
     * Validates the form in a fixed order and toasts the first problem found. Sex and nation count
     * as unset while their labels still read the placeholder text.
     */
    private boolean checkIsEmpty(int type) {
        String name = mEdittextName.getText().toString().trim();
        String phoneNumber = mEdittextPhonenumber.getText().toString().trim();
        String sex = mTvSex.getText().toString().trim();
        String nation = mTvNation.getText().toString().trim();
        String IdNumber = mEdittextIdnumber.getText().toString().trim();
        String captcha = mEdittextCaptcha.getText().toString().trim();
        if (name.equals("")) {
            Toast.makeText(activity, "请输入姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (IdNumber.equals("")) {
            Toast.makeText(activity, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(sex.equals("请选择")){
            Toast.makeText(activity, "请选择性别", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(nation.equals("请选择")){
            Toast.makeText(activity, "请选择民族", Toast.LENGTH_SHORT).show();
            return false;
        }else if (phoneNumber.equals("")) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!BaseTools.getInstance().isNotNumber(phoneNumber)) {
            Toast.makeText(activity, "无效的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(captcha)) {
            Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Photos count as supplied once both ImageViews are visible. onActivityResult makes them
        // visible when a path is picked, before the upload result arrives.
        if(!(ivIDCardFront.getVisibility() == View.VISIBLE && ivIDCardReverse.getVisibility() == View.VISIBLE)){
            Toast.makeText(activity, "请上传身份证照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Handles both server calls, chosen by flag: 1 for the captcha request, 2 for the verification
     * submission.
     */
    private class callBack extends MainCallBack {
        int flag = -1;

        public callBack(int _flag) {
            flag = _flag;
        }

        /**
         * Parses the JSON into AllBackData. Any exception raised while parsing or handling,
         * including a null result reaching backData.message, ends in the parse-error toast.
         */
        @Override
        public void onMySuccess(String result) {
            try {
                if (flag == 1) {
                    Gson gson = new Gson();
                    AllBackData backData = gson.fromJson(result, AllBackData.class);

                    // Only the captcha branch checks for the login-required code; it sends the
                    // user to login and stops.
                    if (backData != null && backData.code == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(activity);
                        return;
                    }
                    if (backData != null && backData.code == 0) {
                        BaseTools.getInstance().showToast(activity, "验证码已发送，请注意查收！");
                        // Starts the countdown only if none is running, so a late reply cannot
                        // start a second timer.
                        if (num == 60) {
                            timeAction();
                        }
                    } else {
                        BaseTools.getInstance().showToast(activity, backData.message);
                    }
                } else if (flag == 2) {
                    Gson gson = new Gson();
                    AllBackData backData = gson.fromJson(result, AllBackData.class);
                    if (backData != null && backData.code == 0) {
                        BaseTools.getInstance().showToast(activity, "提交完成");
                        // Re-reads the stored user with id 1 and writes it back unchanged.
                        UserClass uc = new UserDao(activity).queryForId(1);
                        new UserDao(activity).update(uc);
                        Intent intent = new Intent();
                        // Returns an empty sessionId extra to the caller before opening the
                        // follow-up screen and finishing.
                        intent.putExtra("sessionId", "");
                        setResult(Activity.RESULT_OK, intent);
                        Intent intent2 = new Intent(mContext, FindAlterAuthenticatedActivity.class);
                        startActivity(intent2);
                        finish();
                    } else {
                        BaseTools.getInstance().showToast(activity, backData.message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseTools.getInstance().showToast(activity, "数据解析错误");
            }

        }

        /**
         * Network or server failure shows the generic error toast; the progress dialog is still
         * closed in onFinished.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            BaseTools.getInstance().showToast(activity, Configs.INTENT_ERROR);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        /**
         * Opens the shared progress dialog while the request waits; onFinished closes it.
         */
        @Override
        public void onWaiting() {
            BaseTools.getInstance().openProgressDialog(AuthenticatedActivity.this, null, "正在获取数据，请稍后...");
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onFinished() {
            BaseTools.getInstance().closeProgressDialog();
        }
    }

    /**
     * Requests an SMS captcha for the entered phone number. It needs the stored user (id 1) for
     * the sessionId and toasts instead if none exists.
     */
    private void getCaptcha() {
        UserClass uc = new UserDao(activity).queryForId(1);
        if (uc == null) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", Configs.appId);
        params.put("sessionId", uc.getSessionId());
        params.put("phone", mEdittextPhonenumber.getText().toString().trim());
        // Type "5" and the current timestamp go into the map. EncryptUtils.getMD5 turns the map
        // and URL into the request, and a NoSuchAlgorithmException is only logged, so no request
        // is sent.
        params.put("type", "5");
        params.put("time", TimeFormateUtils.timestamp(System.currentTimeMillis()));
        try {
            RequestParams param = HttpsUtils.setXtuilsHttps(EncryptUtils.getInstance().getMD5(params, Net.URL + "getCaptcha.html"));
            x.http().post(param, new callBack(1));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Which upload is in flight: 1012 front, 1013 reverse, -1 before any. The upload listener
     * reads it when the upload finishes, so only one upload should run at a time.
     */
    private int frontOrReverse = -1;
    /**
     * Posts the form to user/gov/save.html after checking the network and the stored user. Unlike
     * getCaptcha, it builds RequestParams directly and adds the user's token.
     */
    private void sendAuthenticatedData() {
        if (!BaseTools.getInstance().isNetworkOK(activity)) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        }
        UserClass uc = new UserDao(activity).queryForId(1);
        if (uc == null) {
            showToast(Configs.COMMENT_FAIL);
            return;
        }
        RequestParams params = new RequestParams(Net.URL + "user/gov/save.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", uc.getSessionId());
        params.addBodyParameter("token", uc.getToken());
        params.addBodyParameter("name", mEdittextName.getText().toString().trim());
        params.addBodyParameter("idCard", mEdittextIdnumber.getText().toString().trim());
        params.addBodyParameter("sex", sexCode + "");
        params.addBodyParameter("nation", mNationCode);
        params.addBodyParameter("phone", mEdittextPhonenumber.getText().toString().trim());
        params.addBodyParameter("captcha", mEdittextCaptcha.getText().toString().trim());
        // These are the keys set by the upload listener; they are null if that side's upload has
        // not succeeded yet.
        params.addBodyParameter("idCardFront", ivIDCardFrontPic);
        params.addBodyParameter("idCardBack", ivIDCardReversePic);
        RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params1, new callBack(2));
    }

    /**
     * Ticks first after 100 ms and then every second, decrementing num. Starting from 60, tick k
     * leaves num at 60 minus k, so the label shows 59 down to 2. On tick 59, about 58.1 s in, num
     * reaches 1 and the timer stops.
     */
    private void timeAction() {
        timer = new Timer();
        task = new TimerTask() {

            @Override
            public void run() {

                // Runs on the timer thread; UI changes are posted to the main thread below.
                num--;

                // At 1 the timer and task are cancelled, and the button is restored on the UI
                // thread.
                if (num == 1) {
                    timer.cancel();
                    task.cancel();
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mBtnSendCode.setClickable(true);
                            mBtnSendCode.setText("发送验证码");
                            mBtnSendCode.setBackgroundResource(R.drawable.bg_yuanjiao_blue);
                            // Resetting to 60 marks the countdown idle, so onClick allows a new
                            // request.
                            num = 60;
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mBtnSendCode.setText(num + "秒后重发");
                            mBtnSendCode.setBackgroundResource(R.drawable.bg_yuanjiao_gray);
                        }
                    });
                }

            }
        };
        timer.schedule(task, 100, 1000);
    }

    /**
     * Results are handled only on RESULT_OK. Code 1 comes from the nation picker; 1012 and 1013
     * come from the image selector for the front and reverse sides.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    //点击民族返回时传值过来
                    if (data != null) {
                        // The picker returns the display name under "nation1" and the code sent to
                        // the server under "nationCode".
                        String nation = data.getStringExtra("nation1");
                        mTvNation.setText(nation);
                        mNationCode = data.getStringExtra("nationCode");
                    }
                    break;

                case 1012:
                    // Only the first selected path is used, matching the count of 1 requested in
                    // choicePhoto.
                    mListPictureSelectorTemp = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                    if (!TextUtils.isEmpty(mListPictureSelectorTemp.get(0))) {
                        ivIDCardFront.setVisibility(View.VISIBLE);
                        // frontOrReverse is set before the upload starts so the listener knows
                        // which ImageView and field to fill.
                        frontOrReverse = 1012;
                        upLoadAliyun(mListPictureSelectorTemp.get(0));
                        // A fresh dialog is assigned to ld for each upload; the listener closes
                        // whichever one ld holds when the upload ends.
                        ld = new LoadingDialog(mContext);
                        ld.setLoadingText("图片上传中,请稍候...").show();
                    }
                    break;
                case 1013:
                    mListPictureSelectorTemp = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                    if (!TextUtils.isEmpty(mListPictureSelectorTemp.get(0))) {
                        ivIDCardReverse.setVisibility(View.VISIBLE);
                        frontOrReverse = 1013;
                        upLoadAliyun(mListPictureSelectorTemp.get(0));
                        // The reverse side also shows the local file right away; the listener
                        // reloads it from the uploaded key on success.
                        GlideImageLoader.getInstance().loadImage(mListPictureSelectorTemp.get(0),ivIDCardReverse);
                        ld = new LoadingDialog(mContext);
                        ld.setLoadingText("图片上传中,请稍候...").show();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Uploads one local file through UploadFileUtils. The listener closes the loading dialog
     * first, then stores the returned key for the side given by frontOrReverse.
     */
    private void upLoadAliyun(String path) {

        FileUpLoadListener listener = new FileUpLoadListener() {
            @Override
            public void onSuccess(String objectNode) {
                ld.close();
                // An empty key counts as a failure and shows the same retry toast as onFailure.
                if (!TextUtils.isEmpty(objectNode)) {
                    if (frontOrReverse == 1012) {
                        GlideImageLoader.getInstance().loadImage(objectNode,ivIDCardFront);
                        ivIDCardFrontPic = objectNode;
                    } else if (frontOrReverse == 1013) {
                        GlideImageLoader.getInstance().loadImage(objectNode,ivIDCardReverse);
                        ivIDCardReversePic = objectNode;
                    }
                } else
                    showToast("图片上传失败，请重新上传");
            }

            @Override
            public void onFailure(String failMgs) {
                ld.close();
                showToast("图片上传失败，请重新上传");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        };
        UploadFileUtils.uploadFileToAliOss(path, listener);
    }

    /**
     * Paths returned by the last image selection; only the first entry is read.
     */
    ArrayList<String> mListPictureSelectorTemp = new ArrayList<String>();

    /**
     * Hides the keyboard for each field, reports RESULT_OK to the caller, and closes with the same
     * slide animation as the back icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BaseTools.getInstance().closeKeyBoard(mEdittextCaptcha);
        BaseTools.getInstance().closeKeyBoard(mEdittextIdnumber);
        BaseTools.getInstance().closeKeyBoard(mEdittextName);
        BaseTools.getInstance().closeKeyBoard(mEdittextPhonenumber);
        setResult(Activity.RESULT_OK);
        this.mContext.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
