/*
 * Supplies the pages of a banner ViewPager, one ImageView per RecommendGoods entry.
 * instantiateItem takes an ImageView from a private cache or builds a new one. It then tags the
 * view with the image URL, adds it to the container, and lets the BannerViewListener load the
 * image and handle clicks. destroyItem removes the page and returns its ImageView to the cache for
 * a later instantiateItem call.
 */
package com.teltavia.qijiang.mall.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltavia.qijiang.mall.vo.index.RecommendGoods;
import com.teltavia.qijiang.mall.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner的图片适配器
 */
public class BannerViewAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Pool of ImageViews removed by destroyItem; instantiateItem takes from the front, so views
     * are reused first-in first-out.
     */
    private ArrayList<ImageView> mImageViewCacheList;
    private List<RecommendGoods> recommendGoodses;
    private BannerView.BannerViewListener mBannerViewListener;

    public BannerViewAdapter(Context context, List<RecommendGoods> recommendGoodses, BannerView.BannerViewListener bannerViewListener) {
        mContext=context;
        mImageViewCacheList = new ArrayList<>();
        this.recommendGoodses = recommendGoodses;
        this.mBannerViewListener = bannerViewListener;
    }

    @Override
    public int getCount() {
        // Exactly one page per list entry.
        return recommendGoodses.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = null;
        try {
            String imageUrl = "";
            // The URL falls back to "" when the list is null, too short, or the URL is blank. A
            // null image URL also falls back to "".
            if (recommendGoodses != null && recommendGoodses.size() > position && recommendGoodses.get(position).getImageUrl() != null && !TextUtils.isEmpty(recommendGoodses.get(position).getImageUrl().trim())) {
                imageUrl = recommendGoodses.get(position).getImageUrl();
            }
            // Reused views keep the layout params and FIT_XY scale type set when they were
            // created, so only new views need them.
            if (!mImageViewCacheList.isEmpty()) {
                imageView = mImageViewCacheList.remove(0);
            } else {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // A new listener is set every time because a reused view may have served another
            // position. Any exception from the list lookup or the listener is printed rather than
            // thrown.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mBannerViewListener.onImageClick(recommendGoodses.get(position), position, view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The tag records the URL this view is now meant to show.
            imageView.setTag(imageUrl);
            container.addView(imageView);
            mBannerViewListener.displayImage(imageUrl, imageView);
        } catch (Exception e) {
            Log.e("ImageCycleView", e.toString());
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView view = (ImageView) object;
        container.removeView(view);
        mImageViewCacheList.add(view);
    }
}
