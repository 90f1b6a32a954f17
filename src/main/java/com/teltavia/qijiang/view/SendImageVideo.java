/*
 * A compound Android view that lets a user attach either a row of image thumbnails or a single
 * video, and keeps the chosen paths and URLs for the host screen. init inflates the layout and
 * wires the add buttons to showMyDialog. That method opens a bottom dialog whose leaf views all
 * route clicks to onClick, which starts video recording, the camera, the album or the local video
 * picker after permission callbacks. Except for recording, the launches go through ((Activity)
 * context).startActivityForResult, so the host Activity must forward onActivityResult here. The
 * forwarded results build tiles in llScrollview and update the shared imagePathList,
 * allImageCount, videoUrl and videoPic.
 */
package com.teltavia.qijiang.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.basecomponet.interfacer.FileUpLoadListener;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.basecomponet.utils.KtExtKt;
import com.teltavia.basecomponet.utils.UploadFileUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.ReadLocalVideoActivity;
import com.teltavia.qijiang.activity.VideoPlayer;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.find.utils.MultiImageSelector;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.PoliticsHomeVo;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.Options;
import com.teltavia.qijiang.util.ScreenUtils;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that one switch on view id serves the video preview, the delete
 * icon and every button inside the dialog layouts.
 */
public class SendImageVideo extends LinearLayout implements View.OnClickListener {
    private View ivAdd;
    /**
     * Holds the image tiles, with chooseMore kept as the last child; it is set GONE whenever a
     * video cover is shown, because images and video are shown one at a time.
     */
    public LinearLayout llScrollview;
    /**
     * "Add more" tile; callers remove and re-add it to move it back to the end of the row after
     * tiles are added or deleted.
     */
    private View chooseMore;
    private View mView;
    private HorizontalScrollView mPoliticsIssueScroll;
    private Context context;
    private int screeWidth;
    private int screeHeight;
    /**
     * Each tile is tagged with the same string that is added here, so its delete handler can
     * remove that entry by value with List.remove(Object).
     */
    private List<String> imagePathList = new ArrayList<>();//图片路径
    private File vFile;
    /**
     * Limit compared against allImageCount to decide whether chooseMore is offered; it matches the
     * count of 9 given to the album selector.
     */
    private int cutsomeIamgeCount = 9;
    /**
     * Running tile count, adjusted step by step by the result handlers and delete handlers rather
     * than recomputed from imagePathList.
     */
    private int allImageCount;
    private ArrayList<String> mSelectPath;//图片列表
    private final int REQUESTCODE_BT_ALBUM = 291;//跳转相册
    private final int REQUESTCODE_BT_TAKE_PHOTPO = 292;//拍照
    /**
     * Written by takePhoto before the camera starts and read back in the camera branch of
     * onActivityResult, so the result depends on the same instance having launched the camera.
     */
    private String mCamerPath = "";// 拍照资源图片路径
    /**
     * Only one dialog is tracked; dismissMyDialog clears it so the next showMyDialog builds a new
     * one.
     */
    private Dialog dialog;//对话框对象
    private LinearLayout ll_photo_add, ll_video_add, ll_send_image_video;
    private ImageView ivShowVideo;
    private FrameLayout flShowVideo;
    private ImageView iv_deletepicture;
    /**
     * onRequestPermissionsResult reacts to this code and to MCAMER_REQUEST_CODE.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;
    private static final int MCAMER_REQUEST_CODE = 101;
    private static final int CAMER_REQUEST_CODE = 102;
    /**
     * Public so the host can read the attached video; an empty string means no video. They are set
     * by a recording upload, the local video result or setVideoUpdate, and cleared by the delete
     * icon, an upload failure or an album pick.
     */
    public String videoUrl,videoPic;
    /**
     * Two-argument constructor used when the view is inflated from XML; all child views are built
     * in init.
     */
    public SendImageVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    /**
     * Returns the field itself, so changes made by a caller affect the list this view adds to and
     * removes from.
     */
    public List<String> getImagePathList() {
        return imagePathList;
    }

