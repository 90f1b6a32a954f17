/*
 * Detail-page actions that send the user to the comment gallery or the camera.
 */
package com.teltavia.qijiang.interfacer;

public interface NewDetailZhuanTiInterface {

    /**
     * 点击进入相册
     */
    void goToCommentGallery();

    /**
     * 点击进入拍照页面
     */
    void takePhoto();
}
