/*
 * Binds each MessageBean to a row of my_message_rc_item_layout. Null text fields are shown as
 * empty strings, and flag fields are compared as string codes to pick which view is shown.
 */
package com.teltavia.usercomponent.mymessage;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltavia.basecomponet.base.BaseRcAdapter;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.bean.MessageBean;

public class MyMessageRcAdapter extends BaseRcAdapter<MessageBean, BaseViewHolder> {

    public MyMessageRcAdapter() {
        super(R.layout.my_message_rc_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // Only readStatus "0" shows iv_red; any other value, null included, hides it. Both
        // branches set visibility because row holders are recycled and would otherwise keep a
        // previous row's state.
        if (item.readStatus != null && "0".equals(item.readStatus)) {
            helper.getView(R.id.iv_red).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_red).setVisibility(View.GONE);
        }
        if (item.content != null) {
            helper.setText(R.id.tvMessageContent, item.content);
        } else {
            helper.setText(R.id.tvMessageContent, "");
        }
        if (item.createTime != null) {
            helper.setText(R.id.tvMessageTime, item.createTime);
        } else {
            helper.setText(R.id.tvMessageTime, "");
        }
        // Only type "1" shows tvMessageTag.
        if (item.type != null && "1".equals(item.type)) {
            helper.getView(R.id.tvMessageTag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvMessageTag).setVisibility(View.GONE);
        }

        // A senderUserAvatar of "1" uses the bundled drawable; any other value, null included,
        // goes to Glide as the image source with that drawable as placeholder.
        if (item.senderUserAvatar != null && "1".equals(item.senderUserAvatar)) {
            helper.setImageResource(R.id.ivMyMessageLogo, R.drawable.icon_mymessagelogo);
        } else {
            Glide.with(mContext)
                    .load(item.senderUserAvatar)
                    .apply(RequestOptions.placeholderOf(R.drawable.icon_mymessagelogo))
                    .into((ImageView) helper.getView(R.id.ivMyMessageLogo));
        }

        // A nickname of "1" shows the app name in brackets; any other value is put between the
        // brackets as is.
        if (item.senderUserNickname != null && "1".equals(item.senderUserNickname)) {
            helper.setText(R.id.tvMessageTitle, "【" + AppUtils.getAppName() + "】");
        } else {
            helper.setText(R.id.tvMessageTitle, "【" + item.senderUserNickname + "】");
        }
    }
}
