/*
 * Drives a real-name verification form: the user types name, ID number and phone, picks sex in a
 * bottom dialog and nation through ChoiceNationActivity, and uploads front and back ID-card
 * photos. A photo tap records the pending side in frontOrReverse, checks storage permission, opens
 * the album, uploads the first chosen path, and passes the returned URL to myHandler for display.
 * The captcha button checks the form without the captcha, posts a request and starts a one-second
 * Timer countdown that uses num as its state. Submit checks every field, requires both photo URLs,
 * and posts the form to one of two endpoints chosen by
 * SafeScanUtils.INSTANCE.getNEW_CERTIFICATION().
 */
package com.teltavia.usercomponent.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.alrilia.easyphotos.EasyPhotos;
import com.alrilia.easyphotos.callback.SelectCallback;
import com.alrilia.easyphotos.models.album.entity.Photo;
import com.teltavia.baesfortop.utils.SafeScanUtils;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.config.GlideEngine;
import com.teltavia.basecomponet.config.PermissionCons;
import com.teltavia.basecomponet.customview.BottomDiaogThreeButton;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.interfacer.FileUpLoadListener;
import com.teltavia.basecomponet.utils.BaseTools;
import com.teltavia.basecomponet.utils.UploadFileUtils;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

/**
 * The activity is its own click listener, and onClick dispatches on view id, so each view
 * registered in initView needs a matching branch there.
 */
