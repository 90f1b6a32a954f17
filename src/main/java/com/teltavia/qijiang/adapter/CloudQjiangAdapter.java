/*
 * Lists the cloud-service sections as RecyclerView rows and adds one footer row after them. Each
 * CloudQiJiangData row holds a MyGridView. Type 1 sections use CloudQiJiangChanaleGridViewAdapter
 * with an expand arrow, and all other types use CloudQiJiangGridViewAdapter. The footer is sized
 * to fill the space left under the last section, whose height is estimated from its media count.
 * Arrow taps are only passed to an OnArrowClickListener, which the caller sets through
 * setOnArrowClickListener.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.AllMediaDataClass;
import com.teltavia.qijiang.dataclass.CloudQiJiangData;
import com.teltavia.qijiang.view.MyGridView;

import java.util.List;

public class CloudQjiangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: positions inside mList are section rows and the one position after them is the
     * footer.
     */
    public static final int ITEM_TYPE = 0;
    public static final int FOOTER_TYPE = 1;

    /**
     * The height to fill, set by the caller; it is compared against pixel values from dp2px.
     */
    private int parentHeight;
    List<CloudQiJiangData> mList;
    private Context context;
    /**
     * The estimated pixel height of the last section. It starts at 0 and is set only when the
     * footer is bound.
     */
    private int itemHeight;

    /**
     * Receives the adapter position of a section whose arrow was tapped; the adapter does not
     * change isShowMore itself.
     */
    public interface OnArrowClickListener{
        void onArrowClick(int position);
    }

    OnArrowClickListener mOnArrowClickListener;

    public void setOnArrowClickListener(OnArrowClickListener onArrowClickListener){
        mOnArrowClickListener = onArrowClickListener;
    }

    public CloudQjiangAdapter(List<CloudQiJiangData> list, Context context, int parentHeight) {
        mList = list;
        this.parentHeight = parentHeight;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_qijiang_chanle, parent, false);
            return new ItemViewHolder(view);
        } else {
            View itemView = new View(parent.getContext());
            // On first creation itemHeight may still be 0, so the footer starts at the full parent
            // height until onBindViewHolder recalculates it.
            if (itemHeight < parentHeight) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parentHeight - itemHeight));
            } else {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));
            }
            return new FooterViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == ITEM_TYPE) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            CloudQiJiangData mCloudQiJiangData = mList.get(position);
            itemViewHolder.tv_name.setText(mCloudQiJiangData.getName());
            if (mCloudQiJiangData.getType() == 1) {
                itemViewHolder.iv_arrow.setVisibility(View.VISIBLE);
                // The pull-down icon is shown while isShowMore is true, and the pull-up icon
                // otherwise.
                if (mCloudQiJiangData.isShowMore()) {
                    itemViewHolder.iv_arrow.setImageResource(R.drawable.icon_cloud_pulldown);
                } else {
                    itemViewHolder.iv_arrow.setImageResource(R.drawable.icon_cloud_pullup);
                }
                CloudQiJiangChanaleGridViewAdapter adapter = new CloudQiJiangChanaleGridViewAdapter(context, mCloudQiJiangData);
                itemViewHolder.rv_content.setAdapter(adapter);
                itemViewHolder.iv_arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnArrowClickListener != null) {
                            mOnArrowClickListener.onArrowClick(position);
                        }
                    }
                });
            } else {
                itemViewHolder.iv_arrow.setVisibility(View.GONE);
                CloudQiJiangGridViewAdapter adapter = new CloudQiJiangGridViewAdapter(context, mCloudQiJiangData);
                // A no-op listener replaces any arrow listener left on a recycled view by an
                // earlier type 1 row.
                itemViewHolder.iv_arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                itemViewHolder.rv_content.setAdapter(adapter);
            }
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            if (mList != null && mList.size() > 0) {
                // Only the last section's media list is measured: the last section is what sits
                // above the footer.
                List<AllMediaDataClass.DataListAllMediaInfo> allMediaList = mList.get(mList.size() - 1).getMediaList();
                if (allMediaList != null && allMediaList.size() > 0) {
                    int num = allMediaList.size();
                    int height = 0;
                    // Rows are the ceiling of num / 4 with four cells per row, and each row counts
                    // as 80dp plus 74dp for the header. Example: 6 items gives 2 rows and 2*80+74
                    // = 234dp.
                    if (num % 4 == 0) {
                        height = num / 4;
                    } else {
                        height = num / 4 + 1;
                    }
                    itemHeight = ConvertUtils.dp2px(height * 80 + 74);
                }

                // If the estimate fits, the footer takes the remaining pixels so the list can fill
                // the parent; otherwise it gets a 5px spacer.
                if (itemHeight < parentHeight) {
                    footerViewHolder.convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parentHeight - itemHeight));
                } else {
                    footerViewHolder.convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the list size is the footer, so only the final position ever
        // returns FOOTER_TYPE.
        if (mList.size() > position) {
            return ITEM_TYPE;
        }
        return FOOTER_TYPE;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer; an empty list still shows a footer.
        return mList.size() + 1;
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        MyGridView rv_content;
        ImageView iv_arrow;

        public ItemViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            rv_content = view.findViewById(R.id.rv_content);
            iv_arrow = view.findViewById(R.id.iv_arrow);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        View convertView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            convertView = itemView;
        }
    }

}
