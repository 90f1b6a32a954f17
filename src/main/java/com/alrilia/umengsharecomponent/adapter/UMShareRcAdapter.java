package com.alrilia.umengsharecomponent.adapter;

import android.support.annotation.Nullable;

import com.alrilia.umengsharecomponent.R;
import com.alrilia.umengsharecomponent.entity.ShareItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The share targets of the legacy share sheet: each one's icon and name, in the grid or the
 * horizontal item layout.
 */
public class UMShareRcAdapter extends BaseQuickAdapter<ShareItemBean, BaseViewHolder> {

    public UMShareRcAdapter(int layoutResId, @Nullable List<ShareItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItemBean item) {
        helper.setImageResource(R.id.shareItemImg, item.getImgRes());
        helper.setText(R.id.shareItemNameTv, item.getName());
    }
}
