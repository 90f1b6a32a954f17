/*
 * Renders a list in which every row pairs the entry at one index in the left list with the entry
 * at the same index in the right list, so the row count follows the left list alone. Each half
 * gets a sized image, loaded unless the stored settings turn pictures off, plus a title, view
 * count, reply count, label and online date, with empty counts shown as "0". Tapping a half bumps
 * its view count and records flags in SPreferencesmyy plus a static list on NewListFragement. It
 * then opens either BigPicActivity or the X5 web view, depending on the entry's contextType.
 */
package com.teltavia.qijiang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BigPicActivity;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 两列表展示
 */
public class NewsListAdapterTwoItem extends BaseAdapter {
    /**
     * The only view type getItemViewType ever reports; every branch in getView is guarded by a
     * check against it.
     */
    private final int TYPE_ITEM10 = 10;

    private Context mContext;

    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoleft;
    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInforight;

    private String columnsid;

    /**
     * Read once in the constructor from ScreenUtils and used to size both images of every row.
     */
    private int screenWidth;

    private String columnitem;

    /**
     * columnsid is forwarded by both click handlers, either as the "columnsId" intent extra or
     * through WebViewIntentParam.
     */
    public NewsListAdapterTwoItem(Context mContext, ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoleft, ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInforight, String nameSpaceString, String columnsid) {
        this.mContext = mContext;
        this.mListArticleListInfoleft = mListArticleListInfoleft;
        this.mListArticleListInforight = mListArticleListInforight;
        columnitem = columnitem;
        this.columnsid = columnsid;

        // Measured once here; getView reuses this value for every row instead of measuring again.
        this.screenWidth = ScreenUtils.getScreenWidth(mContext);
    }

    @Override
    public int getCount() {
        // Rows are driven by the left list: with 5 left and 4 right entries there are 5 rows, the
        // last showing only its left half.
        return mListArticleListInfoleft.size();
    }

