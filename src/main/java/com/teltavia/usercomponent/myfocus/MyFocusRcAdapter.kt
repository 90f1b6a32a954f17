/*
 * Renders each followed user as a row with avatar, nickname and a followed button, and handles
 * unfollowing. Tapping the button opens a confirmation dialog; confirming calls
 * UserService.doFollowOrNot with the row's followedUserId, and on success removes that row from
 * the adapter data with a remove animation. Tapping the avatar routes to the user's space screen.
 * The dialog must be hosted by MyFocusListActivity because it takes that activity's fragment
 * manager.
 */
package com.teltavia.usercomponent.myfocus

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener
import com.timmy.tdialog.listener.OnViewClickListener
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.service.usercomponent.UserService
import com.teltavia.usercomponent.R
import com.teltavia.usercomponent.bean.SubscribeListResponseBean
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.my_focus_list_rc_item_layout.view.*
import retrofit2.Response

class MyFocusRcAdapter : BaseRcAdapter<SubscribeListResponseBean.UperBean, BaseViewHolder>(R.layout.my_focus_list_rc_item_layout) {

    override fun convert(holder: BaseViewHolder, p1: SubscribeListResponseBean.UperBean?) {
        p1?.apply {
            // Shows the default head image while the avatar loads.
            Glide.with(holder.itemView)
                .load(followerUserAvatar)
                .apply(RequestOptions.placeholderOf(R.drawable.personal_head_default))
                .into(holder.itemView.headImg)
            holder.itemView.nameTv.text = followedUserNickName
            // The button label is fixed; it is not read from the row data.
            holder.itemView.focusedBtn.text = "已关注"
            holder.itemView.focusedBtn.setOnClickListener {
                // The position is read when the tap happens and passed on to the dialog, which
                // uses it later for removal.
                showUnSubscribDialog(p1, holder.layoutPosition)
            }
            holder.itemView.headImg.setOnClickListener {
                // Opens the friend-circle route, passing the followed user's id as zoneparams and
                // followStatus as the string "1".
                Router.with(mContext)
                    .host("friendcircle")
                    .path("津友圈我的空间")
                    .putString("zoneparams", followedUserId)
                    .putString("followStatus", "1")
                    .forward()
            }
        }
    }

    private fun showUnSubscribDialog(followedUser: SubscribeListResponseBean.UperBean, layoutPosition: Int) {
        // The cast throws ClassCastException if the adapter's context is any other activity.
        TDialog.Builder((mContext as MyFocusListActivity).supportFragmentManager)
            .setLayoutRes(R.layout.subscribe_cofirm_dialog_layout)
            .setScreenWidthAspect(mContext, 0.96f)
            .setGravity(Gravity.CENTER)
            .setCancelableOutside(false)
            .addOnClickListener(R.id.tvNewsNoteOk, R.id.tvNewsNoteCancel)
            .setDialogAnimationRes(R.style.dialog_fragment_bottom_anim)
            // consume every key event, so the back key does not close the dialog
            .setOnKeyListener(DialogInterface.OnKeyListener { _, _, _ ->
                true
            })
            .setOnBindViewListener(object :OnBindViewListener{
                // Fills the shared confirm layout's title, message and button texts for the
                // unfollow prompt.
                override fun bindView(viewHolder: BindViewHolder) {
                    viewHolder.apply {
                        setText(R.id.tvRedHint,"确定要取消关注此用户？")
                        setText(R.id.tvNewsNoteTitle,"提示")
                        setText(R.id.tvNewsNoteOk,"确定")
                        setText(R.id.tvNewsNoteCancel,"取消")
                        setTextColor(R.id.tvNewsNoteOk,mContext.resources.getColor(R.color.c6))
                        setTextColor(R.id.tvNewsNoteCancel,mContext.resources.getColor(R.color.c6))
                        setTextColor(R.id.tvRedHint, ColorUtils.getColor(R.color.c3))
                    }
                }
            })
            .setOnViewClickListener(object :OnViewClickListener{
                override fun onViewClick(bindViewHolder: BindViewHolder, view: View, tDialog: TDialog) {
                   // The dialog closes before either branch runs, so it is gone even while the
                   // unfollow request is pending.
                   tDialog.dismiss()
                    when(view.id){
                        R.id.tvNewsNoteOk->{
                            val userService =
                                ServiceManager.get(UserService::class.java)
                            // If no UserService implementation is registered, the ?. call skips
                            // the request and nothing happens.
                            userService?.doFollowOrNot(
                                followedUser.followedUserId,
                                "2",
                                object : HttpCallBack<CustomResponse<Any?>?>() {
                                    override fun onSuccess(response: Response<CustomResponse<Any?>?>?) {
                                        // Removes the entry at the position captured when the
                                        // dialog opened, then animates just that row out instead
                                        // of redrawing the list.
                                        data.removeAt(layoutPosition)
                                        notifyItemRemoved(layoutPosition)
                                    }

                                    // A failed request leaves the row in place and shows no
                                    // message.
                                    override fun onFailed(failedMsg: String?) {
                                    }
                                })
                        }
                        // Cancel needs no action beyond the dismiss above.
                        R.id.tvNewsNoteCancel->{}
                    }
                }
            })
            .create()
            .show()
    }
}
