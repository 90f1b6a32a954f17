/*
 * Backs a ListView of text items that carry like, dislike and comment counts, and lets the user
 * like or dislike an item or open its detail screen. getView binds each row and attaches click
 * handlers. The like and dislike handlers first reload the session id and token from the locally
 * stored user into fields, then post to the server. The CallBack inner class applies the reply to
 * the shared list and calls notifyDataSetChanged to redraw. The tapped position travels through
 * the clickZanIndex field, which each CallBack copies when it is constructed, so the field must be
 * set before the request method creates its callback.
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
import android.widget.TextView;
import android.widget.Toast;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.SatinDetailActivity;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.dataclass.SatinDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;

import java.io.Serializable;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SatinListViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<SatinDataClass.SatinInfo> list;

    public SatinListViewAdapter(Context context, List<SatinDataClass.SatinInfo> list) {
        this.context = context;
        // The inflater is created once here and reused for every new row.
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count is read straight from the list, so the list given to the constructor must not
        // be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list yields null instead of throwing.
        if (list != null && list.size() > 0) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;

        SatinItemHolder holder;

        // A row is inflated only when no recycled view is offered. The holder is stored as the
        // view's tag so later binds skip the child lookups.
        if (convertView == null) {
            holder = new SatinItemHolder();
            view = inflater.inflate(R.layout.item_satin, null);
            holder.tvItemSatinContent = (TextView) view.findViewById(R.id.item_satin_content);
            holder.tvItemSatinZanCount = (TextView) view.findViewById(R.id.item_satin_zan_count);
            holder.tvItemSatinCaiCount = (TextView) view.findViewById(R.id.item_satin_cai_count);
            holder.tvItemSatinCommentCount = (TextView) view.findViewById(R.id.item_satin_comment_count);
            holder.ivItemSatinZan = (ImageView) view.findViewById(R.id.item_satin_zan);
            holder.ivItemSatinCai = (ImageView) view.findViewById(R.id.item_satin_cai);
            holder.ivItemSatinComment = (ImageView) view.findViewById(R.id.item_satin_comment);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SatinItemHolder) view.getTag();
        }

        if (list != null && list.size() > 0) {
            holder.tvItemSatinContent.setText(list.get(position).content);
            // The counts are strings from the server and are shown as they are. The callback later
            // parses them back from these text views to increment them.
            holder.tvItemSatinZanCount.setText(list.get(position).praiseCount);
            holder.tvItemSatinCaiCount.setText(list.get(position).despiseCount);
            holder.tvItemSatinCommentCount.setText(list.get(position).replyCount);

            // An isPraised value of "0" marks an item as already liked, and "1" marks it as
            // already disliked. Each icon's selected state is set in both branches, so a recycled
            // row never keeps the previous item's state.
            if ("0".equals(list.get(position).getIsPraised())) {
                holder.ivItemSatinZan.setSelected(true);
            } else {
                holder.ivItemSatinZan.setSelected(false);
            }
            if ("1".equals(list.get(position).getIsPraised())) {
                holder.ivItemSatinCai.setSelected(true);
            } else {
                holder.ivItemSatinCai.setSelected(false);
            }
        }

        // These final copies let the anonymous listeners below capture this row's views.
        final TextView textViewZanCount = holder.tvItemSatinZanCount;

        final TextView textViewCaiCount = holder.tvItemSatinCaiCount;

        final TextView textViewCommentCount = holder.tvItemSatinCommentCount;

        final ImageView imageViewZan = holder.ivItemSatinZan;

        final ImageView imageViewCai = holder.ivItemSatinCai;

        final ImageView imageViewComment = holder.ivItemSatinComment;

        // The listeners are set again on every bind and replace those of the row's previous item,
        // so each one closes over the current position.
        if (list.size() > position) {
            holder.ivItemSatinZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点赞操作
                    getSessionIdAndToken();
                    // The position is kept in a field, which each request's callback copies when
                    // it is created, so the reply updates the row that was tapped.
                    clickZanIndex = position;
                    // Flag 1 is the only value the request method acts on. pageNo and title are
                    // sent as the userId and title parameters, here empty, and type is "0".
                    getDataClickZan(1, "", "0", "", list.get(position).id, list.get(position).sourceType,
                            imageViewZan, textViewZanCount);
                }
            });

            holder.ivItemSatinCai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点踩操作
                    getSessionIdAndToken();
                    // Dislike uses the same index field, and the callback created inside
                    // getDataClickCai copies it right after this assignment.
                    clickZanIndex = position;
                    getDataClickCai(1, "", "0", "", list.get(position).id, list.get(position).sourceType,
                            imageViewCai, textViewCaiCount);
                }
            });

            holder.ivItemSatinComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //评论操作

                    getSessionIdAndToken();

                    // The whole item goes into the Bundle as a Serializable, so the cast fails at
                    // run time unless SatinInfo implements Serializable.
                    Intent intent = new Intent(context, SatinDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SatinInfo", (Serializable) list.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            // Tapping anywhere else on the row opens the same detail screen as the comment icon.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    getSessionIdAndToken();

                    Intent intent = new Intent(context, SatinDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SatinInfo", (Serializable) list.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * These fields are refilled by getSessionIdAndToken before each request, and empty strings are
     * sent when nothing is stored.
     */
    private String sessionId = "";
    private String token = "";
    /**
     * 参数user 用户
     */
    private UserClass user;

    /**
     * Reads the user with id 1 from the local database and copies its session id and token,
     * turning null or empty values into empty strings. Any failure, such as a missing user causing
     * a NullPointerException, is printed and leaves the fields with their previous values.
     */
    private void getSessionIdAndToken() {
        try {
            user = new UserDao(context).queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId()))
                sessionId = "";
            else
                sessionId = user.getSessionId();
            if (TextUtils.isEmpty(user.getToken()))
                token = "";
            else
                token = user.getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays -1 until a like or dislike is tapped, and is read by each CallBack when it is
     * constructed.
     */
    private int clickZanIndex = -1;

    /**
     * Posts a like to doPraise.html with the credentials loaded just before. Flag 4 tells the
     * callback to handle the reply as a like result.
     */
    private void getDataClickZan(int flag, String pageNo, String type, String title,
                                 String sourceId, String sourceType, ImageView imageView, TextView textView) {
        if (flag == 1) {
            RequestParams params = new RequestParams(Net.URL + "/doPraise.html");
            params.addBodyParameter("appId", Configs.appId);
            params.addBodyParameter("v", "1");
            params.addBodyParameter("sessionId", sessionId);
            params.addBodyParameter("token", token);
            params.addBodyParameter("userId", pageNo);
            params.addBodyParameter("title", title);
            params.addBodyParameter("type", type);
            params.addBodyParameter("sourceId", sourceId);
            params.addBodyParameter("sourceType", sourceType);
            //使用https方式传送
            params = HttpsUtils.setXtuilsHttps(params);
            // The CallBack is built here, so it captures the clickZanIndex that the click handler
            // set just before this call.
            x.http().post(params, new CallBack(4, imageView, textView));
        }
    }

    private void getDataClickCai(int flag, String pageNo, String type, String title,
                                 String sourceId, String sourceType, ImageView imageView, TextView textView) {
        if (flag == 1) {
            // Posts a dislike to doDespise.html, and flag 5 tells the callback to handle the reply
            // as a dislike result.
            RequestParams params = new RequestParams(Net.URL + "/doDespise.html");
            params.addBodyParameter("appId", Configs.appId);
            params.addBodyParameter("sessionId", sessionId);
            params.addBodyParameter("token", token);
            params.addBodyParameter("userId", pageNo);
            params.addBodyParameter("title", title);
            params.addBodyParameter("type", type);
            params.addBodyParameter("sourceId", sourceId);
            params.addBodyParameter("sourceType", sourceType);
            //使用https方式传送
            params = HttpsUtils.setXtuilsHttps(params);
            x.http().post(params, new CallBack(5, imageView, textView));
        }
    }

    /**
     * 记录最后一次更新的数据的更新时间
     */
    private String lastOnlineTime = "";
    /**
     * 记录最后一次更新的数据的id
     */
    private String lastId = "";

    /**
     * 笑话id
     */
    private String id = "";

    private String title = "";

    private String columnsId = "";


    /**
     * Requests a single item's details, sending the lastOnlineTime and lastId fields along with
     * the id, and its reply is handled under flag 6.
     */
    private void getJokeInfo(String id) {
        RequestParams params = new RequestParams(Net.URL + "jokeInfo.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", id);
        params.addBodyParameter("lastOnlineTime", lastOnlineTime);
        params.addBodyParameter("lastId", lastId);
        //使用https方式传送
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(6, null, null));
    }

    /**
     * Set from the first entry of a successful flag 6 reply.
     */
    private SatinDataClass.SatinInfo toDetailSatinInfo;

    /**
     * One callback class handles all three requests and branches on flag: 4 for like, 5 for
     * dislike and 6 for item details.
     */
    private class CallBack extends MainCallBack {
        private int flag;
        private ImageView imageView;
        private TextView textView;
        /**
         * Field initializers run during construction, so index holds the clickZanIndex from the
         * moment the request was sent. A later tap on another row cannot redirect this reply.
         */
        private int index = clickZanIndex;

        public CallBack(int flag, ImageView imageView, TextView textView) {
            super();
            this.flag = flag;
            this.imageView = imageView;
            this.textView = textView;
        }

        @Override
        public void onMySuccess(String result) {
            if (flag == 4) {
                DoPraiseDataClass dpdc = new DoPraiseDataClass();
                dpdc.getDataClassFromStr(result);
                // Only a code of "0" means success, and a missing code counts as failure.
                if (!TextUtils.isEmpty(dpdc.code) && dpdc.code.equals("0")) {
                    // When the reply awards a non-zero point value, the points dialog is shown
                    // instead of the plain toast. This casts context to Activity, so the adapter
                    // must be created with an Activity.
                    if (dpdc.data != null && !TextUtils.isEmpty(dpdc.data.point)
                            && !"0".equals(dpdc.data.point)) {
                        UserIntegralSystem.getInstance().createCustomDialog(((Activity) context)
                                        .getLayoutInflater(), ((Activity) context), "点赞成功",
                                dpdc.data.point);
                    } else {
                        BaseTools.getInstance().showToast(context, "点赞成功");
                    }
                    //这个时候应该把这个设置为0 不能再点赞了
                    list.get(index).setIsPraised("0");
                    // The new count is the shown text plus one, so "12" becomes "13". Empty or
                    // non-numeric text leaves the stored count unchanged, and notifyDataSetChanged
                    // then rebinds the icons and counts from the list.
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        try {
                            int count = Integer.parseInt(textView.getText().toString()) + 1;
                            list.get(index).setPraiseCount(count + "");
                        } catch (Exception e) {
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    // The server's message is shown when there is one, and a fixed failure text
                    // otherwise.
                    if (TextUtils.isEmpty(dpdc.msg))
                        Toast.makeText(context, "点赞失败", Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(context, dpdc.msg, Toast.LENGTH_LONG).show();
                }
            } else if (flag == 5) {
                DoPraiseDataClass dpdc = new DoPraiseDataClass();
                dpdc.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(dpdc.code) && dpdc.code.equals("0")) {
                    Toast.makeText(context, "点踩成功", Toast.LENGTH_LONG).show();
                    // Setting "1" makes getView select the dislike icon and deselect the like icon
                    // for this item.
                    list.get(index).setIsPraised("1");
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        try {
                            int count = Integer.parseInt(textView.getText().toString()) + 1;
                            list.get(index).setDespiseCount(count + "");
                        } catch (Exception e) {

                        }
                    }
                    notifyDataSetChanged();
                } else {
                    if (TextUtils.isEmpty(dpdc.msg))
                        Toast.makeText(context, "点踩失败", Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(context, dpdc.msg, Toast.LENGTH_LONG).show();
                }
            } else if (flag == 6) {
                SatinDataClass sdc = new SatinDataClass();
                sdc.getDataClassFromStr(result);
                // Only a reply with at least one entry is examined. The first entry is kept when
                // the code is "0", and otherwise the server message or a generic error is shown.
                if (sdc.data != null && sdc.data.dataList.size() > 0) {
                    if (sdc.code == null || !sdc.code.equals("0") || sdc.data.dataList.size() <= 0) {
                        if (!TextUtils.isEmpty(sdc.msg))
                            Toast.makeText(context, sdc.msg, Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(context, Configs.INTENT_ERROR, Toast.LENGTH_LONG).show();
                    } else {
                        toDetailSatinInfo = sdc.data.dataList.get(0);
                    }
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Network errors and cancellations show the same toast and leave the list unchanged.
            Toast.makeText(context, "获取数据失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            Toast.makeText(context, "获取数据失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onFinished() {
        }
    }


    /**
     * Caches a row's child views so getView can rebind a recycled row without looking them up
     * again.
     */
    public class SatinItemHolder {
        TextView tvItemSatinContent,
                tvItemSatinZanCount,
                tvItemSatinCaiCount,
                tvItemSatinCommentCount;
        ImageView ivItemSatinZan,
                ivItemSatinCai,
                ivItemSatinComment;
    }
}
