/*
 * Runs the screen for writing a new 问政 submission or editing an existing one. The user picks an
 * event type from a bottom dialog, a region from PoliticsAreaActivity, enters a title and
 * description, fills extra fields built from the "collectUserString" extra, and attaches photos
 * from the album or camera. On publish, linkIsuue validates the form and joins the extra fields,
 * upLoadPic uploads any images to OSS, and the handler then posts wz/save.html. In edit mode
 * onCreate first posts wz/modify/{id}.html; CallBack type 1 parses the reply, and the handler
 * fills the form. The fields shared across these steps include imagePathList, allImageCount,
 * typeEventId, areaCode and images.
 */
package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.basecomponet.utils.UploadFileUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.bean.response.WzAdd_back;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.find.utils.MultiImageSelector;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.PoliticsAreaVo;
import com.teltavia.qijiang.dataclass.PoliticsIssueUpdateVo;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.dataclass.WzSaveDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.ScannerUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One onClick serves both the screen's own views and every leaf view inside the bottom dialogs,
 * because dilogControlClick registers this activity as their listener.
 */
public class PoliticsIssueActivity extends BaseActivity implements View.OnClickListener{
    ImageView ivBack;
    TextView tvTitle;
    RelativeLayout rlEvent;
    RelativeLayout rlArea;
    TextView tvEventKind;
    TextView tvAre;
    TextView tvIssue;
    Dialog dialog;
    /**
     * 291, 292 and 294 are startActivityForResult request codes. 293 and 295 are Handler message
     * codes, so they only need to differ from each other within the handler.
     */
    private final int REQUESTCODE_BT_ALBUM=291;
    private final int REQUESTCODE_BT_TAKE_PHOTPO=292;
    /**
     * Sent once images are uploaded, or right away when there are none. It triggers the
     * wz/save.html request.
     */
    private final int ENC0DER_FINISH=293;
    private final int AREA_CHOSE_FINISH=294;
    /**
     * Sent after the edit-mode reply has been parsed into politicsIssueUpdateVo, so the handler
     * copies its values into the form.
     */
    private final int REQUIRE_CUSTOM_SUCESS=295;
    private LinearLayout llScrollview;
    /**
     * The "add image" tile. Code removes it and appends it again after new thumbnails, so it stays
     * the last child of llScrollview, and drops it once nine images are listed.
     */
    private View ivAdd;
    private int screeWidth;
    private int screeHeight;
    private EditText etTitle;
    private EditText etCotent;
    private ArrayList<String> mSelectPath;
    private int cutsomeIamgeCount=9;//选择零时图片的大小计数器（默认9张）
    /**
     * Running count of thumbnails added through the album or camera. It grows by the number picked
     * and shrinks by one per close tap, and it is compared with cutsomeIamgeCount to decide
     * whether the add tile is shown.
     */
    private int allImageCount;
    /**
     * Holds a plain absolute file path, not a Uri string. It is set just before the camera starts
     * and read back in onActivityResult.
     */
    private String imageUri;//拍摄照片
    /**
     * -1 means a new submission. Any other value is sent as "id" on save and used to build the
     * modify URL.
     */
    private long politicsId;
    PoliticsAreaVo politicsAreaVo;
    PoliticsIssueUpdateVo politicsIssueUpdateVo;
    private Activity activity;
    private LinearLayout linear_subUserInfo;
    private String collectUserString;
    private String typeEventId;
    /**
     * Field definitions from the intent JSON. Index i matches row i of linear_subUserInfo and
     * editTexts.get(i); linkIsuue and the type 1 reply rely on that order.
     */
    private ArrayList<WzAdd_back.WzAdditem> dataCollect;
    private List<EditText> editTexts;
    String areaCode = "";
    String areaName = "";
    /**
     * Comma-joined field ids and typed values. For example, ids 3 and 7 with inputs "a" and "b"
     * give "3,7" and "a,b".
     */
    private String collectIds = "";
    private String collectValues = "";
    private String strUpdateFlag = "";
    /**
     * Paths of attached images: local file paths from the album or camera, and remote URLs
     * restored in edit mode. The image selector gets it as the already-chosen set, and upLoadPic
     * uploads it.
     */
    private List<String> imagePathList;
    /**
     * These two codes are only inspected in onRequestPermissionsResult, which reports the outcome
     * by toast.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;
    private static final int MCAMER_REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.politics_issue_activity);
        // Missing extra defaults to -1, i.e. a new submission.
        politicsId = getIntent().getLongExtra("politics_id", -1);
        strUpdateFlag = getIntent().getStringExtra("update_issue");
        // init must run first because initData adds the add tile to llScrollview, which init looks
        // up. initData also creates editTexts, which isNeedCollectUserEdit fills.
        init();
        initData();
        // Looked up before isNeedCollectUserEdit, which appends one row per extra field to this
        // container.
        linear_subUserInfo = (LinearLayout) findViewById(R.id.linear_subUserInfo);
        isNeedCollectUserEdit();
        // Edit mode needs both a real id and the "update_issue" flag; only then is the existing
        // submission loaded.
        if (politicsId != -1 && strUpdateFlag.equals("update_issue")) {
            politicsCustomeInfo();
        }
    }

    /**
     * Builds one horizontal row per extra field: a 150 px label with 20 px side margins and an
     * EditText hinted "请输入" plus the field name. An empty or absent extra, or no field list,
     * leaves the container empty.
     */
    private void isNeedCollectUserEdit() {
        collectUserString = getIntent().getStringExtra("collectUserString");
        if (!TextUtils.isEmpty(collectUserString)) {
            Gson gson = new Gson();
            WzAdd_back baseClass = gson.fromJson(collectUserString, WzAdd_back.class);
            dataCollect = new ArrayList<>();
            dataCollect = baseClass.data;
            if (dataCollect != null && dataCollect.size() != 0) {
                for (int i = 0; i < dataCollect.size(); i++) {
                    LinearLayout.LayoutParams viewParamsTile = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setLayoutParams(viewParamsTile);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams linTxt = new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.MATCH_PARENT);
                    TextView textView = new TextView(mContext);
                    textView.setText(dataCollect.get(i).name);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setLayoutParams(linTxt);
                    ViewGroup.MarginLayoutParams viewGroup = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                    viewGroup.setMargins(20, 0, 20, 0);
                    LinearLayout.LayoutParams linEdt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    EditText editText = new EditText(activity);
                    editText.setHint("请输入" + dataCollect.get(i).name);
                    editText.setTextSize(15);
                    editText.setLayoutParams(linEdt);
                    // Kept in the same order as dataCollect, so the type 1 reply can fill field i
                    // by index.
                    editTexts.add(editText);
                    linearLayout.addView(textView);
                    linearLayout.addView(editText);
                    linear_subUserInfo.addView(linearLayout);
                }
            }
        }
    }

    private void init(){
        imagePathList = new ArrayList<>();
        ivBack =getView(R.id.subject_title_back);
        ivBack.setOnClickListener(this);
        tvTitle = getView(R.id.subject_title_tv_name);
        tvTitle.setText("我要问政");
        rlEvent = getView(R.id.politics_event_kind);
        rlEvent.setOnClickListener(this);
        rlArea = getView(R.id.politics_area);
        rlArea.setOnClickListener(this);
        tvIssue = getView(R.id.politics_tv_issue);
        tvIssue.setOnClickListener(this);
        tvEventKind = getView(R.id.politics_tv_event_kind);
        tvAre = getView(R.id.politics_tv_area);
        etTitle = getView(R.id.politics_issue_et_tg);
        etCotent = getView(R.id.politics_issue_et_describe);
        llScrollview = getView(R.id.scrollview_linnear);
    }

    private void politicsCustomeInfo(){

        // The logged-in user is read from row id 1. Without one, empty sessionId and token are
        // sent.
        UserClass uc = new UserDao(mContext).queryForId(1);
        String url = Net.URL+"wz/modify/"+politicsId+".html";
        RequestParams rp = new RequestParams(url);
        rp.addBodyParameter("appId", Configs.appId);
        if(uc==null){
            rp.addBodyParameter("sessionId", "");
            rp.addBodyParameter("token", "");
        }else{
            rp.addBodyParameter("sessionId", uc.getSessionId());
            rp.addBodyParameter("token", uc.getToken());
        }

        rp = HttpsUtils.setXtuilsHttps(rp);

        // Type 1 routes the reply to the parsing branch of CallBack.onMySuccess.
        x.http().post(rp,new CallBack(1));

    }
    private void initData() {
        editTexts = new ArrayList<>();
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screeWidth = dm.widthPixels;
        screeHeight = dm.heightPixels;
        ivAdd =LayoutInflater.from(mContext).inflate(R.layout.choise_image_view,null);
        final ImageView ivIcon =ivAdd.findViewById(R.id.image);
        RelativeLayout.LayoutParams rlParam
                =new RelativeLayout.LayoutParams(screeWidth/3,screeWidth/3);
        ivIcon.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.add_image));
        ivAdd.setLayoutParams(rlParam);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMyDialog(R.layout.politics_dilog_take_photo);
            }
        });
        // At start the add tile is the only child, so thumbnails are later inserted before it by
        // removing and re-adding it.
        llScrollview.addView(ivAdd);
    }
    /**
     * 在底部弹出对话框，并给其中的控件设置点击监听
     */
    private void showMyDialog(int layout) {

        View parent =LayoutInflater.from(mContext).inflate(layout,null);
        LinearLayout lldaynighmode = parent.findViewById(R.id.lldaynighmode);
        // Only layouts that have this view get tinted: isNightStyle 0 gives a transparent
        // background, any other value gives #99000000. A missing settings row is caught and leaves
        // the default.
        if (lldaynighmode !=null) {
            try {

                SettingDao settingDao = new SettingDao(getApplicationContext());
                int isNightMode = settingDao.queryForId(1).isNightStyle;
                if (isNightMode == 0) {
                    lldaynighmode.setBackgroundColor(Color.parseColor("#00000000"));
                } else {
                    lldaynighmode.setBackgroundColor(Color.parseColor("#99000000"));
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Each call replaces the dialog field, so dismissMyDialog always acts on the most recent
        // dialog.
        dialog = new Dialog(mContext, R.style.take_photo_anim);
        //内容区域及宽高
        dialog.setContentView(parent);
        //设置监听事件
        dilogControlClick((ViewGroup) parent);
        //一些基本属性
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        RelativeLayout.LayoutParams rlParam
                =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Copies MATCH_PARENT and WRAP_CONTENT into the window attributes so the dialog spans the
        // full width at the bottom and is as tall as its content.
        lp.width = rlParam.width;
        lp.height = rlParam.height;
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.show();

    }
    /**
     * dilog上的子控件监听事件
     */
    private void dilogControlClick(ViewGroup view) {
        // Walks the tree depth first. Only non-ViewGroup views get the listener; containers
        // themselves stay unclickable.
        if(view == null)
            return;
        int childCount = view.getChildCount();
        for(int i=0; i < childCount; i++){
            View v = view.getChildAt(i);
            if(v instanceof ViewGroup) {
                dilogControlClick((ViewGroup)v);
            }else{
                v.setOnClickListener(this);
            }
        }
    }
    /**
     * 相册选择方法
     */
    private void pickImage() {

        // Opens the multi-selector without a camera entry, capped at 9, with imagePathList marked
        // as already chosen. Results return to onActivityResult under REQUESTCODE_BT_ALBUM in
        // "select_result".
        MultiImageSelector selector = MultiImageSelector.create(mContext);
        selector.showCamera(false);
        selector.count(9);
        selector.multi();
        selector.origin((ArrayList<String>) imagePathList);
        selector.start(mContext, REQUESTCODE_BT_ALBUM);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The four type buttons copy their label into tvEventKind and set typeEventId 1 to 4.
            // The handler maps the same labels back to these ids in edit mode.
            case R.id.btn_advice://建言献策
                tvEventKind.setText(((Button)view).getText().toString());
                typeEventId = "1";
                dismissMyDialog();
                break;
            case R.id.btn_whistle_blowing://投诉举报
                tvEventKind.setText(((Button)view).getText().toString());
                typeEventId = "2";
                dismissMyDialog();
                break;
            case R.id.btn_advisory://咨询求助
                tvEventKind.setText(((Button)view).getText().toString());
                typeEventId = "3";
                dismissMyDialog();
                break;
            case R.id.btn_other://其他
                tvEventKind.setText(((Button)view).getText().toString());
                typeEventId = "4";
                dismissMyDialog();
                break;
            case R.id.btn_cancel://取消
                dismissMyDialog();
                break;
            case R.id.btn_pick_photo://从相册中选择
                // The album opens only after storage permission is granted, and the dialog is
                // closed only on that path.
                try {
                    PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                    @Override
                    public void callBackShowDialog() {

                    }

                    @Override
                    public void callBackSuccess() {
                        pickImage();
                        dismissMyDialog();
                    }
                    @Override
                    public void callBackError() {
                    }
                });
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btn_take_photo://拍摄
                // The camera needs camera and then storage permission; the second request is
                // nested in the first success callback.
                try {
                    PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
                        @Override
                        public void callBackShowDialog() {

                        }

                        @Override
                        public void callBackSuccess() {
                            PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                                @Override
                                public void callBackShowDialog() {

                                }

                                @Override
                                public void callBackSuccess() {
                                    Intent getImageFromCameraInten = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // A timestamped JPEG under external storage /myimage/. The
                                    // parent folder is created if needed, or a file already at
                                    // that path is deleted before the camera writes there.
                                    imageUri = Environment.getExternalStorageDirectory() + "/" + "myimage/" + System.currentTimeMillis() + ".jpg";
                                    File file = new File(imageUri);
                                    if (!file.exists()) {//目标文件不存在时
                                        file.getParentFile().mkdirs();// 创建目标文件所在目录
                                    } else {//目标文件存在时
                                        if (file.exists()) {
                                            file.delete();//删除存在目标文件
                                        }
                                    }
                                    Uri uri;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        ContentValues contentValues = new ContentValues(1);
                                        contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                                        uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                    } else {
                                        uri = Uri.fromFile(file);
                                    }
                                    getImageFromCameraInten.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    // The photo is handled in onActivityResult under
                                    // REQUESTCODE_BT_TAKE_PHOTPO, which reads imageUri.
                                    mContext.startActivityForResult(getImageFromCameraInten, REQUESTCODE_BT_TAKE_PHOTPO);
                                    dismissMyDialog();
                                }
                                @Override
                                public void callBackError() {
                                }
                            });
                        }
                        @Override
                        public void callBackError() {
                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.subject_title_back:
                // Hides the keyboard before leaving; RESULT_OK is returned even though nothing was
                // submitted.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.politics_event_kind://事件类型
                showMyDialog(R.layout.dialog_politcs_event);
                break;
            case R.id.politics_area:
                Intent intent = new Intent(mContext, PoliticsAreaActivity.class);
                startActivityForResult(intent,AREA_CHOSE_FINISH);
                break;
            case R.id.politics_tv_issue://发布
                // Disabled to block repeated submissions. It is re-enabled on each failed check,
                // on upload failure, and in CallBack.onFinished.
                tvIssue.setClickable(false);
                linkIsuue();
                break;

        }
    }
    private void dismissMyDialog() {
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
            dialog=null;
        }
    }
    //发布审核
    private void linkIsuue() {
        // Checks run in order and stop at the first failure: type, region, title, title length,
        // content, content length, then required extra fields. Each failure shows a toast and
        // re-enables publishing.
        if (TextUtils.isEmpty(tvEventKind.getText().toString().trim())){
            Toast.makeText(mContext,"请您选择事件类型",Toast.LENGTH_SHORT).show();
            tvIssue.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(tvAre.getText().toString().trim())){
            Toast.makeText(mContext,"请您选择所属区域",Toast.LENGTH_SHORT).show();
            tvIssue.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())){
            Toast.makeText(mContext,"请您输入标题...",Toast.LENGTH_SHORT).show();
            etTitle.setText("");
            tvIssue.setClickable(true);
            return;
        }
        // The limit is checked on the untrimmed text, so surrounding spaces count toward the 50
        // characters.
        if (etTitle.getText().length()>50){
            Toast.makeText(mContext,"标题字数在50字内",Toast.LENGTH_SHORT).show();
            tvIssue.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(etCotent.getText().toString().trim())){
            Toast.makeText(mContext,"请您输入问政描述...",Toast.LENGTH_SHORT).show();
            etCotent.setText("");
            tvIssue.setClickable(true);
            return;
        }
        if (etCotent.getText().length()>200){
            Toast.makeText(mContext,"内容字数在200字内",Toast.LENGTH_SHORT).show();
            tvIssue.setClickable(true);
            return;
        }
        collectIds = "";
        collectValues = "";
        // Each row holds the label at child 0 and the EditText at child 1. Row i is checked
        // against dataCollect.get(i).isRequired.
        for (int i = 0; i < linear_subUserInfo.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) linear_subUserInfo.getChildAt(i);
            EditText editText = (EditText) linearLayout.getChildAt(1);
            if (dataCollect.get(i).isRequired == 1 && TextUtils.isEmpty(editText.getText().toString().trim())) {
                editText.setText("");
                BaseTools.getInstance().showToast(activity, editText.getHint().toString() + "(必填)");
                tvIssue.setClickable(true);
                return;
            }
            // The first entry starts the strings and later ones are prefixed with a comma, so
            // there is no leading or trailing separator.
            if (i == 0) {
                collectIds = collectIds + dataCollect.get(i).id;
                collectValues = editText.getText().toString();
            } else {
                collectIds = collectIds + "," + dataCollect.get(i).id;
                collectValues = collectValues + "," + editText.getText().toString();
            }
        }

       upLoadPic(imagePathList);
    }
    String images="";
    /**
     * 上传至阿里云oss 图片
     */
    private synchronized void upLoadPic(List<String> list) {
        // Reset so a retry after a failed upload does not append to an earlier list.
        images = "";

        if (list.size() > 0){
            // On success the returned URLs are comma-joined, e.g. u1 and u2 give "u1,u2", then the
            // submission is handed to the handler.
            UploadFileUtils.batchUploadFilesToAliOss(uploadedUrls -> {
                for (int i = 0; i<uploadedUrls.size(); i++){
                    if(i == 0){
                        images = uploadedUrls.get(i);
                    }else{
                        images =images +","+uploadedUrls.get(i);
                    }
                }

                handler.sendEmptyMessage(ENC0DER_FINISH);

                return null;
            }, message -> {
                ToastUtils.showShort(message);
                tvIssue.setClickable(true);
                return null;
            },list);
        }else{
            // With no images the form is submitted right away and "photos" is sent empty.
            handler.sendEmptyMessage(ENC0DER_FINISH);
        }
    }
    /**
     * 提交问政的方法
     */
    Handler handler = new Handler() {
        // Handles two messages: ENC0DER_FINISH builds and posts the save request, and
        // REQUIRE_CUSTOM_SUCESS fills the form from the edit-mode data.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StringBuffer strErrorMessage = new StringBuffer();
            if (msg.what == ENC0DER_FINISH) {
                    UserDao userDao = new UserDao(mContext);
                    UserClass user =userDao.queryForId(1);
                    String url = Net.URL + "wz/save.html";
                    RequestParams rp = new RequestParams(url);
                    rp.addBodyParameter("appId", Configs.appId);
                    rp.addBodyParameter("v", "1");
                    // With a stored token, both session id and token are sent. Otherwise the token
                    // is empty and the session id is sent only if a user row exists.
                    if(user!=null&&!TextUtils.isEmpty(user.getToken())){
                        rp.addBodyParameter("sessionId", user.getSessionId());
                        rp.addBodyParameter("token",user.getToken());
                    }else{
                        rp.addBodyParameter("sessionId",user != null ? user.getSessionId() : "");
                        rp.addBodyParameter("token","");
                    }
                    if(politicsId==-1)
                        rp.addBodyParameter("id","");
                    else
                        rp.addBodyParameter("id",String.valueOf(politicsId));
                    rp.addBodyParameter("type",typeEventId);
                    rp.addBodyParameter("regionCode",areaCode);
                    rp.addBodyParameter("regionName",areaName);
                    rp.addBodyParameter("title",etTitle.getText().toString().trim());
                    rp.addBodyParameter("content",etCotent.getText().toString().trim());
                    rp.addBodyParameter("photos", images);
                    rp.addBodyParameter("place","");
                    // Formats coordinates with exactly six decimals, e.g. 29.5 becomes
                    // "29.500000". The grouping size of six digits means no separator appears for
                    // valid latitudes or longitudes.
                    DecimalFormat format = new DecimalFormat("#,#####0.000000");
                    Double  lat = Double.parseDouble(Configs.lat);
                    Double lng = Double.parseDouble(Configs.lng);
                    rp.addBodyParameter("lat",format.format(lat));
                    rp.addBodyParameter("lng",format.format(lng));
                    rp.addBodyParameter("collectIds",collectIds);
                    rp.addBodyParameter("collectValues",collectValues);
                    rp = HttpsUtils.setXtuilsHttps(rp);
                    // Type 0 routes the reply to the save-result branch of CallBack.
                    x.http().post(rp,new CallBack(0));

            }else if (msg.what == REQUIRE_CUSTOM_SUCESS) {
                etTitle.setText(politicsIssueUpdateVo.getTitle());// 标题
                etCotent.setText(politicsIssueUpdateVo.getContent());// 问政内容
                // Fills the visible fields from the loaded submission, then sets typeEventId from
                // the type label; a label outside the four known ones leaves typeEventId
                // unchanged.
                String eventKind = politicsIssueUpdateVo.getTypeStr().toString().trim();// 事件类型
                tvEventKind.setText(eventKind);
                tvAre.setText(politicsIssueUpdateVo.getRegionName());// 所属区域
                if (eventKind.equals("建言献策")) {                  //事件类型id
                    typeEventId = "1";
                } else if (eventKind.equals("投诉举报")) {
                    typeEventId = "2";
                } else if (eventKind.equals("咨询求助")) {
                    typeEventId = "3";
                } else if (eventKind.equals("其他")) {
                    typeEventId = "4";
                }
                    // Restored so the submission can be saved again without choosing the region
                    // again.
                    areaCode = politicsIssueUpdateVo.getRegionCode();     //所选区域code
                    areaName = politicsIssueUpdateVo.getRegionName(); //所选区域名称
                setImageViewInScrollView(politicsIssueUpdateVo.getImages());// 图片
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and camera are ignored; only RESULT_OK changes the image list or
        // region.
        if (resultCode == Activity.RESULT_OK) {
            RelativeLayout.LayoutParams rlParam
                    =new RelativeLayout.LayoutParams(screeWidth/3,screeWidth/3);
            if (requestCode == REQUESTCODE_BT_ALBUM) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                allImageCount = allImageCount +mSelectPath.size();
                // The add tile is taken out so new thumbnails land before it. It is appended again
                // at the end only while under the limit.
                llScrollview.removeView(ivAdd);
                for (int i = 0; i <mSelectPath.size() ; i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.choise_image_view, null);
                    final ImageView ivClose = view.findViewById(R.id.image_close);
                    ivClose.setVisibility(View.VISIBLE);
                    ivClose.bringToFront();
                    // Tapping close removes the thumbnail and its path, found via the view tag.
                    // The add tile is removed before re-adding, because adding a view that already
                    // has a parent throws IllegalStateException.
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llScrollview.removeView(view);
                            imagePathList.remove(view.getTag());
                            allImageCount --;
                            if (allImageCount <=cutsomeIamgeCount){
                                llScrollview.removeView(ivAdd);
                                llScrollview.addView(ivAdd);
                            }
                        }
                    });
                    ImageView ivIcon = view.findViewById(R.id.image);
                    String imageItem =mSelectPath.get(i);
                    String imagePath ="file://"+imageItem;
                    GlideImageLoader.getInstance().loadImage(imagePath,ivIcon,R.drawable.mis_default_error);
                    view.setLayoutParams(rlParam);
                    llScrollview.addView(view);
                    view.setTag(imageItem);
                    imagePathList.add(imageItem);
                }
                if (allImageCount <cutsomeIamgeCount) {
                    llScrollview.addView(ivAdd);
                }
                    // With nine paths listed the add tile is removed, so the limit shows even if
                    // allImageCount is out of step.
                    if(imagePathList.size()==9){
                        llScrollview.removeView(ivAdd);
                    }

            }else if (requestCode ==REQUESTCODE_BT_TAKE_PHOTPO){
                // A camera result always adds exactly one photo, at the path stored in imageUri
                // before launch.
                allImageCount ++;
                llScrollview.removeView(ivAdd);
                try {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.choise_image_view, null);
                    final ImageView ivClose = view.findViewById(R.id.image_close);
                    ivClose.setVisibility(View.VISIBLE);
                    ivClose.bringToFront();
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llScrollview.removeView(view);
                            allImageCount --;
                            if (allImageCount <=cutsomeIamgeCount){
                                llScrollview.removeView(ivAdd);
                                llScrollview.addView(ivAdd);
                            }

                            imagePathList.remove(view.getTag());
                        }
                    });
                    ImageView iv_image = view.findViewById(R.id.image);
                    view.setLayoutParams(rlParam);
                    String imagePath = "file://" + imageUri;
                    GlideImageLoader.getInstance().loadImage(imagePath, iv_image, R.drawable.addpicture_send);

                    // 主动触发Media Scanner扫描
                    ScannerUtils.getInstance();
                    ScannerUtils.getInstance();
                    // Asks the media scanner to index the new photo so it appears in galleries and
                    // the album picker.
                    ScannerUtils.ScannerByMedia(mContext, imageUri);
                    llScrollview.addView(view);
                    if (allImageCount < cutsomeIamgeCount) {
                        llScrollview.addView(ivAdd);
                    }

                    view.setTag(imageUri);
                    imagePathList.add(imageUri);
                    if(imagePathList.size()==9){
                        llScrollview.removeView(ivAdd);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (requestCode == AREA_CHOSE_FINISH){
                // The area screen returns a PoliticsAreaVo under "area". A null value keeps the
                // previous region.
                politicsAreaVo = (PoliticsAreaVo)data.getSerializableExtra("area");
                if (politicsAreaVo!=null){
                    tvAre.setText(politicsAreaVo.getName());
                    areaCode = politicsAreaVo.getCode();
                    areaName = politicsAreaVo.getName();
                }
            }
        }
    }
    /**
     * Type 0 handles the save reply and type 1 the edit-mode load. Both share the progress dialog
     * and the re-enabling of the publish button.
     */
    public class CallBack extends MainCallBack {

        int type;
        public CallBack(int type){
            super();
            this.type = type;
        }
        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            showProgressDialog();
        }

        @Override
        public void onFinished() {
            // Runs at the end of each request, so it is where the publish button becomes clickable
            // again after an error or cancel as well.
            dismissProgressDialog();
            tvIssue.setClickable(true);
        }

        @Override
        public void onMySuccess(String result) {
            if(type==0){
                WzSaveDataClass wsdc = new WzSaveDataClass();
                wsdc.getDataClassFromStr(result);
                // Code "0" means saved. A non-zero point value opens the points dialog; otherwise
                // the server message is shown.
                if(!TextUtils.isEmpty(wsdc.code)&&wsdc.code.equals("0")){
                    if (wsdc.data != null && wsdc.data.point != null
                            && !TextUtils.isEmpty(wsdc.data.point) && !"0".equals(wsdc.data.point)) {
                        UserIntegralSystem.getInstance().createCustomDialog(mContext.getLayoutInflater(),
                                mContext,wsdc.msg,String.valueOf(wsdc.data.point));
                    } else {
                        showToast(wsdc.msg);
                    }
                    setResult(Activity.RESULT_OK);
                    // Broadcasts this action so registered receivers can refresh, then closes the
                    // screen.
                    Intent intent = new Intent("politicsissue.activity.qijiang.teltavia.com");
                    sendBroadcast(intent);

                    finish();
                }else{
                    if(!TextUtils.isEmpty(wsdc.msg)){
                        showToast(wsdc.msg);
                    }else{
                        showToast("发布失败");
                    }
                }
            }else if(type==1){
                try {

                    // Every field is read with a throwing getter, so a missing key jumps to the
                    // catch, and the form stays unfilled.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("data")) {
                        JSONObject objectData = jsonObject.getJSONObject("data");
                        politicsIssueUpdateVo = new PoliticsIssueUpdateVo();
                        politicsIssueUpdateVo.setQuestionId(objectData.getLong("questionId"));
                        politicsIssueUpdateVo.setTitle(objectData.getString("title"));
                        politicsIssueUpdateVo.setContent(objectData.getString("content"));
                        politicsIssueUpdateVo.setImages(objectData.getString("images"));
                        politicsIssueUpdateVo.setType(objectData.getInt("type"));
                        politicsIssueUpdateVo.setTypeStr(objectData.getString("typeStr"));
                        politicsIssueUpdateVo.setRegionCode(objectData.getString("regionCode"));
                        politicsIssueUpdateVo.setRegionName(objectData.getString("regionName"));
                        politicsIssueUpdateVo.setCollectInfo(objectData.getJSONArray("collectInfo"));
                      if(objectData.has("collectInfo")){
                          JSONArray collectInfo = objectData.getJSONArray("collectInfo");
                          if(collectInfo!=null){
                              // Entry i of collectInfo fills editTexts.get(i). Blank values and
                              // the literal text "null" leave the field empty.
                              for (int i = 0; i < collectInfo.length(); i++) {
                                  JSONObject jsonObject1 = collectInfo.getJSONObject(i);
                                  if(jsonObject1.has("value")){
                                      String value = jsonObject1.getString("value");
                                      if(value!=null&&!value.equals("")&&value.length()>0){
                                          if(!TextUtils.isEmpty(jsonObject1.getString("value"))&&!jsonObject1.getString("value").equals("null")){
                                              editTexts.get(i).setText(jsonObject1.getString("value"));
                                          }else{
                                              editTexts.get(i).setText("");
                                          }
                                      }
                                  }
                              }
                          }
                      }
                        // The form is filled through the handler only after parsing succeeds.
                        handler.sendEmptyMessage(REQUIRE_CUSTOM_SUCESS);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        /**
         * Errors show nothing here; the button is re-enabled through onFinished.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onWaiting() {

        }

    }
    /**
     * Unchecked cast: the caller's declared type decides T, so a mismatch fails with
     * ClassCastException at the assignment.
     */
    private <T extends View> T getView(int viewId){

        return (T)findViewById(viewId);
    }

    /**
     * 编辑已有问政时，显示其已上传的图片
     * @param images 从服务器获取到的图片的字符串
     */
    private void setImageViewInScrollView(String images) {
        // An empty string returns early, leaving the add tile alone.
        if(TextUtils.isEmpty(images)||images.split(",").length<=0){
            return;
        }
        RelativeLayout.LayoutParams rlParam
                =new RelativeLayout.LayoutParams(screeWidth/3,screeWidth/3);
        // Each comma-separated part becomes a thumbnail loaded by Picasso, resized to the tile
        // size and center-cropped. The URL is stored in imagePathList and as the tag, so it can be
        // removed again.
        String[] strings = images.split(",");
        llScrollview.removeView(ivAdd);

        for (int i = 0; i < strings.length; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.choise_image_view, null);
            final ImageView ivClose = view.findViewById(R.id.image_close);
            ivClose.setVisibility(View.VISIBLE);
            ivClose.bringToFront();
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llScrollview.removeView(view);
                    imagePathList.remove(view.getTag());
                    allImageCount--;
                    // Unlike the album and camera handlers, this check uses a strict less-than
                    // before re-adding the add tile.
                    if (allImageCount < cutsomeIamgeCount) {
                        llScrollview.removeView(ivAdd);
                        llScrollview.addView(ivAdd);
                    }
                }
            });
            ImageView ivIcon = view.findViewById(R.id.image);
            String tempImageUrl = strings[i];
            Picasso.with(mContext)
                    .load(tempImageUrl)
                    .resize(screeWidth/3,screeWidth/3)
                    .centerCrop()
                    .into(ivIcon);
            view.setLayoutParams(rlParam);
            llScrollview.addView(view);
            view.setTag(tempImageUrl);
            imagePathList.add(tempImageUrl);
        }
        if (allImageCount < cutsomeIamgeCount) {
            llScrollview.addView(ivAdd);
        }
        // Exactly nine restored images remove the add tile again.
        if(strings.length==9){
            llScrollview.removeView(ivAdd);
        }

    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returns false, so fling gestures are not consumed here.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the two request codes declared here are handled, each with a success or failure
        // toast taken from the first result.
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
            }
            break;
            case MCAMER_REQUEST_CODE: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
            }
            break;
        }
    }
}
