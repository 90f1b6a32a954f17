package com.alrilia.easyphotos.models.album;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alrilia.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 从 MediaStore 读取设备上的图片和视频，新的在前
 */
public class AlbumModel {

    /**
     * @param videoMaxSecond 大于 0 时只列出不超过该时长的视频
     */
    public static List<Photo> query(Context context, boolean images, boolean videos, int videoMaxSecond) {
        List<Photo> photos = new ArrayList<>();
        if (images) {
            photos.addAll(query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, 0));
        }
        if (videos) {
            photos.addAll(query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoMaxSecond));
        }
        Collections.sort(photos, new Comparator<Photo>() {
            @Override
            public int compare(Photo a, Photo b) {
                return Long.compare(b.time, a.time);
            }
        });
        return photos;
    }

    private static List<Photo> query(Context context, Uri contentUri, boolean video, int videoMaxSecond) {
        List<Photo> photos = new ArrayList<>();
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
        String selection = video && videoMaxSecond > 0 ? MediaStore.Video.VideoColumns.DURATION + " <= ?" : null;
        String[] args = selection == null ? null : new String[]{String.valueOf(videoMaxSecond * 1000L)};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, args,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                long id = cursor.getLong(0);
                photos.add(new Photo(cursor.getString(2), ContentUris.withAppendedId(contentUri, id), path,
                        cursor.getLong(3) * 1000, cursor.getInt(6), cursor.getInt(7), cursor.getLong(5),
                        video ? cursor.getLong(8) : 0, cursor.getString(4)));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photos;
    }
}
