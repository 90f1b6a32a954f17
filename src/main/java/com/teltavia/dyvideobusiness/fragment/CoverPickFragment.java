/*
 * Lets the user choose a cover for the video whose path comes in the host activity's "filePath"
 * extra. initView wires the buttons and calls initRc. initRc extracts frames through
 * MediaMetadataRetrieverWrapper and hands them to mHandler, which refreshes the strip and selects
 * frame 0 so it is previewed in pickCoverImg. Confirming renders pickCoverImg's drawing cache to a
 * PNG, uploads it, and returns the local path, the uploaded image URL and the video URL to the
 * caller; a local video is uploaded first so that its URL can be returned. Picking from the album
 * instead returns only the chosen image path.
 */
package com.teltavia.dyvideobusiness.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alrilia.easyphotos.EasyPhotos;
import com.alrilia.easyphotos.callback.SelectCallback;
import com.alrilia.easyphotos.models.album.entity.Photo;
import com.teltavia.basecomponet.base.BaseFragment;
import com.teltavia.basecomponet.config.GlideEngine;
import com.teltavia.basecomponet.interfacer.FileUpLoadListener;
import com.teltavia.basecomponet.utils.UploadFileUtils;
import com.teltavia.dyvideobusiness.wrapper.MediaMetadataRetrieverWrapper;
import com.teltavia.dyvideobusiness.wrapper.RetrieverProcessThread;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.adapter.CoverImgAdapter;
import com.teltavia.videocomponet.entity.CoverImgBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 封面选取
 */
public class CoverPickFragment extends BaseFragment {

    RecyclerView imgRc;

    ImageView pickCoverImg;

    ImageView selectFromAlbumImg;

    TextView confirmTv, cancelTv;

    CoverImgAdapter mAdapter;

    /**
     * The adapter holds this same list instance, so it is only cleared and refilled and never
     * replaced.
     */
    List<CoverImgBean> data = new ArrayList<>();

    /**
     * Cache subfolder for rendered covers, created lazily on the first save.
     */
    File parentDir = null;

