/*
 * A photo picker screen that shows a grid whose first cell opens the camera and whose other cells
 * are local image paths read through the image fetcher. Tapping a photo toggles its selection,
 * with an optional cap on how many may be chosen, and "完成" returns the chosen paths as
 * "selectorpicture" with RESULT_OK. Three collections hold the shared state: mListPicture feeds
 * the grid, mListPictureSelector holds chosen paths, and mLHMChoiceTag holds per-position marks.
 * Data loads in onResume once storage permission is granted. A camera result adds its file to the
 * selection after a short delay, then reloads the grid.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.interfacer.OnCloseInterfaceCallBack;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.ImageFetcher;
import com.teltavia.qijiang.util.ScannerUtils;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.LeftToRightFinishLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 本地图片读取
 */
public class ReadLocalFindImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Never assigned in this class, so it has to be filled through the annotation before
     * initControl calls setAdapter on it.
     */
    @BaseActivity.ID("gvselectorpic")
    private GridView gvselectorpic;
    private ImageFetcher mHelper;
    /**
     * Grid data shared with the adapter. After a refresh, index 0 is the "isOPenCamer" marker and
     * the remaining entries are file paths.
     */
    private ArrayList<String> mListPicture;
    /**
     * Chosen paths in the order they were picked, with camera shots inserted at index 0. Refreshes
     * keep this list, so binding can restore marks by matching paths.
     */
    private ArrayList<String> mListPictureSelector;
    /**
     * Screen width in pixels, used to size each grid cell to a third of it minus 20.
     */
    private int screentWidth;
    //可选照片的最大个数,没有传则为-1(不限制)
    private int choicePicNum;
    /**
     * Target file of the most recent camera launch. It is reset to empty when a returned shot's
     * file is not found.
     */
    private String mCamerPath = "";
    /**
     * Set when a camera result arrives, so the next onResume skips its reload and leaves it to the
     * delayed runnable in onActivityResult.
     */
    private boolean isTakePhotoCallBakc = false;
    private boolean isGoToCutPic = true;
    // true 代表选中 false 代表未选中
    private LinkedHashMap<Integer, Boolean> mLHMChoiceTag;
    private CommonAdapter mCommonAdapter;
    /**
     * 图片加载框架配置
     **/
    protected ImageLoader imageLoader;
    /**
     * Every loading state (pending, empty URI, failure) shows the same drawable. RGB_565 stores
     * two bytes per pixel instead of four for ARGB_8888.
     */
    DisplayImageOptions options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener closes the screen when the layout reports a finish.
        setContentView(R.layout.activity_readlocalimage, true, new LeftToRightFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                finish();
            }
        });
        // Sets up state, image loading and the adapter only. The grid stays empty until onResume
        // loads data.
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload sits in onResume so the grid is rebuilt each time the screen returns to the
        // front, but only after storage permission succeeds. The error and dialog callbacks do
        // nothing, leaving the grid as it was.
        PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
            @Override
            public void callBackSuccess() {
                // The camera flag is consumed here once, so later resumes reload normally.
                if (!isTakePhotoCallBakc) {
                    reFreshPicData();
                } else {
                    isTakePhotoCallBakc = false;
                }
            }

            @Override
            public void callBackError() {

            }

            @Override
            public void callBackShowDialog() {

            }
        });
    }

    private void initControl() {
        screentWidth = ScreenUtils.getScreenWidth(mContext);
        // The cap comes from "choicePicNum", falling back to "picNum". For example, an intent with
        // only picNum=9 gives a cap of 9, and an intent with neither stays -1, meaning no cap.
        choicePicNum = getIntent().getIntExtra("choicePicNum", -1);
        if (choicePicNum == -1) {
            choicePicNum = getIntent().getIntExtra("picNum", -1);
        }
        mListPicture = new ArrayList<>();
        mListPictureSelector = new ArrayList<>();
        mLHMChoiceTag = new LinkedHashMap<>();
        imageLoader = ImageLoader.getInstance();
        // Initializes the global loader with the default configuration each time this screen is
        // created.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.addpicture_send)
                .showImageForEmptyUri(R.drawable.addpicture_send)
                .showImageOnFail(R.drawable.addpicture_send)
                .cacheInMemory(true).cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // mHelper is still null here, so getHelper fetches the fetcher instance.
        mHelper = getHelper();

        setLeftClick();
        // The screen returns a result only when at least one photo is chosen. Otherwise it shows a
        // toast and stays open.
        setRightClick("完成", new OnCloseInterfaceCallBack() {
            @Override
            public void onFinishListener() {
                if (mListPictureSelector != null && mListPictureSelector.size() > 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("selectorpicture", mListPictureSelector);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("请选择照片");
                }
            }
        });
        setTitle("照片选择");

        // The adapter receives the ViewHolder type and mHandleCallBack, which binds each cell by
        // position.
        mCommonAdapter = new CommonAdapter(mContext, mListPicture, R.layout.item_selctorpicture, ViewHolder.class, mHandleCallBack);
        gvselectorpic.setAdapter(mCommonAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Binds one cell. The cell is square: on a 1080-pixel-wide screen, 1080 / 3 - 20 gives 340
     * pixels per side.
     */
    private CommonAdapter.HandleCallBack mHandleCallBack = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(final int position, View convertView, ViewGroup parent, Object holderi, Object arrayListi) {
            ViewHolder holder = (ViewHolder) holderi;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.ivselectorpicture.getLayoutParams();
            lp.width = screentWidth / 3 - 20;
            lp.height = screentWidth / 3 - 20;
            holder.ivselectorpicture.setLayoutParams(lp);
            // Position 0 becomes the camera cell only when it holds the marker string. Every other
            // cell is treated as a photo path.
            if (position == 0 && !TextUtils.isEmpty(mListPicture.get(position)) && mListPicture.get(position).equals
                    ("isOPenCamer")) {
                // The camera cell hides the selection tag, so it can never be selected.
                imageLoader.displayImage("drawable://2131231513", holder
                        .ivselectorpicture, options);
                holder.ivselctortag.setVisibility(View.GONE);
                //相机 isOPenCamer
                holder.ivselectorpicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是否限制了可选图片数量
                        if (choicePicNum != -1) {
                            // With a cap set and the selection already full (for example cap 3
                            // with 3 chosen), the camera is not opened.
                            if (mListPictureSelector == null || mListPictureSelector.size() >= choicePicNum) {
                                showToast("最多只能选择" + choicePicNum + "图片");
                                return;
                            }
                            // Storage permission is requested inside the camera permission's
                            // success callback, so the camera starts only after both succeed.
                            PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
                                @Override
                                public void callBackSuccess() {
                                    //相机权限获取成功
                                    PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                                        @Override
                                        public void callBackSuccess() {
                                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //就是手机原生的摄像机功能
                                            // Builds a timestamped file under /myimage on external
                                            // storage. It creates the folder when the file is
                                            // absent and deletes any file already at that name.
                                            mCamerPath = Environment.getExternalStorageDirectory()
                                                    + "/myimage/" + System.currentTimeMillis()
                                                    + ".jpg";
                                            File out = new File(mCamerPath);
                                            if (!out.exists()) {
                                                File filePath = out.getParentFile(); // 创建父类文件夹
                                                filePath.mkdirs();
                                            } else if (out.exists()) {
                                                out.delete();
                                            }
                                            Uri uri;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                ContentValues contentValues = new ContentValues(1);
                                                contentValues.put(MediaStore.Images.Media.DATA, out
                                                        .getAbsolutePath());
                                                uri = mContext.getContentResolver().insert(MediaStore.Images.Media
                                                        .EXTERNAL_CONTENT_URI, contentValues);
                                            } else {
                                                uri = Uri.fromFile(out);
                                            }
                                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            // 开启相机拍照, 1112 是 requestCode
                                            mContext.startActivityForResult(cameraIntent, 1112);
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
                        } else {
                            // Same camera launch steps as the capped branch, without checking the
                            // selection size.
                            PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
                                @Override
                                public void callBackSuccess() {
                                    //相机权限获取成功
                                    PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                                        @Override
                                        public void callBackSuccess() {
                                            //开启相机拍照
                                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //就是手机原生的摄像机功能
                                            mCamerPath = Environment.getExternalStorageDirectory()
                                                    + "/myimage/" + System.currentTimeMillis()
                                                    + ".jpg";
                                            File out = new File(mCamerPath);
                                            if (!out.exists()) {
                                                File filePath = out.getParentFile(); // 创建父类文件夹
                                                filePath.mkdirs();
                                            } else if (out.exists()) {
                                                out.delete();
                                            }
                                            Uri uri;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                ContentValues contentValues = new ContentValues(1);
                                                contentValues.put(MediaStore.Images.Media.DATA, out
                                                        .getAbsolutePath());
                                                uri = mContext.getContentResolver().insert(MediaStore.Images.Media
                                                        .EXTERNAL_CONTENT_URI, contentValues);
                                            } else {
                                                uri = Uri.fromFile(out);
                                            }
                                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            // 1112 是 requestCode
                                            mContext.startActivityForResult(cameraIntent, 1112);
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
                    }
                });
            } else {
                //判断数据中，看那个图片是否被选中
                if (mListPictureSelector != null && mListPictureSelector.size() > 0) {
                    // Compares the cell path with each chosen path in turn. For selection [a, b]
                    // and a cell showing b, i=0 writes false, then i=1 writes true and stops, so
                    // the last write decides the mark. With an empty selection the loop does not
                    // run, and the mark stays as the refresh set it.
                    for (int i = 0; i < mListPictureSelector.size(); i++) {
                        if (!TextUtils.isEmpty(mListPictureSelector.get(i)) && !TextUtils.isEmpty(mListPicture.get
                                (position)) && mListPictureSelector.get(i).equals(mListPicture.get(position))) {
                            //选中
                            holder.ivselctortag.setBackgroundResource(R.drawable.selector_radio_check);
                            mLHMChoiceTag.put(position, true);
                            break;
                        }
                        mLHMChoiceTag.put(position, false);
                        holder.ivselctortag.setBackgroundResource(R.drawable.selector_radio);
                    }
                }

                // Made visible again because a recycled view may have come from the camera cell,
                // which hides it.
                holder.ivselctortag.setVisibility(View.VISIBLE);
                imageLoader.displayImage("file://" + mListPicture.get(position), holder.ivselectorpicture, options);
                holder.ivselectorpicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggles only positions that have an entry in the map. Deselecting
                        // removes the path by equality. The cap applies only when adding.
                        if (mLHMChoiceTag != null && mLHMChoiceTag.get(position) != null) {
                            if (mLHMChoiceTag.get(position)) {
                                mLHMChoiceTag.put(position, false);
                                holder.ivselctortag.setBackgroundResource(R.drawable.selector_radio);
                                mListPictureSelector.remove(mListPicture.get(position));
                            } else {
                                // For example, with cap 2 and 2 already chosen, a tap on an
                                // unselected photo only shows a toast and changes nothing.
                                if (choicePicNum != -1) {
                                    //限制了可选数量
                                    if (mListPictureSelector.size() >= choicePicNum) {
                                        //表示已选中最大数量
                                        showToast("最多选择" + choicePicNum + "张图片");
                                    } else {
                                        mLHMChoiceTag.put(position, true);
                                        mListPictureSelector.add(mListPicture.get(position));
                                        holder.ivselctortag.setBackgroundResource(R.drawable.selector_radio_check);
                                    }
                                } else {
                                    mLHMChoiceTag.put(position, true);
                                    mListPictureSelector.add(mListPicture.get(position));
                                    holder.ivselctortag.setBackgroundResource(R.drawable.selector_radio_check);
                                }
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Holder type passed to CommonAdapter. The binding callback reads these two image views from
     * it.
     */
    public static class ViewHolder {
        ImageView ivselectorpicture;
        ImageView ivselctortag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press calls setInstanceNull on the fetcher before default key handling runs.
        mHelper.setInstanceNull();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The fetcher gets the same setInstanceNull call whenever the screen pauses.
        mHelper.setInstanceNull();
    }

    /**
     * 授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request codes 1002 and 1003 are handled, each showing a toast based on the first
        // grant result. Other codes are ignored.
        switch (requestCode) {
            case 1002:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
                break;
            case 1003:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
                break;
        }
    }

    /**
     * Lazily fetches the fetcher instance and keeps it in mHelper for later calls.
     */
    private ImageFetcher getHelper() {
        if (mHelper == null) {
            mHelper = ImageFetcher.getInstance(getApplicationContext());
        }
        return mHelper;
    }

    /**
     * 界面跳转回调函数
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 1112, the camera, are handled. Setting the flag
        // first makes the onResume that follows this callback skip its reload.
        if (resultCode == RESULT_OK && requestCode == 1112) {
            isTakePhotoCallBakc = true;
            // Continues only when the camera file exists. The path is loaded once through the
            // loader, then handed to the media scanner so later fetcher lists include it.
            if (!TextUtils.isEmpty(this.mCamerPath) && BaseTools.getInstance()
                    .fileIsExists(this.mCamerPath)) {
                ImageLoader.getInstance().loadImageSync("file://" + this.mCamerPath);
                ScannerUtils.getInstance();
                ScannerUtils.getInstance();
                ScannerUtils.ScannerByMedia(mContext, this.mCamerPath);
                //准备好相机拍摄的图片后将其加入到待上传已选好的图片中
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListPictureSelector.add(0, mCamerPath);
                        reFreshPicData();
                    }
                }, 500);
            } else {
                this.mCamerPath = "";
            }
        }

    }

    /**
     * 重新刷新界面上的数据
     */
    private void reFreshPicData() {
        try {
            // Rebuilds from scratch with the marker at index 0, so the photo at fetcher index i
            // sits at grid position i + 1. Every position, including the camera cell, is reset to
            // unselected.
            mListPicture.clear();
            mHelper = getHelper();
            mListPicture.add("isOPenCamer");
            mListPicture.addAll(mHelper.getImagesBucketList(true));
            mLHMChoiceTag.clear();
            if (mListPicture != null && mListPicture.size() > 0) {
                for (int i = 0; i < mListPicture.size(); i++) {
                    mLHMChoiceTag.put(i, false);
                }
            }
            // Rebinding visible cells re-derives each mark from the chosen paths.
            mCommonAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
