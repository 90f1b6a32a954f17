/*
 * A TabLayout that puts its own icon-over-title view in every tab and can draw a bitmap under the
 * selected tab in place of the stock indicator. Titles, the selected and unselected image lists
 * and the text colors are kept in fields. updateTabView applies them to a tab by its position and
 * creates the custom view on first use, and resetTabView runs it for every tab. The selection
 * listener restyles tabs whenever the selection changes. For the bitmap indicator,
 * mIndicatorPosition and mIndicatorOffset follow ViewPager scrolling, and dispatchDraw places the
 * bitmap between the current tab and the next one.
 */
package com.teltavia.basecomponet.customview.slidetablayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teltavia.basecomponet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目tab：每个tab显示标题(setTitles)，可带选中/未选中图片(资源id或图片地址)，
 * 选中与未选中的文字颜色可配置(主题)；选中标识可换成图片(urlToBitmap)，随ViewPager滑动移动。
 */
public class XHLTabLayout3 extends TabLayout {

    /**
     * Titles are copied into this list, so later changes to the caller's list do not appear until
     * setTitles is called again.
     */
    private final List<String> mTitles = new ArrayList<>();
    /**
     * Elements go straight to the image loader, so each can be any model it accepts, such as a
     * resource id or an image address.
     */
    private List<?> mSelectedImgRes;
    private List<?> mUnSelectedImgRes;
    private int mTextFocusColor;
    private int mTextBlurColor;
    //选中标识图片，为null时使用TabLayout自带的指示条
    private Bitmap mIndicatorBitmap;
    private final Rect mIndicatorRect = new Rect();
    /**
     * Index of the tab the bitmap is drawn under, and the 0 to 1 fraction it has moved toward the
     * next tab.
     */
    private int mIndicatorPosition;
    private float mIndicatorOffset;

    public XHLTabLayout3(Context context) {
        this(context, null);
    }

