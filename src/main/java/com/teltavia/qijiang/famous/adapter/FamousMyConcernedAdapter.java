/*
 * Shows the user's followed authors as RecyclerView cards, each with a nickname, a category name,
 * a badge image and a round avatar. Tapping a card opens FamousSpecialColumnActivity and hands it
 * the tapped RecommendDataListInfo, serialized under the "recommendData" key. The list passed to
 * the constructor is held by reference and read again on every bind. After changing it, the caller
 * must use RecyclerView's notify methods to redraw.
 */
package com.teltavia.qijiang.famous.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.famous.controller.activity.FamousSpecialColumnActivity;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的关注的adapter
 */
public class FamousMyConcernedAdapter extends RecyclerView.Adapter<FamousMyConcernedAdapter.ViewHolderGridShopMall> {

    private Context mContext;
    /**
     * getItemCount calls size() on this list with no null check, so the list must be non-null once
     * the adapter is attached.
     */
    private ArrayList<RecommendDataClass.RecommendDataListInfo> mArrayListFamsou = null;
    private int screenWidth;

    public FamousMyConcernedAdapter(Context mContext, ArrayList<RecommendDataClass.RecommendDataListInfo> mArrayListFamsou) {
        this.mContext = mContext;
        this.mArrayListFamsou = mArrayListFamsou;
        screenWidth = ScreenUtils.getScreenWidth(mContext);
    }

    @Override
    public ViewHolderGridShopMall onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.famous_my_concerned_item, null);
        ViewHolderGridShopMall mShopMallViewHoldre = new ViewHolderGridShopMall(view);
        return mShopMallViewHoldre;
    }

    @Override
    public void onBindViewHolder(final ViewHolderGridShopMall holder, final int position) {
        holder.author_name.setText(mArrayListFamsou.get(position).nickname);
        holder.famous_hidden_tag.setText(mArrayListFamsou.get(position).categoryName);
        // A new listener is set on every bind, so a recycled holder never opens the author it
        // showed before. The position is captured at bind time.
        holder.ll_myrecommend_gitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FamousSpecialColumnActivity.class);
                Bundle bundle = new Bundle();
                // The cast needs the item class to implement Serializable; otherwise the click
                // throws ClassCastException before the activity starts.
                bundle.putSerializable("recommendData", (Serializable) mArrayListFamsou.get(position));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The badge is hidden only when type is exactly "1". A null type or any other value, such
        // as "2", makes it visible. The view must be set both ways because holders are reused.
        if (mArrayListFamsou != null && mArrayListFamsou.size() >position && "1".equals(mArrayListFamsou.get(position).type)) {
            holder.mIvV.setVisibility(View.GONE);
        } else {
            holder.mIvV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mArrayListFamsou.get(position).avatar)) {
            ImageLoader.getInstance().displayImage(mArrayListFamsou.get(position).avatar, holder.author_icon, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }
                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // If the load fails, the icon falls back to the default head drawable instead
                    // of being left blank or stale.
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_head, holder.author_icon);
                }
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // A load can complete with no bitmap, so this case gets the same icon_head
                    // fallback as a failed load.
                    if (bitmap == null) {
                        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_head, holder.author_icon);
                    } else {
                        holder.author_icon.setImageBitmap(bitmap);
                    }
                }
                @Override
                public void onLoadingCancelled(String s, View view) {
                }
            });

        } else {
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_head, holder.author_icon);
        }
    }

    @Override
    public int getItemCount() {
        return mArrayListFamsou.size();
    }

    /**
     * Finds each child view once per inflated item, so binds do not repeat findViewById.
     */
    public class ViewHolderGridShopMall extends RecyclerView.ViewHolder {

        LinearLayout     ll_myrecommend_gitem;
        CircleImageView  author_icon;
        TextView         author_name;
        TextView         famous_hidden_tag;
        ImageView        mIvV;

        public ViewHolderGridShopMall(View itemView) {
            super(itemView);
            author_icon = (CircleImageView) itemView.findViewById(R.id.author_icon);
            author_name = (TextView) itemView.findViewById(R.id.author_name);
            famous_hidden_tag = (TextView) itemView.findViewById(R.id.famous_hidden_tag);
            ll_myrecommend_gitem = (LinearLayout) itemView.findViewById(R.id.ll_myrecommend_gitem);
            mIvV = (ImageView) itemView.findViewById(R.id.iv_v);
        }
    }
}
