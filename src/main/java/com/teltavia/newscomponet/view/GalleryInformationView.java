/*
 * A flipping banner that cycles through news titles, one child view per NewsEntity, with each
 * title showing an optional label. addInformation rebuilds the children from a list and keeps that
 * list. A tap on a title reads the title's tag as an index into the kept list and hands that
 * entity to the registered listener. Animations, a 3-second flip interval and padding are set once
 * in init, which both constructors call.
 */
package com.teltavia.newscomponet.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.newscomponet.R;

import java.util.List;

public class GalleryInformationView extends ViewFlipper implements View.OnClickListener {

    private Context mContext;
    private TextView textView1;
    private TextView textView2;
    private int singLineTextNum;

    private List<NewsEntity> dataList;

    public GalleryInformationView(Context context) {
        super(context);
        init(context);
    }

    public GalleryInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // ViewFlipper takes the interval in milliseconds, so each child shows for 3 seconds while
        // flipping runs.
        setFlipInterval(3000);
        setPadding(dp2px(5), dp2px(5), dp2px(5), dp2px(5));
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_gallery_infoamtion_in));
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_gallery_infoamtion_out));
    }

    public void addInformation(List<NewsEntity> list) {
        this.dataList = list;
        // Clearing first makes repeated calls replace the children rather than append; a null or
        // empty list leaves no children.
        removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                // With a null parent, the item root's layout params from the XML are not applied.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_gallery_information_item, null);
                TextView tvTitle = inflate.findViewById(R.id.textView);
                TextView tvInfoLabel = inflate.findViewById(R.id.tvinfoLabel);
                if (!TextUtils.isEmpty(list.get(i).getInfoLabel())) {
                    // show the first non-empty label of the comma-separated list
                    String[] split = list.get(i).getInfoLabel().split(",");
                    // For a label of ",news,sports" the split gives "", "news", "sports", so news
                    // is shown; if no part is non-empty, firstLabel stays null and the label text
                    // is cleared.
                    String firstLabel = null;
                    for (int temp = 0; temp < split.length; temp++) {
                        if (!"".equals(split[temp])) {
                            firstLabel = split[temp];
                            break;
                        }
                    }
                    tvInfoLabel.setText(firstLabel);
                    tvInfoLabel.setVisibility(View.VISIBLE);
                } else {
                    tvInfoLabel.setVisibility(View.GONE);
                }

                tvTitle.setText(list.get(i).getTitle());
                // The position is stored as the tag so onClick can map the tapped view back to its
                // entity in dataList.
                tvTitle.setTag(i);
                tvTitle.setOnClickListener(this);
                addView(inflate);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (mOnGalleryInformationItemClickListener != null) {
            int index = (int) view.getTag();
            // The index matches dataList only because both come from the same addInformation call
            // and are replaced together.
            NewsEntity data = dataList.get(index);
            mOnGalleryInformationItemClickListener.onGalleryInformationItemClick(data);
        }
    }

    /**
     * The int cast truncates toward zero; for example, 5dp at density 1.5 gives 7.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
    }

    private OnGalleryInformationItemClickListener mOnGalleryInformationItemClickListener;

    public void setonGalleryInformationItemClick(OnGalleryInformationItemClickListener mOnGalleryInformationItemClickListener) {
        this.mOnGalleryInformationItemClickListener = mOnGalleryInformationItemClickListener;
    }

    public interface OnGalleryInformationItemClickListener {
        void onGalleryInformationItemClick(NewsEntity data);
    }
}
