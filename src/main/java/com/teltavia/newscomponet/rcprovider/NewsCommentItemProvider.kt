/*
 * Binds one news comment row in a multi-type recycler list and wires its taps. convert fills the
 * row from a NewsCommentEntity.CommentEntity, showing or hiding the level, location, IP, image and
 * quoted-reply views according to which fields are empty. It attaches listeners that lead back
 * into this provider: a row tap opens a choice menu, the praise area ends in onPraiseClick, and
 * image taps route to a picture browser. showCommentDialog, showReportDialog and onPraiseClick are
 * internal, so other classes in the module can call them. A saved reply leaves only through
 * onCommentSaveCallback.
 */
package com.teltavia.newscomponet.rcprovider

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.alrilia.umengsharecomponent.share.dialog.ReportDialogFragment
import com.teltavia.basecomponet.base.XHLBaseItemProvider
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.dialogfragment.BottomChoiceDialogFragment
import com.teltavia.basecomponet.entity.SimpleDataInfoEntity
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity
import com.teltavia.basecomponet.extension.stringArray
import com.teltavia.basecomponet.extension.connectString
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.picturebrowsing.PicDataClass
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService
import com.teltavia.basecomponet.service.usercomponent.UserService
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.basecomponet.utils.UserUtils
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.entity.CommentReplyPackEntity
import com.teltavia.newscomponet.entity.NewsCommentEntity
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import retrofit2.Response

/**
 * @desc 新闻评论
 */
class NewsCommentItemProvider : XHLBaseItemProvider<XHLMultiRcItemEntity>() {

    companion object {
        @JvmStatic
        fun of(init: NewsCommentItemProvider.() -> Unit) = NewsCommentItemProvider().apply(init)
    }

    /**
     * Receives the pack built in showCommentDialog: the new comment text, the open dialog, and the
     * target's replyId, userName and userId, each an empty string when null. While this is null, a
     * submitted reply goes nowhere.
     */
    var onCommentSaveCallback: ((CommentReplyPackEntity) -> Unit)? = null

    override fun layoutId() = R.layout.rc_item_news_comment

    override fun getItemViewType() = ProviderCons.NewsItemCons.ITEM_NEWS_COMMENT

