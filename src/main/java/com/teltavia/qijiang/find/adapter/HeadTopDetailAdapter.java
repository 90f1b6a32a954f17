/*
 * Renders a topic's detail entries as list rows in four layouts (no picture, one small picture,
 * one big picture, or a grid of pictures), chosen per entry from its listViewType string.
 * getItemViewType turns that string into a row type. getView then inflates or recycles the
 * matching layout and holder, and binds the entry's comma-separated listImgUrl. Every shown
 * picture opens FindBigPicActivity through goToBigPicture, which gets a list of
 * FindListPicDataClass built during that bind plus the tapped index. Grid cells are drawn by
 * CommonAdapter instances that all share the single handleCallBack field.
 */
package com.teltavia.qijiang.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.find.controller.activity.FindBigPicActivity;
import com.teltavia.qijiang.find.dataclass.FindListPicDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDetailDataClass;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.MyGridView;

import java.util.ArrayList;

public class HeadTopDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Captured once in the constructor; only the one-picture row derives its thumbnail size from
     * it.
     */
    private int screenWidth;
    /**
     * Row type values, which match the numbers parsed from listViewType. They must stay 0 to 3
     * because getViewTypeCount reports 4, and the list expects every type to be below that count.
     */
    private final int TYPE_ITEM0 = 0;
    private final int TYPE_ITEM1 = 1;
    private final int TYPE_ITEM2 = 2;
    private final int TYPE_ITEM3 = 3;
    /**
     * Held by reference, so getCount and getItem always read the caller's current contents of this
     * list.
     */
    private ArrayList<MomentsTopicDetailDataClass.MomentsTopicDetailDataInfo> mMomentsTopicDetailDataInfo;


    public HeadTopDetailAdapter(Context mContext, ArrayList<MomentsTopicDetailDataClass.MomentsTopicDetailDataInfo> mMomentsTopicDetailDataInfo) {
        this.mContext = mContext;
        this.mMomentsTopicDetailDataInfo = mMomentsTopicDetailDataInfo;
        screenWidth = ScreenUtils.getScreenWidth(mContext); // 获取屏幕的宽度
    }

    @Override
    public int getCount() {
        return mMomentsTopicDetailDataInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mMomentsTopicDetailDataInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Parses the entry's listViewType. A non-numeric or null value throws, is caught and leaves
     * type 0, and any number outside 0 to 3 also falls through to 0. For example, "2" gives the
     * big-picture row, while "abc" or "7" give the no-picture row.
     */
    @Override
    public int getItemViewType(int position) {
        int listType = TYPE_ITEM0;
        try {
            listType = Integer.parseInt(mMomentsTopicDetailDataInfo.get(position).listViewType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (listType) {
            case TYPE_ITEM0:
                return TYPE_ITEM0;
            case TYPE_ITEM1:
                return TYPE_ITEM1; // 一张图片
            case TYPE_ITEM2:
                return TYPE_ITEM2; // 大图
            case TYPE_ITEM3:
                return TYPE_ITEM3; // 多张图片
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return (0 through 3), or
        // recycled views could be handed to the wrong row type.
        return 4; // 4=>四种Item：无图片，一张图片，大图，多张图片
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        // Computed once and reused for inflating, for casting the recycled tag and for binding, so
        // all three steps agree on one layout.
        int listViewType = getItemViewType(position);
        ViewHolderthree viewHolderthree = null;
        ViewHolderOne viewHolderOne = null;
        ViewHolderNo viewHolderNo = null;
        ViewHolderBig viewHolderBig = null;
        // The list only passes back a convertView from a row of the same view type, so its tag can
        // be cast to that type's holder in the else branch.
        if (convertView == null) {
            switch (listViewType) {
                case TYPE_ITEM0:  // 无图片
                    viewHolderNo = new ViewHolderNo();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_nopic_headtopdetail, null);
                    // The binding switch below dereferences the holder's view fields, so they must
                    // be set here against the freshly inflated layout.
                    BaseActivity.initComponents(mContext, view, viewHolderNo);
                    view.setTag(viewHolderNo);
                    break;
                case TYPE_ITEM1:  // 一张图片
                    viewHolderOne = new ViewHolderOne();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_onepic_headtopdetail, null);
                    BaseActivity.initComponents(mContext, view, viewHolderOne);
                    view.setTag(viewHolderOne);
                    break;
                case TYPE_ITEM2:  // 大图
                    viewHolderBig = new ViewHolderBig();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_bigpic_headtopdetail, null);
                    BaseActivity.initComponents(mContext, view, viewHolderBig);
                    view.setTag(viewHolderBig);
                    break;
                case TYPE_ITEM3: // 多张图片
                    viewHolderthree = new ViewHolderthree();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_threepic_headtopdetail, null);
                    BaseActivity.initComponents(mContext, view, viewHolderthree);
                    view.setTag(viewHolderthree);
                    break;
            }
        } else {
            switch (listViewType) {
                case TYPE_ITEM0:
                    viewHolderNo = (ViewHolderNo) convertView.getTag();
                    break;
                case TYPE_ITEM1:
                    viewHolderOne = (ViewHolderOne) convertView.getTag();
                    break;
                case TYPE_ITEM2:
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                    break;
                case TYPE_ITEM3:
                    viewHolderthree = (ViewHolderthree) convertView.getTag();
                    break;
            }
            view = convertView;
        }

        switch (listViewType) {
            case TYPE_ITEM0:
                break;
            case TYPE_ITEM1:
                // The cast requires the image's parent in item_onepic_headtopdetail to be a
                // LinearLayout. The thumbnail is a quarter of the screen width at 4:3. With
                // screenWidth 1080 this gives 270 wide and 202 high, since 270*3/4 truncates from
                // 202.5.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderOne.ivonpictureimages.getLayoutParams();
                params.width = screenWidth / 4;
                params.height = (screenWidth / 4) * 3 / 4;
                viewHolderOne.ivonpictureimages.setLayoutParams(params);
                // Only the first URL is shown and passed on, so an entry "a.jpg,b.jpg" in a
                // one-picture row opens the viewer with a single image at index 0.
                final ArrayList<FindListPicDataClass> mFindListOnePicData = new ArrayList<>();
                FindListPicDataClass findListPicDataClassOne = new FindListPicDataClass();
                final String[] findListOneImgs = getImageArray(mMomentsTopicDetailDataInfo.get(position).listImgUrl);
                if (findListOneImgs != null && findListOneImgs.length > 0) {
                    findListPicDataClassOne.picUrl = findListOneImgs[0];
                    findListPicDataClassOne.descs = "";
                    mFindListOnePicData.add(findListPicDataClassOne);
                    GlideImageLoader.getInstance().loadImage(findListOneImgs[0], viewHolderOne.ivonpictureimages, R.drawable.icon_default_4x3);
                    viewHolderOne.ivonpictureimages.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToBigPicture(0, mFindListOnePicData);
                        }
                    });
                } else {
                    viewHolderOne.ivonpictureimages.setImageResource(R.drawable.icon_default_4x3);
                }

                break;
            case TYPE_ITEM2:
                // Big-picture rows keep the layout's own image size and, like one-picture rows,
                // show and pass on only the first URL.
                ArrayList<FindListPicDataClass> mFindListPicBigData = new ArrayList<>();
                FindListPicDataClass findListPicDataClassBig = new FindListPicDataClass();
                String[] findListBigImgs = getImageArray(mMomentsTopicDetailDataInfo.get(position).listImgUrl);
                if (findListBigImgs != null && findListBigImgs.length > 0) {
                    findListPicDataClassBig.picUrl = findListBigImgs[0];
                    findListPicDataClassBig.descs = "";
                    mFindListPicBigData.add(findListPicDataClassBig);
                    GlideImageLoader.getInstance().loadImage(findListBigImgs[0], viewHolderBig.ivbigpicture, R.drawable.icon_default_4x3);
                    final ArrayList<FindListPicDataClass> finalMFindListPicBigData1 = mFindListPicBigData;
                    viewHolderBig.ivbigpicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToBigPicture(0, finalMFindListPicBigData1);
                        }
                    });
                } else {
                    viewHolderBig.ivbigpicture.setBackgroundResource(R.drawable.icon_default_4x3);
                }

                break;
            case TYPE_ITEM3:

                // The same list object given to CommonAdapter is filled below and is also the one
                // passed to the viewer on click, so grid positions and viewer indexes refer to one
                // list.
                final ArrayList<FindListPicDataClass> mFindListPicData = new ArrayList<>();
                CommonAdapter commonAdapter = new CommonAdapter(mContext, mFindListPicData, R.layout.item_find_more_image, ViewHolderDetailGridView.class, handleCallBack);
                String[] findListBigImg = null;
                if (!TextUtils.isEmpty(mMomentsTopicDetailDataInfo.get(position).listImgUrl)) {
                    // Split on commas, so "a.jpg,b.jpg,c.jpg" yields three cells. Java's split
                    // drops trailing empty pieces, so "a.jpg," gives one cell. A leading or
                    // doubled comma leaves an empty URL, which handleCallBack skips loading.
                    findListBigImg = mMomentsTopicDetailDataInfo.get(position).listImgUrl.split(",");
                }
                if (findListBigImg != null && findListBigImg.length > 0) {
                    for (int i = 0; i < findListBigImg.length; i++) {
                        FindListPicDataClass findListPicDataClass = new FindListPicDataClass();
                        findListPicDataClass.picUrl = findListBigImg[i];
                        findListPicDataClass.descs = "";
                        mFindListPicData.add(findListPicDataClass);
                    }
                }
                viewHolderthree.gvTopicDetailFindmoreimage.setAdapter(commonAdapter);
                viewHolderthree.gvTopicDetailFindmoreimage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // This position is the tapped grid cell, shadowing getView's row position,
                        // so it serves directly as the viewer's start index.
                        goToBigPicture(position, mFindListPicData);
                    }
                });
                break;
        }

        return view;
    }

    /**
     * Shared by every grid's CommonAdapter. It casts the holder and data to
     * ViewHolderDetailGridView and FindListPicDataClass, and issues a load only when the data is
     * non-null with a non-empty picUrl.
     */
    private CommonAdapter.HandleCallBack handleCallBack = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(final int position, View convertView, ViewGroup parent, Object holder, Object data) {
            ViewHolderDetailGridView holder1 = (ViewHolderDetailGridView) holder;
            FindListPicDataClass dataClass = (FindListPicDataClass) data;
            if (dataClass != null && !TextUtils.isEmpty(dataClass.picUrl)) {
                GlideImageLoader.getInstance().loadImage(dataClass.picUrl, holder1.ivFindImage, R.drawable.icon_default_4x3);
            }
        }
    };

    /**
     * Null or empty input returns null rather than an empty array, which is why callers test both
     * null and length. "x.jpg" alone yields a one-element array.
     */
    private String[] getImageArray(String imageArray) {

        return !TextUtils.isEmpty(imageArray) ? imageArray.split(",") : null;
    }

    /**
     * Sends the image list under "findbigpicture" and the start index under "indexStart"; the
     * other two extras are fixed strings.
     */
    private void goToBigPicture(int index, ArrayList<FindListPicDataClass> mFindListPicBigData) {
        Intent intent = new Intent(mContext, FindBigPicActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("fromActivtiy", "topiclistadapter");
        intent.putExtra("indexStart", index);
        intent.putExtra("savedetail", "00");
        bundle.putSerializable("findbigpicture", mFindListPicBigData);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public static class ViewHolderOne {
        ImageView ivonpictureimages;
    }

    /**
     * Has no fields because no-picture rows bind nothing; it exists so a type-0 view still carries
     * a tag for recycling.
     */
    public static class ViewHolderNo {

    }

    public static class ViewHolderthree {
        MyGridView gvTopicDetailFindmoreimage;
    }

    /**
     * Holder class for each grid cell, handed to CommonAdapter together with item_find_more_image.
     */
    public static class ViewHolderDetailGridView {
        ImageView ivFindImage;
    }

    public static class ViewHolderBig {
        ImageView ivbigpicture;
    }
}
