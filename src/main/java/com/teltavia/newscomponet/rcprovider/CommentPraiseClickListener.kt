/*
 * Handles taps on a comment's praise control. It locks the control and asks the provider to send
 * the praise for that comment. On a true result it marks the entity praised, selects the icon and
 * raises the shown count. The provider decides how the request is made and reports only a Boolean
 * back through the lambda. This listener changes only the entity and views it was constructed
 * with.
 */
package com.teltavia.newscomponet.rcprovider

import android.view.View
import android.widget.TextView
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity
import com.teltavia.basecomponet.extension.increaseNumber
import com.teltavia.newscomponet.entity.NewsCommentEntity

/**
 * 点赞点击监听
 */
internal class CommentPraiseClickListener(
    private val provider: NewsCommentItemProvider,
    private val layerPraise: View,
    private val data: XHLMultiRcItemEntity,
    private val ivPraiseIcon: View,
    private val tvPraiseCount: TextView
) : View.OnClickListener {
    /**
     * Disables the praise layer until the request callback runs, so repeated taps cannot send
     * duplicate praise requests.
     */
    override fun onClick(v: View) {
        layerPraise.isEnabled = false
        // data is cast to CommentEntity before the request, so a row holding any other item type
        // throws ClassCastException here, with the praise layer left disabled.
        provider.onPraiseClick(
            data as NewsCommentEntity.CommentEntity
        ) { praised ->
            // 点赞请求结果回调
            layerPraise.isEnabled = true
            // On failure only the layer is re-enabled; praised flag, icon and count keep their
            // previous values.
            if (praised) {
                data.isPraised = "1"
                ivPraiseIcon.isSelected = true
                // A null praiseCount is passed as an empty string to increaseNumber.
                tvPraiseCount.text =
                    (data.praiseCount ?: "").increaseNumber()
            }
        }
    }

}
