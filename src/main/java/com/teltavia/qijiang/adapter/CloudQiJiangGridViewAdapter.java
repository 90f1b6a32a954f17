/*
 * Shows one section of cloud-service entries as a grid of icon-and-name cells, reading either the
 * convenience list (type 2) or the media list (type 3) from a single CloudQiJiangData. getCount
 * and getItem choose the list by that type, and getView fills a recycled cell and attaches a click
 * listener for the same type. Convenience taps open a business screen or an X5 web page, chosen by
 * the item's name or link. Media taps open a web view or a newspaper screen, or switch the bottom
 * tab of MainActicityBottomMenu and scroll a home fragment to a column, with the
 * Configs.MEDIALSCROLL preference as the shared handoff.
 */
package com.teltavia.qijiang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BusinessInfoFragmentActivity;
import com.teltavia.qijiang.activity.NewspaperActvity;
import com.teltavia.qijiang.activity.firstpage.F1_firstf;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.activity.threepage.F3_threef;
import com.teltavia.qijiang.activity.webview.BottomLifeWebView;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.AllMediaDataClass;
import com.teltavia.qijiang.dataclass.CloudQiJiangData;
import com.teltavia.qijiang.dataclass.ConvenienceDataClass;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.List;

/**
 * Cells are inflated from item_convenience and cached through a ConvenienceHolder tag; the Context
 * must be an Activity because some taps cast it to apply a transition.
 */
