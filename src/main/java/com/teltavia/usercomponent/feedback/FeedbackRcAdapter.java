/*
 * Binds each feedback item to a row. The row shows the official reply under a label with the app
 * name, or a fixed acknowledgement when there is no reply, plus the item's title and creation
 * time.
 */
package com.teltavia.usercomponent.feedback;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltavia.basecomponet.base.BaseRcAdapter;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.bean.FeedBackColumnItem;

public class FeedbackRcAdapter extends BaseRcAdapter<FeedBackColumnItem,BaseViewHolder>{
    public FeedbackRcAdapter() {
        super(R.layout.feedback2_rc_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackColumnItem item) {
        TextView mFeedbackPsTv = (TextView) helper.getView(R.id.tv_feedback_person);
        TextView mFeedbackTextTv = (TextView) helper.getView(R.id.tv_feedback_text);
        TextView mMyFeedbackTextTv = (TextView) helper.getView(R.id.tv_myFeedback_text);
        TextView mTimeTv = (TextView) helper.getView(R.id.tv_time);
        // A null reply and an empty reply both count as no reply; the label is then hidden, and a
        // thank-you with the app name takes the reply's place.
        if (item.getReplyContent() == null || item.getReplyContent().equals("")){
            mFeedbackPsTv.setVisibility(View.GONE);
            mFeedbackTextTv.setText("您的留言已收到,我们会尽快给您答复,感谢您对\""+ AppUtils.getAppName()+"\"的支持!");
        }else {
            mFeedbackPsTv.setText("\""+AppUtils.getAppName()+"\"客户端官方回复：");
            mFeedbackTextTv.setText(item.getReplyContent());
        }
        // The item's title is shown after the label prefix as the user's message.
        mMyFeedbackTextTv.setText("留言内容："+item.getTitle());
        mTimeTv.setText(item.getCreateTime());
    }
}