    @Override
    public Object getItem(int position) {
        return mListArticleListInfoleft.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM10;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolderTwoColumn holder = null;

        // The holder is created and attached only with a new view; a recycled view brings its
        // holder back through the tag.
        if (convertView == null) {
            if (type == TYPE_ITEM10) {
                holder = new ViewHolderTwoColumn();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jiaoyan, null);
                convertView.setTag(holder);
                //初始化持有者中的控件
                BaseActivity.initComponents(mContext, convertView, holder);
            }
        } else {
            if (type == TYPE_ITEM10) {
                holder = (ViewHolderTwoColumn) convertView.getTag();
            }
        }
        if (type == TYPE_ITEM10) {
            //设置左右图片的宽高
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.lljiaoyanimageleft.getLayoutParams();
            // Each image gets half of the screen width less 20, at a 4:3 width-to-height ratio;
            // for a 1080-wide screen, width is (1080 - 20) / 2 = 530 and height is 530 * 3 / 4 =
            // 397 after integer division.
            params.width = (screenWidth - 20) / 2;
            params.height = (screenWidth - 20) / 2 * 3 / 4;
            holder.lljiaoyanimageleft.setLayoutParams(params);

            // The right image gets exactly the same size as the left, so both halves line up.
            LinearLayout.LayoutParams paramsright = (LinearLayout.LayoutParams) holder.lljiaoyanimageright.getLayoutParams();
            paramsright.width = (screenWidth - 20) / 2;
            paramsright.height = (screenWidth - 20) / 2 * 3 / 4;
            holder.lljiaoyanimageright.setLayoutParams(paramsright);
            //图片左侧
            try {
                //非无图模式下才加载图片
                if (new SettingDao(mContext).queryForId(1).getIsNoPic() == 0) {
                    // Reached only when the first settings record has getIsNoPic() equal to 0; any
                    // exception from the settings lookup or image loading is caught and printed,
                    // so the text fields below are still filled.
                    ImageLoader.getInstance().displayImage(mListArticleListInfoleft.get(position).images, holder.lljiaoyanimageleft);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every text field is rewritten on each bind, so recycled rows never keep another
            // entry's values.
            holder.lljiaoyanmsgleft.setText(mListArticleListInfoleft.get(position).title);

            // Empty or null view counts show "0" rather than leaving the recycled view's old
            // number.
            if (!TextUtils.isEmpty(mListArticleListInfoleft.get(position).viewCount)) {
                holder.tvviewCountleft.setText(mListArticleListInfoleft.get(position).viewCount);
            } else {
                holder.tvviewCountleft.setText("0");
            }

            // The label is shown only when non-empty, with every comma removed, so "a,b" displays
            // as "ab"; otherwise it is hidden with GONE so it takes no space.
            if (!TextUtils.isEmpty(mListArticleListInfoleft.get(position).infoLabel)) {
                holder.tvinfoLabelleft.setVisibility(View.VISIBLE);
                holder.tvinfoLabelleft.setText(mListArticleListInfoleft.get(position).infoLabel.replace(",", ""));
            } else {
                holder.tvinfoLabelleft.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mListArticleListInfoleft.get(position).replyCount)) {
                holder.lljiaoyancomountleft.setText(mListArticleListInfoleft.get(position).replyCount);
            } else {
                holder.lljiaoyancomountleft.setText("0");
            }
            holder.lljiaoyantimeleft.setText(mListArticleListInfoleft.get(position).onlineDate);
            //当右侧条目存在时才显示
            if (mListArticleListInforight.size() > position) {
                // Must be set back to VISIBLE because a recycled row may have hidden it.
                holder.llitem_right.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(mListArticleListInforight.get(position).viewCount)) {
                    holder.tvviewCountright.setText(mListArticleListInforight.get(position).viewCount);
                } else {
                    holder.tvviewCountright.setText("0");
                }

                // As on the left, the image loads only when pictures are not turned off, and
                // failures are caught so the remaining right-hand fields are still bound.
                try {
                    //非无图模式下才加载图片
                    if (new SettingDao(mContext).queryForId(1).getIsNoPic() == 0) {
                        ImageLoader.getInstance().displayImage(mListArticleListInforight.get(position).images, holder.lljiaoyanimageright);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.lljiaoyanmsgright.setText(mListArticleListInforight.get(position).title);
                if (!TextUtils.isEmpty(mListArticleListInforight.get(position).replyCount)) {
                    holder.lljiaoyancomountright.setText(mListArticleListInforight.get(position).replyCount);
                } else {
                    holder.lljiaoyancomountright.setText("0");
                }

                if (!TextUtils.isEmpty(mListArticleListInforight.get(position).infoLabel)) {
                    holder.tvinfoLabelright.setVisibility(View.VISIBLE);
                    holder.tvinfoLabelright.setText(mListArticleListInforight.get(position).infoLabel.replace(",", ""));
                } else {
                    holder.tvinfoLabelright.setVisibility(View.GONE);
                }

                holder.lljiaoyantimeright.setText(mListArticleListInforight.get(position).onlineDate);
            } else {
                holder.llitem_right.setVisibility(View.INVISIBLE);
            }
            //左边的条目点击事件
            holder.llitem_left.setOnClickListener(new View.OnClickListener() {
                // The handler is replaced on every bind and captures the final position, so taps
                // act on the entry currently shown in this row.
                @Override
                public void onClick(View view) {
                    //浏览量加1
                    if(!TextUtils.isEmpty(mListArticleListInfoleft.get(position).viewCount)) {
                        // The view count is kept as a string; "12" becomes "13", and a value that
                        // does not parse is left unchanged because the exception is swallowed.
                        try {
                            mListArticleListInfoleft.get(position).setViewCount((Integer.parseInt(mListArticleListInfoleft.get(position).viewCount) + 1) + "");
                        }catch (Exception e){
                        }
                    }

                    // Only a contextType of exactly "1" opens BigPicActivity; any other value,
                    // including empty or null, takes the web view branch.
                    if (!TextUtils.isEmpty(mListArticleListInfoleft.get(position).contextType) && mListArticleListInfoleft.get(position).contextType.equals("1")) {
                        // Both branches first store the two preference flags, with the row
                        // position as the stored index, and place a list in NewListFragement's
                        // static field before navigating.
                        SPreferencesmyy.setData(mContext,"ischangereplycount", true);
                        SPreferencesmyy.setData(mContext,"listdatatypeindex", position);
                        NewListFragement.mListArticleListInfoTemp = mListArticleListInfoleft;
                        Intent intent = new Intent(mContext, BigPicActivity.class);
                        intent.putExtra("informationId", mListArticleListInfoleft.get(position).informationId);
                        intent.putExtra("columnsId", columnsid);
                        Bundle bundle = new Bundle();
                        // The entry is cast to Serializable for the bundle, so NewListInfo must
                        // implement it or this cast throws.
                        bundle.putSerializable("newscontent", (Serializable) mListArticleListInfoleft.get(position));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
                    } else {
                        SPreferencesmyy.setData(mContext,"ischangereplycount", true);
                        SPreferencesmyy.setData(mContext,"listdatatypeindex", position);
                        NewListFragement.mListArticleListInfoTemp = mListArticleListInfoleft;

                        // Top and bottom bars stay shown; the entry itself is passed to
                        // IntentManager alongside these parameters.
                        WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                        webViewIntentParam.setHideTop(false);
                        webViewIntentParam.setHideBottom(false);
                        webViewIntentParam.setColumnsId(columnsid);
                        IntentManager.intentToX5WebView(mContext, webViewIntentParam, mListArticleListInfoleft.get(position));
                    }
                }
            });
            //右边的条目点击事件
            holder.llitem_right.setOnClickListener(new View.OnClickListener() {
                // Mirrors the left handler but reads from the right list; the stored index is the
                // same row position, since both lists share it.
                @Override
                public void onClick(View view) {
                    //浏览量加1
                    if(!TextUtils.isEmpty(mListArticleListInforight.get(position).viewCount)) {
                        try {
                            // Same string increment as on the left: a numeric count goes up by
                            // one, and a non-numeric one stays as it was.
                            mListArticleListInforight.get(position).setViewCount((Integer.parseInt(mListArticleListInforight.get(position).viewCount) + 1) + "");
                        }catch (Exception e){
                        }
                    }

                    if (!TextUtils.isEmpty(mListArticleListInforight.get(position).contextType) && mListArticleListInforight.get(position).contextType.equals("1")) {
                        SPreferencesmyy.setData(mContext,"ischangereplycount", true);
                        SPreferencesmyy.setData(mContext,"listdatatypeindex", position);
                        NewListFragement.mListArticleListInfoTemp = mListArticleListInfoleft;
                        Intent intent = new Intent(mContext, BigPicActivity.class);
                        intent.putExtra("informationId", mListArticleListInforight.get(position).informationId);
                        intent.putExtra("columnsId", columnsid);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("newscontent", (Serializable) mListArticleListInforight.get(position));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
                    } else {
                        SPreferencesmyy.setData(mContext,"ischangereplycount", true);
                        SPreferencesmyy.setData(mContext,"listdatatypeindex", position);
                        NewListFragement.mListArticleListInfoTemp = mListArticleListInforight;

                        WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                        webViewIntentParam.setHideTop(false);
                        webViewIntentParam.setHideBottom(false);
                        webViewIntentParam.setColumnsId(columnsid);
                        IntentManager.intentToX5WebView(mContext, webViewIntentParam, mListArticleListInforight.get(position));
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the left and right halves of one row: for each half an image, title, date, reply
     * count, view count, label and the clickable container that receives taps.
     */
    public static class ViewHolderTwoColumn {
        ImageView lljiaoyanimageleft;
        TextView lljiaoyanmsgleft;
        TextView lljiaoyantimeleft;
        TextView lljiaoyancomountleft;
        TextView tvviewCountleft;
        TextView tvinfoLabelleft;
        LinearLayout llitem_left;

        ImageView lljiaoyanimageright;
        TextView lljiaoyanmsgright;
        TextView lljiaoyantimeright;
        TextView lljiaoyancomountright;
        TextView tvviewCountright;
        TextView tvinfoLabelright;
        LinearLayout llitem_right;
    }
}
