/*
 * Keeps two parallel lists of equal length, image paths and their descriptions, plus mCurrent, the
 * page whose text sits in the edit box. Leaving a page first writes the box back into mDescribes
 * at the old index, then loads the new page's text. The done button writes the last page the same
 * way before joining.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.ViewPageAdapter;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题上报的图片说明：逐张大图浏览，给每张图写一句说明；“完成”时把说明按图片顺序用逗号连起来，
 * 以 "describeStr" 返回。图片列表末尾的 "add"（添加按钮）不算图片。
 */
public class DescribeBigPicActivity extends BaseActivity implements View.OnClickListener {
    private final ArrayList<String> mImages = new ArrayList<>();
    private final ArrayList<String> mDescribes = new ArrayList<>();
    private ViewPager mViewPager;
    private TextView tvTitle;
    private EditText etDescribe;
    private int mCurrent = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_describe_big_pic);
        ArrayList<String> images = getIntent().getStringArrayListExtra("imagelist");
        ArrayList<String> descs = getIntent().getStringArrayListExtra("imgDescs");
        if (images != null) {
            for (String image : images) {
                // The "add" placeholder is dropped, so positions here count real images only.
                if (!"add".equals(image)) {
                    mImages.add(image);
                }
            }
        }
        for (int i = 0; i < mImages.size(); i++) {
            // Descriptions are matched by position and padded with empty strings; images [a, b,
            // add] with descs [x] give mDescribes [x, ""].
            mDescribes.add(descs != null && descs.size() > i ? descs.get(i) : "");
        }
        tvTitle = (TextView) findViewById(R.id.tv_describe_title);
        etDescribe = (EditText) findViewById(R.id.et_describe);
        findViewById(R.id.ll_describe_back).setOnClickListener(this);
        findViewById(R.id.tv_describe_ok).setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.vp_describe);
        List<View> pages = new ArrayList<>();
        for (String image : mImages) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideImageLoader.getInstance().loadImage(image.startsWith("/") ? "file://" + image : image, imageView);
            pages.add(imageView);
        }
        mViewPager.setAdapter(new ViewPageAdapter(pages));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // mCurrent still names the page being left, so its text is saved before showPage
                // moves the index.
                saveCurrent();
                showPage(position);
            }
        });
        showPage(0);
    }

    private void saveCurrent() {
        // With no images mCurrent is 0 and the list is empty, so nothing is saved and the result
        // is an empty string.
        if (mCurrent < mDescribes.size()) {
            // Commas become the full-width "，" so that joining with "," yields exactly one field
            // per image; "red,blue" is stored as "red，blue".
            mDescribes.set(mCurrent, etDescribe.getText().toString().replace(",", "，"));
        }
    }

    private void showPage(int position) {
        mCurrent = position;
        // Shows the 1-based page, for example "2/3" for position 1 of three images.
        tvTitle.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
        etDescribe.setText(position < mDescribes.size() ? mDescribes.get(position) : "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_describe_back:
                // Back sets no result, so the caller receives RESULT_CANCELED and no
                // "describeStr".
                finish();
                break;
            case R.id.tv_describe_ok:
                // The text on screen has not been saved by a page change, so it is stored here
                // first.
                saveCurrent();
                Intent intent = new Intent();
                intent.putExtra("describeStr", TextUtils.join(",", mDescribes));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
