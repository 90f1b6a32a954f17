/*
 * Binds each comment the user sent to its row and lets the user delete it. convert fills the
 * avatar, name, time, text, the optional attached image, the quoted comment or source title with
 * its optional image, and wires the delete button to removeComment. removeComment posts the delete
 * request with the item's replyId. When that call succeeds, it removes the matching item from the
 * adapter's data and notifies the RecyclerView.
 */
package com.teltavia.usercomponent.mycomments;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltavia.basecomponet.base.BaseRcAdapter;
import com.teltavia.basecomponet.config.ConfigsKt;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;
import com.teltavia.usercomponent.bean.CommentItem;

import retrofit2.Response;

public class MyCommentsSendRcAdapter extends BaseRcAdapter<CommentItem, BaseViewHolder> {

    public MyCommentsSendRcAdapter() {
        super(R.layout.my_coment_rc_item_send);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentItem item) {
        final ImageView ivCommentImageReply = helper.getView(R.id.ivCommentImageReply);
        // ivCommentImageReply holds the item's own image, and ivCommentImageReplay_send holds the
        // image of the comment it answers.
        final ImageView ivCommentImageReplay_send = helper.getView(R.id.ivCommentImageReplay_send);

        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name_send);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_myComment);
        TextView itTv = helper.getView(R.id.ipTv);

        TextView tvCommentText = helper.getView(R.id.tv_commentText);
        TextView tvDelete = helper.getView(R.id.btn_delete);

        ConfigsKt.INSTANCE.isShowIpView(itTv, item.getIpLocal());

        if (item != null && TextUtils.isEmpty(item.imageUrl)) {
            ivCommentImageReply.setVisibility(View.GONE);
        } else {
            ivCommentImageReply.setVisibility(View.VISIBLE);
            // The URL is loaded as stored, and the placeholder drawable doubles as the error image
            // if loading fails.
            Glide.with(ivCommentImageReply)
                    .load(item.imageUrl)
                    .apply(RequestOptions
                            .placeholderOf(R.drawable.news_defalut_4x3)//占位符
                            .error(R.drawable.news_defalut_4x3))
                    .into(ivCommentImageReply);

            ivCommentImageReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showLong("跳转bigpicture2页面");
                }
            });
        }

        if (item != null && TextUtils.isEmpty(item.passiveReplyImageUrl)) {
            ivCommentImageReplay_send.setVisibility(View.GONE);
        } else {
            // Status "99" skips loading the quoted image; other statuses load it, show the view
            // and make it tappable.
            if (!"99".equals(item.passiveRelpsyStatus)) {
                Glide.with(ivCommentImageReplay_send)
                        .load(item.passiveReplyImageUrl)
                        .apply(RequestOptions
                                .placeholderOf(R.drawable.news_defalut_4x3)//占位符
                                .error(R.drawable.news_defalut_4x3))
                        .into(ivCommentImageReplay_send);
                ivCommentImageReplay_send.setVisibility(View.VISIBLE);

                ivCommentImageReplay_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showLong("跳转bigpicture2页面");
                    }
                });
            }
        }


        // The default head drawable covers both the loading case and the failed case.
        Glide.with(ivHead)
                .load(item.headerImg)
                .apply(RequestOptions.errorOf(R.drawable.personal_head_default))
                .apply(RequestOptions.placeholderOf(R.drawable.personal_head_default))
                .into(ivHead);
        tvName.setText(item.getUserName());
        tvTime.setText(item.getCommentTime());
        tvContent.setText(item.getContent());
        // Same choice as in the received list: sourceTitle when there is no passiveReplyName,
        // otherwise passiveReplyContent.
        String commentTextStr = "";
        if(TextUtils.isEmpty(item.passiveReplyName)){
            if(item.sourceTitle!=null){
                commentTextStr = item.getSourceTitle();
            }
        }else {
            if(item.passiveReplyName !=null){
                commentTextStr = item.passiveReplyContent;
            }
        }

        // Status "99" shows the bare text in red; otherwise it is wrapped as 评论"…" in grey
        // #8f8f8f.
        if ("99".equals(item.passiveRelpsyStatus)) {
            tvCommentText.setText(commentTextStr);
            tvCommentText.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            tvCommentText.setText("评论\"" + commentTextStr + "\"");
            tvCommentText.setTextColor(Color.parseColor("#8f8f8f"));
        }

        // The listener captures this row's item, so a click deletes by its replyId even if the
        // list has changed since binding.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeComment(item.replyId, helper.getLayoutPosition());
            }
        });
    }

    /**
     * Sends deleteMyComment for the replyId; the list changes only in onSuccess, after the server
     * answers.
     */
    private void removeComment(final int replyId, final int position) {
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().deleteMyComment(replyId), new HttpCallBack<CustomResponse<Object>>() {
            @Override
            public void onSuccess(Response<CustomResponse<Object>> response) {
                // Looks the comment up by id when the request returns, so earlier removals do not
                // shift it. A failed delete leaves the list untouched.
                int index = -1;
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).replyId == replyId) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                getData().remove(index);
                // notifyItemRemoved animates the row away, and notifyItemRangeChanged rebinds the
                // one row that moved into its index.
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, 1);
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }
}
