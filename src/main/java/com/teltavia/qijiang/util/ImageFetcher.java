/*
 * Reads the paths of the device's pictures from the media store into a list cached by one shared
 * instance. getImagesBucketList returns copies, so callers can change their list without touching
 * the cache. It queries again only on first use or when refresh is true. setInstanceNull drops the
 * shared instance, so the next getInstance starts with an empty cache.
 */
package com.teltavia.qijiang.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's pictures (MediaStore), newest first, as file paths for the local picture pickers.
 */
public class ImageFetcher {

    private static ImageFetcher instance;

    private final Context context;
    private ArrayList<String> images;

    private ImageFetcher(Context context) {
        // The application context is kept so the static instance holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new ImageFetcher(context);
        }
        return instance;
    }

    /**
     * Lets the next getInstance read the pictures afresh.
     */
    public synchronized void setInstanceNull() {
        instance = null;
    }

    /**
     * The paths of the pictures that exist; read again from MediaStore when refresh is true or
     * nothing was read yet.
     */
    public synchronized ArrayList<String> getImagesBucketList(boolean refresh) {
        if (images != null && !refresh) {
            return new ArrayList<String>(images);
        }
        ArrayList<String> list = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        list.add(path);
                    }
                }
            }
        } catch (Exception e) {
            // A failed query is only printed; the paths read before the failure are still cached
            // and returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        images = list;
        return new ArrayList<String>(list);
    }
}