    public XHLTabLayout3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XHLTabLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextFocusColor = ContextCompat.getColor(context, R.color.app_theme_color);
        mTextBlurColor = ContextCompat.getColor(context, R.color.c3);
        // The stock indicator starts in the selected text color.
        setSelectedTabIndicatorColor(mTextFocusColor);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Restyles the tab as selected and snaps the bitmap indicator to it with no
                // offset, so a selection by click also moves the bitmap.
                updateTabView(tab);
                mIndicatorPosition = tab.getPosition();
                mIndicatorOffset = 0f;
                invalidate();
            }

            @Override
            public void onTabUnselected(Tab tab) {
                // An unselected tab switches to the blur color, normal weight and its unselected
                // image.
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setTitles(List<String> titles) {
        // Clearing before copying means a null list leaves no titles, so tabs keep their own text.
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        // Only existing tabs are restyled here; tabs added later get their titles through addTab.
        resetTabView();
    }

    public void setSelectedImgRes(List<?> selectedImgRes) {
        mSelectedImgRes = selectedImgRes;
        resetTabView();
    }

    public void setUnSelectedImgRes(List<?> unSelectedImgRes) {
        mUnSelectedImgRes = unSelectedImgRes;
        resetTabView();
    }

    /**
     * @param color 选中文字颜色，如"#FF0000"，为空时不修改
     */
    public void setTextFocusColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
            // new color shows on tabs the next time they are restyled.
            mTextFocusColor = Color.parseColor(color);
            // Keeps the stock indicator the same color as the selected text.
            setSelectedTabIndicatorColor(mTextFocusColor);
        }
    }

    /**
     * @param color 未选中文字颜色，如"#333333"，为空时不修改
     */
    public void setTextBlurColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            mTextBlurColor = Color.parseColor(color);
        }
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        if (viewPager != null) {
            // Scroll progress drives only the bitmap indicator's position.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    redrawIndicator(position, positionOffset);
                }
            });
        }
        // Restyles every tab after the parent has built the tabs, so titles, images and colors
        // apply.
        resetTabView();
    }

    /**
     * TabLayout按ViewPager的数据重建tab时也换上自定义的tab视图
     */
    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        // The custom view is set right after insertion, so every added tab uses it, however it was
        // created.
        super.addTab(tab, position, setSelected);
        updateTabView(tab);
    }

    /**
     * 按滑动位置重绘选中标识图片
     */
    public void redrawIndicator(int position, float positionOffset) {
        // position is the left page and positionOffset the 0 to 1 fraction toward the next one, as
        // ViewPager reports them.
        mIndicatorPosition = position;
        mIndicatorOffset = positionOffset;
        invalidate();
    }

    /**
     * 选中标识：以"#"开头为颜色，改变指示条颜色；以"http"开头为图片地址，加载后代替指示条绘制
     */
    public void urlToBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A string starting with # is treated as a color: the bitmap is dropped and the stock
        // indicator is recolored. Any other string is handed to the image loader.
        if (url.startsWith("#")) {
            mIndicatorBitmap = null;
            setSelectedTabIndicatorColor(Color.parseColor(url));
            invalidate();
            return;
        }
        // The bitmap arrives asynchronously, and the previous indicator stays until it does. Once
        // it loads, the stock indicator is made transparent so only the bitmap shows.
        Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mIndicatorBitmap = resource;
                setSelectedTabIndicatorColor(Color.TRANSPARENT);
                invalidate();
            }
        });
    }

    /**
     * 按当前的标题、图片、颜色重新设置所有tab
     */
    public void resetTabView() {
        // Only the tabs that exist now are touched; with no tabs the method only invalidates.
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                updateTabView(tab);
            }
        }
        invalidate();
    }

    private void updateTabView(Tab tab) {
        // Uses the tab's own selected flag.
        updateTabView(tab, tab.isSelected());
    }

    private void updateTabView(Tab tab, boolean selected) {
        int position = tab.getPosition();
        View custom = tab.getCustomView();
        if (custom == null) {
            // The custom view is built once per tab and reused, so later updates only change text,
            // color and image.
            custom = createTabView();
            tab.setCustomView(custom);
        }
        TextView titleTv = custom.findViewById(R.id.xhl_tab_title);
        ImageView iconImg = custom.findViewById(R.id.xhl_tab_icon);
        // A title from mTitles at the tab's position wins; otherwise the tab's own text is kept.
        CharSequence title = position >= 0 && position < mTitles.size() ? mTitles.get(position) : tab.getText();
        titleTv.setText(title);
        titleTv.setTextColor(selected ? mTextFocusColor : mTextBlurColor);
        titleTv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The image is picked by position from the list for the current state. A missing entry
        // hides the icon, leaving the title centered alone.
        Object img = imageAt(selected ? mSelectedImgRes : mUnSelectedImgRes, position);
        if (img == null) {
            iconImg.setVisibility(View.GONE);
        } else {
            iconImg.setVisibility(View.VISIBLE);
            // The image is loaded again on every update, including each selection change.
            Glide.with(getContext()).load(img).into(iconImg);
        }
    }

    private static Object imageAt(List<?> list, int position) {
        // A null list or an out-of-range position means no image.
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    private View createTabView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView iconImg = new ImageView(getContext());
        iconImg.setId(R.id.xhl_tab_icon);
        iconImg.setAdjustViewBounds(true);
        // The 24dp icon height is converted to pixels, and adjustViewBounds lets the width follow
        // the image's aspect ratio.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        layout.addView(iconImg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconSize));
        TextView titleTv = new TextView(getContext());
        titleTv.setId(R.id.xhl_tab_title);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleTv.setSingleLine(true);
        titleTv.setGravity(Gravity.CENTER);
        layout.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bitmap is drawn after the children, so it appears on top of the tabs.
        super.dispatchDraw(canvas);
        if (mIndicatorBitmap == null || getChildCount() == 0) {
            return;
        }
        // Child 0 is taken as the tab strip, whose children are the tab views in order.
        ViewGroup strip = (ViewGroup) getChildAt(0);
        View tab = strip.getChildAt(mIndicatorPosition);
        // An index with no tab view draws nothing.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = strip.getChildAt(mIndicatorPosition + 1);
        // Both edges move toward the next tab. Example: tab 0 spans 0 to 200 and tab 1 spans 200
        // to 360, so at offset 0.5 left is 100 and right is 280.
        if (next != null && mIndicatorOffset > 0f) {
            left += (next.getLeft() - left) * mIndicatorOffset;
            right += (next.getRight() - right) * mIndicatorOffset;
        }
        //图片保持比例，宽度不超过tab宽度，贴底居中
        float tabWidth = right - left;
        // The scale never exceeds 1, so a narrow bitmap keeps its size and a wide one shrinks to
        // the tab width. Example: a 300 by 30 bitmap under a 150 px tab scales by 0.5 to 150 by
        // 15.
        float scale = Math.min(1f, tabWidth / mIndicatorBitmap.getWidth());
        int width = (int) (mIndicatorBitmap.getWidth() * scale);
        int height = (int) (mIndicatorBitmap.getHeight() * scale);
        // Adding the strip's left edge turns tab coordinates, which are relative to the strip,
        // into this view's coordinates.
        int centerX = (int) (strip.getLeft() + left + tabWidth / 2f);
        // The bitmap's bottom edge sits on the bottom of the strip.
        int bottom = strip.getTop() + strip.getHeight();
        mIndicatorRect.set(centerX - width / 2, bottom - height, centerX + width / 2, bottom);
        canvas.drawBitmap(mIndicatorBitmap, null, mIndicatorRect, null);
    }
}
