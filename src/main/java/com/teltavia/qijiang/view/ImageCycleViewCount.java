/*
 * Pairs a ViewPager of pictures with a "current/total" counter in the bottom-right corner.
 * setImageResources installs the address list and a fresh adapter, then starts a timer that
 * reposts itself to advance one page every CYCLE_DELAY milliseconds. The adapter builds an
 * ImageView per page and lets the listener load it and hear taps. A page-change listener keeps the
 * counter in step, and detaching removes the timer until the next setImageResources.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 图片轮播，右下角显示“当前/总数”；每 4 秒翻到下一张，点图片回调 onImageClick
 */
public class ImageCycleViewCount extends FrameLayout {
    private static final long CYCLE_DELAY = 4000;
    private ViewPager mViewPager;
    private TextView mCountView;
    private ArrayList<String> mImageUrls = new ArrayList<>();
    private ImageCycleViewListener mListener;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            if (mImageUrls.size() > 1) {
                // Wraps from last to first: with 4 pictures on page 3, (3 + 1) % 4 gives page 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size());
                // Reposts only while there is more than one picture; with 0 or 1 the timer ends
                // and stays off until setImageResources runs again.
                postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleViewCount(Context context) {
        this(context, null);
    }

    public ImageCycleViewCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCountView = new TextView(context);
        mCountView.setTextColor(Color.WHITE);
        mCountView.setBackgroundColor(0x66000000);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        mCountView.setPadding(pad, pad / 2, pad, pad / 2);
        addView(mCountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs for timer turns and for swipes, so the counter always matches the visible
                // page.
                showCount(position);
            }
        });
    }

    /**
     * 设置要轮播的图片地址和回调
     */
    public void setImageResources(ArrayList<String> imageUrls, ImageCycleViewListener listener) {
        mImageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        mListener = listener;
        mViewPager.setAdapter(new CyclePagerAdapter());
        // Set directly because the first page produces no page-selected event.
        showCount(0);
        // Clearing any pending turn first keeps a single timer when this is called repeatedly.
        removeCallbacks(mCycleTask);
        postDelayed(mCycleTask, CYCLE_DELAY);
    }

    private void showCount(int position) {
        // Example: position 2 of 5 pictures shows "3/5"; an empty list shows nothing.
        mCountView.setText(mImageUrls.isEmpty() ? "" : (position + 1) + "/" + mImageUrls.size());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the posted task would keep turning pages of a view that is no longer in a
        // window.
        removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    private class CyclePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The url and position are fixed when the page is built, so the tap callback names the
            // picture that was tapped.
            final String url = mImageUrls.get(position);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageClick(url, position, v);
                    }
                }
            });
            container.addView(imageView);
            // Loading is left to the listener after the view joins the container; without a
            // listener the page shows no picture.
            if (mListener != null) {
                mListener.displayImage(url, imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 轮播的回调：点击图片和加载图片
     */
    public interface ImageCycleViewListener {
        void onImageClick(String url, int position, View imageView);

        void displayImage(String imageURL, ImageView imageView);
    }
}
