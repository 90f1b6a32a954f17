/*
 * Bundles Android permission names into ready-made arrays so that related runtime permissions can
 * be requested together: camera, storage, location, phone state, Wi-Fi state and audio recording.
 */
package com.teltavia.basecomponet.config;

import android.Manifest;

/**
 * Each array is created once and shared. Arrays are mutable, so changing an element changes it for
 * every caller.
 */
public class PermissionCons {
    /**
     * 相机权限数组
     */
    public static final String[] CAMERA_PERMISSION_ARR = new String[]{Manifest.permission.CAMERA};
    /**
     * 存储权限数组
     */
    public static final String[] STORAGE_PERMISSION_ARR = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 定位权限数组
     */
    public static final String[] LOCATION_PERMISSION_ARR = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * 定位权限数组 For 中兴定位
     */
    public static final String[] LOCATION_PERMISSION_ARR_FOR_ZTE = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * 手机状态权限数组
     */
    public static final String[] PHONE_STATUS_PERMISSION_ARR = {Manifest.permission.READ_PHONE_STATE};
    /**
     * 无线网络访问权限数组
     */
    public static final String[] WIFI_STATUS_PERMISSION_ARR = {Manifest.permission.ACCESS_WIFI_STATE};
    /**
     * 录音权限数组
     */
    public static final String[] AUDIO_PERMISSION_ARR = {Manifest.permission.RECORD_AUDIO};
}
