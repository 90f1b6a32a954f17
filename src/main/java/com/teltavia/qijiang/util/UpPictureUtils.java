/*
 * Lets a web page bridge pick pictures from the camera or the gallery and upload them. choicePhoto
 * shows a bottom dialog, checks runtime permissions, and starts either the camera (request code
 * 1011) or ReadLocalImageActivity (request code 1010). The results come back through
 * callBackTackPhoto or callBackChoicePicture. These merge the new paths into mListPicture and keep
 * an "add" placeholder at the end while the list is below the limit stored in preferences.
 * dealPictureJs then encodes every real path, joins the results with commas and posts them in one
 * xUtils request. When the response code is "0", the returned minUrls go to the
 * JavascriptInterfaceUtils captured by the latest callback.
 */
package com.teltavia.qijiang.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.teltavia.qijiang.activity.ReadLocalImageActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.UploadImgBatchDataClass;
import com.teltavia.qijiang.view.BottomDiaogThreeButton;

import java.io.File;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpPictureUtils {
    /**
     * Set at the start of each result callback, before any upload begins, because onSuccess reads
     * it to pass the URLs back.
     */
    private JavascriptInterfaceUtils javascriptInterfaceUtils;
    /**
     * Both callbacks remove a trailing placeholder before they append, and add it back only when
     * room remains below the limit.
     */
    private ArrayList<String> mListPicture = new ArrayList<>();//已选图片路径集合，末尾可能是add占位

    private static final int ACCESS_COARSE_LOCATION_CODE = 102;// 定位权限识别码
    /**
     * Permission request codes. A click here only requests the permission, so after granting it
     * the user must tap the button again.
     */
    private static final int CAMER_REQUEST_CODE = 101;// 相机权限识别码
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;// 读取存储权限识别码
    private static final int CHOOSEPICTURE = 1000;
    private static final int TAKE_PICTURE = 0;

    /**
     * Rebuilt from nothing on every dealPictureJs call, so each upload sends the whole list and
     * not just the new picks.
     */
    private String uploadPictureStr = "";//待上传的图片集合（base64）
    private ArrayList<String> mListPictureAddTemp = new ArrayList<>();//本次新选取的图片路径集合
    /**
     * Static and shared: takePhoto writes it and callBackTackPhoto reads it, so a second takePhoto
     * before the result arrives replaces the path.
     */
    public static String mCamerPath = "";//拍照之后的图片的地址
    /**
     * Receives one empty string for each picture that is added.
     */
    private ArrayList<String> mListPicturedescribe = new ArrayList<>();// 存放图片相关的描述；

    /**
     * 拍照或者从相册中选择图片
     *
     * @param mContext   需要接收回调出的上下文
     * @param PictureNum 最多可上传几张图片
     */
    public void choicePhoto(final Context mContext, final int PictureNum) {
        // The cast means mContext must be an Activity, or a ClassCastException is thrown here.
        final BottomDiaogThreeButton dialog = new BottomDiaogThreeButton((Activity) mContext);
        dialog.btn_cancel_Listener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button button1 = (Button) dialog.getButton1();
        Button button2 = (Button) dialog.getButton2();
        Button button3 = (Button) dialog.getButton3();
        Button buttonCancel = (Button) dialog.getButtonCancel();
        // Only the camera, gallery and built-in cancel buttons stay visible; button3 still gets
        // text and a listener.
        button3.setVisibility(View.GONE);

        button1.setText("拍照");
        button2.setText("从相册中选取");
        button3.setText("取消");

        button1.setTextColor(Color.parseColor("#666666"));
        button2.setTextColor(Color.parseColor("#666666"));
        button3.setTextColor(Color.parseColor("#666666"));
        buttonCancel.setTextColor(Color.parseColor("#999999"));

        // 设置监听器
        dialog.btn_1_Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // 检测照相权限
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Camera is checked first, and storage only once camera is granted. A
                        // first-time user may need up to three taps before the camera opens, and
                        // the dialog stays open meanwhile.
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA},
                                CAMER_REQUEST_CODE);
                    } else if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) mContext,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        takePhoto(mContext);
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.btn_2_Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) mContext,
                               new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        // Counts the free slots. The +1 makes up for the placeholder: with
                        // PictureNum 9 and a list of 4 photos plus "add" (size 5), 9 + 1 - 5 = 5
                        // more may be chosen.
                        int picNum = PictureNum;
                        if (mListPicture != null && mListPicture.size() > 0 && mListPicture.size() < 9) {
                            picNum = (PictureNum + 1) - mListPicture.size();
                        } else if (mListPicture != null && mListPicture.size() == 9 && mListPicture.get(8).equals("add")) {
                            // A full-length list that ends in the placeholder holds 8 photos, so
                            // one more is allowed.
                            picNum = 1;
                        } else if (mListPicture != null && mListPicture.size() == 9 && !mListPicture.get(8).equals("add")) {
                            // Nine real photos are already chosen, so the picker is not opened.
                            Toast.makeText(mContext, "当前已经选择了9张照片", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The picker's result arrives in the activity's onActivityResult under
                        // request code 1010, and picNum caps how many paths it may return.
                        Intent intentChooseLocalImage = new Intent(mContext, ReadLocalImageActivity.class);
                        intentChooseLocalImage.putExtra("picNum", picNum);// 更新相册参数，多图选取
                        ((Activity) mContext).startActivityForResult(intentChooseLocalImage, 1010);// 调用图片选取界面
                        dialog.dismiss();
                    }

                } catch (
                        Exception e)

                {
                    e.printStackTrace();
                }
            }
        });
        dialog.btn_3_Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 拍照
     */
    public void takePhoto(Context mContext) {
        // 创建一个Intent
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 拍摄照片的存储位置
        mCamerPath = Environment.getExternalStorageDirectory() + "/myimage/" + System.currentTimeMillis() + ".jpg";
        // The file name comes from the current time in milliseconds, under a myimage folder on
        // external storage.
        File vFile = new File(mCamerPath);
        if (!vFile.exists()) {
            // Creates the folder if it is missing; the result of mkdirs is not checked.
            File vDirPath = vFile.getParentFile(); // 新建文件存储路径
            vDirPath.mkdirs();
        } else {
            // A file with the same name is deleted so that the camera writes a fresh image.
            if (vFile.exists())
                vFile.delete();
        }
        // The camera writes the image to this location, which is why the callback reads mCamerPath
        // instead of the returned intent.
        Uri cameraUri = Uri.fromFile(vFile);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        ((Activity) mContext).startActivityForResult(openCameraIntent, 1011);

    }

    public void callBackTackPhoto(Context mContext, Intent data, JavascriptInterfaceUtils javascriptInterfaceUtils) {//相机返回之后的处理方法

        this.javascriptInterfaceUtils = javascriptInterfaceUtils;

        // The limit is read from preferences and defaults to 0. With 0, size <= -1 fails, so only
        // the toast appears, yet the existing list is still uploaded.
        int numPicture = (int) SPreferencesmyy.getData(mContext, Configs.UPDATE_PHOTO_NUM, 0);
        if (mListPicture.size() > 0 && !TextUtils.isEmpty(mListPicture.get(mListPicture.size() - 1)) && mListPicture.get(mListPicture.size() - 1).equals("add")) {//如果存在上传图片行之后的图片并且是add的话，就先删除add
            mListPicture.remove(mListPicture.size() - 1);
        }
        // Example with a limit of 3: [a, add] becomes [a], 1 <= 2 so the photo is added to give
        // [a, p], and since 2 < 3 "add" is appended again.
        if (mListPicture.size() <= numPicture - 1) {
            mListPicture.add(mCamerPath);
            mListPicturedescribe.add("");
            if (mListPicture.size() < numPicture) {
                mListPicture.add("add");
            }
        } else {
            BaseTools.getInstance().showToast(mContext, "最多允许添加" + numPicture + "张图片");
        }
        // Runs even when the limit was hit, so the current list is uploaded again.
        dealPictureJs(mListPicture, mContext);
    }

    public void callBackChoicePicture(Context mContext, Intent data, JavascriptInterfaceUtils javascriptInterfaceUtils) {//多张图片的callback的封装
        this.javascriptInterfaceUtils = javascriptInterfaceUtils;
        int numPhoto = (int) SPreferencesmyy.getData(mContext, Configs.UPDATE_PHOTO_NUM, 0);
        // The size is compared before the placeholder is removed, so a trailing "add" counts
        // toward the limit here.
        if (mListPicture.size() <= numPhoto) {
            mListPictureAddTemp.clear();
            //图片路径集合
            if (mListPicture.size() > 0 && mListPicture.size() == 9 && !mListPicture.get(mListPicture.size() - 1).equals("add")) {//如果存在上传图片行并且大小为9并且最后一位不是add的话（这种情况只发生在完全选满了9张的情况）

            } else if (mListPicture.size() > 0 && mListPicture.get(mListPicture.size() - 1).equals("add")) {
                // Drops the placeholder so that new paths go right after the real ones.
                mListPicture.remove(mListPicture.size() - 1);
            }
            // The picker returns the chosen paths in the "selectorpicture" extra.
            mListPictureAddTemp = data.getStringArrayListExtra("selectorpicture");
            // Example with a limit of 9: 3 existing plus 4 new gives 7 < 9, so all are appended
            // followed by "add".
            if (mListPicture.size() + mListPictureAddTemp.size() < numPhoto) {
                mListPicture.addAll(data.getStringArrayListExtra("selectorpicture"));
                mListPicture.add("add");
            } else if ((mListPicture.size() + mListPictureAddTemp.size()) == numPhoto) {
                // Filling the list exactly leaves no placeholder.
                mListPicture.addAll(data.getStringArrayListExtra("selectorpicture"));
            } else if ((mListPicture.size() + mListPictureAddTemp.size()) > numPhoto && mListPicture.size() < numPhoto) {
                int disparity = numPhoto - mListPicture.size();  //假如说numPhoto是9，已有7张，那么这里的disparity就是 9-7
                if (mListPictureAddTemp.size() > (disparity)) {//新选的个数超过9-7，那么我们就只取前且仅前 disparity个
                    // With 7 existing and 5 new, disparity is 2: only the first two new paths are
                    // kept and the rest are dropped. The list is then full, so no placeholder is
                    // added.
                    for (int i = 0; i < disparity; i++) {
                        mListPicture.add(mListPictureAddTemp.get(i));
                    }
                } else if (mListPictureAddTemp.size() < (disparity)) {//新选的个数小于9-7,那么我们够数就取
                    for (int i = 0; i < mListPictureAddTemp.size(); i++) {
                        mListPicture.add(mListPictureAddTemp.get(i));
                    }
                }
            }

            // For each of the first n positions of mListPicture that hold a real path, an empty
            // description is appended, where n is the number of new picks.
            for (int i = 0; i < mListPictureAddTemp.size(); i++) {
                if (!TextUtils.isEmpty(mListPicture.get(i)) && !mListPicture.get(i).equals("add")) {
                    mListPicturedescribe.add("");
                }
            }
            // Uploads the whole list, not just the new picks.
            dealPictureJs(mListPicture, mContext);
        } else {
            BaseTools.getInstance().showToast(mContext, "最多允许添加" + numPhoto + "张图片");
        }
    }

    private void dealPictureJs(ArrayList<String> mListPicture, Context mContext) {
        // Encodes each real path with ImageFactory and joins them with commas, skipping empty
        // entries and the placeholder. For example [a, b, add] becomes "A,B".
        if (mListPicture.size() >= 1) {
            uploadPictureStr = "";
            for (int i = 0; i < mListPicture.size(); i++) {
                if (i == 0 && !TextUtils.isEmpty(mListPicture.get(i)) && !mListPicture.get(i).equals("add")) {
                    uploadPictureStr = ImageFactory.bitmapToString(mListPicture.get(i));
                } else if (!TextUtils.isEmpty(mListPicture.get(i)) && !mListPicture.get(i).equals("add")) {
                    uploadPictureStr = uploadPictureStr + "," + ImageFactory.bitmapToString(mListPicture.get(i));
                }
            }
        } else {
            uploadPictureStr = "";
        }
        try {
            // An empty string makes uploadImgBatch show a "nothing selected" toast instead of
            // posting.
            uploadImgBatch(uploadPictureStr, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 上传图片API
     *
     * @param base64String Base64字符串
     */
    @SuppressWarnings("deprecation")
    private void uploadImgBatch(String base64String, final Context mContext) {
        String url = "https://api.news-portal.example/my/uploadImgBatch.html";
        if (base64String.isEmpty()) {
            BaseTools.getInstance().showToast(mContext, "未选择图片");
        } else {
            // Sends a form post with the encoded images in "pics" and the configured appId.
            RequestParams requestParams = new RequestParams(url);
            requestParams.addBodyParameter("pics", base64String);
            requestParams.addBodyParameter("appId", Configs.appId);
            try {
                // The request runs asynchronously, and its outcome is delivered to
                // callBackUpataPicture.
                x.http().post(requestParams, new callBackUpataPicture(mContext));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //回调事件
    private class callBackUpataPicture implements Callback.ProgressCallback<String> {

        /**
         * Kept only so that toasts can be shown from the callbacks.
         */
        private Context mContext;

        public callBackUpataPicture(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void onWaiting() {
            // xUtils calls this while the request is queued, so the user sees a progress toast.
            BaseTools.getInstance().showToast(mContext, "正在上传图片，请稍后...");
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onSuccess(String result) {
            try {
                // Fills the data object from the JSON text of the response.
                UploadImgBatchDataClass dc = new UploadImgBatchDataClass();
                dc.getDataClassFromStr(result);
                // A code of "0" means success; the thumbnail URLs then go to the bridge that was
                // stored by the latest result callback.
                if (dc != null && dc.code.equals("0")) {
                    javascriptInterfaceUtils.updatePicturecallbackFn(dc.data.minUrls);
                } else {
                    // Any other code shows the server's message.
                    BaseTools.getInstance().showToast(mContext, dc.msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure or a missing field in the response shows a generic data error.
                BaseTools.getInstance().showToast(mContext, "数据解析错误");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Any network or server failure shows the same fixed upload-error toast.
            BaseTools.getInstance().showToast(mContext, "图片上传中发送错误");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }

}
