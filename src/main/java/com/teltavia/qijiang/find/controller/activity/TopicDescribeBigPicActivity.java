/*
 * Shows the pictures from the incoming list full size in a swipeable pager and lets the user edit
 * a text description for each one. onCreate drops a trailing placeholder entry, fills the editor
 * from the start picture, then builds one page per picture and wires the buttons. The editor holds
 * the text of one page at a time, tracked by mIndexStartDes as that page's index plus one. The
 * page listener and the confirm button write the editor text back into that list entry before
 * showing another page or returning the edited list as the activity result.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.adapter.ViewPagerAdapter;
import com.teltavia.qijiang.find.dataclass.PictureOarameterDataClass;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图
 */
public class TopicDescribeBigPicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Comes from the "editeimagelist" extra; its entries are edited in place and this same list is
     * put into the result.
     */
    private ArrayList<PictureOarameterDataClass> mPicUrls;//图片数组地址
    private ViewPagerAdapter mBigPicAdpter;//图片适配器
    private MyViewPager mVpBigPic;
    /**
     * One inflated page per picture, in the same order as mPicUrls, so a pager position is also a
     * list index.
     */
    private List<View> mAdvPics = new ArrayList<View>();//图片所在布局view 数组

    private Handler mHandler;
    private int mIndexStart = 0;//开始显示的图片位置
    /**
     * One-based: the entry at mIndexStartDes - 1 receives the editor text on a page change or on
     * confirm, and the next-page button uses the value directly as the following page's zero-based
     * position.
     */
    private int mIndexStartDes = 1;//开始显示的图片位置的简介
    private String describeStr = "";

    @ID("etdescribe")
    private EditText etdescribe;
    @ID("lldescribeShow")
    private LinearLayout lldescribeShow;
    /**
     * Read from the "topbarHeight" extra in initControls, 0 when absent, and used only to size the
     * description area.
     */
    private int topbarHeight;
    private int screenHeight;
    @ID("scdescribe")
    private ScrollView scdescribe;
    /**
     * From the "topheight" extra, defaulting to 60; with several pictures the description bar's
     * bottom margin is topheight*3/2.
     */
    private int topheight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_describe_big_pic_topic);

        mIndexStart = getIntent().getIntExtra("indexStart", 0);
        mPicUrls = (ArrayList<PictureOarameterDataClass>) getIntent().getSerializableExtra("editeimagelist");
        topheight = getIntent().getIntExtra("topheight", 60);
        // Only the final entry is checked; if its address is "add" it is treated as a placeholder
        // rather than an image and removed before any page or count is built.
        if(mPicUrls.size()>0 && mPicUrls.get(mPicUrls.size() -1).picAddress.equals("add")){
            mPicUrls.remove(mPicUrls.size() -1);
        }

        // The editor starts with the start picture's text, and mIndexStartDes tracks that page.
        if(mPicUrls.size() > mIndexStart){
            etdescribe.setText(mPicUrls.get(mIndexStart).describe);
            mIndexStartDes = mIndexStart + 1;
        }
        // With more than one picture the description bar is lifted by topheight*3/2 (90 with the
        // default 60) and the next-picture bar is shown; a single picture needs neither.
        if(mPicUrls.size()>1){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lldescribe.getLayoutParams();
            lp.setMargins(0, 0, 0,topheight*3/2);
            lldescribe.setLayoutParams(lp);
            rladdpicture.setVisibility(View.VISIBLE);
        }else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lldescribe.getLayoutParams();
            lp.setMargins(0, 0, 0,0);
            lldescribe.setLayoutParams(lp);
            rladdpicture.setVisibility(View.GONE);
        }

        // The list must be trimmed first, since getIntentParams creates one page per remaining
        // entry and builds the title count from its size.
        getIntentParams();
        initControls();
    }

    @ID("btnLeft_titlelayout")
    private ImageView btnLeft_titlelayout;
    @ID("tvitlelayout")
    private TextView tvitlelayout;

    @ID("tvchangedescribeOk")
    private TextView  tvchangedescribeOk;

    @ID("rladdpicture")
    private RelativeLayout rladdpicture;
    @ID("btaddDescribel")
    private Button    btaddDescribel;

    @ID("lldescribe")
    private LinearLayout lldescribe;

    protected void initControls() {
        mHandler = new Handler();
        btnLeft_titlelayout.setOnClickListener(this);
        btaddDescribel.setOnClickListener(this);
        tvchangedescribeOk.setOnClickListener(this);
        etdescribe.setOnClickListener(this);
        topbarHeight = getIntent().getIntExtra("topbarHeight", 0);

        screenHeight = ScreenUtils.getScreenHeight(mContext);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lldescribeShow.getLayoutParams();
        // The description area fills the screen minus one and a half top bars; e.g. a 1920 px
        // screen with a 100 px bar gives 1920 - 150 = 1770 px.
        params.height = screenHeight - (topbarHeight * 3 / 2);
        lldescribeShow.setLayoutParams(params);

        // Replaces the listener set above on the same button, so back is handled here rather than
        // in onClick; either way the activity finishes without setting a result.
        findViewById(R.id.btnLeft_titlelayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Posted rather than run at once so the scroll to the bottom happens after the height
        // change above has been applied.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scdescribe.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }


    /**
     * 获取intent传递过来的参数
     */
    private void getIntentParams() {
        if (mPicUrls != null) {
            tvitlelayout.setText((mIndexStart + 1) + "/" + mPicUrls.size());
        }

        mVpBigPic = (MyViewPager) findViewById(R.id.viewpagerCompanyIntroduce);
        mVpBigPic.setPageMargin(this.getResources().getDimensionPixelOffset(R.dimen.describeviewpager));
        mVpBigPic.setPadding(10, 0, 10, 0);

        for (int i = 0; i < mPicUrls.size(); i++) {
            View ll = View.inflate(this, R.layout.big_pic_loading, null);
            ImageView imageView = (ImageView) ll.findViewById(R.id.iv_big_pic_loading);
            final ProgressBar bar = (ProgressBar) ll.findViewById(R.id.probar_big_pic_loading);
            // The progress bar is hidden straight away, so no loading state is shown.
            bar.setVisibility(View.GONE);

            mAdvPics.add(ll);
            //加载图片到Image控件上去
            String picpreUrl = mPicUrls.get(i).picAddress.replace("\\", "");
            picpreUrl = "file://" + picpreUrl;
            if (!TextUtils.isEmpty(picpreUrl)) {
                GlideImageLoader.getInstance().loadImage(picpreUrl, imageView);
            }
        }


        mBigPicAdpter = new ViewPagerAdapter(mAdvPics);
        mVpBigPic.setAdapter(mBigPicAdpter);
        mVpBigPic.setOnPageChangeListener(new GuidePageChangeListener());
        mVpBigPic.setCurrentItem(mIndexStart);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft_titlelayout:
                finish();
                break;
            case R.id.btaddDescribel:
                // mIndexStartDes equals the current position plus one, so this moves forward one
                // page and the page listener then saves and swaps the text; on the last page the
                // check fails and a toast is shown instead.
                if (mPicUrls.size() > mIndexStartDes) {
                    mVpBigPic.setCurrentItem(mIndexStartDes);
                } else {
                    showToast("已经是最后一张");
                }
                break;
            case R.id.tvchangedescribeOk:
                setFinishReturn();
                break;
            case R.id.etdescribe:
                // ScrollView clamps the target, so scrolling by the screen height lands at the
                // bottom of the content.
                scdescribe.scrollTo(0, screenHeight);
                break;
        }
    }
    /**
     * 创建bitmap
     */
    private Bitmap createBitmap(View v) {
        // The view must already be laid out, since a zero width or height makes
        // Bitmap.createBitmap throw; ARGB_8888 keeps transparency at four bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * 返回结果给上级,只传回来改变后的图片列表,以及各参数
     */
    private void setFinishReturn() {
        // The open page's text is saved first because only page changes write it back otherwise;
        // the list, without the removed placeholder, is returned under "addnewssavesuccess" with
        // RESULT_OK.
        if (mPicUrls != null && mPicUrls.size() > mIndexStartDes - 1) {
            mPicUrls.get(mIndexStartDes -1).describe = etdescribe.getText().toString();
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addnewssavesuccess", mPicUrls);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        mContext.finish();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returning false reports every fling as not handled.
        return false;
    }

    /**
     * 监听页面切换
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {

            // Both branches write the editor text into the page being left: when moving back that
            // is mIndexStartDes - 1, and when moving forward one step position - 1 is the same
            // entry. E.g. with four pictures on page 1 (mIndexStartDes 2), swiping to page 2 takes
            // the else branch, stores the text into entry 1, then loads entry 2's text or clears
            // the editor.
            if (mPicUrls != null && mPicUrls.size() > position ) {
                if(mIndexStartDes > position ){
                    mPicUrls.get(mIndexStartDes -1).describe = etdescribe.getText().toString();
                    if(mPicUrls.size() >=position && !TextUtils.isEmpty(mPicUrls.get(position).describe)){
                        etdescribe.setText(mPicUrls.get(position).describe);
                    }else {
                        etdescribe.setText("");
                    }
                }else {
                    mPicUrls.get(position -1).describe = etdescribe.getText().toString();
                    if(mPicUrls.size() >=position+1 && !TextUtils.isEmpty(mPicUrls.get(position).describe)){
                        etdescribe.setText(mPicUrls.get(position).describe);
                    }else {
                        etdescribe.setText("");
                    }
                }
                // After any page change both indexes hold position + 1, so the next save targets
                // the page now shown and the title reads e.g. "3/4" for position 2.
                mIndexStart = position +1;
                mIndexStartDes = position +1;
                tvitlelayout.setText((position + 1) + "/" + mPicUrls.size());
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
