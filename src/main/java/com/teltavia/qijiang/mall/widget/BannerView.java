/*
 * Auto-rotating header banner in which a cycle pager shows recommended goods and a row of dot
 * images marks the current page. setImageResources builds one dot per item, installs the adapter
 * and starts a 5-second timer on a Handler bound to the thread that built the view. Each timer
 * tick advances the pager, and the page selection that follows moves the highlighted dot. The idle
 * scroll state schedules the next tick, and touching the pager pauses rotation until the finger
 * lifts.
 */
package com.teltavia.qijiang.mall.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.mall.adapter.BannerViewAdapter;
import com.teltavia.qijiang.mall.vo.index.RecommendGoods;
import com.teltavia.qijiang.view.CycleViewPager;

import java.util.List;

/**
 * 商城头部广告 VIew
 */
public class BannerView extends LinearLayout {
    private  BannerViewAdapter mAdvAdapter;
    private  CycleViewPager mBannerPager = null;
    /**
     * One dot per banner item. It stays null until setImageResources runs, and the timer checks
     * for that before advancing.
     */
    private  ImageView[] mImageViews = null;
    /**
     * This is a pager position, not a dot index: for n items the positions used run from 1 to n,
     * and the dot index is the position minus 1.
     */
    private int mImageIndex = 1;
    private  Context mContext;
    private  Handler mHandler = new Handler();

    private float mScale;

    public BannerView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and finds the pager and dot group; the
     * one-argument constructor leaves them null.
     */
    public BannerView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScale = dm.density;

        LayoutInflater.from(context).inflate(R.layout.mall_main_banner_view_item, this);
        mBannerPager = (CycleViewPager) findViewById(R.id.mall_main_pager_banner);
        mBannerPager.setOnPageChangeListener(new GuidePageChangeListener());

        mBannerPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any action other than ACTION_UP cancels the pending tick so the banner does not
                // jump while being dragged, and lifting the finger restarts the 5-second wait.
                // Returning false lets the pager still handle the touch.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    stopImageTimerTask();
                } else {
                    startImageTimerTask();
                }
                return false;
            }
        });

        dotGroup = (ViewGroup) findViewById(R.id.mall_main_view_dot);
    }

    private ViewGroup dotGroup;

    public void setImageResources(List<RecommendGoods> tuwenBeans, BannerViewListener listener) {
        // Old dots are removed so that repeated calls do not stack extra dots.
        dotGroup.removeAllViews();
        final int imageCount = tuwenBeans.size();
        mImageViews = new ImageView[imageCount];
        for (int i = 0; i < imageCount; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels and are not scaled by screen density.
            lp.setMargins(3, 0, 3, 0);
            imageView.setLayoutParams(lp);
            mImageViews[i] = imageView;
            // The first dot starts highlighted to match pager position 1.
            if (i == 0) {
                mImageViews[i].setBackgroundResource(R.drawable.icon_point_pre);
            } else {
                mImageViews[i].setBackgroundResource(R.drawable.icon_point);
            }
            dotGroup.addView(mImageViews[i]);
        }

        mAdvAdapter = new BannerViewAdapter(mContext, tuwenBeans, listener);

        mBannerPager.setAdapter(mAdvAdapter);
        startImageTimerTask();
    }

    public void startImageCycle() {
        startImageTimerTask();
    }

    /**
     * Stops rotation by removing the pending tick, and startImageCycle resumes it.
     */
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    private void startImageTimerTask() {
        // Removing any pending tick first keeps at most one queued, so repeated starts do not
        // speed up rotation.
        stopImageTimerTask();
        mHandler.postDelayed(mImageTimerTask, 5000);
    }

    private void stopImageTimerTask() {
        mHandler.removeCallbacks(mImageTimerTask);
    }

    /**
     * Runs once per posting and does not repost itself; the next tick comes from the idle scroll
     * state. With 3 items, mImageIndex goes 1, 2, 3 and then wraps from 4 back to 1.
     */
    private Runnable mImageTimerTask = new Runnable( ) {
        @Override
        public void run() {
            if (mImageViews != null) {
                if ((++mImageIndex) == mImageViews.length + 1) {
                    mImageIndex = 1;
                }
                try {
                    mBannerPager.setCurrentItem(mImageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private final class GuidePageChangeListener implements
            ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is ViewPager's idle state. Once a swipe or timed move settles, the next tick
            // is scheduled here.
            switch (state) {
                case 0:
                    startImageTimerTask();
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Positions 0 and n+1 lie outside the 1-to-n range that maps to dots, so they change
            // neither the index nor the dots.
            if (pos == 0 || pos == mImageViews.length + 1) {
                return;
            }

            mImageIndex = pos;

            // Converts to a 0-based dot index, so position 2 highlights dot 1 and resets every
            // other dot.
            pos = pos - 1;
            mImageViews[pos].setBackgroundResource(R.drawable.icon_point_pre);
            for (int i = 0; i < mImageViews.length; i++) {
                if ((pos) != i) {
                    mImageViews[i].setBackgroundResource(R.drawable.icon_point);
                }
            }
        }
    }

    /**
     * Lets the host handle image clicks and load each image from its URL into the given view.
     */
    public interface BannerViewListener {

        void onImageClick(RecommendGoods info, int postion, View imageView);

        void displayImage(String imageURL, ImageView imageView);
    }
}
