package com.teltavia.qijiang.conversation.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.conversation.utils.fzbaseadapter.CommonBaseAdapter;
import com.teltavia.qijiang.conversation.utils.fzbaseadapter.CommonViewHolder;
import com.teltavia.qijiang.conversation.vo.SubjectContentVo;

import java.util.List;

/**
 * The rows of the subject list: title, picture (when the subject has one), time and reply count.
 */
public class SubjectContentAdapter extends CommonBaseAdapter<SubjectContentVo> {

    public SubjectContentAdapter(Context context, List<SubjectContentVo> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, SubjectContentVo item) {
        viewHolder.setText(R.id.hp_subject_item_name, TextUtils.isEmpty(item.getTitle()) ? item.getName() : item.getTitle());
        viewHolder.setText(R.id.hp_subject_item_time,
                TextUtils.isEmpty(item.getCreateTimeStr()) ? item.getCreateTime() : item.getCreateTimeStr());
        viewHolder.setText(R.id.hp_subject_item_reply, (item.getReplyCount() == null ? "0" : item.getReplyCount()) + "回复");
        boolean hasPicture = !TextUtils.isEmpty(item.getListImageUrl());
        viewHolder.setImageStatus(R.id.hp_subject_item_image, hasPicture);
        if (hasPicture) {
            viewHolder.setImageLoaderUrl(R.id.hp_subject_item_image, item.getListImageUrl());
        }
    }
}
