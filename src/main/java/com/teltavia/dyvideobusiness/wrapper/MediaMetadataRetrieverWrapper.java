/*
 * Thin front for RetrieverProcessThread: each instance starts its own thread and forwards both
 * calls to it. They must be called in order, setDataSource first and then getFramesInterval.
 */
package com.teltavia.dyvideobusiness.wrapper;

import android.content.Context;

/**
 * 单个线程，用来处理截取视频封面
 */

public class MediaMetadataRetrieverWrapper {
   private RetrieverProcessThread retrieverProcessThread;

   public MediaMetadataRetrieverWrapper(){
       retrieverProcessThread = new RetrieverProcessThread();
   }


    public void setDataSource(Context context, String fileName){
        retrieverProcessThread.setDataSource(context,fileName);
    }

    public void getFramesInterval(RetrieverProcessThread.BitmapCallBack callBack){
        retrieverProcessThread.getFramesInterval(callBack);
    }
}
