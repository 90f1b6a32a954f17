/*
 * Base comment actions: open the comment image gallery, or take a photo.
 */
package com.teltavia.qijiang.interfacer;

/**
 * 评论Base接口
 */
public interface CommentInterface
{

    void goToCommentGallery();

    void takePhoto();
}
