package com.teltavia.qijiang.util;

import android.os.Environment;

import com.teltavia.qijiang.config.Configs;

/**
 * Shared folder locations.
 */
public class CommonData {

    /** where downloaded images are kept on external storage */
    public static final String IMAMGE_DIR_SD = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/" + Configs.APPSAVEADDRESS + "/image";
}
