/*
 * Backs one chat-room comment row for data binding. Each bindable var stores its value and then
 * calls notifyPropertyChanged with its BR id. Read-only derived properties compute visibilities,
 * image-load flags and a styled reply line from those vars. Every derived getter first passes each
 * source BR id and its own id to addBackingPropertyObservable, then computes its result. When
 * passiveReplyName is empty, a comment shows its own image alone. Once a reply target name is set,
 * the reply block with its text and optional image appears, and the own image moves to the view
 * governed by viewImageVisibility.
 */
package com.teltavia.qijiang.dataclass

import android.databinding.Bindable
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.teltavia.basecomponet.entity.ObservableBaseEntity
import com.teltavia.qijiang.BR
import com.teltavia.qijiang.R

/**
 * 聊天室评论条目数据类
 */
class ChatroomCommentEntity : ObservableBaseEntity() {
    var userId: String? = ""
    /**
     * The setter stores the value first and then notifies BR.headerImg; every bindable var below
     * follows the same store-then-notify order.
     */
    @get:Bindable
    var headerImg: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.headerImg)
        }

    @get:Bindable
    var ipLocal: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.ipLocal)
        }

    @get:Bindable
    var userName: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.userName)
        }

    /**
     * 默认头像
     */
    var avatarIconRes: Int = R.drawable.user_head_default


    @get:Bindable
    var level: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.level)
        }

    @get:Bindable
    var levelImage: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.levelImage)

        }

    /**
     * Null and empty both count as missing. For example, level "" gives GONE and level "3" gives
     * VISIBLE.
     */
    @get:Bindable
    val levelViewVisibility: Int /* 等级显示控件可见性(等级为空时隐藏等级图标) */
        get() {
            addBackingPropertyObservable(BR.level, BR.levelViewVisibility)
            return when (level.isNullOrEmpty()) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        }

    /**
     * Plain concatenation gives "Lv.3" for level "3", "Lv." for an empty level and "Lv.null" for a
     * null level.
     */
    @get:Bindable
    val levelTextShowing: String /*拼接"等级"文本显示*/
        get() {
            addBackingPropertyObservable(BR.level, BR.levelTextShowing)
            return "Lv." + level
        }

    /**
     * Like userId, this is a plain field with no change notification.
     */
    var replyId:String?=""
    @get:Bindable
    var commentTime: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.commentTime)
        }

    @get:Bindable
    var content: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.content)
        }


    @get:Bindable
    var imageUrl: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.imageUrl)
        }

    /**
     * Visible only when imageUrl is set and passiveReplyName is empty. When a reply target is set,
     * the same image is governed by viewImageVisibility instead, so at most one of the two is
     * VISIBLE.
     */
    @get:Bindable
    val commentImageVisibility: Int /* 评论图片的可见性 */
        get() {
            addBackingPropertyObservable(BR.imageUrl, BR.commentImageVisibility)
            addBackingPropertyObservable(BR.passiveReplyName, BR.commentImageVisibility)
            return when {
                imageUrl.isNullOrEmpty() -> View.GONE
                passiveReplyName.isNullOrEmpty() -> View.VISIBLE
                else -> View.GONE
            }
        }

    /**
     * Uses the same test as commentImageVisibility but returns a Boolean: true only for an own
     * image without a reply target.
     */
    @get:Bindable
    val loadCommentImage: Boolean /* 加载原评论图片 */
        get() {
            addBackingPropertyObservable(BR.imageUrl, BR.loadCommentImage)
            addBackingPropertyObservable(BR.passiveReplyName, BR.loadCommentImage)
            return when {
                imageUrl.isNullOrEmpty() -> false
                passiveReplyName.isNullOrEmpty() -> true
                else -> false
            }
        }

    /**
     * 图片中图的可见性
     */
    @get:Bindable
    val viewImageVisibility: Int
        get() {
            // Visible only when both imageUrl and passiveReplyName are non-empty. With no
            // imageUrl, both this and commentImageVisibility are GONE.
            addBackingPropertyObservable(BR.imageUrl, BR.viewImageVisibility)
            addBackingPropertyObservable(BR.passiveReplyName, BR.viewImageVisibility)
            return if (imageUrl.isNullOrEmpty() || passiveReplyName.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * 被回复人昵称
     */
    @get:Bindable
    var passiveReplyName: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.passiveReplyName)
        }

    /**
     * 被回复内容
     */
    @get:Bindable
    var passiveReplyContent: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.passiveReplyContent)
        }

    /**
     * 被回复图片链接
     */
    @get:Bindable
    var passiveReplyImageUrl: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.passiveReplyImageUrl)
        }


    /**
     * 被回复状态(为99时被回复内容显示为红色)
     */
    @get:Bindable
    var passiveRelpsyStatus: Int? = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.passiveRelpsyStatus)
        }

    /**
     * Depends only on passiveReplyName, so reply content or an image link without a name keeps the
     * whole reply block hidden.
     */
    @get:Bindable
    val replyViewVisibility: Int
        get() {
            addBackingPropertyObservable(BR.passiveReplyName, BR.replyViewVisibility)
            return if (passiveReplyName.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * 被回复内容显示文本
     */
    @get:Bindable
    val replyContentDisplay: SpannableString
        get() {
            // Registers each of the three inputs the text is built from, including the status,
            // against BR.replyContentDisplay before building it.
            addBackingPropertyObservable(BR.passiveReplyName, BR.replyContentDisplay)
            addBackingPropertyObservable(BR.passiveReplyContent, BR.replyContentDisplay)
            addBackingPropertyObservable(BR.passiveRelpsyStatus, BR.replyContentDisplay)
            // 获取"回复: "字符串
            val passiveReplyCommentText = passiveReplyName ?: ""
            // Null name or content become empty strings, so neither the text nor the span offsets
            // below include "null".
            val passiveReplyContentText = passiveReplyContent ?: ""
            val replyText = StringUtils.getString(R.string.reply)
            // With reply label length r, name length n, comment_of length c and content length k,
            // the text has length r+n+c+k. For example, r=4, n=3, c=3, k=5 gives 15 characters,
            // with the name at [4,7) and the content at [10,15).
            val finalText = replyText + passiveReplyCommentText + StringUtils.getString(R.string.comment_of) + passiveReplyContentText
            // 获取"回复: "字符串结束

            val spannableString = SpannableString(finalText)
            // Colors only the name range with the theme color. It starts after the reply label and
            // ends before the comment_of label, and is empty when the name is empty.
            spannableString.setSpan(
                ForegroundColorSpan(ColorUtils.getColor(R.color.app_theme_color)), replyText.length,
                replyText.length + passiveReplyCommentText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // A null status never equals 99, so only an explicit 99 applies red. The start is the
            // text length minus the content length; in the example above, 15 - 5 = 10, so the last
            // five characters turn red.
            if (passiveRelpsyStatus == 99) {  // 被回复内容被删除,则被回复内容为红色
                spannableString.setSpan(
                    ForegroundColorSpan(Color.RED), finalText.length - passiveReplyContentText.length,
                    finalText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            return spannableString
        }

    /**
     * True only when both the reply target name and its image link are non-empty;
     * replyImageVisibility applies the same test as a View visibility.
     */
    @get:Bindable
    val loadReplyImage: Boolean /* 加载回复的图片 */
        get() {
            addBackingPropertyObservable(BR.passiveReplyName, BR.loadReplyImage)
            addBackingPropertyObservable(BR.passiveReplyImageUrl, BR.loadReplyImage)
            return when {
                passiveReplyName.isNullOrEmpty() -> false
                passiveReplyImageUrl.isNullOrEmpty() -> false
                else -> true
            }
        }

    /**
     * 回复图片的可见性
     */
    @get:Bindable
    val replyImageVisibility: Int
        get() {
            addBackingPropertyObservable(BR.passiveReplyName, BR.replyImageVisibility)
            addBackingPropertyObservable(BR.passiveReplyImageUrl, BR.replyImageVisibility)
            return if (passiveReplyName.isNullOrEmpty() || passiveReplyImageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * 位置
     */
    @get:Bindable
    var place: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.place)
        }

    /**
     * 位置控件可见性
     */
    @get:Bindable
    val locationVisibility: Int
        get() {
            // GONE when place is null or empty, VISIBLE otherwise.
            addBackingPropertyObservable(BR.place, BR.locationVisibility)
            return if (place.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

}
