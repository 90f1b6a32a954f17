/*
 * Binds ad items: each NewsEntity's title goes into a text view, and its image is loaded with
 * Glide, center-cropped with rounded corners. By default the adapter uses item_xhl_ad and that
 * layout's view ids. A CustomLayout swaps in another layout and other view ids, and its
 * OnBindViewListener can take over binding entirely.
 */
package com.teltavia.basecomponet.customview.banner.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltavia.basecomponet.R;
import com.teltavia.basecomponet.entity.NewsEntity;

import java.util.List;

/**
 * Content:广告的Adapter
 */

public class XHLAdAdapter extends BaseQuickAdapter<NewsEntity, XHLAdAdapter.AdViewHolder> {

    /**
     * Drawable shown as Glide's placeholder while an ad image loads.
     */
    private final int      mDefaultImageId;
    private CustomLayout mCustomLayout;

    public XHLAdAdapter(int defaultImageId, List<NewsEntity> ads) {
        super(R.layout.item_xhl_ad,ads);
        mDefaultImageId = defaultImageId;
    }

    /**
     * customLayout must not be null, and its layout id is read here, so setCustomLayoutId must be
     * called before the adapter is built. The view ids and the listener are read later, at bind
     * time.
     */
    public XHLAdAdapter(int defaultImageId, CustomLayout customLayout, List<NewsEntity> ads) {
        super(customLayout.customLayoutId,ads);
        mDefaultImageId = defaultImageId;
        mCustomLayout = customLayout;
    }

    @Override
    protected void convert(AdViewHolder helper, NewsEntity data) {

        // If the listener returns true, the item counts as fully bound and the default binding is
        // skipped. If it returns false, the default binding runs after it.
        if(null != mCustomLayout && null != mCustomLayout.onBindViewListener) {
            if(mCustomLayout.onBindViewListener.onBind(helper, data))
                return;
        }

        int titleViewId = R.id.tv_item_xhl_ad_title;
        int imageViewId = R.id.iv_item_xhl_ad_image;

        // With a CustomLayout, both ids come from it; an id that was never set stays 0.
        if(null != mCustomLayout) {
            titleViewId = mCustomLayout.titleViewId;
            imageViewId = mCustomLayout.imageViewId;
        }


        helper.setText(titleViewId, data.getTitle());
        ImageView ivContent = helper.getView(imageViewId);
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image,
        // with a radius of 6 pixels.
        MultiTransformation<Bitmap> multiTransformation= new MultiTransformation<>(new CenterCrop(), new RoundedCorners(6));

        Glide
                .with(ivContent.getContext())
                .load(data.getImages())
                .apply(RequestOptions.bitmapTransform(multiTransformation).placeholder(mDefaultImageId))
                .into(ivContent);

    }

    public static  class AdViewHolder  extends BaseViewHolder{

        public AdViewHolder(View view) {
            super(view);
        }
    }

    public interface OnBindViewListener {
        boolean onBind(AdViewHolder holder, NewsEntity ad);
    }

    public static class CustomLayout {

        int customLayoutId;
        int titleViewId;
        int imageViewId;

        OnBindViewListener onBindViewListener = null;

        public CustomLayout setCustomLayoutId(int customLayoutId) {
            this.customLayoutId = customLayoutId;
            return this;
        }

        public CustomLayout setImageViewId(int imageViewId) {
            this.imageViewId = imageViewId;
            return this;
        }

        public CustomLayout setTitleViewId(int titleViewId) {
            this.titleViewId = titleViewId;
            return this;
        }

        public CustomLayout setOnBindViewListener(OnBindViewListener onBindViewListener) {
            this.onBindViewListener = onBindViewListener;
            return this;
        }
    }

}
