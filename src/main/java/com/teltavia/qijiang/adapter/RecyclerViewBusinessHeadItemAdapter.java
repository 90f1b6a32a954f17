/*
 * Renders each shop category as an icon-and-name row in a RecyclerView and opens the category
 * detail screen when a row is tapped. onBindViewHolder stores the row's position as the item
 * view's tag. The single click listener, the adapter itself, reads that tag back to pick the entry
 * from the shared list, so a row must be bound before a tap on it can be handled.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BusinessCategoryDetailActivity;
import com.teltavia.qijiang.dataclass.ShopCategoryDataClass;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;

import java.util.ArrayList;

public class RecyclerViewBusinessHeadItemAdapter extends RecyclerView.Adapter<RecyclerViewBusinessHeadItemAdapter.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    private ArrayList<ShopCategoryDataClass.ShopCategoryInfo.CategoryInfo> mData;

    public RecyclerViewBusinessHeadItemAdapter(Context context, ArrayList<ShopCategoryDataClass.ShopCategoryInfo.CategoryInfo> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public RecyclerViewBusinessHeadItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_head, parent, false);
        ViewHolder holder=new ViewHolder(v);
        // One listener serves every row, and it can tell rows apart only through the tag set
        // during binding.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewBusinessHeadItemAdapter.ViewHolder holder, int position){
         ShopCategoryDataClass.ShopCategoryInfo.CategoryInfo data = mData.get(position);
         // The tag is refreshed on every bind because recycled views are reused for other
         // positions, and a stale tag would open the wrong category.
         holder.itemView.setTag(position);
         // A null icon URL is passed on as an empty string, with the default business drawable
         // given as the placeholder.
         GlideImageLoader.getInstance().loadImage(data.iconUrl==null?"":data.iconUrl,holder.ivPic,R.drawable.icon_business_default);
         holder.tvTitle.setText(data.name);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mData==null?0:mData.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer position boxed in onBindViewHolder, and both extras are read
        // from the entry at that index.
        int i =(Integer)v.getTag();
        Intent intent=new Intent(mContext,BusinessCategoryDetailActivity.class);
        intent.putExtra("businessCategoryid",mData.get(i).id);
        intent.putExtra("businessCategoryname",mData.get(i).name);
        mContext.startActivity(intent);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPic;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic=(ImageView) itemView.findViewById(R.id.ivPic);
            tvTitle=(TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
