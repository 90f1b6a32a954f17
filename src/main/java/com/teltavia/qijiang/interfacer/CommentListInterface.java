/*
 * Comment list host actions: open the full comment list, reply to one CommentsInfo entry, and show
 * or hide a loading dialog.
 */
package com.teltavia.qijiang.interfacer;

import com.teltavia.qijiang.dataclass.GetCommentsDataClass;

/**
 * 评论列表
 */
public interface CommentListInterface
{

    void goToCommentList();

    void replyComment(GetCommentsDataClass.CommentsInfo commentsInfo);

    /**
     * 显示加载框
     */
    void showProgress();


    /**
     * 隐藏加载框
     */
    void dismissProgress();

}
