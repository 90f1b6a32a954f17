/*
 * Shows a list of cover candidates, each drawn from the bitmap held by its CoverImgBean, and gives
 * selected entries a focus background and the rest a blur background. A click reports the bound
 * position to CoverImgItemClickListener. The adapter never changes the selected flags itself, so
 * callers must update the beans and refresh the list. videoUrl is stored at construction, and
 * lastFocus is only held for callers to read and write.
 */
package com.teltavia.videocomponet.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltavia.basecomponet.utils.BaseTools;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.entity.CoverImgBean;

import java.util.ArrayList;
import java.util.List;

public class CoverImgAdapter extends RecyclerView.Adapter {

    public  class CoverImgViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        public CoverImgViewHolder(View itemView) {
            super(itemView);
            img  = itemView.findViewById(R.id.coverImg);
        }

        /**
         * Delegates to BaseTools.showPositionPic with the given url and time; the adapter's own
         * binding does not call it.
         */
        public void showPreView(String videoUrl, long time, ImageView img) {
            BaseTools.showPositionPic(img, videoUrl, time);

        }
    }

    Context context;
    /**
     * Replaced wholesale by setPicDataList, which does not notify the RecyclerView, so callers
     * must trigger a refresh themselves.
     */
    List<CoverImgBean> picDataList = new ArrayList<>();
    CoverImgItemClickListener listener;
    String  videoUrl = "";

    public void setPicDataList(List<CoverImgBean> picDataList) {
        this.picDataList = picDataList;
    }

    public List<CoverImgBean> getPicDataList() {
        return picDataList;
    }

    public void setListener(CoverImgItemClickListener listener) {
        this.listener = listener;
    }

    public CoverImgItemClickListener getListener() {
        return listener;
    }

    public interface  CoverImgItemClickListener{
        public void onCoverItemClick(int pos);
    }

    public CoverImgAdapter(String videoUrl) {
        this.videoUrl = videoUrl ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup  parent, int viewType) {
       // The context from the first parent is kept and reused both for inflation and for the
       // background drawables chosen in onBindViewHolder.
       if (context ==null){
           context = parent.getContext();
       }
        View  view  = LayoutInflater.from(context).inflate(R.layout.cover_img_rc_item_layout,null);
        return new CoverImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CoverImgViewHolder holder1= (CoverImgViewHolder) holder;
        // The bean's bitmap is wrapped as a drawable and used as both placeholder and error image,
        // so the cell shows this bitmap whether the load below is pending or fails.
        BitmapDrawable bd= new BitmapDrawable(holder1.img.getResources(), picDataList.get(position).getCurrentBitmap());
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(bd)
                .placeholder(bd);
        Glide.with(holder1.img.getContext())
                .setDefaultRequestOptions(options)
                .load("" )
                .into(holder1.img);
        // The click reports the position captured when this row was bound, and nothing happens if
        // no listener is set.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCoverItemClick(position);
            }
        });

        // The selected flag decides the frame: bg_focus when true, bg_blur otherwise. Each bind
        // sets one of them, so recycled rows never keep a stale frame.
        if (picDataList.get(position).isSelected()){
            holder1.itemView.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_focus));
        }else{
            holder1.itemView.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_blur));
        }



    }

    /**
     * Starts at -1 to mean no entry is recorded; the adapter itself never reads or changes it.
     */
    int  lastFocus = -1;

    public int getLastFocus() {
        return lastFocus;
    }

    public void setLastFocus(int lastFocus) {
        this.lastFocus = lastFocus;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        if (picDataList !=null && picDataList.size() >0)
            return picDataList.size();
        return 0;
    }
}
