/*
 * Grabs preview frames from a video on a dedicated background thread. The constructor starts the
 * thread and binds a Handler to its looper. Every public method only posts a Runnable, so creating
 * the retriever, setting the source and extracting frames run in posting order on that one thread.
 * After the callback receives the frames the retriever is released, and a later getFramesInterval
 * then fails its null check.
 */
package com.teltavia.dyvideobusiness.wrapper;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.teltavia.videocomponet.entity.CoverImgBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RetrieverProcessThread extends HandlerThread{

    /**
     * Created by init on the worker thread and set back to null by _release once a callback has
     * received frames.
     */
    private MediaMetadataRetriever metadataRetriever;
    private String durationS = "";
    private long duration;
    /**
     * Frames collected by processByRetriever; this same list object is what the callback receives.
     */
    private List<CoverImgBean> data = new ArrayList<>();

    private final Handler handler;
    public RetrieverProcessThread() {
        super("RetrieverProcessThread");
        // start() must come before getLooper(), which waits until the thread's looper exists.
        start();
        Looper looper = getLooper();

        handler = new Handler(looper);
        // init is posted first, so the retriever exists before any later setDataSource or
        // getFramesInterval runnable runs.
        init();
    }

    private void init(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                metadataRetriever = new MediaMetadataRetriever();
            }
        });
    }


    public void setDataSource(final Context context, final String fileName){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Three ways are tried in turn: the plain path, the path with an empty header map,
                // then the string parsed as a Uri through the context. Only when all three throw
                // is the error logged, and the retriever is left with no source.
                try {
                    metadataRetriever.setDataSource(fileName);

                }catch (Exception e){
                    try {
                        metadataRetriever.setDataSource(fileName,new HashMap<String, String>());
                    }catch (Exception ex){
                        try {
                            metadataRetriever.setDataSource(context, Uri.parse(fileName));
                        }catch (Exception exception){
                            LogUtils.e("处理到这种地步了，还崩溃没道理："+exception.getMessage());
                        }
                    }
                }
            }
        });

    }


    public void getFramesInterval(final BitmapCallBack callBack){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This is thrown on the worker thread, not in the caller; it only catches a
                // retriever that is already released.
                if(null == metadataRetriever){
                    throw new IllegalArgumentException("Please setDataSource first");
                }
                processByRetriever(callBack);
            }
        });
    }


    private void processByRetriever(BitmapCallBack callBack) {
        processByRetriever(metadataRetriever,callBack);
    }


    private void processByRetriever(MediaMetadataRetriever metadataRetriever, BitmapCallBack callBack) {
        //video duration in milliseconds
        durationS = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Duration is in milliseconds. A source that could not be opened has none and gives no
        // frames; parseInt throws if the metadata is non-numeric.
        duration = durationS == null ? 0 : Integer.parseInt(durationS);
        //shorter than 10 seconds: one frame per whole second, otherwise 10 evenly spaced frames
        if (duration / 1000 < 10) {
            // getFrameAtTime takes microseconds, hence the *1000. Example: for 4500 ms,
            // duration/1000 is 4, giving times 4500, 2250, 1500 and 1125 ms, and reversing the
            // list puts them in ascending order. A clip under one second gives no frames.
            for (int i = 1; i <= duration / 1000; ++i) {
                CoverImgBean cib = new CoverImgBean(metadataRetriever.getFrameAtTime(duration / i * 1000, MediaMetadataRetriever.OPTION_CLOSEST));
                data.add(cib);
            }
            //reverse order
            Collections.reverse(data);
        } else {
            for (int i = 1; i <= 10; i++) {
                // Example: for 60000 ms the step is 6000, giving frames at 6 s, 12 s and so on up
                // to 60 s, already in ascending order. The arithmetic is done in long.
                CoverImgBean cib = new CoverImgBean(metadataRetriever.getFrameAtTime((duration / 10) * i * 1000, MediaMetadataRetriever.OPTION_CLOSEST));
                data.add(cib);
            }
        }

        // The retriever is released only after a non-null callback has been given the frames.
        if (callBack != null) {
            callBack.onComplete(data);
            _release();
        }
    }

    /**
     * Clearing the field makes later getFramesInterval calls hit the "setDataSource first" check.
     */
    private void _release() {
        if (metadataRetriever != null) {
            try {
                metadataRetriever.release();
            } catch (java.io.IOException ignored) {
            }
            metadataRetriever = null;
        }
    }


    /**
     * onComplete runs on the retriever thread, so any UI work must be posted to the main thread.
     */
    public interface BitmapCallBack{
        void onComplete(List<CoverImgBean> bitmaps);
    }
}
