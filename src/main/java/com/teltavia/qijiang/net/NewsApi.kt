/*
 * Declares the Retrofit calls for news comments: saving a comment, fetching a comment list and
 * reporting a comment. Each sends a form-encoded POST built from the HashMap, with the values
 * converted to strings. The reply is decoded into a CustomResponse inside a LifeCall.
 */
package com.teltavia.qijiang.net

import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.LifeCall
import com.teltavia.qijiang.dataclass.CommentListEntity
import com.teltavia.qijiang.dataclass.CommentPackEntity

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The report call reads its reply payload as a Boolean, while saving a comment returns a
 * CommentPackEntity.
 */
interface NewsApi {
    /**
     * 保存评论
     */
    @FormUrlEncoded
    @POST("commentSave.html")
    fun saveComment(@FieldMap requestData: HashMap<String, Any> ): LifeCall<CustomResponse<CommentPackEntity>>

    /**
     * 评论列表
     */
    @FormUrlEncoded
    @POST("comments.html")
    fun getCommentList(@FieldMap requestData: HashMap<String, Any> ): LifeCall<CustomResponse<CommentListEntity>>


    /**
     * 评论投诉
     */
    @FormUrlEncoded
    @POST("commentReport.html")
    fun commentReport(@FieldMap requestData: HashMap<String, Any> ): LifeCall<CustomResponse<Boolean>>
}