public class CloudQiJiangGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private CloudQiJiangData mCloudQiJiangData;

    public CloudQiJiangGridViewAdapter(Context mContext,
                                       CloudQiJiangData mCloudQiJiangData) {
        this.mContext = mContext;
        this.mCloudQiJiangData = mCloudQiJiangData;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The section type picks the list, so a section of any other type shows an empty grid; for
     * types 2 and 3 the chosen list must not be null here.
     */
    @Override
    public int getCount() {
        if (mCloudQiJiangData.getType() == 3) {
            return mCloudQiJiangData.getMediaList().size();
        } else if (mCloudQiJiangData.getType() == 2) {
            return mCloudQiJiangData.getConvenienceList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        if (mCloudQiJiangData.getType() == 3) {
            return mCloudQiJiangData.getMediaList().get(i);
        } else if (mCloudQiJiangData.getType() == 2) {
            return mCloudQiJiangData.getConvenienceList().get(i);
        } else {
            return null;
        }
    }

    /**
     * Positions double as IDs because the lists carry no stable keys.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup viewGroup) {
        ConvenienceHolder holder = null;
        // A new cell is inflated only when there is no view to recycle; otherwise the holder
        // stored in its tag gives the image and text views without another lookup.
        if (contentView == null) {
            holder = new ConvenienceHolder();
            contentView = inflater.inflate(R.layout.item_convenience, null);
            holder.desTextView = (TextView) contentView.findViewById(R.id.tv_item_gridview_convenience);
            holder.iconImageView = (ImageView) contentView.findViewById(R.id.iv_item_gridview_convenience);
            contentView.setTag(holder);
        } else {
            holder = (ConvenienceHolder) contentView.getTag();
        }
        // The listener is set again on every bind, so a recycled cell never keeps the position or
        // list of the item it showed before.
        switch (mCloudQiJiangData.getType()) {
            case 2:
                final List<ConvenienceDataClass.ConvenienceInfo> list = mCloudQiJiangData.getConvenienceList();
                // Binding is skipped for an empty list, but the click listener is still attached
                // below.
                if (list != null && list.size() > 0) {

                    ImageLoader.getInstance().displayImage(list.get(position).iconMaxUrl, holder.iconImageView);
                    holder.desTextView.setText(list.get(position).name);
                }
                contentView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        WebViewIntentParam mWebViewIntentParam = new WebViewIntentParam();
                        // The name is tested against fixed labels in order: the first label opens
                        // the business screen, the next two open fixed web pages, and a link equal
                        // to the first label also opens the business screen.
                        if (!TextUtils.isEmpty(list.get(position).name) && list.get(position).name.equals("美食")) {
                            // A fixed marker is stored under this preference key before
                            // BusinessInfoFragmentActivity starts, so the new screen can read
                            // which column set to show.
                            SPreferencesmyy.setData(mContext, "BusinessInfoFragmentmColumnsInfo", "BusinessInfoFragment");

                            mContext.startActivity(new Intent(mContext, BusinessInfoFragmentActivity.class));
                            ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else if (!TextUtils.isEmpty(list.get(position).name) && list.get(position).name.equals("招聘")) {
                            WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                            webViewIntentParam.setHideBottom(true);
                            webViewIntentParam.setHideTopMore(true);
                            webViewIntentParam.setHideTop(false);
                            webViewIntentParam.setTitleTop("招聘");
                            // The page URL is Net.OTHER_URL plus a fixed path, with the configured
                            // appId as a query parameter.
                            IntentManager.intentToX5WebView(mContext, webViewIntentParam,
                                    IntentManager.setInfoUrl(Net.OTHER_URL  + "common/fdzp/life/recruit_list.html?appId=" + Configs.appId));

                        } else if (!TextUtils.isEmpty(list.get(position).name) && list.get(position).name.equals("房屋")) {

                            WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                            webViewIntentParam.setHideBottom(true);
                            webViewIntentParam.setHideTopMore(true);
                            webViewIntentParam.setHideTop(false);
                            webViewIntentParam.setTitleTop("房屋");
                            // The right-hand title text is set only for this page; the other fixed
                            // page leaves it at its default.
                            webViewIntentParam.setRightText("我的发布");
                            // This page is built from Net.HTML5 and carries both the appId and an
                            // isOpenApp flag in its query.
                            IntentManager.intentToX5WebView(mContext, webViewIntentParam,
                                    IntentManager.setInfoUrl(Net.HTML5 + "house/index.html?appId=" + Configs.appId + "&isOpenApp=isOpenApp"));

                        } else if (!TextUtils.isEmpty(list.get(position).linkUrl) && list.get(position).linkUrl.equals("美食")) {
                            SPreferencesmyy.setData(mContext, "BusinessInfoFragmentmColumnsInfo", "BusinessInfoFragment");

                            mContext.startActivity(new Intent(mContext, BusinessInfoFragmentActivity.class));
                            ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            // Any other entry opens its own linkUrl in the X5 web view, titled
                            // with the entry name and with the top "more" control hidden.
                            WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                            webViewIntentParam.setHideTop(false);
                            webViewIntentParam.setTitleTop(list.get(position).name);
                            webViewIntentParam.isHideTopMore=true;
                            IntentManager.intentToX5WebView(mContext, webViewIntentParam,
                                    IntentManager.setInfoUrl(list.get(position).linkUrl));
                        }
                    }
                });
                break;
            case 3:
                final  List<AllMediaDataClass.DataListAllMediaInfo> mArrayListAllMedia = mCloudQiJiangData.getMediaList();
                if (mArrayListAllMedia != null && mArrayListAllMedia.size() > 0) {
                    ImageLoader.getInstance().displayImage(mArrayListAllMedia.get(position).minImageUrl, holder.iconImageView);
                    holder.desTextView.setText(mArrayListAllMedia.get(position).name);
                }
                contentView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Media routing depends on the item's type string: "1" opens the web view,
                        // "2" opens the newspaper screen, and any other value, or no value, falls
                        // through to in-app column navigation.
                        if (mArrayListAllMedia != null && mArrayListAllMedia.size() > position && !TextUtils.isEmpty(mArrayListAllMedia.get(position).type) && mArrayListAllMedia.get(position).type.equals("1")) {
                            String qmt = mArrayListAllMedia.get(position).linkUrl;
                            Intent i = new Intent(mContext, BottomLifeWebView.class);
                            // BottomLifeWebView receives the raw link under the "qmt" extra and
                            // loads it itself.
                            i.putExtra("qmt",qmt);
                            mContext.startActivity(i);
                        } else if (mArrayListAllMedia != null && mArrayListAllMedia.size() > position && !TextUtils.isEmpty(mArrayListAllMedia.get(position).type) && mArrayListAllMedia.get(position).type.equals("2")) {
                            Intent i = new Intent(mContext, NewspaperActvity.class);
                            i.putExtra("newsid", mArrayListAllMedia.get(position).columnsId);
                            i.putExtra("newsTitle", mArrayListAllMedia.get(position).name);
                            mContext.startActivity(i);
                        } else {
                            if (mArrayListAllMedia != null && mArrayListAllMedia.size() > position) {
                                // fid stays 0 when the tab index is missing or cannot be parsed,
                                // and in that case no tab switch and no fragment jump happen.
                                int fid = 0;
                                if (!TextUtils.isEmpty(mArrayListAllMedia.get(position).topColumnsIndex)) {
                                    try {
                                        int tositon = Integer.parseInt(mArrayListAllMedia.get(position).topColumnsIndex);
                                        // The index is zero-based but the bottom menu counts from
                                        // 1, so "0" selects tab 1 and "1" selects tab 2.
                                        fid = tositon + 1;
                                        if (MainActicityBottomMenu.instance != null) {
                                            MainActicityBottomMenu.instance.setChioceItem(fid);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                // The column ID is first saved to MEDIALSCROLL so it stays
                                // available when no direct jump is made below.
                                if (!TextUtils.isEmpty(mArrayListAllMedia.get(position).type) && !TextUtils.isEmpty(mArrayListAllMedia.get(position).columnsId)) {

                                    try {
                                        String columnsId = mArrayListAllMedia.get(position).columnsId;
                                        SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, columnsId);
                                        // For fid 1 or 2 the matching fragment scrolls at once and
                                        // the saved value is cleared; for any other fid it stays
                                        // stored. Example: index "1" gives fid 2, so F3_threef
                                        // jumps and MEDIALSCROLL is reset to "".
                                        if (fid == 1) {
                                            F1_firstf.instance.jumpToColumn(columnsId);
                                            SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "");
                                        } else if (fid == 2) {
                                            F3_threef.instance.jumpToColumn(columnsId);
                                            SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
        return contentView;
    }

    /**
     * Caches the two child views of one grid cell; it is stored as the cell's tag.
     */
    public class ConvenienceHolder {
        ImageView iconImageView;
        TextView desTextView;
    }
}
