/*
 * Binds chat room comments to rows. Reply and whole-row taps are reported through two optional
 * callbacks, while image taps open BigPicActivity2 directly. Three views open the comment's own
 * image and one opens the image of the reply it answers, all through viewImageInFullscreen.
 */
package com.teltavia.qijiang.adapter

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.BigPicActivity2
import com.teltavia.qijiang.databinding.ItemRadioChatroomCommentBinding
import com.teltavia.qijiang.dataclass.ChatroomCommentEntity
import com.teltavia.qijiang.dataclass.NewListItemDataClass

class RadioChatroomAdapter(data: List<ChatroomCommentEntity>) : BaseRcAdapter<ChatroomCommentEntity, BaseViewHolder>(R.layout.item_radio_chatroom_comment, data) {

    /**
     * Set by the owner. While either callback is null, the matching tap does nothing.
     */
    var replyButtonClick: ((item: ChatroomCommentEntity) -> Unit)? = null
    var itemClick: ((item: ChatroomCommentEntity) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ChatroomCommentEntity) {
        // A row whose view yields no binding gets no model and no click listeners.
        val binding = DataBindingUtil.bind<ItemRadioChatroomCommentBinding>(holder.itemView) ?: return
        binding.model = item

        binding.tvItemRadioChatroomCommentButtonReply.setOnClickListener { replyButtonClick?.invoke(item) }
        binding.tvItemRadioChatroomCommentViewImage.setOnClickListener { viewCommentImageInFullscreen(item) }

        binding.ivItemRadioChatroomCommentViewImage.setOnClickListener { viewCommentImageInFullscreen(item) }

        binding.ivItemRadioChatroomCommentImage.setOnClickListener { viewCommentImageInFullscreen(item) }
        binding.ivItemRadioChatroomCommentReplyImage.setOnClickListener { viewReplyImageInFullscreen(item) }
        binding.root.setOnClickListener { itemClick?.invoke(item) }
    }

    private fun viewCommentImageInFullscreen(item: ChatroomCommentEntity) {
        // A missing image URL is passed on as an empty string, and the viewer is started either
        // way.
        viewImageInFullscreen(item.imageUrl ?: "")
    }

    private fun viewReplyImageInFullscreen(item: ChatroomCommentEntity) {
        viewImageInFullscreen(item.passiveReplyImageUrl ?: "")
    }

    private fun viewImageInFullscreen(url: String) {
        // Starts the viewer through ActivityUtils with fixed extras. An empty NewListInfo is
        // passed under "newscontent".
        ActivityUtils.startActivity(Intent(mContext, BigPicActivity2::class.java).apply {
            putExtra("strImage", url)
            putExtra("typeclass", "0")
            putExtra("savedetail", "00")
            putExtra("fromActivtiy", "newdetail")
            putExtras(Bundle().apply {
                putSerializable("newscontent", NewListItemDataClass.NewListInfo())
            })
        })
    }

}
