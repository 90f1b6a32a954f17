/*
 * Binds each received-comment item to its row: the sender's avatar, name and text, the optional
 * image attached to the comment, the quoted comment or source title it answers, and an optional
 * image on that quoted comment. Each branch sets visibility, text and color afresh, because
 * RecyclerView reuses rows and state from an earlier item would otherwise remain. The reply button
 * sends guests to the login screen and otherwise calls showCommentView.
 */
package com.teltavia.usercomponent.mycomments;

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
import com.teltavia.basecomponet.config.RequestCodeCons;
import com.teltavia.basecomponet.customview.CircleImageView;
import com.teltavia.basecomponet.utils.KtExtKt;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.bean.CommentItem;
import com.xiaojinzi.component.impl.Router;

public class MyCommentsGetRcAdapter extends BaseRcAdapter<CommentItem, BaseViewHolder> {

    public MyCommentsGetRcAdapter() {
        super(R.layout.my_coment_rc_item_get);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentItem item) {
        CircleImageView mIvHead = helper.getView(R.id.iv_head);
        final ImageView ivCommentImageReply_get = helper.getView(R.id.ivCommentImageReply_get);
        // There are two image slots: ivCommentImageReply_get shows the quoted comment's image, and
        // ivCommentImageReply shows the item's own image.
        final ImageView ivCommentImageReply = helper.getView(R.id.ivCommentImageReply);

//========ip========
        TextView tvIp = helper.getView(R.id.ipTv);
        ConfigsKt.INSTANCE.isShowIpView(tvIp, item.getIpLocal());


        // With no image on the quoted comment the view is hidden; otherwise it is shown and loaded
        // unless the status below keeps it hidden.
        if (item != null && TextUtils.isEmpty(item.passiveReplyImageUrl)) {
            ivCommentImageReply_get.setVisibility(View.GONE);
        } else {
            // The view is hidden first, so a status of "99" leaves it gone even if a recycled row
            // had shown it.
            ivCommentImageReply_get.setVisibility(View.GONE);

            if (!"99".equals(item.passiveRelpsyStatus)) {
                ivCommentImageReply_get.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(item.passiveReplyImageUrl)
                        .apply(RequestOptions
                                .placeholderOf(R.drawable.news_defalut_4x3)//占位符
                        )
                        .into(ivCommentImageReply_get);

                ivCommentImageReply_get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoBigPicture2();
                    }
                });
            }

        }

        // When the item has an image, the view is made visible and the image is loaded.
        if (item != null && TextUtils.isEmpty(item.imageUrl)) {
            ivCommentImageReply.setVisibility(View.GONE);
        } else {
            ivCommentImageReply.setVisibility(View.VISIBLE);
            String imageUrl;
            // Unlike the quoted image, the item's own image URL is passed through checkImageUrl
            // together with listSuffix before loading.
            imageUrl = KtExtKt.checkImageUrl(item.imageUrl, item.listSuffix);
            Glide.with(mContext)
                    .load(imageUrl)
                    .apply(RequestOptions
                            .placeholderOf(R.drawable.news_defalut_4x3)//占位符
                    )
                    .into(ivCommentImageReply);

            ivCommentImageReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoBigPicture2();
                }
            });
        }

        // The avatar shows the default head drawable while headerImg loads.
        Glide.with(mContext)
                .load(item.headerImg)
                .apply(RequestOptions.placeholderOf(R.drawable.personal_head_default))
                .into(mIvHead);

        helper.setText(R.id.tv_name_send, item.getUserName());
        helper.setText(R.id.tv_myComment, item.getContent());

        // With no passiveReplyName the item answers the source itself, so sourceTitle is shown;
        // otherwise the quoted text is passiveReplyContent. In the first case the text stays empty
        // when sourceTitle is null.
        String commentTextStr = "";
        if (TextUtils.isEmpty(item.passiveReplyName)) {
            if (item.sourceTitle != null) {
                commentTextStr = item.getSourceTitle();
            }
        } else {

            if (item.passiveReplyName != null) {
                commentTextStr = item.passiveReplyContent;
            }
        }
        // Status "99" shows the bare text in red; any other status wraps it as 评论"…" in the c8f
        // color. The same status check keeps the quoted image hidden above.
        if ("99".equals(item.passiveRelpsyStatus)) {
            helper.setText(R.id.tv_commentText, commentTextStr);
            helper.setTextColor(R.id.tv_commentText, ContextCompat.getColor(mContext, R.color.red));
        } else {
            helper.setText(R.id.tv_commentText, "评论\"" + commentTextStr + "\"");
            helper.setTextColor(R.id.tv_commentText, ContextCompat.getColor(mContext, R.color.c8f));
        }

        // The listener is set on every bind, replacing the one left by the row's previous item.
        helper.getView(R.id.btn_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests get a toast and the login screen with LOGIN_REQUEST_CODE instead of the
                // comment box.
                if (!UserUtils.isLogin()) {
                    ToastUtils.showLong("请登录后评论");
                    Router.with(mContext).host("user").path("user.loginactivity").requestCode(RequestCodeCons.LOGIN_REQUEST_CODE).forward();
                    return;
                }
                showCommentView();

            }
        });
    }

    private void gotoBigPicture2() {
    }

    private void showCommentView(){
        ToastUtils.showLong("显示评论框");
    }

}
