package com.teltavia.qijiang.dataclass

import java.util.ArrayList

/**
 * 评论数据列表
 *
 * @param dataList 评论数据列表(可为空)
 */
data class CommentListEntity(var dataList: ArrayList<ChatroomCommentEntity>?)
