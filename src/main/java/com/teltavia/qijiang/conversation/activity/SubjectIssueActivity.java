/*
 * Lets the user compose a topic post with a title, a description, up to nine images and at least
 * one category tag, then sends it to the server. Images come from a multi-select picker or the
 * camera. Each image is shown as a thumbnail in a strip and its path is recorded in imagePathList
 * and in the view's tag, so that its close button can remove both again. A trailing plus tile
 * opens the dialog for choosing the image source. Tapping a category label toggles its id in
 * choiseTypesList. On submit the fields are validated and the images are encoded to strings on a
 * worker thread; a handler message then builds the request back on the main thread and posts it,
 * and CallBack reports the result and closes the screen on success.
 */
package com.teltavia.qijiang.conversation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.customview.XCFlowLayout;
import com.teltavia.qijiang.conversation.utils.ImgHelper;
import com.teltavia.qijiang.find.utils.MultiImageSelector;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.TopicInfoSaveDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.ImageFactory;
import com.teltavia.qijiang.util.Options;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SubjectIssueActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Permission request codes, matched only in onRequestPermissionsResult.
     */
    private final static int MCAMER_REQUEST_CODE = 101;
    private final static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;

    private ImageView ivBack;
    private TextView tvTitle;

    private EditText etTitle;
    private EditText etCotent;
    private TextView tvIssue;
    private LinearLayout llScrollview;
    //显示标签的
    private XCFlowLayout xcFlowLayout;
    //添加图片的加号
    private View ivAdd;
    /**
     * Set just before the camera intent starts, pointing at a new random-UUID .png in the public
     * DCIM directory; the camera branch of onActivityResult reads the path from this field rather
     * than from the returned intent.
     */
    private Uri imageUri;
    private Context context;
    /**
     * Request codes that onActivityResult uses to tell a picker result from a camera result.
     */
    private int REQUESTCODE_BT_ALBUM = 291;
    private int REQUESTCODE_BT_TAKE_PHOTPO = 292;
    /**
     * Used both as the picker's limit and to decide whether the plus tile is shown.
     */
    private int cutsomeIamgeVount = 9;//最多只能添加9张图片
    /**
     * Raised by the picker result's size or by one per photo, and lowered by one per close tap;
     * the plus tile is re-added when a removal brings it to exactly 8.
     */
    private int allImageCount; //显示图片数量的字段

    //屏幕宽度
    private int screeWidth;
    private int screeHeight;

    //自己加的图片的显示
    private ArrayList<String> mSelectPath;

    //图片加载器
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    //图片转换的字符串
    private StringBuffer imagesEncodBuffer;

    //分类标签的文本
    private String[] kindString;
    /**
     * typedsIdList holds the ids from the intent by index; the label at position i adds or removes
     * typedsIdList.get(i).
     */
    private List<String> dropKindList;
    private List<String> typedsIdList;
    /**
     * Ids of the currently selected labels in tap order, later joined with commas as typeIds.
     */
    private List<String> choiseTypesList;
    /**
     * The what value the encoding thread sends once every image has been encoded.
     */
    private final int ENC0DER_FINISH = 291;
    /**
     * Paths of the shown images in the order they were added; it is passed to the picker as its
     * preselected set and is what gets encoded on submit.
     */
    private List<String> imagePathList;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may read the
     * views; it acts only on ENC0DER_FINISH.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Joins the selected ids with commas and no trailing comma: ids 3, 7 and 12 picked in
            // that order give "3,7,12", and a single id gives just that id.
            StringBuffer stringBuffer = new StringBuffer();
            if (msg.what == ENC0DER_FINISH) {
                for (int i = 0; i < choiseTypesList.size(); i++) {
                    if (i < choiseTypesList.size() - 1) {
                        stringBuffer.append(choiseTypesList.get(i)).append(",");
                    } else {
                        stringBuffer.append(choiseTypesList.get(i));
                    }
                }

                // Takes the session id and token from the stored user with id 1.
                UserClass userClass = new UserDao(context).queryForId(1);
                RequestParams params = new RequestParams(Net.URL + "topicInfoSave.html");
                params.addBodyParameter("appId", Configs.appId);
                params.addBodyParameter("sessionId", userClass.getSessionId());
                params.addBodyParameter("token", userClass.getToken());
                params.addBodyParameter("name", etTitle.getText().toString().trim());
                params.addBodyParameter("content", etCotent.getText().toString().trim());
                params.addBodyParameter("imgs", imagesEncodBuffer.toString());
                params.addBodyParameter("typeIds", stringBuffer.toString());
                // The returned params replace the local before posting, so whatever setXtuilsHttps
                // configures is what gets sent.
                params = HttpsUtils.setXtuilsHttps(params);

                // The response goes to CallBack, whose onFinished makes the issue button clickable
                // again.
                x.http().post(params, new CallBack());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subject_issue_activity);
        context = this;
        imagesEncodBuffer = new StringBuffer();
        choiseTypesList = new ArrayList<>();
        imagePathList = new ArrayList<>();
        //获取控件
        init();
        //适配数据和显示数据
        initData();
        initKindViews();
    }

    /**
     * Looks up the views, routes the back and issue taps to onClick, hides the title text and
     * shows the issue text.
     */
    private void init() {
        //初始化图片加载器.
        options = Options.getListOptions();
        imageLoader = ImageLoader.getInstance();
        //获取id
        ivBack = getView(R.id.subject_title_back);
        ivBack.setOnClickListener(this);
        tvTitle = getView(R.id.subject_title_tv_name);
        tvTitle.setVisibility(View.GONE);
        etTitle = getView(R.id.subject_issue_et_tg);
        etCotent = getView(R.id.subject_issue_et_describe);
        tvIssue = getView(R.id.subject_title_tv_issue);
        tvIssue.setVisibility(View.VISIBLE);
        tvIssue.setOnClickListener(this);
        llScrollview = getView(R.id.scrollview_linnear);
        xcFlowLayout = getView(R.id.xcflowlayout);

    }

    /**
     * 添加加号显示图片和其设置的点击事件
     */

    private void initData() {
        //获取屏幕的尺寸
        WindowManager windowManager = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        //屏幕宽度
        screeWidth = displayMetrics.widthPixels;
        // The height is only used to size the source dialog to a quarter of the screen.
        screeHeight = displayMetrics.heightPixels;
        ivAdd = LayoutInflater.from(context).inflate(R.layout.choise_image_view, null);
        ImageView imageView = ivAdd.findViewById(R.id.image);
        // The plus tile and every thumbnail are squares one third of the screen width, for example
        // 360 px on a 1080 px wide screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screeWidth / 3, screeWidth / 3);
        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_image));
        ivAdd.setLayoutParams(params);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        //一开始是显示一个加号
        llScrollview.addView(ivAdd);
    }

    /**
     * Builds one toggle label per category name from the "typeIds" and "typeIdContent" extras. The
     * name list must hold at least one entry, since its first element is read. When that first
     * name is "全部" it is dropped and the array is one shorter: names 全部, A and B give the labels A
     * and B.
     */
    private void initKindViews() {
        typedsIdList = getIntent().getStringArrayListExtra("typeIds");
        dropKindList = getIntent().getStringArrayListExtra("typeIdContent");
        if (dropKindList.get(0).equals("全部")) {
            kindString = new String[dropKindList.size() - 1];
            dropKindList.remove(0);
        } else {
            kindString = new String[dropKindList.size()];
        }
        for (int i = 0; i < dropKindList.size(); i++) {
            kindString[i] = dropKindList.get(i);
        }
        //设置标签的参数
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams
                (ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixel values, not scaled for screen density.
        layoutParams.leftMargin = 8;
        layoutParams.rightMargin = 8;
        layoutParams.topMargin = 5;
        layoutParams.bottomMargin = 5;
        //添加标签的textlabel
        for (int i = 0; i < kindString.length; i++) {
            final int position = i;
            final TextView textView = new TextView(this);
            textView.setText(kindString[i]);
            textView.setBackground(getResources().getDrawable(R.drawable.bt_border));
            textView.setTextColor(getResources().getColor(R.color.app_theme_color));
            textView.setTextSize(18);
            textView.setPadding(40, 18, 40, 18);
            textView.setOnClickListener(new View.OnClickListener() {
                //默认是一开始是没有被点击的
                boolean clickStatus = false;

                //点击的时候是否做了点击
                @Override
                public void onClick(View v) {
                    //第一次点击
                    if (!clickStatus) {
                        textView.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
                        textView.setTextColor(getResources().getColor(R.color.white));
                        clickStatus = true;
                        // Selecting appends the id, so choiseTypesList keeps tap order.
                        choiseTypesList.add(typedsIdList.get(position));
                        //第二次点击
                    } else if (clickStatus) {
                        textView.setBackground(getResources().getDrawable(R.drawable.bt_border));
                        textView.setTextColor(getResources().getColor(R.color.app_theme_color));
                        textView.setPadding(40, 18, 40, 18);
                        clickStatus = false;
                        if (choiseTypesList.size() > 0) {
                            // remove(Object) drops the first equal id, so deselecting a label
                            // takes out one copy of its id.
                            choiseTypesList.remove(typedsIdList.get(position));
                        }
                    }
                }
            });
            //将标签添加到flow布局中
            xcFlowLayout.addView(textView, layoutParams);
        }
    }

    /**
     * 显示是否拍照或是从图库提取的dialog
     */
    private void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.subject_dialog_take_photo, null);
        final Dialog dialog = new Dialog(context, R.style.take_photo_anim);
        dialog.setContentView(view);
        //点击拍照或是图库的点击事件
        dilogControlClick(dialog, view);
        // Places the dialog at the bottom, full width and a quarter of the screen height tall; the
        // RelativeLayout params only carry those two sizes into the window attributes.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layout = window.getAttributes();
        //设置dialog显示大小和位置
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, screeHeight / 4);
        layout.width = params.width;
        layout.height = params.height;
        window.setAttributes(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 拍照和图库的点击
     */
    private void dilogControlClick(final Dialog dialog, View view) {
        Button btfrmAlum = view.findViewById(R.id.btn_pick_photo);
        btfrmAlum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从相册中获取图片
                try {
                    // The picker opens only after storage access is granted; a refusal does
                    // nothing and leaves the dialog open.
                    PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                        @Override
                        public void callBackSuccess() {
                            pickImage();
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                        }

                        @Override
                        public void callBackError() {

                        }

                        @Override
                        public void callBackShowDialog() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        Button btnTakePhoto = view.findViewById(R.id.btn_take_photo);
        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        // Storage is requested only after camera access is granted, so both are
                        // held before the capture starts.
                        PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                            @Override
                            public void callBackSuccess() {
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // A fresh UUID name for each capture means earlier photos are not
                                // overwritten.
                                imageUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), UUID.randomUUID() + ".png"));
                                //指定图片输出地址
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(intent2, REQUESTCODE_BT_TAKE_PHOTPO);
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                            }

                            @Override
                            public void callBackError() {

                            }

                            @Override
                            public void callBackShowDialog() {

                            }
                        });
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });

            }
        });

        Button cancalButton = view.findViewById(R.id.btn_cancel);
        cancalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断请求成功
        if (resultCode != RESULT_OK) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screeWidth / 3, screeWidth / 3);
        //从图库中返回的数据.
        if (requestCode == REQUESTCODE_BT_ALBUM) {
            //获取选择图库的数组
            mSelectPath = data.getStringArrayListExtra("select_result");
            // Adds the picker's count before the views are built: with 3 images shown and 2 picked
            // it becomes 5.
            allImageCount += mSelectPath.size();
            //移除上一张加号
            llScrollview.removeView(ivAdd);
            //添加布局
            for (int i = 0; i < mSelectPath.size(); i++) {
                final View view = LayoutInflater.from(context).inflate(R.layout.choise_image_view, null);
                ImageView imageClose = (ImageView) view.findViewById(R.id.image_close);
                imageClose.setVisibility(View.VISIBLE);
                imageClose.bringToFront();
                // Removes this thumbnail and, through the view's tag, its path; when the count
                // drops from 9 to 8 the plus tile returns at the end of the strip.
                imageClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llScrollview.removeView(view);
                        imagePathList.remove(view.getTag());
                        allImageCount -= 1;
                        if (allImageCount == cutsomeIamgeVount - 1) {
                            llScrollview.addView(ivAdd);
                        }
                    }
                });
                ImageView imageView = view.findViewById(R.id.image);
                String imagePath = mSelectPath.get(i);
                //加载照片
                ImageLoader.getInstance().displayImage("file://" + imagePath, imageView);
                view.setLayoutParams(params);
                llScrollview.addView(view);
                view.setTag(imagePath);
                imagePathList.add(imagePath);
            }
            // The count decides whether the plus tile comes back, and a list of exactly nine paths
            // takes it out again.
            if (allImageCount < cutsomeIamgeVount)
                // 再添加上加号
                llScrollview.addView(ivAdd);
            if (imagePathList.size() == 9) {
                // 图片已满，移除加号
                llScrollview.removeView(ivAdd);
            }
        } else if (requestCode == REQUESTCODE_BT_TAKE_PHOTPO) { //拍照返回
            // The camera branch adds one image and follows the same remove, add and re-append
            // order as the album branch.
            allImageCount += 1;
            llScrollview.removeView(ivAdd);
            try {
                final View view = LayoutInflater.from(context).inflate(R.layout.choise_image_view, null);
                ImageView imageClose = (ImageView) view.findViewById(R.id.image_close);
                imageClose.setVisibility(View.VISIBLE);
                imageClose.bringToFront();
                imageClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llScrollview.removeView(view);
                        allImageCount -= 1;
                        if (allImageCount == cutsomeIamgeVount - 1) {
                            llScrollview.addView(ivAdd);
                        }
                        imagePathList.remove(view.getTag());
                    }
                });
                ImageView imageView = view.findViewById(R.id.image);
                view.setLayoutParams(params);
                String takeIamgePath = imageUri.getPath();
                imageLoader.displayImage("file://" + takeIamgePath, imageView, options);
                llScrollview.addView(view);
                if (allImageCount < cutsomeIamgeVount)
                    llScrollview.addView(ivAdd);
                view.setTag(takeIamgePath);
                imagePathList.add(takeIamgePath);
                if (imagePathList.size() == 9) {
                    // 图片已满，移除加号
                    llScrollview.removeView(ivAdd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取xml文件中的控件
     */
    private <T extends View> T getView(int viewIdentify) {
        return (T) findViewById(viewIdentify);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subject_title_back:
                finish();
                break;
            case R.id.subject_title_tv_issue:
                // Disabling the button prevents a second submission while validation, encoding and
                // the request are in flight. Each validation branch re-enables it, and so do a
                // failed encoding and CallBack.onFinished.
                tvIssue.setClickable(false);
                linkIsuue();
                break;
        }
    }

    /**
     * Checks, in order, the trimmed title, the trimmed description, at least one image and at
     * least one label; the first check that fails shows its toast and stops, so text made only of
     * spaces is rejected. Only when all four pass does the progress dialog show and encoding
     * start.
     */
    private void linkIsuue() {
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            Toast.makeText(context, "请您输入标题...", Toast.LENGTH_SHORT).show();
            tvIssue.setClickable(true);
        } else if (TextUtils.isEmpty(etCotent.getText().toString().trim())) {
            Toast.makeText(context, "请您输入话题描述...", Toast.LENGTH_SHORT).show();
            tvIssue.setClickable(true);
        } else if (imagePathList.size() < 1) {
            Toast.makeText(context, "请您添加照片...", Toast.LENGTH_SHORT).show();
            tvIssue.setClickable(true);
        } else if (choiseTypesList.size() < 1) {
            Toast.makeText(context, "请您选择添加分类的标签...", Toast.LENGTH_SHORT).show();
            tvIssue.setClickable(true);
        } else {
            showProgressDialog();
            base64Encoder(imagePathList);
        }
    }

    /**
     * 相册选择
     */
    private void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create(context);
        selector.showCamera(false);
        selector.count(cutsomeIamgeVount);
        selector.multi();
        selector.origin((ArrayList<String>) imagePathList);
        selector.start((Activity) context, REQUESTCODE_BT_ALBUM);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 话题小图片进行base64编码.
     */
    private synchronized void base64Encoder(final List<String> imagesPathList) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Images are joined in list order with "," between them and none after the
                    // last. Every image except the last goes through ImageFactory.bitmapToString,
                    // and the last goes through ImgHelper.encodeImage. With three paths the output
                    // is enc(a),enc(b),enc2(c). The buffer starts empty on each submit.
                    imagesEncodBuffer.setLength(0);
                    for (int i = 0; i < imagesPathList.size(); i++) {
                        if (i < imagesPathList.size() - 1) {
                            imagesEncodBuffer.append(ImageFactory.bitmapToString(imagesPathList.get(i))).append(",");
                        } else {
                            imagesEncodBuffer.append(ImgHelper.encodeImage(imagesPathList.get(i)));
                        }
                    }
                    // This is only reached if every image encoded without an IOException. On an
                    // exception no message is sent, so no request is posted, and the issue button
                    // is turned back on.
                    handler.sendEmptyMessage(ENC0DER_FINISH);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The recovery is posted to the handler so that the dialog and the button are
                    // changed on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            tvIssue.setClickable(true);
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Handles the response to the topic save; onFinished makes the issue button clickable again,
     * and the progress dialog is hidden on success and on error.
     */
    public class CallBack extends MainCallBack {

        @Override
        public void onFinished() {
            tvIssue.setClickable(true);
        }

        @Override
        public void onMySuccess(String result) {
            // Fills dataClass from the response string; its code, msg and data.point fields decide
            // which branch below runs.
            TopicInfoSaveDataClass dataClass = new TopicInfoSaveDataClass();
            dataClass.getDataClassFromStr(result);
            dismissProgressDialog();

            // Any code other than "0" counts as not successful. Even so, a non-zero point value
            // still shows the "发布成功" points dialog. A failure then leaves the screen open with
            // the post, so it can be sent again; a success ends with RESULT_OK and finish.
            if (TextUtils.isEmpty(dataClass.code) || !dataClass.code.equals("0")) {
                if (dataClass.data != null && !TextUtils.isEmpty(dataClass.data.point) && !"0".equals(dataClass.data.point)) {
                    UserIntegralSystem.getInstance().createCustomDialog(getLayoutInflater(), SubjectIssueActivity.this, "发布成功", dataClass.data.point);
                } else if (!TextUtils.isEmpty(dataClass.msg)) {
                    showToast(dataClass.msg);
                } else {
                    showToast("发布失败");
                }
                return;
            } else {
                // With code "0" and a non-zero point value, the points dialog is shown, worded for
                // review when msg contains "审核"; without points, msg is shown, or the default
                // success text if msg is empty. For example, code "0", point "5" and a msg
                // mentioning 审核 give the "发布成功，等待审核通过" dialog.
                if (dataClass.data != null && !TextUtils.isEmpty(dataClass.data.point) && !"0".equals(dataClass.data.point)) {

                    if (!TextUtils.isEmpty(dataClass.msg) && dataClass.msg.contains("审核")) {
                        UserIntegralSystem.getInstance().createCustomDialog(getLayoutInflater(), SubjectIssueActivity.this, "发布成功，等待审核通过", dataClass.data.point);
                    } else {
                        UserIntegralSystem.getInstance().createCustomDialog(getLayoutInflater(), SubjectIssueActivity.this, "发布成功", dataClass.data.point);
                    }
                } else if (!TextUtils.isEmpty(dataClass.msg)) {
                    showToast(dataClass.msg);
                } else {
                    showToast("发布成功");
                }
            }

            // Returns RESULT_OK to the caller and closes the screen after a success.
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A request error hides the progress dialog and keeps the screen open with the post,
            // so it can be sent again.
            dismissProgressDialog();
            showToast("发布失败");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onWaiting() {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权成功
                    showToast("授权成功");
                } else {
                    //授权失败
                    showToast("授权失败");
                }

                break;
            case MCAMER_REQUEST_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权成功
                    showToast("授权成功");
                } else {
                    //授权失败
                    showToast("授权失败");
                }
                break;
        }
    }
}
