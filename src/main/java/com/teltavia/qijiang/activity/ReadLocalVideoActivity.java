/*
 * Lists the device's videos in a grid, lets the user pick at most one, and hands it back to the
 * calling screen. Selecting it either returns the local path directly or, when the "isup" extra is
 * set, uploads the thumbnail and then the video and returns both remote URLs. The video scan
 * (getVideoFromFile → initListData) fills mAlVideoList, and handleCallBack binds each grid cell
 * from that list. Selection state is shared through the isSelect flags and mListPictureSelector.
 * Recording a new clip through the router or onActivityResult rescans the list with the new file
 * already selected.
 */
package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.teltavia.basecomponet.interfacer.FileUpLoadListener;
import com.teltavia.basecomponet.utils.KtExtKt;
import com.teltavia.basecomponet.utils.UploadFileUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.EditNewsPhotoDataClass;
import com.teltavia.qijiang.dataclass.ParameterDataClass;
import com.teltavia.qijiang.dataclass.SaveContentDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.dataclass.UserInfoDataClass;
import com.teltavia.qijiang.dataclass.VideoInfo;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.FileManager;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReadLocalVideoActivity extends BaseActivity implements OnClickListener {
    @ID(value = "ic_back")
    ImageView ic_back;
    LoadingDialog ld;
    private ImageView ivMyyProgressanimation;
    private AnimationDrawable animationDrawable;
    private EditNewsPhotoDataClass editNewsPhotoDataClass = null;

    private ArrayList<String> mListPicturedescribe = new ArrayList<>();
    /**
     * When true, confirming a choice starts the two-step upload in onClick; when false, the local
     * path is returned with no network work beyond the connectivity check.
     */
    boolean isup;
    private String videoUploadCallback;
    private String jumpfromwhere;
    /**
     * Maximum clip length in milliseconds for the "jumpfromjs" entry path, compared against
     * VideoParmas.DURATION, which is also in milliseconds.
     */
    private int videoTime;

    @BaseActivity.ID("gvShowVideoList")
    private GridView gvShowVideoList;
    @ID("tv_finish")
    private TextView tv_finish;
    @ID("tv_preview")
    private TextView tv_preview;
    private String url;
    private UserInfoDataClass.UserInfo mUserInfo;
    private ParameterDataClass.SaveContent saveContent;

    private CommonAdapter commonAdapter;

    /**
     * Holds the raw VideoInfo records from the last scan; initListData turns each one into a
     * VideoParmas entry.
     */
    private ArrayList<VideoInfo> mAlVideoInfoTemp;
    public static ArrayList<VideoParmas> allVideoList;

    /**
     * Backing list of the grid adapter, so every change to it must be followed by
     * commonAdapter.notifyDataSetChanged() on the UI thread.
     */
    private ArrayList<VideoParmas> mAlVideoList;
    /**
     * Holds the current selection; the click handler keeps it to at most one entry, and onClick
     * always reads index 0.
     */
    private ArrayList<VideoParmas> mListPictureSelector;
    private MediaPlayer player;

    private UserClass user;

    /**
     * Local file path of the selected video, set whenever an entry is selected, and returned as
     * "filePath" after an upload.
     */
    private String fileUrl;
    /**
     * Remote URL of the uploaded video, written in the second upload's success callback and read
     * in refreshUI; picUrl is set the same way for the thumbnail.
     */
    private String videoUrl;
    private String picUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readlocalvideo);
        initControl();
        // The back icon closes the screen without calling setResult, so the caller receives no
        // data.
        ic_back.setOnClickListener(v -> finish());

    }

    private void initControl() {
        isup = getIntent().getBooleanExtra("isup", false);
        videoUploadCallback = getIntent().getStringExtra("videlUploadCallback");
        // The default of 3600 * 1000 = 3,600,000 ms allows up to one hour when the caller passes
        // no limit.
        videoTime = getIntent().getIntExtra(Configs.VIDEOTIME, 3600 * 1000);
        jumpfromwhere = getIntent().getStringExtra("jumpfromwhere");
        ld = new LoadingDialog(this);
        player = new MediaPlayer();
        mAlVideoInfoTemp = new ArrayList<>();
        saveContent = (ParameterDataClass.SaveContent) getIntent().getSerializableExtra("parametersavecontent");
        editNewsPhotoDataClass = new EditNewsPhotoDataClass();
        editNewsPhotoDataClass = (EditNewsPhotoDataClass) getIntent().getSerializableExtra("editenewsphotoreturndata");
        ArrayList<String> mListPicture = (ArrayList<String>) getIntent().getSerializableExtra("addnewssavesuccess");
        // The caption list is copied only when the extra exists; otherwise mListPicturedescribe
        // stays an empty list rather than null.
        if (getIntent().getStringArrayListExtra("addnewssavesuccessdescribe") != null) {
            mListPicturedescribe.addAll(getIntent().getStringArrayListExtra("addnewssavesuccessdescribe"));
        }

        mAlVideoList = new ArrayList<>();
        mListPictureSelector = new ArrayList<>();
        tv_preview.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        // The adapter and the grid share mAlVideoList by reference, so filling that list later is
        // enough to populate the grid once the adapter is notified.
        commonAdapter = new CommonAdapter(mContext, mAlVideoList, R.layout.item_videoview, ViewHolderVide.class, handleCallBack);
        gvShowVideoList.setAdapter(commonAdapter);
        showProgressDialog("加载中", false);
        // onCreate already runs on the UI thread, so runOnUiThread runs this body right away: the
        // whole scan, including reading each file's duration, finishes before onCreate returns.
        // The empty path matches no real file, so nothing starts selected.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getVideoFromFile("");
            }
        });
    }


    /**
     * Rebuilds the grid from a fresh MediaStore-style scan and preselects the entry whose path
     * equals selectedPath. Every branch notifies the adapter and dismisses the progress dialog.
     * When the scan returns nothing, mAlVideoList is not cleared, so any entries shown earlier
     * stay on screen.
     */
    private void getVideoFromFile(String selectedPath) {
        // getInstance is called before the static FileManager queries, and initListData repeats
        // this before each thumbnail lookup.
        FileManager.getInstance(this);
        List<VideoInfo> videoInfoList = FileManager.getVideos();
        if (videoInfoList != null && videoInfoList.size() > 0) {
            mAlVideoInfoTemp.clear();
            mAlVideoInfoTemp.addAll(videoInfoList);
            if (mAlVideoInfoTemp != null && mAlVideoInfoTemp.size() > 0) {
                mAlVideoList.clear();
                initListData(selectedPath);
                // Releases the MediaPlayer created in initControl once the list has been built.
                player.release();
                commonAdapter.notifyDataSetChanged();
                dismissProgressDialog();
            } else {
                commonAdapter.notifyDataSetChanged();
                dismissProgressDialog();
            }
        } else {
            commonAdapter.notifyDataSetChanged();
            dismissProgressDialog();
        }
    }

    /**
     * Converts each scanned VideoInfo into a VideoParmas with its name, path, duration and
     * thumbnail, then appends it to mAlVideoList. Both branches build the entries the same way.
     * selectedPath must be non-null because equals is called on it.
     */
    private void initListData(String selectedPath) {
        if (!TextUtils.isEmpty(jumpfromwhere) && jumpfromwhere.equals("jumpfromjs")) {
            for (int i = 0; i < mAlVideoInfoTemp.size(); i++) {
                VideoParmas video = new VideoParmas();
                video.DISPLAY_NAME = mAlVideoInfoTemp.get(i).getDisplayName();
                video.DATA = mAlVideoInfoTemp.get(i).getPath();
                // getVideoTime opens every file through MediaMetadataRetriever, so the cost of the
                // scan grows with the number of videos. An unreadable file gets duration 0.
                video.DURATION = getVideoTime(mAlVideoInfoTemp.get(i).getPath());
                FileManager.getInstance(this);
                video.videoThumbnail = FileManager.getVideoThumbnail(mAlVideoInfoTemp.get(i).getId());
                // A match marks the entry as selected and adds it to mListPictureSelector. This is
                // how a newly recorded clip arrives already chosen after getCreamPermission or
                // onActivityResult.
                if (selectedPath.equals(mAlVideoInfoTemp.get(i).getPath())) {
                    video.isSelect = true;
                    fileUrl = video.DATA.toString();
                    mListPictureSelector.add(video);
                }
                mAlVideoList.add(video);
            }
        } else {
            for (int i = 0; i < mAlVideoInfoTemp.size(); i++) {
                VideoParmas video = new VideoParmas();
                video.DISPLAY_NAME = mAlVideoInfoTemp.get(i).getDisplayName();
                video.DATA = mAlVideoInfoTemp.get(i).getPath();
                video.DURATION = getVideoTime(mAlVideoInfoTemp.get(i).getPath());
                FileManager.getInstance(this);
                video.videoThumbnail = FileManager.getVideoThumbnail(mAlVideoInfoTemp.get(i).getId());
                if (selectedPath.equals(mAlVideoInfoTemp.get(i).getPath())) {
                    video.isSelect = true;
                    fileUrl = video.DATA.toString();
                    mListPictureSelector.add(video);
                }
                mAlVideoList.add(video);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Preview opens VideoPlayer with fileUrl, the path of the single selected entry.
            case R.id.tv_preview: {
                if (mListPictureSelector.size() != 0) {
                    Intent intent = new Intent(mContext, VideoPlayer.class);
                    intent.putExtra("fileurl", fileUrl);
                    startActivity(intent);
                } else {
                    showToast("请选择要预览的视频");
                }
            }
            break;
            case R.id.tv_finish: {
                // Connectivity is checked before the selection, so the no-network toast appears
                // even when nothing is selected and even when isup is false.
                if (!isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
                    return;
                }

                if (mListPictureSelector.size() != 0) {
                    if (!TextUtils.isEmpty(jumpfromwhere) && jumpfromwhere.equals("jumpfromjs")) {
                        // The "jumpfromjs" path allows one extra second of tolerance: with
                        // videoTime = 60,000 a 60,800 ms clip passes, while a 61,200 ms clip shows
                        // the limit notice and stops.
                        if (mListPictureSelector.get(0).DURATION > videoTime + 1000) {
                            createCustomDialog(getLayoutInflater(), this);
                            return;
                        }
                    } else {
                        // Every other entry path uses the fixed Configs.UPLOADVIDEOTIME limit
                        // instead of the intent value, with no tolerance added.
                        if (mListPictureSelector.get(0).DURATION > Configs.UPLOADVIDEOTIME) {
                            createCustomDialog(getLayoutInflater(), this);
                            return;
                        }
                    }
                    if (isup) {
                        // With no thumbnail bitmap, neither upload starts and the screen stays
                        // open.
                        if (mListPictureSelector.get(0).videoThumbnail != null) {
                            // The bitmap is first written to a "temp" file in the external cache
                            // directory, because the upload helper takes a file path.
                            UploadFileUtils.uploadFileToAliOss(KtExtKt.bitmapToNativePath(mListPictureSelector.get(0).videoThumbnail,
                                    Utils.getApp().getExternalCacheDir().getAbsolutePath() + File.separator + "temp"), new FileUpLoadListener() {
                                @Override
                                public void onSuccess(String fileUrl) {
                                    picUrl = fileUrl;
                                    if (!TextUtils.isEmpty(mListPictureSelector.get(0).DATA)) {
                                        // The video upload starts only after the thumbnail upload
                                        // succeeds, so picUrl is always set before videoUrl. An
                                        // empty DATA path stops the chain silently.
                                        UploadFileUtils.uploadFileToAliOss(mListPictureSelector.get(0).DATA, new FileUpLoadListener() {
                                            @Override
                                            public void onProgress(long progress, long total) {
                                                long percentage = progress * 100 / total;
                                            }

                                            @Override
                                            public void onSuccess(String fileUrl) {
                                                if (!TextUtils.isEmpty(fileUrl)) {
                                                    videoUrl = fileUrl;
                                                    // Upload callbacks may arrive off the main thread,
                                                    // so completion goes through uiHandler (message 0)
                                                    // to reach refreshUI on the thread that created the
                                                    // handler.
                                                    ReadLocalVideoActivity.this.uiHandler.sendEmptyMessage(0);
                                                }
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                dismissProgressDialog();
                                                showToast("保存图片失败");
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onFailure(String msg) {
                                    dismissProgressDialog();
                                    showToast("保存图片失败");
                                }

                                @Override
                                public void onProgress(long progress, long total) {

                                }
                            });
                        }

                    } else {
                        // Without upload, only the local path goes back as "filePath", and the
                        // caller gets neither "videoUrl" nor "videoPic".
                        Intent intent = new Intent();
                        intent.putExtra("filePath", mListPictureSelector.get(0).DATA);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    showToast("请选择要上传的视频");
                }
            }
            break;
        }
    }

    /**
     * 自定义文字Toast, 可实现文字动态改变
     *
     * @param inflater inflator by LayoutInflater.from(context);
     * @param activity activity instance
     */
    public void createCustomDialog(LayoutInflater inflater, Activity activity) {
        try {
            View viewCustom = inflater.inflate(R.layout.custom_dialog_new, null);
            TextView cancel = (TextView) viewCustom.findViewById(R.id.tv_title_custom_dialog);
            TextView textView = (TextView) viewCustom.findViewById(R.id.tvToast);
            // The message depends on the same jumpfromwhere test that onClick used to choose the
            // limit that was exceeded.
            if (!TextUtils.isEmpty(jumpfromwhere) && jumpfromwhere.equals("jumpfromjs")) {
                textView.setText("视频时长超出限制，不能上传，请返回修改");
            } else {
                textView.setText("不能上传超过15秒的视频");
            }
            // A Toast with a custom view stands in for a dialog; it closes by itself after
            // LENGTH_SHORT.
            Toast toast = new Toast(activity.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(viewCustom);
            toast.show();
            //为确定键添加事件
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toast != null) {
                        toast.cancel();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One grid entry. DATA is the file path, DURATION is in milliseconds, and isSelect mirrors
     * membership in mListPictureSelector. An entry with isLastPic set is drawn as the record tile
     * instead of a video.
     */
    private class VideoParmas {
        int id;
        String path;
        String title;
        String ARTIST;
        String ALBUM;
        String DISPLAY_NAME;
        long DURATION;
        String DATA;
        long SIZE;

        //缩略图
        Bitmap videoThumbnail;
        boolean isSelect;
        boolean isLastPic;
    }

    /**
     * Builds the dialog once and reuses it afterwards. On later calls it only re-shows the dialog
     * and restarts the frame animation, so the msg passed on a later call never replaces the first
     * text.
     */
    protected void showProgressDialog(String msg, boolean cancelable) {
        if (myyProgressDialog == null) {
            myyProgressDialog = new Dialog(mContext, R.style.myy_progress_dialog);
            myyProgressDialog.setContentView(R.layout.myy_progress_dialog);
            myyProgressDialog.setCancelable(cancelable);
            myyProgressDialog.setCanceledOnTouchOutside(cancelable);
            myyProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView tv = (TextView) myyProgressDialog.findViewById(R.id.id_tv_loadingmsg);
            ivMyyProgressanimation = (ImageView) myyProgressDialog.findViewById(R.id.ivMyyProgress);
            ivMyyProgressanimation.setImageResource(R.drawable.load_progress_animation);
            animationDrawable = (AnimationDrawable) ivMyyProgressanimation.getDrawable();
            animationDrawable.start();
            // An empty or null message falls back to the default loading text.
            if (!TextUtils.isEmpty(msg)) {
                tv.setText(msg);
            } else {
                tv.setText("加载中");
            }
            myyProgressDialog.show();
        } else {
            if (!myyProgressDialog.isShowing()) {
                myyProgressDialog.show();
                // The image view is looked up again if it was lost, so the animation can restart
                // on the reused dialog.
                if (ivMyyProgressanimation == null) {
                    ivMyyProgressanimation = (ImageView) myyProgressDialog.findViewById(R.id.ivMyyProgress);
                }
                ivMyyProgressanimation.setImageResource(R.drawable.load_progress_animation);
                animationDrawable = (AnimationDrawable) ivMyyProgressanimation.getDrawable();
                animationDrawable.start();
            }
        }
    }

    /**
     * Posts the dismissal through mHandler, so the call is legal from any thread. It does nothing
     * when mHandler is null.
     */
    public void dismissProgressDialognew() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    if (myyProgressDialog != null && myyProgressDialog.isShowing()) {
                        myyProgressDialog.dismiss();
                    }
                }
            });
        }
    }



    /**
     * Splits milliseconds into days, hours, minutes, seconds and milliseconds, but only minutes
     * and seconds reach the string, each padded to two digits. For example 125,400 ms gives
     * minute0 = 2 and second0 = 5, so "02:05". 3,725,000 ms (1 h 2 min 5 s) also gives "02:05".
     */
    public String formatTime(long time) {
        long day = 24 * 60 * 60 * 1000;
        long hour = 60 * 60 * 1000;
        long minute = 60 * 1000;
        long second = 1000;
        long day0 = time / day;
        long hour0 = (time - (day * day0)) / hour;
        long minute0 = (time - (day * day0) - (hour * hour0)) / minute;
        long second0 = (time - (day * day0) - (hour * hour0) - (minute * minute0)) / second;
        long msec0 = time - (day * day0) - (hour * hour0) - (minute * minute0) - second * second0;
        String showtime = "";


        if (day0 < 10) {

        } else if (day0 == 10) {

        } else {

        }

        if (hour0 < 10) {

        } else if (hour0 == 10) {

        } else {

        }


        // Minutes of 100 or more are not truncated, so the string simply grows to three digits.
        if (minute0 < 10) {
            showtime = "0" + minute0 + "";
        } else {
            showtime = "" + minute0;
        }

        if (second0 < 10) {
            showtime = showtime + ":0" + second0;
        } else {
            showtime = showtime + ":" + second0;
        }

        if (msec0 < 100) {

        } else if (msec0 == 100) {

        } else {

        }

        return showtime;
    }

    /**
     * Holder type handed to CommonAdapter; handleCallBack casts each holder object back to it.
     */
    public static class ViewHolderVide {
        //视频展示图
        ImageView ivselectorpicture;
        ImageView ivselctortag;
        ImageView ivVideoMasking;
        ImageView ivVideoLogo;
        TextView tvVideoTime;
    }

    /**
     * Binds one grid cell. Recycled views keep earlier visibility, images and listeners, so every
     * branch sets all of them explicitly.
     */
    private CommonAdapter.HandleCallBack handleCallBack = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(final int position, View convertView, ViewGroup parent, Object viewHolder, Object data) {

            ViewHolderVide videoHolder = (ViewHolderVide) viewHolder;
            // The record tile hides the duration, mask, logo and tick, and clears the thumbnail,
            // so no picture from a recycled cell stays visible.
            if (mAlVideoList.get(position).isLastPic) {
                videoHolder.tvVideoTime.setVisibility(View.GONE);
                videoHolder.ivVideoMasking.setVisibility(View.GONE);
                videoHolder.ivVideoLogo.setVisibility(View.GONE);
                videoHolder.ivselctortag.setVisibility(View.GONE);
                videoHolder.ivselectorpicture.setImageBitmap(null);
                videoHolder.ivselectorpicture.setBackgroundResource(R.drawable.icon_gotovideo);
                videoHolder.ivselectorpicture.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getCreamPermission();
                    }
                });
            } else {
                if (mAlVideoList.get(position).isSelect) {
                    videoHolder.ivselctortag.setBackgroundResource(R.drawable.selector_radio_check);
                } else {
                    videoHolder.ivselctortag.setBackgroundResource(R.drawable.selector_radio);
                }
                // The background is reset before the thumbnail is chosen, so a placeholder from a
                // recycled cell does not show behind a real bitmap.
                videoHolder.ivselectorpicture.setBackgroundResource(0);
                if (mAlVideoList.get(position).videoThumbnail == null) {
                    videoHolder.ivselectorpicture.setBackgroundResource(R.drawable.icon_default_4x3);
                } else {

                    videoHolder.ivselectorpicture.setImageBitmap(mAlVideoList.get(position).videoThumbnail);
                }
                // Duration text comes from formatTime, so clips of an hour or more show only their
                // minute and second remainder.
                videoHolder.tvVideoTime.setText(formatTime(mAlVideoList.get(position).DURATION));
                videoHolder.tvVideoTime.setVisibility(View.VISIBLE);
                videoHolder.ivVideoMasking.setVisibility(View.VISIBLE);
                videoHolder.ivVideoLogo.setVisibility(View.VISIBLE);
                videoHolder.ivselctortag.setVisibility(View.VISIBLE);
                videoHolder.ivselectorpicture.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads mAlVideoList at click time with the captured
                        // position. Deselecting clears the whole selection list, which is valid
                        // only because it never holds more than one entry.
                        if (mAlVideoList.get(position).isSelect) {
                            mListPictureSelector.clear();
                            mAlVideoList.get(position).isSelect = false;
                        } else {
                            // A second selection is refused with a toast instead of replacing the
                            // first, so the user must deselect before choosing another video.
                            if (mListPictureSelector.size() >= 1) {
                                showToast("最多选择1个视频");
                            } else {
                                mListPictureSelector.add(mAlVideoList.get(position));
                                fileUrl = mAlVideoList.get(position).DATA.toString();
                                mAlVideoList.get(position).isSelect = true;
                            }
                        }
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    /**
     * Opens the video recording screen through the component router with a random request code.
     * The callback fires as success only when that screen returns RESULT_OK.
     */
    private void getCreamPermission() {
        Router.with(this)
                .host("video")
                .path("video.record.activity")
                .requestCodeRandom()
                .forwardForIntentAndResultCodeMatch(new BiCallback<Intent>() {
                    @Override
                    public void onSuccess(RouterResult result, Intent activityResult) {
                        Log.d("gavin", "视频录制回调------success");
                        String filePath = activityResult.getStringExtra("filePath");
                        // The old selection is dropped only when a path came back.
                        // getVideoFromFile then rescans and preselects the new file, whose entry
                        // is added to mListPictureSelector.
                        if (!TextUtils.isEmpty(filePath) && mListPictureSelector != null) {
                            mListPictureSelector.clear();
                        }
                        getVideoFromFile(filePath);
                    }

                    @Override
                    public void onCancel(RouterRequest result) {

                    }

                    @Override
                    public void onError(RouterErrorResult result) {
                        Log.d("gavin", "视频录制回调------error");
                    }

                }, Activity.RESULT_OK);
    }

    /**
     * Reads a file's duration in milliseconds from its metadata. Any failure returns 0, so broken
     * files still appear in the grid with 0 as their length.
     */
    private long getVideoTime(String path) {
        long time = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (path != null) {
                File file = new File(path);
                path = file.getAbsolutePath();
                mmr.setDataSource(path);
            }
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                // A file with no duration entry makes extractMetadata return null, and
                // Long.parseLong(null) throws NumberFormatException, which also lands on 0.
                time = Long.parseLong(duration);
            } catch (NumberFormatException e) {
                time = 0;
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            time = 0;
        } finally {
            try {
                // On newer platform levels release() declares IOException, so it is rethrown
                // unchecked.
                mmr.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return time;
    }


    /**
     * Calls MediaMetadataRetriever entirely through reflection and returns null on any exception.
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        Class<?> clazz = MediaMetadataRetriever.class;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = (MediaMetadataRetriever) clazz.newInstance();

            Method method = clazz.getMethod("setDataSource", String.class);
            method.invoke(mmr, videoPath);

            // Level 9 and below use captureFrame. Newer levels first try the embedded cover art
            // and fall back to getFrameAtTime() with no arguments.
            if (Build.VERSION.SDK_INT <= 9) {
                // 2.3系统获得第一帧图片
                Method method2 = clazz.getMethod("captureFrame");
                if (method2 != null) {
                    return (Bitmap) method2.invoke(mmr);
                }
            } else {
                // 首先尝试获得专辑图片
                Method method3 = clazz.getMethod("getEmbeddedPicture");
                byte[] data = null;
                if (method3 != null) {
                    data = (byte[]) method3.invoke(mmr);
                }
                if (data != null) {
                    Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // Embedded picture bytes that do not decode fall through to frame extraction
                    // instead of returning null.
                    if (bm != null)
                        return bm;
                }

                Method method2 = clazz.getMethod("getFrameAtTime");
                if (method2 != null) {
                    return (Bitmap) method2.invoke(mmr);
                }
            }
        } catch (Exception e) {

            return null;
        } finally {
            // Release is also done by reflection, and its failures are swallowed, so cleanup can
            // never replace the return value.
            if (mmr != null) {
                try {
                    Method method4 = clazz.getMethod("release");
                    if (method4 != null) {
                        method4.invoke(mmr);
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Grabs the sync frame closest to the one-second mark, also writes it as a JPEG at quality 80,
     * and returns it. A null bitmap is returned when no frame is found.
     */
    public static Bitmap getBitmapsFromVideo(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Integer.valueOf throws when the duration metadata is missing, and nothing here catches
        // it, so the exception reaches the caller.
        float videoDuration = Integer.valueOf(duration) / 1000.0f;
        int videoSecond = (int) (videoDuration);
        Bitmap bitmap = null;
        // 只取第1秒的图片
        for (int time = 1; time <= 1; time++) {
            // getFrameAtTime takes microseconds: time * 1000 * 1000 = 1,000,000 µs for the first
            // second.
            Bitmap bm = retriever.getFrameAtTime(time * 1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // The JPEG goes to the external storage root as "<time>.jpg", which here is always
            // "1.jpg", overwriting the previous capture.
            String fileName = Environment.getExternalStorageDirectory() + File.separator + time + ".jpg";
            try {
                FileOutputStream out = new FileOutputStream(fileName);
                bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bm != null) {
                bitmap = bm;
            }
        }
        return bitmap;
    }

    /**
     * 保存内容
     */
    private void saveContent(String id, String informationId, String newsContent, String contextType,
                             String appResListType, String appResListFileUrl, String description, String shareVideoCover) {

        // Posts one item to the "m/news/saveContent.html" endpoint. Credentials come from the
        // cached user info and are added only when present.
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        if (mUserInfo == null) {
            // User info is loaded lazily on the first call and reused after that.
            mUserInfo = BaseTools.getInstance().getUserInfo(mContext);
        }
        requestObject.method = "m/news/saveContent.html";
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.appId)) {
            requestObject.map.put("appId", mUserInfo.appId);
        }
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.token)) {
            requestObject.map.put("token", mUserInfo.token);
        }
        requestObject.map.put("id", id);
        requestObject.map.put("informationId", informationId);
        requestObject.map.put("newsContent", newsContent);
        requestObject.map.put("contextType", contextType);
        // The indexed keys describe a one-element appResList; only index 0 is ever filled.
        requestObject.map.put("appResList[0].type", appResListType);
        requestObject.map.put("appResList[0].fileUrl", appResListFileUrl);
        requestObject.map.put("appResList[0].description", description);
        // The description argument is sent as both the resource's description and its name.
        requestObject.map.put("appResList[0].name", description);
        requestObject.map.put("appResList[0].shareVideoCover", shareVideoCover);
        SaveContentDataClass mSaveContentDataClass = new SaveContentDataClass();

        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, saveContentCallBack, mSaveContentDataClass);
    }

    /**
     * 保存内容接口回调
     */
    private GetDataFromServerCallBackInterface saveContentCallBack = new GetDataFromServerCallBackInterface() {
        @Override
        public void success(String str, DataClass dataClassObj) {
            // On success the toast is shown. finish() dismisses the progress dialog whether the
            // request succeeded or failed, and errors are otherwise ignored.
            showToast("视频上传成功");
        }

        @Override
        public void error(String str) {
        }

        @Override
        public void finish() {
            dismissProgressDialog();
        }
    };

    /**
     * Handles the recording screen when it is started with request code 1014 instead of through
     * the router, with the same clear-and-rescan steps as getCreamPermission.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1014) {
                // data is dereferenced without a null check, so this branch relies on the
                // recording screen always returning an Intent with RESULT_OK.
                String filePath = data.getStringExtra("filePath");
                if (!TextUtils.isEmpty(filePath) && mListPictureSelector != null) {
                    mListPictureSelector.clear();
                }
                getVideoFromFile(filePath);
            }
        }
    }

    // 上传回调通过此Handler回到主线程刷新界面
    public Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The handler was created during field initialization on the main thread, so its
            // messages run there; only code 0 (video uploaded) is handled.
            switch (msg.what) {
                case 0:
                    // 此时视频上传成功
                    refreshUI();
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // for a plain Handler.
            return false;
        }
    });


    /**
     * Ends the upload flow: it dismisses the loading dialog through mHandler and returns the local
     * path together with the remote video and cover URLs to the caller before closing.
     */
    private void refreshUI() {
        showToast("视频上传成功");
        dismissProgressDialognew();
        Intent intent = new Intent();
        intent.putExtra("filePath", fileUrl);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoPic", picUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

}
