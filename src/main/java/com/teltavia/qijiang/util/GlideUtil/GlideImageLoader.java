/*
 * Loads images into an ImageView with Glide and reports download progress on the main thread. The
 * loadImage overloads fill in placeholder options and all lead to the five-argument version. That
 * version binds the view weakly along with a main-thread Handler, registers a URL-filtered
 * progress listener with ProgressManager for http sources, then starts the request built by
 * requestBuilder. Progress events and Glide's success or failure callback both end in
 * mainThreadCallback, and the progress listener is unregistered when the load ends. Load state
 * lives in instance fields, so a new loadImage call on the same instance replaces the previous
 * view, listeners and URL.
 */
package com.teltavia.qijiang.util.GlideUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.interfacer.GlideInterface.OnGlideImageViewListener;
import com.teltavia.qijiang.interfacer.GlideInterface.OnProgressListener;

import java.lang.ref.WeakReference;

@SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
public class GlideImageLoader {

    // Shared instance from getInstance; volatile so the double-checked lock publishes a fully
    // constructed object.
    private static volatile GlideImageLoader instance;
    // Held weakly so a pending load does not keep the view, and through it its Activity, alive;
    // getImageView and getContext yield null once it is collected.
    private WeakReference<ImageView> mImageView;
    // Set by the view-taking constructor or setGildeImage, so the singleton has none until its
    // first loadImage; mainThreadCallback posts through it.
    private Handler mMainThreadHandler;
    private static final String HTTP = "http";
    private static final String FILE = "file://";
    private static final String SEPARATOR = "/";
    private static final String ANDROID_RESOURCE = "android.resource://";

    private GlideImageLoader() {
    }

