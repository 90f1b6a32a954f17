/*
 * Lists the videos in the device's external media store with their ids, paths and names, skipping
 * rows whose file is gone, and fetches a mini thumbnail by id. Both static methods use the
 * resolver stored by the first getInstance call. getInstance must therefore run once before
 * getVideos or getVideoThumbnail; before that, sResolver is null.
 */
package com.teltavia.qijiang.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.teltavia.qijiang.dataclass.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's videos from the media store, newest first, with their thumbnails. getInstance keeps
 * the application context the queries run on.
 */
public class FileManager {

    private static FileManager sInstance;
    private static ContentResolver sResolver;

    private FileManager(Context context) {
        // Only the application context's resolver is kept, so the static field holds no Activity.
        sResolver = context.getApplicationContext().getContentResolver();
    }

    public static synchronized FileManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FileManager(context);
        }
        return sInstance;
    }

    public static List<VideoInfo> getVideos() {
        List<VideoInfo> videos = new ArrayList<VideoInfo>();
        Cursor cursor = sResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Skips rows with a null path or a missing file; the cursor is read by projection
                // index (0 id, 1 path, 2 name).
                if (path != null && new File(path).exists()) {
                    videos.add(new VideoInfo(cursor.getLong(0), path, cursor.getString(2)));
                }
            }
        } finally {
            cursor.close();
        }
        return videos;
    }

    public static Bitmap getVideoThumbnail(long id) {
        return MediaStore.Video.Thumbnails.getThumbnail(sResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }
}