    /**
     * Rows whose data is not a CommentEntity get only the base binding. Each view below has its
     * visibility set on both branches because holders are recycled and would otherwise keep the
     * previous row's state.
     */
    override fun convert(helper: BaseViewHolder, data: XHLMultiRcItemEntity) {
        super.convert(helper, data)
        if (data is NewsCommentEntity.CommentEntity) {
            // A tap anywhere on the row opens the choice menu for this comment.
            helper.itemView.setOnClickListener {
                showClickMenu(data)
            }
            // A null avatar URL is passed as an empty string, with the default head drawable as
            // the second argument.
            helper.getView<ImageView>(R.id.ivAvatar)?.loadUrl(data.headerImg ?: "", R.drawable.personal_head_default)
            helper.setText(R.id.tvUsername, data.userName ?: "")
            helper.setText(R.id.tvContent, data.content ?: "")
            helper.setText(R.id.tvTime, data.commentTime ?: "")
            val ivLevelIcon = helper.getView<ImageView>(R.id.ivLevelIcon)
            val tvLevel = helper.getView<TextView>(R.id.tvLevel)
            // A null or empty level hides both the icon and its text. Otherwise the level is put
            // into a string template and the level image is loaded with a fallback drawable.
            if (data.level.isNullOrEmpty()) {
                ivLevelIcon.visibility = View.GONE
                tvLevel.visibility = View.GONE
            } else {
                ivLevelIcon.visibility = View.VISIBLE
                tvLevel.visibility = View.VISIBLE
                tvLevel.text = context.getString(R.string.news_comment_list_template_level, data.level ?: "")
                ivLevelIcon.loadUrl(data.levelImage, R.drawable.icon_news_comment_level)
            }

            val ivPraiseIcon = helper.getView<View>(R.id.ivPraiseIcon)
            val tvPraiseCount = helper.getView<TextView>(R.id.tvPraiseCount)
            tvPraiseCount.text = data.praiseCount ?: ""
            // A praised comment is marked by the string "1". Any other value, null included,
            // leaves the icon unselected.
            ivPraiseIcon.isSelected = data.isPraised == "1"
            helper.getView<View>(R.id.layerPraise).apply {
                // Enabled again on every bind, because this same view is handed to the click
                // listener and a recycled row must not carry over any change made to it.
                isEnabled = true
                setOnClickListener(
                    CommentPraiseClickListener(
                        this@NewsCommentItemProvider,
                        this,
                        data,
                        ivPraiseIcon,
                        tvPraiseCount
                    )
                )
            }

            val ivLocation = helper.getView<View>(R.id.ivLocation)
            val tvLocation = helper.getView<TextView>(R.id.tvLocation)
            // The place label and its icon are shown or hidden together, only when place has text.
            if (data.place.isNullOrEmpty()) {
                ivLocation.visibility = View.GONE
                tvLocation.visibility = View.GONE
            } else {
                ivLocation.visibility = View.VISIBLE
                tvLocation.visibility = View.VISIBLE
                tvLocation.text = data.place ?: ""
            }

            helper.getView<TextView>(R.id.tvIp).let {
                // The IP text is hidden when empty. It has no separate icon.
                if (data.ipLocal.isNullOrEmpty()) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    it.text = data.ipLocal ?: ""
                }
            }

            val layerViewImage = helper.getView<View>(R.id.layerViewImage)
            val ivCommentImage = helper.getView<ImageView>(R.id.ivCommentImage)
            val ivViewImage = helper.getView<View>(R.id.ivViewImage)
            val tvViewImage = helper.getView<View>(R.id.tvViewImage)
            val vReplyBg = helper.getView<View>(R.id.vReplyBg)
            val tvReplyContent = helper.getView<TextView>(R.id.tvReplyContent)
            val ivCommentImageReply = helper.getView<ImageView>(R.id.ivCommentImageReply)
            val vReplyContentMargin = helper.getView<View>(R.id.vReplyContentMargin)
            // There are two layouts. With no passiveReplyName, the comment's own image is shown
            // inline. When the comment replies to someone, the inline image is hidden, an icon and
            // label offer to view it instead, and a quoted block shows the replied-to comment with
            // its own thumbnail.
            if (data.passiveReplyName.isNullOrEmpty()) {
                vReplyBg.visibility = View.GONE
                tvReplyContent.visibility = View.GONE
                ivCommentImageReply.visibility = View.GONE
                vReplyContentMargin.visibility = View.GONE
                ivViewImage.visibility = View.GONE
                tvViewImage.visibility = View.GONE
                if (data.imageUrl.isNullOrEmpty()) {
                    ivCommentImage.visibility = View.GONE
                } else {
                    ivCommentImage.visibility = View.VISIBLE
                    ivCommentImage.loadUrl(data.imageUrl, R.drawable.icon_default7x3)
                    ivCommentImage.setOnClickListener {
                        viewImage(data)
                    }
                }
            } else {
                vReplyBg.visibility = View.VISIBLE
                tvReplyContent.visibility = View.VISIBLE
                vReplyContentMargin.visibility = View.VISIBLE
                ivCommentImage.visibility = View.GONE
                if (data.imageUrl.isNullOrEmpty()) {
                    ivViewImage.visibility = View.GONE
                    tvViewImage.visibility = View.GONE
                } else {
                    ivViewImage.visibility = View.VISIBLE
                    tvViewImage.visibility = View.VISIBLE
                    layerViewImage.setOnClickListener {
                        viewImage(data)
                    }
                }
                // Joins four parts into one text through connectString, using a formatter built
                // from this provider and the comment: the reply-to label, the replied user's name,
                // the comment-from label and the replied content. A null name or content becomes
                // an empty string.
                tvReplyContent.text = arrayListOf(context.getString(R.string.news_comment_list_reply_to), data.passiveReplyName ?: "",
                        context.getString(R.string.news_comment_list_comment_from), data.passiveReplyContent ?: "").connectString(
                        CommentReplyLineFormatter(this, data))

                // The thumbnail of the replied-to comment opens its own URL, but with this
                // comment's detailSuffix.
                if (data.passiveReplyImageUrl.isNullOrEmpty()) {
                    ivCommentImageReply.visibility = View.GONE
                } else {
                    ivCommentImageReply.visibility = View.VISIBLE
                    ivCommentImageReply.loadUrl(data.passiveReplyImageUrl, R.drawable.icon_default7x3)
                    ivCommentImageReply.setOnClickListener {
                        viewReplyImage(data)
                    }
                }
            }
        }
    }

    /**
     * Both image taps go through viewImageUrl with the comment's detailSuffix. Only the URL
     * differs.
     */
    private fun viewImage(data: NewsCommentEntity.CommentEntity) {
        viewImageUrl(data.imageUrl ?: "", data.detailSuffix)
    }

    private fun viewReplyImage(data: NewsCommentEntity.CommentEntity) {
        viewImageUrl(data.passiveReplyImageUrl ?: "", data.detailSuffix)
    }

    /**
     * Wraps the single URL in a one-item list, serialises it to JSON with Gson and routes to the
     * base picture-browsing page at position 0. The top activity is cast to a Context, so an
     * activity must be in front when this is called.
     */
    private fun viewImageUrl(url: String, suffix: String?) {
        val imgList = arrayListOf(PicDataClass().apply {
            picUrl = url
            detailSuffix = suffix
        })
        Router.with(ActivityUtils.getTopActivity() as Context).apply {
            host("base")
            path("basepicture_browsing_activity")
            putString("picture_browsing_image_json", GsonUtils.toJson(imgList))
            putInt("picture_browsing_show_position", 0)
        }.forward()
    }

    /**
     * 显示点击菜单
     */
    private fun showClickMenu(data: NewsCommentEntity.CommentEntity) {
        // The menu labels come from a string array resource. The handler receives this comment to
        // act on the chosen entry.
        BottomChoiceDialogFragment.show(context.stringArray(R.array.news_comment_list_click_menu), CommentMenuChoiceHandler(this, data))
    }

    /**
     * 显示评论dialog
     */
    internal fun showCommentDialog(data: NewsCommentEntity.CommentEntity) {
        // A user who is not logged in gets a toast and is routed to the login page, with the
        // third-party-login flag and a random request code. The reply dialog is not opened, and
        // nothing here reopens it after login.
        if (!UserUtils.isLogin()) {
            ToastUtils.showShort("请登录后再评论")
            Router.with(ActivityUtils.getTopActivity() as Context).apply {
                host("user")
                path("user.loginactivity")
                putBoolean("loginactivity_is_need_third_login_params", Configs.isIsNeedThirdLogin())
                requestCodeRandom()
            }.forward()
            return
        }
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { activity ->
            BottomCommentDialogFragment.newInstance(
                    uiParams = BottomCommentDialogFragment.UiParams(
                    hint = context.getString(R.string.news_comment_list_template_reply_to, data.userName ?: ""))
            ) onBack@{ commentPack: BottomCommentDialogFragment.CommentPack, bottomCommentDialogFragment: BottomCommentDialogFragment ->
                onCommentSaveCallback?.invoke(CommentReplyPackEntity(commentPack, bottomCommentDialogFragment, data.replyId ?: "", data.userName
                        ?: "", data.userId ?: ""))
            }.show(activity.supportFragmentManager, "NewsCommentItemProvider.BottomCommentDialogFragment")
        }
    }

    /**
     * 显示举报dialog
     */
    internal fun showReportDialog(data: NewsCommentEntity.CommentEntity) {
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { activity ->
            ReportDialogFragment.newInstance(data.replyId ?: "", data.sourceType, 1).show(activity.supportFragmentManager, "NewsCommentItemProvider.ReportDialogFragment")
        }
    }

    /**
     * 点赞点击事件
     */
    internal fun onPraiseClick(data: NewsCommentEntity.CommentEntity, onResult: (Boolean) -> Unit) {
        // An already praised comment only gets a toast. onResult is not called, so the caller gets
        // no result in this case.
        if (data.isPraised == "1") {
            ToastUtils.showShort(com.teltavia.x5webviewcomponent.R.string.has_praised)
            return
        }
        // If no news service is registered, the null-safe call skips the request and onResult is
        // never called.
        val newsService = ServiceManager.get(NewsComponentService::class.java)
        // Sends the comment text, its replyId (empty when null), sourceType as a string, and the
        // literal 1, along with a callback that handles the response.
        newsService?.doThumbsUp(data.content ?: "", (data.replyId ?: ""), data.sourceType.toString(), 1, object : HttpCallBack<CustomResponse<SimpleDataInfoEntity>>() {
            // For example, a null body reports false; code 0 with data reports true; code 0 with
            // null data reports false.
            override fun onSuccess(response: Response<CustomResponse<SimpleDataInfoEntity>>) {
                val body = response.body()
                if (body != null) {
                    // a non-zero code is ignored without any feedback
                    if (body.code == 0) {
                        val result = body.data
                        if (result != null) {
                            // When a point value comes back, the user service shows its points
                            // pop-up with the success text. If the service or the point is
                            // missing, only a success toast appears.
                            val point = result.point
                            if (point != null) {
                                val userService = ServiceManager.get(UserService::class.java)
                                if (userService != null) {
                                    userService.showIntegralPop(context.getString(com.teltavia.x5webviewcomponent.R.string.succeed_to_praise), point)
                                } else {
                                    ToastUtils.showShort(com.teltavia.x5webviewcomponent.R.string.succeed_to_praise)
                                }
                            } else {
                                ToastUtils.showShort(com.teltavia.x5webviewcomponent.R.string.succeed_to_praise)
                            }

                            // true is reported only after the success message, so the caller sees
                            // a completed praise.
                            onResult(true)
                        } else {
                            ToastUtils.showShort(com.teltavia.x5webviewcomponent.R.string.failed_to_praise)
                            onResult(false)
                        }
                    }
                } else {
                    ToastUtils.showShort(com.teltavia.x5webviewcomponent.R.string.failed_to_praise)
                    onResult(false)
                }
            }

            // A failed request is logged as a warning, shown as a failure toast and reported as
            // false.
            override fun onFailed(failedMsg: String) {
                LogUtils.w("点赞失败：$failedMsg")
                ToastUtils.showShort(com.teltavia.x5webviewcomponent.R.string.failed_to_praise)
                onResult(false)
            }
        })
    }
}
