/*
 * Drives the right-hand list of recommended authors on the "all followed" screen from one
 * RecommendDataInfo and its dataList. Each row shows an avatar, a nickname, a description, a badge
 * when type is "2", and one of two follow buttons chosen by isSubscribe. The adapter does not
 * follow or unfollow anyone. Button clicks go to the FocusOnclickFocus or FocusOnclickFocused
 * listener with the item and both button views, so the listener can swap their visibility once its
 * own work is done. setDatas swaps in a new RecommendDataInfo and refreshes the list.
 */
package com.teltavia.qijiang.famous.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.famous.dataclass.MyFamousListData;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.util.Options;
import com.teltavia.qijiang.view.CircleImageView;

/**
 * 全部关注
 * 右侧推荐列表
 */
public class ItemSecondListviewAdapter extends BaseAdapter {

    private Context              mContext;
    private LayoutInflater       layoutInflater;
    /**
     * A null value gives an empty list. When it is non-null, getCount and getItem read its
     * dataList without a check, so that list must be non-null.
     */
    private RecommendDataClass.RecommendDataInfo dataBean;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private MyFamousListData myFamousListData = new MyFamousListData();
    private FocusOnclickFocus       focusOnclickFocus;
    private FocusOnclickFocused     focusOnclickFocused;
    public int selectPosition = -1;


    public ItemSecondListviewAdapter(Context context, RecommendDataClass.RecommendDataInfo dataBean) {
        this.mContext = context;
        this.dataBean = dataBean;
        layoutInflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // These shared display options apply only to avatar loads that come from a URL.
        options = Options.getListOptions();
    }

    @Override
    public int getCount() {
        if (dataBean != null) {
            return dataBean.dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public RecommendDataClass.RecommendDataListInfo getItem(int position) {
        if (dataBean != null) {
            return dataBean.dataList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDatas(RecommendDataClass.RecommendDataInfo dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    protected class ViewHolder {
        private CircleImageView famous_serach_ic_author;
        private ImageView famousHiddenFocus;
        private ImageView famousHiddenFocused;
        private TextView famous_author_name;
        private TextView famous_author_intro;
        private ImageView mIv_v;


        public ViewHolder(View view) {
            famous_serach_ic_author = (CircleImageView) view.findViewById(R.id.famous_serach_ic_author);
            famousHiddenFocus = (ImageView) view.findViewById(R.id.famous_hidden_list_focus);
            famousHiddenFocused = (ImageView) view.findViewById(R.id.famous_hidden_list_focused);
            famous_author_name = (TextView) view.findViewById(R.id.author_name);
            famous_author_intro = (TextView) view.findViewById(R.id.author_intro);
            mIv_v = (ImageView) view.findViewById(R.id.iv_v);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each inflated row gets a single ViewHolder, stored as its tag and reused whenever the
        // row is recycled.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.famous_item_listview_second, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final RecommendDataClass.RecommendDataListInfo recommInfo , final ViewHolder holder) {

        // All three images are reset on every bind. The avatar placeholder is then replaced by a
        // loaded image or by personal_head_default, so a recycled row never shows the previous
        // author's picture while a new load is pending.
        holder.famous_serach_ic_author.setImageResource(R.drawable.famous_myconcerned);
        holder.famousHiddenFocus.setImageResource(R.drawable.famous_hidden_focus);
        holder.famousHiddenFocused.setImageResource(R.drawable.famous_hidden_focused);
        holder.famous_author_name.setText(recommInfo.nickname);
        holder.famous_author_intro.setText(recommInfo.description);
        // The badge is shown only for type "2"; null, empty or any other value hides it. This is
        // the reverse of the rule in FamousMyConcernedAdapter, which hides the badge only for "1".
        if (!TextUtils.isEmpty(recommInfo.type) && recommInfo.type.equals("2")) {
            holder.mIv_v.setVisibility(View.VISIBLE);
        } else {
            holder.mIv_v.setVisibility(View.GONE);
        }
        if (recommInfo.avatar!= null && !recommInfo.avatar.equals("")) {
            imageLoader.displayImage(recommInfo.avatar, holder.famous_serach_ic_author, options);
        } else {
            holder.famous_serach_ic_author.setImageResource(R.drawable.personal_head_default);
        }
        // When isSubscribe is "1", the row shows the followed button. Null, empty or any other
        // value, such as "0", shows the follow button instead. Exactly one of the two is visible.
        if (!TextUtils.isEmpty(recommInfo.isSubscribe) && recommInfo.isSubscribe.equals("1")) {
            holder.famousHiddenFocus.setVisibility(View.GONE);
            holder.famousHiddenFocused.setVisibility(View.VISIBLE);
        } else {
            holder.famousHiddenFocus.setVisibility(View.VISIBLE);
            holder.famousHiddenFocused.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so they capture this row's item. Both listeners
        // must be registered through the setChoiseListener methods before a click, or the call
        // throws NullPointerException.
        holder.famousHiddenFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusOnclickFocus.onClick(recommInfo, holder.famousHiddenFocus, holder.famousHiddenFocused);
            }
        });

        holder.famousHiddenFocused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusOnclickFocused.onClick(recommInfo, holder.famousHiddenFocus, holder.famousHiddenFocused);
            }
        });
    }

    public void setChoiseListenerfocus(FocusOnclickFocus focusOnclickFocus) {
        this.focusOnclickFocus = focusOnclickFocus;
    }

    public void setChoiseListenerfocused(FocusOnclickFocused focusOnclickFocused) {
        this.focusOnclickFocused = focusOnclickFocused;
    }

    /**
     * Receives clicks on the follow button, shown while the author is not subscribed, together
     * with both button views so it can switch them.
     */
    public interface FocusOnclickFocus {
        void onClick(RecommendDataClass.RecommendDataListInfo clikclist, ImageView famousHiddenFocus, ImageView famousHiddenFocused);

    }

    /**
     * Has the same signature as FocusOnclickFocus but receives clicks on the followed button,
     * shown while isSubscribe is "1".
     */
    public interface FocusOnclickFocused {
        void onClick(RecommendDataClass.RecommendDataListInfo clikclist, ImageView famousHiddenFocus, ImageView famousHiddenFocused);
    }
}