    /**
     * Inflates the main layout with no parent and attaches it only at the end through addView,
     * after its layout params and listeners are set.
     */
    private void init() {
        mView = LayoutInflater.from(context).inflate(
                R.layout.send_image_video, null);
        mPoliticsIssueScroll = mView.findViewById(R.id.politics_issue_scroll);
        llScrollview = mView.findViewById(R.id.scrollview_linnear);
        ivShowVideo = mView.findViewById(R.id.ivShowVideo);
        flShowVideo = mView.findViewById(R.id.flShowVideo);
        iv_deletepicture = mView.findViewById(R.id.iv_deletepicture);
        iv_deletepicture.setOnClickListener(this);
        ivShowVideo.setOnClickListener(this);
        screeWidth = ScreenUtils.getScreenWidth(context);
        screeHeight = ScreenUtils.getScreenHeight(context);
        chooseMore = LayoutInflater.from(context).inflate(
                R.layout.choose_image_more, null);
        ivAdd = LayoutInflater.from(context).inflate(
                R.layout.choise_image_view, null);
        ll_photo_add = mView.findViewById(R.id.ll_photo_add);
        ll_video_add = mView.findViewById(R.id.ll_video_add);
        ll_send_image_video = mView.findViewById(R.id.ll_send_image_video);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                screeWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(layoutParams);
        // Tiles are square, 30% of screen width; on a 1080 px wide screen, for example, (int)(1080
        // * 0.3) gives 324 px.
        chooseMore.setLayoutParams(new RelativeLayout.LayoutParams((int) (screeWidth * 0.3), (int) (screeWidth * 0.3)));
        // The chooseMore tile and ll_photo_add open the same photo dialog, so a user can add
        // images from either place.
        chooseMore.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showMyDialog(R.layout.politics_dilog_take_photo);
            }
        });

        ll_photo_add.setOnClickListener(new OnClickListener() {//拍照或者本地相册

            @Override
            public void onClick(View v) {
                showMyDialog(R.layout.politics_dilog_take_photo);
            }
        });

        // Uses a separate dialog layout whose buttons lead to the btn_take_video and
        // btn_pick_video cases.
        ll_video_add.setOnClickListener(new OnClickListener() {//选择视频

            @Override
            public void onClick(View v) {
                showMyDialog(R.layout.politics_dilog_get_video);
            }
        });
        addView(mView);
    }

    /**
     * Hides the add-buttons row when the image row is on screen and has at least one child;
     * isShown also needs every ancestor to be visible, otherwise the row is shown again.
     */
    public void supportfun() {
        if (llScrollview != null && llScrollview.isShown()
                && llScrollview.getChildAt(0) != null) {
            ll_send_image_video.setVisibility(View.GONE);
        } else {
            ll_send_image_video.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Recording result path: the local file path arrives as "filePath", a cover frame is
            // extracted and uploaded first, then the video itself, and the views change only after
            // both uploads succeed.
            case R.id.btn_take_video:
                // 跳转短视频录制页面
                Router.with(context)
                        .host("video")
                        .path("video.record.activity")
                        .requestCodeRandom()
                        .forwardForIntentAndResultCodeMatch(new BiCallback<Intent>() {
                            @Override
                            public void onSuccess(RouterResult result, Intent data) {
                                // Holds the local file path for now; it is replaced by the
                                // uploaded URL in the inner success callback.
                                videoUrl = data.getStringExtra("filePath");

                                //显示封面
                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();//实例化MediaMetadataRetriever对象
                                mmr.setDataSource(videoUrl);//videoUrl是视频地址url
                                // getFrameAtTime() with no argument asks for a representative
                                // frame; when none can be read the callback stops here, with no
                                // upload and no view change.
                                Bitmap frameAtTime = mmr.getFrameAtTime();
                                if (frameAtTime == null) {
                                    return;
                                }

                                // 视频图片上传阿里云
                                UploadFileUtils.uploadFileToAliOss(KtExtKt.bitmapToNativePath(frameAtTime,
                                        Utils.getApp().getExternalCacheDir().getAbsolutePath() + File.separator + "temp"),
                                        new FileUpLoadListener() {
                                            @Override
                                            public void onSuccess(String url) {
                                                videoPic = url;

                                                // 视频上传阿里云
                                                UploadFileUtils.uploadFileToAliOss(videoUrl, new FileUpLoadListener() {
                                                    @Override
                                                    public void onSuccess(String url) {
                                                        ivShowVideo.setVisibility(View.VISIBLE);
                                                        // The returned URL replaces the local path, and its
                                                        // emptiness decides whether the video frame or the
                                                        // add buttons are shown.
                                                        videoUrl = url;
                                                        if (!TextUtils.isEmpty(videoUrl)) {
                                                            flShowVideo.setVisibility(View.VISIBLE);
                                                            hidePhotoVideo();
                                                        } else {
                                                            flShowVideo.setVisibility(View.GONE);
                                                            showPhotoVideo();
                                                        }
                                                        ImageLoader.getInstance()
                                                                .displayImage(videoPic, ivShowVideo,
                                                                        Options.getListOptions());
                                                        // Hides the image row because a video and images are
                                                        // shown one at a time.
                                                        llScrollview.setVisibility(GONE);
                                                    }

                                                    @Override
                                                    public void onFailure(String errorMsg) {
                                                        // Both fields are cleared on failure so the host
                                                        // never reads a cover without a video or a local
                                                        // path as if it were uploaded.
                                                        videoUrl = "";
                                                        videoPic = "";
                                                        BaseTools.getInstance().showToast(context, "视频上传失败");
                                                    }

                                                    @Override
                                                    public void onProgress(long progress, long total) {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(String errorMsg) {
                                                videoUrl = "";
                                                videoPic = "";
                                                BaseTools.getInstance().showToast(context, "视频上传失败");
                                            }

                                            @Override
                                            public void onProgress(long progress, long total) {

                                            }
                                        });
                            }

                            @Override
                            public void onError(RouterErrorResult error) {
                                Log.d("gavin", "视频录制回调------error");
                            }

                            @Override
                            public void onCancel(RouterRequest request) {
                            }
                        }, -1);
                // Runs right after the route is started, so the dialog closes without waiting for
                // the recording to finish.
                dismissMyDialog();
                break;
            case R.id.btn_take_photo:
                // 拍照
                try {
                    // Camera permission is asked first and storage permission only inside its
                    // success; takePhoto runs only when both are granted, and the empty error
                    // callbacks leave the dialog open.
                    PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
                        @Override
                        public void callBackSuccess() {
                            PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                                @Override
                                public void callBackSuccess() {
                                    takePhoto();
                                    dismissMyDialog();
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

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.btn_pick_video:
                //本地选择视频
                PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        // Launches the picker before closing the dialog; its result comes back to
                        // the host Activity under request code 1012.
                        goToReadLocalVideoActivity();
                        dismissMyDialog();
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });
                break;
            case R.id.btn_pick_photo:
                // 从本地相册选定图像

                try {
                    // The album selector starts only when storage permission is granted; otherwise
                    // nothing happens and the dialog stays open.
                    PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                        @Override
                        public void callBackSuccess() {
                            pickImage();
                            dismissMyDialog();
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
                break;
            case R.id.btn_cancel:
                dismissMyDialog();
                break;
            case R.id.ivShowVideo:
                // Plays the attached video, passing the URL as "fileurl" and the cover as
                // "prvpic"; with no URL only a toast is shown.
                if (!TextUtils.isEmpty(videoUrl)) {
                    Intent intent = new Intent(context, VideoPlayer.class);
                    intent.putExtra("fileurl", videoUrl);
                    intent.putExtra("prvpic", videoPic);
                    context.startActivity(intent);
                } else {
                    BaseTools.getInstance().showToast(context, "视频地址为空");
                }

                break;
            case R.id.iv_deletepicture:
                // Removes the video and brings the add buttons back; the image row stays GONE
                // until an album or camera result makes it visible again.
                flShowVideo.setVisibility(GONE);
                showPhotoVideo();
                videoPic = videoUrl = "";
                break;
            default:
                break;
        }
    }

    /**
     * 显示选择照片或视频的对话框
     */
    private void showMyDialog(int layoutId) {
        // A fresh view is inflated on every call, so listeners and the night-mode background are
        // applied anew each time.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        LinearLayout lldaynighmode = view.findViewById(R.id.lldaynighmode);
        try {
            // Reads the settings row with id 1: an isNightStyle of 0 gives a fully transparent
            // background, any other value a translucent dark one. Any exception while reading is
            // printed, and the dialog still shows with the layout's own background.
            if (new SettingDao(context).queryForId(1).isNightStyle == 0) {
                if (lldaynighmode != null) {
                    lldaynighmode.setBackgroundColor(Color.parseColor("#00000000"));
                }
            } else {
                if (lldaynighmode != null) {
                    lldaynighmode.setBackgroundColor(Color.parseColor("#99000000"));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 创建Dialog并设置样式主题
        dialog = new Dialog(context, R.style.take_photo_anim);
        dialog.setContentView(view);// 用dialog呈现布局
        // Gives every leaf view of the dialog this object as its click listener, so the dialog
        // buttons are told apart only by their ids in onClick.
        dilogControlClick((ViewGroup) view);
        Window win = dialog.getWindow();
        // Anchors the dialog at the bottom and copies MATCH_PARENT width and WRAP_CONTENT height
        // into the window params, giving a full-width sheet as tall as its content.
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.width = layoutParams.width; // 宽度
        lp.height = layoutParams.height; // 高度
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();// 显示
    }

    /**
     * 根据设置Dialog子控件的OnClickListener
     */
    private void dilogControlClick(ViewGroup viewGroup) {
        // Walks the view tree depth first; container views get no listener themselves, and leaves
        // whose ids have no case fall to the default branch.
        if (viewGroup == null) {
            return;
        }
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof ViewGroup) {
                dilogControlClick((ViewGroup) v);
            } else {
                v.setOnClickListener(this);
            }
        }
    }

    private void goToReadLocalVideoActivity() {
        Intent intent = new Intent(context, ReadLocalVideoActivity.class);
        intent.putExtra("isup", true);// true表示可以上传
        // Passes the upload flag and a 15000 ms duration under Configs.VIDEOTIME; the request code
        // 1012 must match the branch in onActivityResult.
        intent.putExtra(Configs.VIDEOTIME, 15000);// 15s
        ((Activity) context).startActivityForResult(intent, 1012);
    }

    /**
     * Fills the row from a comma-separated string of existing image URLs; for example,
     * "a.jpg,b.jpg" gives two tiles, allImageCount 2, and chooseMore appended since 2 < 9.
     */
    public void setImageViewInScrollView(String paths) {
        if (TextUtils.isEmpty(paths)) {
            return;
        }
        String[] imageUrls = paths.split(",");
        // split drops trailing empty strings, so an input such as "," yields an empty array and
        // returns here.
        if (imageUrls.length <= 0) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) (screeWidth * 0.3), (int) (screeWidth * 0.3));
        String[] strings = paths.split(",");
        llScrollview.removeView(ivAdd);
        for (int i = 0; i < strings.length; i++) {
            View viewImageView = LayoutInflater.from(context).inflate(
                    R.layout.choise_image_view, null);
            ImageView iv_del = viewImageView.findViewById(R.id.image_close);
            // Sets the count to this call's number of URLs rather than adding to any earlier
            // value.
            allImageCount = strings.length;
            iv_del.setVisibility(View.VISIBLE);
            iv_del.bringToFront();
            // Delete handler: removes the tile and its path, then either removes chooseMore and
            // shows the add buttons when none remain, or moves chooseMore to the end and keeps the
            // buttons hidden.
            iv_del.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    llScrollview.removeView(viewImageView);
                    imagePathList.remove(viewImageView.getTag());
                    allImageCount--;
                    if (allImageCount == 0) {
                        llScrollview.removeView(chooseMore);
                        showPhotoVideo();
                    } else if (allImageCount <= cutsomeIamgeCount) {
                        llScrollview.removeView(chooseMore);
                        llScrollview.addView(chooseMore);
                        hidePhotoVideo();
                    }
                }
            });
            ImageView imageView = viewImageView.findViewById(R.id.image);
            imageView.setPadding(5, 5, 5, 5);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String urlImage = strings[i];
            ImageLoader.getInstance().displayImage(urlImage, imageView);
            viewImageView.setLayoutParams(layoutParams);
            llScrollview.addView(viewImageView);
            // The tag is read only when the delete icon is clicked, so setting it after addView is
            // still in time for the handler.
            viewImageView.setTag(urlImage);
            imagePathList.add(urlImage);
        }
        if (strings.length > 0) {
            // Once tiles exist, the separate photo/video add row is hidden.
            if(ll_send_image_video!=null){
                ll_send_image_video.setVisibility(View.GONE);
            }
        } else {
            if(ll_send_image_video!=null){
                ll_send_image_video.setVisibility(View.VISIBLE);
            }

        }
        // With nine URLs the count is 9, which is not below the limit, so no chooseMore tile is
        // added.
        if (allImageCount < cutsomeIamgeCount) {
            llScrollview.addView(chooseMore);
        }
        if (strings.length == 9) {
            llScrollview.removeView(chooseMore);
        }
    }


    /**
     * 显示已有视频的封面及地址
     */
    public void setVideoUpdate(String paths) {
        if (TextUtils.isEmpty(paths)) {
            return;
        }
        flShowVideo.setVisibility(View.VISIBLE);
        hidePhotoVideo();
        if (paths.contains(",")) {
            String[] result = paths.split(",");
            // When the part after the comma is empty, the video frame has already been made
            // visible but no fields are set and no cover is loaded.
            if (result != null && result.length > 1 && !TextUtils.isEmpty(result[1])) {
                //videoUrl:视频的url视频路径；[1]:视频的封面图片；videoPic：视频封面图片
                videoUrl = result[0];
                videoPic = result[1];
                ImageLoader.getInstance()
                        .displayImage(result[1], ivShowVideo,
                                Options.getListOptions());
                llScrollview.setVisibility(GONE);
            }
        } else {
            videoPic = paths;
            ImageLoader.getInstance()
                    .displayImage(paths, ivShowVideo,
                            Options.getListOptions());
            llScrollview.setVisibility(GONE);
        }
    }


    /**
     * 收起对话框
     */
    private void dismissMyDialog() {
        // Clearing the reference makes repeated calls no-ops and forces the next showMyDialog to
        // build a new dialog.
        if (dialog != null && dialog.isShowing()) {// 如果Dialog显示出来了
            dialog.dismiss();// 收起dialog
            dialog = null;
        }
    }

    /**
     * 从本地相册选定图片
     */
    private void pickImage() {
        // Multi-select with the camera tile off and a count of 9; the current imagePathList is
        // passed as the origin list, and the cast works because the field is created as an
        // ArrayList.
        MultiImageSelector selector = MultiImageSelector.create(context);
        selector.showCamera(false);
        selector.count(9);
        selector.multi();
        selector.origin((ArrayList<String>) imagePathList);
        // The selection comes back to the host Activity as the "select_result" extra under
        // REQUESTCODE_BT_ALBUM.
        selector.start((Activity) context, REQUESTCODE_BT_ALBUM);

    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Builds a new /myimage/<millis>.jpg path on external storage and makes its parent
        // folders. From Android N on, the output Uri comes from a MediaStore insert with the file
        // path in the DATA column, and on earlier versions it is a plain file Uri.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");//跳转到相机
        mCamerPath = Environment.getExternalStorageDirectory() + "/myimage" + "/"
                + System.currentTimeMillis() + ".jpg";
        vFile = new File(mCamerPath);
        if (!vFile.exists()) {
            // 按照指定的路径创建文件夹
            vFile.getParentFile().mkdirs();
            Uri uri = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, vFile.getAbsolutePath());
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                uri = Uri.fromFile(vFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    uri);

        } else if (vFile.exists()) {
            // 删除指定文件
            vFile.delete();
            Uri uri = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, vFile.getAbsolutePath());
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                uri = Uri.fromFile(vFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        ((Activity) context).startActivityForResult(intent, REQUESTCODE_BT_TAKE_PHOTPO);// 启动一个带有回调的Activity拍照
    }


    /**
     * Only RESULT_OK results are handled. data1 matters only in the delete handlers, where a
     * non-null value keeps the video button hidden after the last image is removed.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data, final PoliticsHomeVo data1) {
        if (resultCode == Activity.RESULT_OK) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (int) (screeWidth * 0.3), (int) (screeWidth * 0.3));
            if (requestCode == REQUESTCODE_BT_ALBUM) {// 相册选图片回调
                mSelectPath = data
                        .getStringArrayListExtra("select_result");
                // The count is raised by the whole selection before any tile is built; for
                // example, 3 existing plus 2 selected gives 5, and since 5 < 9 chooseMore is
                // appended after the loop.
                allImageCount += mSelectPath.size();
                llScrollview.setVisibility(VISIBLE);
                llScrollview.removeView(chooseMore);
                for (int i = 0; i < mSelectPath.size(); i++) {
                    // Picking images clears any attached video fields, since images and video are
                    // shown one at a time.
                    videoUrl = "";
                    videoPic = "";
                    View viewImageView = LayoutInflater.from(context).inflate(
                            R.layout.choise_image_view, null);
                    ImageView iv_del = viewImageView.findViewById(R.id.image_close);

                    iv_del.setVisibility(View.VISIBLE);
                    iv_del.bringToFront();

                    iv_del.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llScrollview.removeView(viewImageView);
                            imagePathList.remove(viewImageView.getTag());
                            allImageCount--;
                            if (allImageCount == 0) {
                                llScrollview.removeView(chooseMore);
                                if (data1 == null) {
                                    showPhotoVideo();
                                } else {
                                    showPhotoVideo();
                                    hideVideo();
                                }
                            } else if (allImageCount <= cutsomeIamgeCount) {
                                llScrollview.removeView(chooseMore);
                                llScrollview.addView(chooseMore);
                                hidePhotoVideo();
                            }
                        }
                    });
                    ImageView imageView = viewImageView.findViewById(R.id.image);
                    imageView.setPadding(5, 5, 5, 5);
                    String path = mSelectPath.get(i);
                    ImageLoader.getInstance().displayImage("file://" + path,
                            imageView);
                    viewImageView.setLayoutParams(layoutParams);
                    llScrollview.addView(viewImageView);
                    viewImageView.setTag(path);
                    imagePathList.add(path);
                }
                // After the loop, chooseMore is re-added only when the count is below 9 and taken
                // out again once imagePathList holds exactly 9 paths.
                if (allImageCount == 0) {
                    showPhotoVideo();
                } else if (allImageCount < cutsomeIamgeCount) {
                    hidePhotoVideo();
                    llScrollview.addView(chooseMore);
                }
                if (imagePathList.size() == 9) {
                    hidePhotoVideo();
                    llScrollview.removeView(chooseMore);
                }
            } else if (requestCode == REQUESTCODE_BT_TAKE_PHOTPO) {// 拍照回调
                // Camera branch: one tile is added for the photo written to mCamerPath, and the
                // count goes up by one before the tile is built.
                allImageCount++;
                llScrollview.removeView(chooseMore);
                llScrollview.setVisibility(View.VISIBLE);
                try {
                    final View viewImageView = LayoutInflater.from(context)
                            .inflate(R.layout.choise_image_view, null);
                    ImageView iv_del = viewImageView.findViewById(R.id.image_close);
                    iv_del.setVisibility(View.VISIBLE);
                    iv_del.bringToFront();
                    iv_del.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            llScrollview.removeView(viewImageView);
                            allImageCount--;
                            if (allImageCount == 0) {
                                llScrollview.removeView(chooseMore);
                                if (data1 == null) {
                                    showPhotoVideo();
                                } else {
                                    showPhotoVideo();
                                    hideVideo();
                                }
                            } else if (allImageCount <= cutsomeIamgeCount) {
                                llScrollview.removeView(chooseMore);
                                llScrollview.addView(chooseMore);
                                hidePhotoVideo();
                            }
                            // The path is removed by tag after the count logic; the order does not
                            // change the outcome because the list is not read in between.
                            imagePathList.remove(viewImageView.getTag());
                        }
                    });
                    ImageView imageView = viewImageView.findViewById(R.id.image);
                    viewImageView.setLayoutParams(layoutParams);
                    ImageLoader.getInstance().displayImage("file://" + mCamerPath,
                            imageView);
                    llScrollview.addView(viewImageView);
                    // chooseMore goes back after the new tile so it stays last, unless the count
                    // has reached the limit.
                    if (allImageCount < cutsomeIamgeCount) {
                        hidePhotoVideo();
                        llScrollview.addView(chooseMore);
                    }
                    viewImageView.setTag(mCamerPath);
                    imagePathList.add(mCamerPath);
                    if (imagePathList.size() == 9) {
                        llScrollview.removeView(chooseMore);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1012) {// 本地视频选择回调
                ivShowVideo.setVisibility(View.VISIBLE);
                videoPic = data.getStringExtra("videoPic");
                videoUrl = data.getStringExtra("videoUrl");
                if (!TextUtils.isEmpty(videoUrl)) {
                    flShowVideo.setVisibility(View.VISIBLE);
                    hidePhotoVideo();
                } else {
                    flShowVideo.setVisibility(View.GONE);
                    showPhotoVideo();
                }
                ImageLoader.getInstance()
                        .displayImage(videoPic, ivShowVideo,
                                Options.getListOptions());
                llScrollview.setVisibility(GONE);

            }
        }
    }

    /**
     * Hides both add buttons but leaves the visibility of their container ll_send_image_video
     * unchanged.
     */
    private void hidePhotoVideo() {
        ll_photo_add.setVisibility(View.GONE);
        ll_video_add.setVisibility(View.GONE);
    }

    /**
     * Public so the host can remove the video option on its own, as the delete handlers do when
     * data1 is non-null.
     */
    public void hideVideo() {
        ll_video_add.setVisibility(View.GONE);
    }

    /**
     * Also makes the container visible, because supportfun and setImageViewInScrollView may have
     * set it GONE.
     */
    private void showPhotoVideo() {
        ll_send_image_video.setVisibility(View.VISIBLE);
        ll_photo_add.setVisibility(View.VISIBLE);
        ll_video_add.setVisibility(View.VISIBLE);
    }


    /**
     * Shows a toast only when the first result for either handled code is granted; other request
     * codes are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    BaseTools.getInstance().showToast(context, "授权成功");
                }
            }
            break;
            case MCAMER_REQUEST_CODE: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    BaseTools.getInstance().showToast(context, "授权成功");
                }
            }
            break;
        }
    }

}
