/*
 * Pairs a ViewPager of pictures with a title bar over its bottom edge. setImageResources installs
 * the address and title lists and a fresh adapter, then starts a self-reposting timer that
 * advances one page every CYCLE_DELAY milliseconds. The adapter builds an ImageView per page and
 * leaves loading to the listener, which also hears taps. A page-change listener keeps the title in
 * step with the visible page.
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
 * A picture carousel with the title of the picture shown along its bottom: turns to the next
 * picture every 4 seconds; the listener loads each picture and hears taps on it.
 */
public class ImageCycleView extends FrameLayout {

    private static final long CYCLE_DELAY = 4000;
    private final ViewPager mViewPager;
    private final TextView mTitleView;
    private ArrayList<String> mImageUrls = new ArrayList<String>();
    private ArrayList<String> mTitles = new ArrayList<String>();
    private ImageCycleViewListener mListener;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            if (mImageUrls.size() > 1) {
                // Wraps from last to first: with 3 pictures on page 2, (2 + 1) % 3 gives page 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size());
                // Reposting only while there is more than one picture means the timer stops for 0
                // or 1 and does not restart by itself.
                postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setBackgroundColor(0x66000000);
        mTitleView.setSingleLine(true);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        mTitleView.setPadding(pad, pad / 2, pad, pad / 2);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for timer turns and for swipes alike, so the title follows the visible
                // page.
                showTitle(position);
            }
        });
    }

    /** The pictures' addresses with their titles (same order), and the listener. */
    public void setImageResources(ArrayList<String> imageUrls, ArrayList<String> titles, ImageCycleViewListener listener) {
        mImageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        mTitles = titles == null ? new ArrayList<String>() : titles;
        mListener = listener;
        mViewPager.setAdapter(new CyclePagerAdapter());
        // Called directly because no page-selected event is sent for the first page.
        showTitle(0);
        // Removed first so that repeated calls keep a single timer instead of stacking several.
        removeCallbacks(mCycleTask);
        postDelayed(mCycleTask, CYCLE_DELAY);
    }

    private void showTitle(int position) {
        // A title list shorter than the picture list leaves the extra pages with an empty title.
        mTitleView.setText(position < mTitles.size() ? mTitles.get(position) : "");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted timer once the view leaves the window; only setImageResources starts it
        // again.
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
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The address and position are captured when the page is built, so a tap reports the
            // page it was made for.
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
            // The listener loads the picture only after the view is in the container; with no
            // listener the page stays blank.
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

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(String info, int position, View imageView);
    }
}
