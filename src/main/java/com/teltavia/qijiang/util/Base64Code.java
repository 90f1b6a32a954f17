/*
 * A single static method that passes a file path to ImgHelper.encodeImage and returns its text,
 * turning a null path or an IOException into an empty string.
 */
package com.teltavia.qijiang.util;

import com.teltavia.qijiang.conversation.utils.ImgHelper;

import java.io.IOException;

/**
 * 把本地图片文件编码成 Base64 字符串（用于上传图片接口）
 */
public class Base64Code {

    /**
     * 读取 path 处的文件并编码；文件读不了时返回空字符串
     */
    public static String encodeImageToBase64String(String path) {
        if (path == null) {
            return "";
        }
        try {
            return ImgHelper.encodeImage(path);
        } catch (IOException e) {
            // The failure is only printed; callers get the same empty string as for a null path
            // and cannot tell the two apart.
            e.printStackTrace();
            return "";
        }
    }
}