    private GlideImageLoader(ImageView imageView) {
        mImageView = new WeakReference<>(imageView);
        mMainThreadHandler = new Handler(Looper.getMainLooper());
    }


    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    // Builds a separate loader bound to one view, so its progress counters and listeners are not
    // shared with the singleton.
    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }


    // Rebinds this instance to a view; this must happen before requestBuilder, because Glide.with
    // takes the context of the bound view.
    private void setGildeImage(ImageView imageView) {
        mImageView = new WeakReference<>(imageView);
        mMainThreadHandler = new Handler(Looper.getMainLooper());
    }


    public ImageView getImageView() {
        return (mImageView != null ? mImageView.get() : null);
    }

    public Context getContext() {
        return (getImageView() != null ? getImageView().getContext() : null);
    }


    public void loadImage(String resource, ImageView imageView, int placeHolderRes) {
        // Placeholder and error both use placeHolderRes; the options come from the singleton, but
        // the load runs on this instance.
        loadImage(resource, imageView, getInstance().getRequestOptions(placeHolderRes), null, null);
    }

    public void loadImage(String resource, ImageView imageView) {
        loadImage(resource, imageView, getInstance().getRequestOptions(R.drawable.icon_default_4x3), null, null);
    }

    public void loadImage(String resource, ImageView imageView, OnGlideImageViewListener onGlideImageViewListener) {
        loadImage(resource, imageView, getInstance().getRequestOptions(R.drawable.icon_default_4x3), onGlideImageViewListener, null);
    }

    public void loadImage(String resource, ImageView imageView, RequestOptions options) {
        loadImage(resource, imageView, options, null, null);
    }

    public void loadImage(String resource, ImageView imageView, RequestOptions options, OnGlideImageViewListener onGlideImageViewListener) {
        loadImage(resource, imageView, options, onGlideImageViewListener, null);
    }

    public void loadImage(String url, ImageView imageView, RequestOptions options, OnGlideImageViewListener onGlideImageViewListener, final View loadProgress) {
        // A null url or view makes the call a no-op with no listener callback.
        if (url == null || imageView == null) return;
        setGildeImage(imageView);
        this.onGlideImageViewListener = onGlideImageViewListener;
        final String finalUrl = url;
        // Registered before the request starts, so the listener is in place for the first progress
        // event.
        addProgressListener(finalUrl, loadProgress);
        requestBuilder(url, options, loadProgress).into(imageView);
    }

    private boolean isDestroy(Activity activity) {
        // isDestroyed exists only from API 17, so older devices rely on the null and isFinishing
        // checks.
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
    }


    // Last values seen by the progress listener; the Glide completion callbacks reuse them for
    // their final report.
    private long mTotalBytes = 0;
    private long mLastBytesRead = 0;
    private boolean mLastStatus = false;

    // Requires a bound view for the context. Both callbacks return false, so Glide still puts the
    // loaded or error drawable into the target.
    public RequestBuilder<Drawable> requestBuilder(Object url, RequestOptions options, final View loadProgress) {
        mImageUrlObj = url;
        return Glide.with(getContext())
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Failure is reported as finished, carrying the exception and the last
                        // stored byte counts.
                        mainThreadCallback(mLastBytesRead, mTotalBytes, true, e, loadProgress);
                        ProgressManager.removeProgressListener(internalProgressListener);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mainThreadCallback(mLastBytesRead, mTotalBytes, true, null, loadProgress);
                        ProgressManager.removeProgressListener(internalProgressListener);
                        return false;
                    }
                });
    }

    //进度回调
    private OnProgressListener onProgressListener;
    // Kept in a field so the Glide callbacks can unregister it; non-http loads do not replace it.
    private OnProgressListener internalProgressListener;
    //加载的资源对象
    private Object mImageUrlObj;

    private void addProgressListener(final String finalUrl, final View loadProgress) {
        if (TextUtils.isEmpty(finalUrl)) {
            return;
        }
        if (!finalUrl.startsWith(HTTP)) {
            return;
        }
        internalProgressListener = new OnProgressListener() {
            @Override
            public void onProgress(String imageUrl, long bytesRead, long totalBytes, boolean isDone, GlideException exception) {
                // Zero total means no length is known yet; skipping it also keeps the percent
                // division off zero.
                if (totalBytes == 0) {
                    return;
                }
                // Events for other downloads are ignored by exact string match with the requested
                // URL.
                if (!finalUrl.equals(imageUrl)) {
                    return;
                }
                //noinspection ConstantConditions
                if (mLastBytesRead == bytesRead && mLastStatus == isDone) {
                    // An event with the same byte count and done flag as the last one is dropped,
                    // so listeners see each step once.
                    return;
                }
                mLastBytesRead = bytesRead;
                mTotalBytes = totalBytes;
                mLastStatus = isDone;
                mainThreadCallback(bytesRead, totalBytes, isDone, exception, loadProgress);
                if (isDone) {
                    // Removes itself after the final event; the Glide callback removes it too, so
                    // removal may happen twice.
                    ProgressManager.removeProgressListener(this);
                }
            }
        };
        ProgressManager.addProgressListener(internalProgressListener);
    }


    private OnGlideImageViewListener onGlideImageViewListener;

    private void mainThreadCallback(final long bytesRead, final long totalBytes, final boolean isDone, final GlideException exception, final View loadProgress) {
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Example: 512 of 2048 bytes gives 25. Float division cannot throw: 0 of 0 gives
                // NaN, which the int cast turns into 0.
                int percent = (int) ((1f * bytesRead / totalBytes) * 100);
                // onProgressListener gets raw byte counts with mImageUrlObj as the URL;
                // onGlideImageViewListener gets the percent and the progress view.
                if (onProgressListener != null)
                    onProgressListener.onProgress((String) mImageUrlObj, bytesRead, totalBytes, isDone, exception);
                if (onGlideImageViewListener != null)
                    onGlideImageViewListener.onProgress(percent, isDone, exception, loadProgress);
            }
        });
    }

    /**
     * 获取一个加载的底图
     *
     * @param placeholderResId 底图的id值，传的是id如：(R.mipmap.default_image)
     * @return RequestOptions
     */
    public RequestOptions getRequestOptions(int placeholderResId) {
        // The same drawable is shown while loading and on error.
        return new RequestOptions().error(placeholderResId).placeholder(placeholderResId);
    }

}