    /**
     * Starts empty and is replaced in initView by the "filePath" extra before initRc uses it.
     */
    private String videoUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.cover_pick_fragment_layout;
    }

    @Override
    protected void initView() {
        imgRc = (RecyclerView) getView().findViewById(R.id.imageRc);
        pickCoverImg = (ImageView) getView().findViewById(R.id.selectCoverImg);
        // The drawing cache is enabled so saveImageToLocal can read the displayed preview as a
        // bitmap through getDrawingCache().
        pickCoverImg.destroyDrawingCache();
        pickCoverImg.setDrawingCacheEnabled(true);

        selectFromAlbumImg = (ImageView) getView().findViewById(R.id.selectFromAlbumImg);
        selectFromAlbumImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到相册选择
                gotoAlbum();
            }
        });

        confirmTv = (TextView) getView().findViewById(R.id.confirmTv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator stays up through both uploads. Each onFailure and
                // overLogic dismiss it.
                showLoadingProgress();
                // Any address beginning with "http" counts as already online, and that includes
                // "https" addresses. Anything else is taken as a local file path.
                if (videoUrl.startsWith("http")) {
                    // 网络视频的话
                    saveImageToLocal(videoUrl);
                } else {
                    // 本地视频的话 直接去上传到OSS，然后再截取图片上传
                    UploadFileUtils.uploadFileToAliOss(videoUrl, new FileUpLoadListener() {
                        @Override
                        public void onSuccess(String netPath) {
                            saveImageToLocal(netPath);
                        }

                        // On upload failure the loading progress is dismissed and the page stays
                        // open.
                        @Override
                        public void onFailure(String errorMsg) {
                            dismissLoadingProgress();
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {

                        }

                    });
                }
            }
        });
        cancelTv = (TextView) getView().findViewById(R.id.cancelTv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        // Read before initRc, which needs it as the frame source and as the adapter argument. The
        // click handlers above read it later, when they are clicked.
        videoUrl = ((Activity) getContext()).getIntent().getStringExtra("filePath");
        initRc();

    }

    @Override
    protected void loadData() {

    }

    private void gotoAlbum() {

        // Single-image album picker with the puzzle and clean menus turned off. The FileProvider
        // authority is the package name plus ".fileProvider", and it must match a provider
        // declared in the manifest.
        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                .setFileProviderAuthority(getContext().getPackageName() + ".fileProvider")
                .setCount(1)//参数说明：选择照片时的最大数
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        // A null or empty result is ignored and the page stays open.
                        if (paths == null || paths.size() <= 0) {
                            return;
                        }
                        Intent intent = new Intent();
                        // Only the first path is used, since setCount(1) allows one pick. No
                        // uploaded URLs are returned on this path.
                        intent.putExtra("coverImgPath", paths.get(0));
                        ((Activity) getContext()).setResult(Activity.RESULT_OK, intent);
                        ((Activity) getContext()).finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 保存封面图
     */
    private void saveImageToLocal(final String videoNetUrl) {

        // The video URL is only passed through to overLogic. The saved image is the current
        // preview, not a frame read from that URL.
        if (parentDir == null) {
            parentDir = new File(getActivity().getCacheDir() + File.separator + "pickCover");
        }
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        // The timestamp gives each save its own name, for example pickCover_<millis>.png. Any file
        // that already has the same name is deleted first.
        final File imageFile = new File(parentDir, "pickCover_" + System.currentTimeMillis() + ".png");
        try {
            if (imageFile.exists()) {
                imageFile.delete();
            }
            final FileOutputStream out = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value of 100 is ignored.
            pickCoverImg.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // The upload starts only after the stream is flushed and closed, so the whole file is
            // on disk.
            UploadFileUtils.uploadFileToAliOss(imageFile.getAbsolutePath(), new FileUpLoadListener() {
                @Override
                public void onSuccess(String netPath) {
                    overLogic(imageFile.getAbsolutePath(), netPath, videoNetUrl);
                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissLoadingProgress();
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns RESULT_OK with the local cover path, the uploaded cover URL and the video URL, then
     * closes the host activity.
     */
    private void overLogic(String imagePath, String netImagePath, String netVideo) {

        Intent intent = new Intent();
        intent.putExtra("coverImgPath", imagePath);
        intent.putExtra("coverNetImagePath", netImagePath);
        intent.putExtra("coverNetVideo", netVideo);
        dismissLoadingProgress();
        ((Activity) getContext()).setResult(Activity.RESULT_OK, intent);
        ((Activity) getContext()).finish();
    }

    private void initRc() {

        // mHandler dismisses this indicator once the frames arrive.
        showLoadingProgress();

        data.clear();

        MediaMetadataRetrieverWrapper wrapper = new MediaMetadataRetrieverWrapper();
        wrapper.setDataSource(getActivity(), videoUrl);
        wrapper.getFramesInterval(new RetrieverProcessThread.BitmapCallBack() {
            @Override
            public void onComplete(List<CoverImgBean> list) {
                // Cleared again inside the callback so the list holds only the frames delivered by
                // this extraction.
                data.clear();
                data.addAll(list);
                // The adapter is touched only inside mHandler. mHandler runs on the looper of the
                // thread that created the fragment, so the list update is moved off the callback's
                // thread.
                mHandler.sendEmptyMessage(1);
            }
        });
        imgRc = (RecyclerView) getView().findViewById(R.id.imageRc);
        imgRc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new CoverImgAdapter(videoUrl);
        mAdapter.setPicDataList(data);
        mAdapter.setListener(new CoverImgAdapter.CoverImgItemClickListener() {
            @Override
            public void onCoverItemClick(int position) {
                // Guards against out-of-range positions, for example position 0 when no frames
                // came back.
                if (data == null || data.size() <= position) {
                    return;
                }
                // Tapping the frame that is already selected does nothing.
                if (mAdapter.getLastFocus() == position) {
                    return;
                }
                data.get(position).setSelected(true);
                mAdapter.notifyItemChanged(position);
                // A lastFocus of -1 means nothing was selected yet, so there is no earlier item to
                // clear.
                if (mAdapter.getLastFocus() != -1) {
                    data.get(mAdapter.getLastFocus()).setSelected(false);
                    mAdapter.notifyItemChanged(mAdapter.getLastFocus());
                }
                mAdapter.setLastFocus(position);
                showPreView(position);
            }
        });
        imgRc.setAdapter(mAdapter);
    }

    /**
     * 在大图中预览选中的帧
     */
    private void showPreView(int position) {
        try {
            // The frame bitmap is set as both the placeholder and the error drawable, and the
            // model loaded is an empty string. The selected frame is therefore what appears,
            // center-cropped, in pickCoverImg.
            BitmapDrawable bitmapDra = new BitmapDrawable(pickCoverImg.getResources(),
                    data.get(position).getCurrentBitmap());
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(bitmapDra)
                    .placeholder(bitmapDra);
            Glide.with(pickCoverImg.getContext())
                    .setDefaultRequestOptions(options)
                    .load("")
                    .into(pickCoverImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one sent, and it comes from initRc's frame callback.
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
                // Acts like a tap on the first frame so it is selected and previewed. With an
                // empty list, the click's size check returns early.
                mAdapter.getListener().onCoverItemClick(0);
                dismissLoadingProgress();
            }
        }
    };
}