public class AuthenticatedActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLlBack, mLinerName, mLinerName1, mLinerSex, mLinerNation, mLinerAuthentication, mLinerCaptcha, mLldaynighmode;
    private TextView mTvClose, mTvTopTitle, mTvSex, mTvNation, mBtnSendCode;
    private ImageView mIvBack, mTvMainSearch;
    private TimerTask task;
    private Timer timer;
    private EditText mEdittextName, mEdittextIdnumber, mEdittextPhonenumber, mEdittextCaptcha;
    private RelativeLayout mLltopbar;
    private Activity activity;
    /**
     * Countdown state for the captcha button: 60 means idle and any other value means a countdown
     * is running. Both onClick and getCaptcha test for 60 before starting a new request or timer.
     */
    private int num = 60;
    /**
     * Sent as the sex field, 1 for 男 and 2 for 女. Only the dialog buttons change it, while
     * checkIsEmpty judges the choice by the label text.
     */
    private int sexCode = 1;
    /**
     * Nation code sent to the server; it stays empty until ChoiceNationActivity returns a result.
     */
    private String mNationCode = "";
    private final List<String> imagePathList = new ArrayList<>();
    private LinearLayout llIDCardFront, llIDCardReverse;
    private TextView tvSubmit;
    private ImageView ivIDCardFront, ivIDCardReverse; //正反面身份证
    /**
     * Remote URLs returned by the upload, not local paths. Submission is refused while either one
     * is empty.
     */
    private String ivIDCardFrontPic, ivIDCardReversePic;//正反面身份证地址
    ArrayList<String> mListPictureSelectorTemp = new ArrayList<>();
    /**
     * Which card side the pending photo belongs to. The upload callback and myHandler read it
     * again when they run, so the slot that gets filled is whatever value it holds at that moment.
     */
    private int frontOrReverse = -1;//1正面 0反面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authenticated_edit_activity_layout);
        // Kept for toasts and for the runOnUiThread calls made from the Timer and upload
        // callbacks.
        activity = this;
        // Pans the window instead of resizing it, so the focused field stays visible above the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
    }

    /**
     * Registers this activity as click listener for back, submit, sex, nation, send-code and both
     * card areas; these are the ids that onClick handles.
     */
    private void initView() {
        mLltopbar = findViewById(R.id.lltopbar);
        mLlBack = findViewById(R.id.ll_back);
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvClose = findViewById(R.id.tv_close);
        mTvTopTitle = findViewById(R.id.tv_top_title);
        mTvTopTitle.setText("实名认证");
        mTvMainSearch = findViewById(R.id.tv_main_search);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);
        //姓名
        mLinerName = findViewById(R.id.liner_name);
        mEdittextName = findViewById(R.id.edittext_name);
        //身份证号
        mLinerName1 = findViewById(R.id.liner_name1);
        mEdittextIdnumber = findViewById(R.id.edittext_idnumber);
        //性别
        mLinerSex = findViewById(R.id.liner_sex);
        mLinerSex.setOnClickListener(this);
        mTvSex = findViewById(R.id.tv_sex);
        //民族
        mLinerNation = findViewById(R.id.liner_nation);
        mLinerNation.setOnClickListener(this);
        mTvNation = findViewById(R.id.tv_nation);
        //手机号
        mLinerAuthentication = findViewById(R.id.liner_authentication);
        mEdittextPhonenumber = findViewById(R.id.edittext_phonenumber);
        //验证码
        mLinerCaptcha = findViewById(R.id.liner_captcha);
        mEdittextCaptcha = findViewById(R.id.edittext_captcha);
        mBtnSendCode = findViewById(R.id.btn_sendCode);
        mBtnSendCode.setOnClickListener(this);
        mLldaynighmode = findViewById(R.id.lldaynighmode);
        //身份证正反面
        llIDCardFront = findViewById(R.id.llIDCardFront);
        llIDCardFront.setOnClickListener(this);
        llIDCardReverse = findViewById(R.id.llIDCardReverse);
        llIDCardReverse.setOnClickListener(this);
        //身份证正反面图片
        ivIDCardFront = findViewById(R.id.ivIDCardFront);
        ivIDCardReverse = findViewById(R.id.ivIDCardReverse);
    }

    @Override
    public void onClick(View v) {
        // Views whose ids are not listed below do nothing when clicked.
        int i = v.getId();
        //返回
        if (i == R.id.iv_back) {
            KeyboardUtils.hideSoftInput(v);
            finish();
        } else if (i == R.id.liner_nation) {
            // Request code 1 must match the check in onActivityResult; the 汉族 extra is passed to
            // the chooser.
            Intent i1 = new Intent(this, ChoiceNationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("nation", "汉族");
            i1.putExtras(bundle);
            AuthenticatedActivity.this.startActivityForResult(i1, 1);
            //性别
        } else if (i == R.id.liner_sex) {
            // The three-button bottom dialog is reused with the texts 男 and 女 plus a cancel
            // button. Each choice updates both the label and sexCode, and cancel leaves both
            // unchanged.
            final BottomDiaogThreeButton dialogSex = new BottomDiaogThreeButton(this, 2);
            Button btn1 = (Button) dialogSex.getButton1();
            Button btn2 = (Button) dialogSex.getButton2();
            Button btnCancel = (Button) dialogSex.getButton3();
            btn1.setText("男");
            btn2.setText("女");
            dialogSex.btn_1_Listener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogSex.dismiss();
                    mTvSex.setText("男");
                    sexCode = 1;
                }

            });
            dialogSex.btn_2_Listener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogSex.dismiss();
                    mTvSex.setText("女");
                    sexCode = 2;
                }
            });
            dialogSex.btn_cancel_Listener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogSex.dismiss();
                }
            });
            //获取验证码
        } else if (i == R.id.btn_sendCode) {
            // Type 0 checks every field except the captcha. The num test drops taps while a
            // countdown runs, so only one request and one Timer are active at a time.
            if (checkIsEmpty(0)) {
                if (num != 60) {
                    return;
                }
                getCaptcha();
            }
            //提交
        } else if (i == R.id.tvSubmit) {
            // Type 1 also requires the captcha. The photo URLs are checked later, inside
            // sendAuthenticatedData.
            if (checkIsEmpty(1)) {
                sendAuthenticatedData();
            }
        } else if (i == R.id.llIDCardFront) {
            choicePhoto(1);
        } else if (i == R.id.llIDCardReverse) {
            choicePhoto(0);
        }
    }

    private void choicePhoto(int frontOrReverse) {
        // Recorded before the permission flow or the album opens, because the picked photo arrives
        // asynchronously.
        this.frontOrReverse = frontOrReverse;
        try {
            if (!PermissionUtils.isGranted(PermissionCons.STORAGE_PERMISSION_ARR)) {
                // Without storage permission, a transparent helper activity asks for it with
                // request code 1. The album opens only if the permission is granted after that
                // answer.
                UtilsTransActivity.start(new UtilsTransActivity.TransActivityDelegate() {
                    @Override
                    public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                        super.onCreated(activity, savedInstanceState);
                        ActivityCompat.requestPermissions(activity, PermissionCons.STORAGE_PERMISSION_ARR, 1);
                    }

                    @Override
                    public void onRequestPermissionsResult(UtilsTransActivity activity, int requestCode, String[] permissions, int[] grantResults) {
                        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
                        if (PermissionUtils.isGranted(PermissionCons.STORAGE_PERMISSION_ARR)) {
                            pickImage();
                        } else {
                            ToastUtils.showLong("请打开相机权限");
                        }
                        // The helper activity is finished in both outcomes so that it does not
                        // stay on top.
                        activity.finish();
                    }
                });
            } else {
                pickImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pickImage() {
        // Opens the album using the app's file provider authority. Only the first returned path is
        // uploaded, and cancelling does nothing, so the previous photo stays in place.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority(getPackageName() + ".fileProvider")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        if (paths != null && paths.size() > 0) {
                            AuthenticatedActivity.this.uploadImgBatch(paths.get(0));
                        }
                    }

                    @Override
                    public void onCancel() {
                        //取消按钮会执行的方法
                    }
                });

    }


    /**
     * Returns true only if every check passes. It stops at the first failure and toasts that
     * message. Example: a valid name with a 17-character ID number fails isIDCard18 and returns
     * false before sex, nation or phone are examined.
     */
    private boolean checkIsEmpty(int type) {
        String name = mEdittextName.getText().toString().trim();
        String phone = mEdittextPhonenumber.getText().toString().trim();
        String sex = mTvSex.getText().toString().trim();
        String nation = mTvNation.getText().toString().trim();
        String idNumber = mEdittextIdnumber.getText().toString().trim();
        String captcha = mEdittextCaptcha.getText().toString().trim();
        if (name.equals("")) {
            Toast.makeText(activity, "请输入姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (idNumber.equals("") || !RegexUtils.isIDCard18(idNumber)) {
            Toast.makeText(activity, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A label that still reads the 请选择 placeholder counts as unselected.
        if (sex.equals("请选择")) {
            Toast.makeText(activity, "请选择性别", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (nation.equals("请选择")) {
            Toast.makeText(activity, "请选择民族", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phone.equals("") || !RegexUtils.isMobileSimple(phone)) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The captcha is required only when type is 1, so the send-code path can run before a
        // captcha exists.
        if (captcha.equals("") && type == 1) {
            Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //获取验证码
    private void getCaptcha() {
        String phone = mEdittextPhonenumber.getText().toString();
        // If BaseTools.isNotNumber returns false, a toast is shown and neither the request nor the
        // loading dialog starts.
        if (!BaseTools.isNotNumber(phone)) {
            ToastUtils.showLong(R.string.please_input_phone_number);
            return;
        }
        showLoadingProgress();
        KeyboardUtils.hideSoftInput(this);
        String timestamp = BaseTools.timestamp(System.currentTimeMillis());
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().getCaptcha(phone, "5", timestamp), new HttpCallBack<CustomResponse<Object>>() {
            @Override
            public void onSuccess(Response<CustomResponse<Object>> response) {
                dismissLoadingProgress();
                CustomResponse result = response.body();
                // Code 0 in the body means the captcha was sent. The countdown starts only while
                // num is 60, so a second success cannot start another Timer. Other codes go to
                // BaseTools.toastResponseMsg, and every outcome, failure included, dismisses the
                // loading dialog.
                if (result.code == 0) {
                    ToastUtils.showLong(R.string.captcha_sended);
                    if (num == 60) {
                        timeAction();
                    }
                } else {
                    BaseTools.toastResponseMsg(result);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                dismissLoadingProgress();
            }
        });
    }

    //提交认证数据
    private void sendAuthenticatedData() {
        // The text fields are trimmed as in checkIsEmpty, and sex is sent as the string form of
        // sexCode.
        Map<String, Object> map = new HashMap<>();
        map.put("name", mEdittextName.getText().toString().trim());
        map.put("idCard", mEdittextIdnumber.getText().toString().trim());
        map.put("sex", sexCode + "");//1男，2女
        map.put("nation", mNationCode);
        // The same flag decides three things: whether authType 0 is sent, which endpoint is called
        // and which screen opens on success. A change to one of these needs the other two kept in
        // step.
        if (SafeScanUtils.INSTANCE.getNEW_CERTIFICATION() != 0) {
            map.put("authType", "0");
        }
        map.put("phone", mEdittextPhonenumber.getText().toString().trim());
        map.put("captcha", mEdittextCaptcha.getText().toString().trim());
        // The photo URLs are checked after the map is filled. A missing one shows a toast and
        // returns before any request is made.
        if (TextUtils.isEmpty(ivIDCardFrontPic)) {
            Toast.makeText(activity, "请上传身份证正面照片", Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("idCardFront", ivIDCardFrontPic);
        if (TextUtils.isEmpty(ivIDCardReversePic)) {
            Toast.makeText(activity, "请上传身份证反面照片", Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("idCardBack", ivIDCardReversePic);
        RetrofitUtil.post((SafeScanUtils.INSTANCE.getNEW_CERTIFICATION() != 0) ? UserComponentConfigs.getUserRequest().userGovSave2(map) : UserComponentConfigs.getUserRequest().userGovSave(map),
                new HttpCallBack<CustomResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<CustomResponse<Object>> response) {
                        // The caller receives RESULT_OK with an empty sessionId extra as this
                        // activity finishes. The follow-up screen is then started from the
                        // finishing activity.
                        ToastUtils.showLong("提交完成");
                        Intent intent = new Intent();
                        intent.putExtra("sessionId", "");
                        setResult(RESULT_OK, intent);
                        finish();

                        if (SafeScanUtils.INSTANCE.getNEW_CERTIFICATION() != 0) {
                            // 需要审核
                            Intent intentUnderReview = new Intent(AuthenticatedActivity.this, UnderReviewActivity.class);
                            startActivity(intentUnderReview);
                        } else {
                            Intent intent1 = new Intent(AuthenticatedActivity.this, FindAlterAuthenticatedActivity.class);
                            startActivity(intent1);
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                    }
                });
    }

    /**
     * Starts a Timer whose background thread decrements num once a second after a 100 ms delay and
     * posts label changes to the UI thread. Example: the first tick makes num 59 and shows 59秒后重发,
     * and ticks continue down to 2. The tick that reaches 1 cancels the timer and task, restores
     * the blue 发送验证码 button and resets num to 60, so the next tap is accepted.
     */
    private void timeAction() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                num--;
                if (num == 1) {
                    timer.cancel();
                    task.cancel();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtnSendCode.setClickable(true);
                            mBtnSendCode.setText("发送验证码");
                            mBtnSendCode.setBackgroundResource(R.drawable.bg_yuanjiao_blue);
                            // The reset runs on the UI thread after the button is restored, so
                            // onClick sees 60 again only once the label is back.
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
        timer.schedule(task, 100, 1000); // 100 ms 后开始，每 1000 ms 执行一次
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one used when launching ChoiceNationActivity. The displayed name
        // and the code sent to the server come from separate extras, so mNationCode stays ""
        // until a choice comes back.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            mTvNation.setText(data.getStringExtra("nation1"));
            mNationCode = data.getStringExtra("nationCode");
        }
    }


    /**
     * The upload callback may run off the UI thread, so it only stores the URL. The view update is
     * handed to myHandler with message 10010. A failed upload dismisses the loading dialog on the
     * UI thread and shows a toast.
     */
    private void uploadImgBatch(String path) {
        showLoadingProgress("图片上传中,请稍候...");
        UploadFileUtils.uploadFileToAliOss(path, new FileUpLoadListener() {
            @Override
            public void onSuccess(String url) {
                // Value 1 stores the URL as the front image and 0 as the back. Any other value
                // stores nothing, but the message is still sent.
                if (frontOrReverse == 1) {
                    ivIDCardFrontPic = url;
                } else if (frontOrReverse == 0) {
                    ivIDCardReversePic = url;
                }
                myHandler.sendEmptyMessage(10010);
            }

            @Override
            public void onFailure(String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingProgress();
                        ToastUtils.showLong("图片上传失败");
                    }
                });
            }

            @Override
            public void onProgress(long currentSize, long TotalSize) {
            }

        });
    }

    /**
     * Created without a Looper argument on the thread that builds the activity, so handleMessage
     * runs on the main thread and may update views.
     */
    private final Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10010) {
                // Shows the side that frontOrReverse names: it loads the uploaded URL with Glide
                // and hides that side's add icon and tip. Every 10010 message also dismisses the
                // loading dialog opened by uploadImgBatch.
                if (frontOrReverse == 1) {
                    Glide.with(ivIDCardFront).load(ivIDCardFrontPic).into(ivIDCardFront);
                    ivIDCardFront.setVisibility(View.VISIBLE);
                    findViewById(R.id.frontAddImg).setVisibility(View.GONE);
                    findViewById(R.id.frontTipsTv).setVisibility(View.GONE);
                } else if (frontOrReverse == 0) {
                    Glide.with(ivIDCardReverse).load(ivIDCardReversePic).into(ivIDCardReverse);
                    findViewById(R.id.backAddImg).setVisibility(View.GONE);
                    findViewById(R.id.backTipsTv).setVisibility(View.GONE);
                    ivIDCardReverse.setVisibility(View.VISIBLE);
                }
                dismissLoadingProgress();
            }
        }
    };

}
