/*
 * Shows the signed-in user's own topics in a pull-to-refresh list whose rows slide open to a
 * delete menu. Pages are fetched from topicInfoMine.html, with the last loaded topic's id as the
 * cursor. Deletes go to topicInfoRemove.html. Both requests post through xUtils with credentials
 * read from the stored user record. One inner callback class handles both responses, choosing its
 * branch by its type field. It either merges a page into subjectTopListVos or removes the deleted
 * entry, then redraws the adapter, which reads subjectTopListVos directly.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.activity.SubjectDetailActivity;
import com.teltavia.qijiang.conversation.utils.JsonUtil;
import com.teltavia.qijiang.conversation.utils.swip.SwipeLayout;
import com.teltavia.qijiang.conversation.vo.SubjectTopListVo;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.XListViewSlideDelete;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的
 */
public class MyTopicActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivback;
    private TextView tvTitle;
    private XListViewSlideDelete xlvMyTopic;

    private SlideAdapter slideAdapter;
    /**
     * Message code the load callback posts so the handler redraws the list.
     */
    private final int HANDLE_XLISTVIEW_LIST = 293;
    /**
     * Backing list shared by the adapter, the paging cursor, item clicks and both callback
     * branches; every change to it is followed by a notifyDataSetChanged call.
     */
    public List<SubjectTopListVo> subjectTopListVos;
    /**
     * Holds the most recently parsed page until its entries are copied into subjectTopListVos.
     */
    private List<SubjectTopListVo> tempsubjectTopListVos;

    /**
     * Redraws the adapter only when the message is HANDLE_XLISTVIEW_LIST; any other message is
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLE_XLISTVIEW_LIST)
                slideAdapter.notifyDataSetChanged();
        }

        ;
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytopic);
        // The list and adapter must exist before initView attaches the adapter and before the
        // first request, whose callback fills the list.
        subjectTopListVos = new ArrayList<>();
        slideAdapter = new SlideAdapter();
        initView();
        requireData();
        xlistEvent();
    }

    private void xlistEvent() {
        // 设置监听器
        xlvMyTopic.setXListViewListener(new XListViewSlideDelete.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh asks for the first page with isAdd false, so the callback clears the old
                // entries before adding the returned ones.
                requireListContent(false, "");
            }

            @Override
            public void onLoadMore() {
                // With an empty list the first page is requested instead. Otherwise the last item's
                // id is sent as the paging cursor so the server returns entries after it.
                if (subjectTopListVos.isEmpty()) {
                    requireListContent(true, "");
                    return;
                }
                int lastId = subjectTopListVos.get(subjectTopListVos.size() - 1).getId();
                requireListContent(true, "" + lastId);
            }
        });
        xlvMyTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemId returns the row position unchanged, so pos is used directly as an
                // index into subjectTopListVos.
                int pos = (int) parent.getAdapter().getItemId(position);
                Intent intent = new Intent(mContext, SubjectDetailActivity.class);
                Bundle bundle = new Bundle();
                // The chosen topic is passed whole as a serializable extra, together with
                // toporlist set to 0.
                bundle.putSerializable("subjectTopInfo", subjectTopListVos.get(pos));
                bundle.putInt("toporlist", 0);
                intent.putExtras(bundle);
                MyTopicActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * The first load appends to the still-empty list and sends an empty cursor.
     */
    private void requireData() {
        requireListContent(true, "");
    }

    /**
     * isAdd true appends the returned page and false replaces the list; lastId is sent as is, and
     * an empty string asks for the first page.
     */
    private void requireListContent(boolean isAdd, String lastId) {
        UserDao userDao = new UserDao(mContext);
        // Session id and token come from the locally stored user row with id 1, so that row must
        // exist before any request.
        UserClass uc = userDao.queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "topicInfoMine.html");
        params.addBodyParameter("appId",  Configs.appId);
        params.addBodyParameter("sessionId", uc.getSessionId());
        params.addBodyParameter("token", uc.getToken());
        params.addBodyParameter("lastId", lastId);
        params = HttpsUtils.setXtuilsHttps(params);
        // Type 1 routes the response to the page-merge branch of the callback.
        x.http().post(params, new CallBack(isAdd, 1));
    }

    private void initView() {
        ivback = (ImageView) findViewById(R.id.subject_title_back);
        ivback.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.subject_title_tv_name);
        tvTitle.setText("我的话题");
        xlvMyTopic = (XListViewSlideDelete) findViewById(R.id.xlvMyTopic);
        xlvMyTopic.setPullRefreshEnable(true);
        xlvMyTopic.setPullLoadEnable(true);
        // The footer starts hidden, and stopLoadAndRefresh hides it again after every request.
        xlvMyTopic.mFooterView.hide();
        xlvMyTopic.setAdapter(slideAdapter);
    }

    /**
     * Fling gestures are not consumed here.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subject_title_back:
                MyTopicActivity.this.finish();

                break;
        }

    }

    /**
     * Shared xUtils callback for list loads and deletes. A progress dialog shows while loading.
     * onFinished, which xUtils calls after success, error or cancel, dismisses it and stops the
     * list's refresh and load indicators.
     */
    public class CallBack extends MainCallBack {
        private boolean isAdd;
        /**
         * type selects the success branch: 1 merges a page of topics, 2 removes the deleted item
         * and redraws.
         */
        private int type;   // 1：加载数据  2：删除
        /**
         * Id of the topic being deleted, set by deleteSubjectItem after construction and compared
         * as a string with each entry's id.
         */
        private String removeId;

        public CallBack(boolean isAdd, int type) {
            this.type = type;
            this.isAdd = isAdd;
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

        }

        /**
         * A failed request leaves the list unchanged; onFinished still resets the indicators.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            MyTopicActivity.this.showProgressDialog();
        }

        /**
         * Any JSON or parsing exception is swallowed, so the list keeps whatever state it had
         * reached.
         */
        @Override
        public void onMySuccess(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (type == 1) {
                    if (jsonObject.has("data")) {
                        // A refresh clears old entries only when the response has a data field; a
                        // response without data keeps the current list and posts no redraw.
                        if (!isAdd && subjectTopListVos != null && subjectTopListVos.size() > 0) {
                            subjectTopListVos.clear();
                        }
                        tempsubjectTopListVos = JsonUtil.getListObject(SubjectTopListVo.class, jsonObject.getJSONObject("data"), "dataList");
                        // An empty page adds nothing and shows a toast. After a refresh the list
                        // was already cleared, so it ends up empty.
                        if (tempsubjectTopListVos.size() < 1) {
                            Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
                        } else {
                            for (int i = 0; i < tempsubjectTopListVos.size(); i++) {
                                subjectTopListVos.add(tempsubjectTopListVos.get(i));
                            }
                        }
                        // The redraw is posted through the handler instead of calling the adapter
                        // directly.
                        handler.sendEmptyMessage(HANDLE_XLISTVIEW_LIST);
                    }
                } else if (type == 2 && "0".equals(jsonObject.optString("code"))) {
                    for (int i = 0; i < subjectTopListVos.size(); i++) {
                        if (("" + subjectTopListVos.get(i).getId()).equals(removeId)) {
                            subjectTopListVos.remove(i);
                            break;
                        }
                    }
                    slideAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
            }
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onFinished() {
            MyTopicActivity.this.stopLoadAndRefresh();
            MyTopicActivity.this.dismissProgressDialog();
        }
    }

    /**
     * Ends both the load-more and refresh animations so the list accepts the next pull.
     */
    private void stopLoadAndRefresh() {
        xlvMyTopic.stopLoadMore();
        xlvMyTopic.stopRefresh();
        xlvMyTopic.mFooterView.hide();
    }

    /**
     * Adapter over subjectTopListVos whose item ids are row positions.
     */
    private class SlideAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return subjectTopListVos.size();
        }

        @Override
        public Object getItem(int position) {
            return subjectTopListVos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Rows are inflated without a parent; the holder is stored as the view's tag so
                // recycled rows skip the lookups.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.swip_subject_xlistview_item, null);
                holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
                holder.ll_menu = (LinearLayout) convertView.findViewById(R.id.ll_menu);
                holder.ivHead = (ImageView) convertView.findViewById(R.id.hp_xlistview_item_ivHead);
                holder.tvName = (TextView) convertView.findViewById(R.id.hp_xlistview_item_tv_name);
                holder.tvOrigPer = (TextView) convertView.findViewById(R.id.hp_xlistview_item_tv_initiator);
                // The initiator label and name are hidden in every row of this list.
                holder.tvOrigPer.setVisibility(View.GONE);
                holder.tvOrigPerName = (TextView) convertView.findViewById(R.id.hp_xlistview_item_tv_initiator_name);
                holder.tvOrigPerName.setVisibility(View.GONE);
                holder.tvTime = (TextView) convertView.findViewById(R.id.hp_xlistview_item_tv_time);
                holder.tvReplayCount = (TextView) convertView.findViewById(R.id.hp_xlistview_item_tv_replay);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final SubjectTopListVo subjectTopList = subjectTopListVos.get(position);
            String userName = subjectTopList.getName();
            String time = subjectTopList.getCreateTimeStr();
            int replayCount = subjectTopList.getReplyCount();
            holder.tvName.setText(userName);
            holder.tvTime.setText(time);
            holder.tvReplayCount.setText(replayCount + "评");
            ImageLoader.getInstance().displayImage(subjectTopList.getListImageUrl(), holder.ivHead);
            holder.ll_menu.setTag(position);
            // The listener is rebuilt on each bind, so a recycled row deletes the topic it now
            // shows rather than an earlier one.
            holder.ll_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed locally by the type 2 callback once the server confirms
                    // the delete; that callback also redraws.
                    deleteSubjectItem("" + subjectTopList.getId());
                }
            });

            // The menu width is reset to 200 on every bind; FrameLayout.LayoutParams takes this
            // value in pixels.
            final FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
                    200, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.ll_menu.setLayoutParams(lp1);
            return convertView;
        }
    }

    class ViewHolder {
        private SwipeLayout swipeLayout;
        private LinearLayout ll_menu;
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvOrigPer;
        private TextView tvOrigPerName;
        private TextView tvTime;
        private TextView tvReplayCount;
    }

    ;

    /**
     * Sends the same credentials as the list request plus the topic id. The list changes only in
     * the type 2 callback after the server returns code "0".
     */
    private void deleteSubjectItem(String id) {
        UserDao userDao = new UserDao(mContext);
        UserClass uc = userDao.queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "topicInfoRemove.html");
        params.addBodyParameter("appId",  Configs.appId);
        params.addBodyParameter("sessionId", uc.getSessionId());
        params.addBodyParameter("token", uc.getToken());
        params.addBodyParameter("id", id);
        params = HttpsUtils.setXtuilsHttps(params);
        CallBack callBack = new CallBack(false, 2);
        callBack.removeId = id;
        x.http().post(params, callBack);
    }


}
