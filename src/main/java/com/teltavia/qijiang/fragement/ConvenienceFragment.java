/*
 * Shows a pull-to-refresh list of convenience services, grouped by type and fetched by a POST to
 * the server's convenience endpoint. When the view is built, the list is wired up and a first load
 * is sent. Each resume rereads the session id and token from the stored user, and the next request
 * carries those values. A successful reply fills three lists: the flat service list, the distinct
 * type names in first-seen order, and the grouped list the adapter shows. A pull refresh clears
 * all three first. The isShow flag decides whether only the 办事大厅 group or every other group is
 * shown.
 */
package com.teltavia.qijiang.fragement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.adapter.MyListViewFragmentConvenienceAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.ConvenienceDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ConvenienceFragment extends BaseFragement implements View.OnClickListener {
    private View mViewConvenience;
    private XListView listview_fragment_convenience2;
    /**
     * Distinct type names taken from list, in the order they were first met; this order sets the
     * order of the groups in list1.
     */
    private List<String> listclassification;
    /**
     * Handed to the adapter once in initControl; after that it is only cleared and added to, each
     * time followed by notifyDataSetChanged.
     */
    private List<ConvenienceDataClass.ConvenienceDataInfo> list1;
    private ConvenienceDataClass.ConvenienceDataInfo convenienceDataInfo;
    private MyListViewFragmentConvenienceAdapter adapter;
    /**
     * Flat list of every service item received; getdata groups it into list1, which is what the
     * adapter is given.
     */
    private List<ConvenienceDataClass.ConvenienceInfo> list = new ArrayList<>();
    private UserClass user;
    private TextView tv_top_title;
    /**
     * Sent with each request and reread from the stored user on every resume.
     */
    private String sessionId = "";
    private String token = "";
    private ArrayList<ArrayList<ConvenienceDataClass.ConvenienceInfo>> mItemList;
    private boolean isShow = false;

    public ConvenienceFragment() {
    }

    /**
     * isShow is fixed for the fragment's lifetime; the no-argument constructor leaves it false,
     * giving the "all but 办事大厅" view. It is kept in the arguments as well, so a fragment the
     * system restores through the no-argument constructor shows the same groups.
     */
    public ConvenienceFragment(boolean isShow) {
        this.isShow = isShow;
        Bundle args = new Bundle();
        args.putBoolean("isShow", isShow);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mViewConvenience, so the setup, the first request and the
        // reading of isShow from the arguments happen once per fragment instance.
        if (mViewConvenience == null) {
            if (getArguments() != null) {
                isShow = getArguments().getBoolean("isShow");
            }
            mViewConvenience = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_convenience, null);
            ImageView iv = (ImageView) mViewConvenience.findViewById(R.id.tv_main_search);
            // The search slot is reused as a personal-center button: its image becomes the
            // personal icon and its clicks go to onClick.
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_personal_white);
            iv.setImageBitmap(bitmap);
            iv.setOnClickListener(this);
            mViewConvenience.findViewById(R.id.tv_main_search).setVisibility(View.VISIBLE);
            mViewConvenience.findViewById(R.id.tv_main_search).setOnClickListener(this);
            mViewConvenience.setClickable(true);
            mViewConvenience.findViewById(R.id.title_convenience).setVisibility(View.GONE);
            mViewConvenience.findViewById(R.id.iv_back).setVisibility(View.GONE);
            tv_top_title = (TextView) mViewConvenience.findViewById(R.id.tv_top_title);
            tv_top_title.setText("生活");
            listview_fragment_convenience2 = (XListView) mViewConvenience.findViewById(R.id.listview_fragment_convenience2);
            initControl();
        }

        // The cached view may still be attached to the container from an earlier onCreateView
        // call; detaching it first lets it be added again.
        ViewGroup parent = (ViewGroup) mViewConvenience.getParent();
        if (parent != null) {
            parent.removeView(mViewConvenience);
        }
        return mViewConvenience;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the credentials on each resume so later requests carry the current login.
        getSessionIdAndToken();
    }

    /**
     * Ends both pull animations and hides the footer; it is called when a request finishes and
     * whenever loading more is declined.
     */
    private void stopLoadAndRefresh() {
        listview_fragment_convenience2.stopLoadMore();
        listview_fragment_convenience2.stopRefresh();
        listview_fragment_convenience2.mFooterView.hide();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment closes any progress dialog it left open.
        dismissProgressDialog();
    }

    private void initControl() {
        listview_fragment_convenience2.setPullRefreshEnable(true);
        // The load-more gesture is enabled, but onLoadMore fetches nothing and only resets the
        // list state.
        listview_fragment_convenience2.setPullLoadEnable(true);
        listview_fragment_convenience2.mFooterView.hide();
        listview_fragment_convenience2.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Without a network the refresh is ended at once, because no request will be sent
                // to end it through onFinished.
                if (!BaseActivity.isNetworkAvailable(mContext)) {
                    showToast("网络不可用");
                    stopLoadAndRefresh();
                    return;
                }
                // isAdd false makes the reply replace the current groups instead of being added to
                // them.
                getconvenience(false);
            }

            @Override
            public void onLoadMore() {
                if (!BaseActivity.isNetworkAvailable(mContext)) {
                    showToast("网络不可用");
                }
                stopLoadAndRefresh();
            }
        });

        listclassification = new ArrayList<>();
        list1 = new ArrayList<>();
        adapter = new MyListViewFragmentConvenienceAdapter(getActivity(), list1);
        listview_fragment_convenience2.setAdapter(adapter);
        // The first load appends (isAdd true) to the still-empty lists. On first creation it runs
        // before onResume, so it carries sessionId and token as they stand at that moment.
        getconvenience(true);
    }

    /**
     * 获取便民数据
     */
    private void getconvenience(boolean isAdd) {
        mItemList = new ArrayList<>();
        RequestParams params = new RequestParams(Net.URL + "convenience.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        // The params returned by HttpsUtils.setXtuilsHttps, not the original ones, are what gets
        // posted.
        RequestParams mRequestParams = HttpsUtils.setXtuilsHttps(params);
        // flag 1 marks this as the convenience request, which onMySuccess needs in order to handle
        // the reply; the three view arguments are null for it.
        x.http().post(mRequestParams, new CallBack(isAdd, 1, null, null, null));
    }

    private void getSessionIdAndToken() {
        try {
            UserDao userDao = new UserDao(getActivity());
            // Reads the user row with id 1. If there is none, the null access throws, the catch
            // logs it, and sessionId and token keep their earlier values.
            user = userDao.queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId())) {
                sessionId = "";
            } else {
                sessionId = user.getSessionId();
            }
            if (TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one group per type name, in listclassification order, each holding the items of list
     * with that typeName. Example: items typed A, B, A give the names [A, B]. With isShow false
     * and neither name equal to 办事大厅, that yields group A with two items and group B with one.
     * With isShow true, only the 办事大厅 group is built. Groups are appended to list1, which is not
     * cleared here.
     */
    private void getdata() {
        if (list != null) {
            for (int i = 0; i < listclassification.size(); i++) {
                if (isShow) {
                    if ("办事大厅".equals(listclassification.get(i))) {
                        String name = listclassification.get(i);
                        convenienceDataInfo = new ConvenienceDataClass.ConvenienceDataInfo();
                        convenienceDataInfo.dataList = new ArrayList<>();
                        for (int y = 0; y < list.size(); y++) {
                            if (name.equals(list.get(y).typeName)) {
                                convenienceDataInfo.dataList.add(list.get(y));
                            }
                        }
                        list1.add(convenienceDataInfo);
                    }
                } else {
                    if (!"办事大厅".equals(listclassification.get(i))) {
                        String name = listclassification.get(i);
                        convenienceDataInfo = new ConvenienceDataClass.ConvenienceDataInfo();
                        convenienceDataInfo.dataList = new ArrayList<>();
                        for (int y = 0; y < list.size(); y++) {
                            if (name.equals(list.get(y).typeName)) {
                                convenienceDataInfo.dataList.add(list.get(y));
                            }
                        }
                        list1.add(convenienceDataInfo);
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_search:
                // Opens the personal center with a slide-in from the right.
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    /**
     * Routes one request's reply into the fragment's lists. Only flag 1 is handled, and imageView,
     * textView and linearLayout are stored but not read here.
     */
    private class CallBack extends MainCallBack {
        private boolean isAdd;
        private int flag;
        private ImageView imageView;
        private TextView textView;
        private LinearLayout linearLayout;

        /**
         * Leaves flag at 0, so a reply received through this constructor changes nothing in
         * onMySuccess.
         */
        public CallBack(boolean isAdd) {
            this.isAdd = isAdd;
        }

        public CallBack(boolean isAdd, int flag, ImageView imageView, TextView textView, LinearLayout linearLayout) {
            this.flag = flag;
            this.imageView = imageView;
            this.textView = textView;
            this.linearLayout = linearLayout;
            this.isAdd = isAdd;
        }

        @Override
        public void onCancelled(Callback.CancelledException paramCancelledException) {
            showToast("当前网络不佳");
        }

        @Override
        public void onMySuccess(String result) {
            if (flag == 1) {
                ConvenienceDataClass info = new ConvenienceDataClass();
                info.getDataClassFromStr(result);
                // A pull refresh clears the flat list, the groups and the type names before the
                // reply is added. If the reply then carries no data, the list is left empty.
                if (!isAdd) {
                    list.clear();
                    list1.clear();
                    listclassification.clear();
                    adapter.notifyDataSetChanged();
                }

                if (info.data != null && info.data.dataList != null) {
                    // Data is taken only when code is "0" and at least one item came back;
                    // otherwise the lists stay as they are (already cleared, for a refresh).
                    if (info.code != null && info.code.equals("0") && info.data.dataList.size() > 0) {
                        list.addAll(info.data.dataList);

                        boolean isFlag;
                        if (list != null && list.size() > 0) {
                            // Adds each typeName not yet in listclassification, found by a linear
                            // search, so first-seen order is kept. After a refresh the names are
                            // rebuilt from this reply alone.
                            for (int i = 0; i < list.size(); i++) {
                                isFlag = false;
                                String info3 = list.get(i).typeName;
                                for (int y = 0; y < listclassification.size(); y++) {
                                    if (info3.equals(listclassification.get(y))) {
                                        isFlag = true;
                                        break;
                                    }
                                }

                                if (!isFlag) {
                                    listclassification.add(list.get(i).typeName);
                                }
                            }
                        }

                        getdata();
                        // The server message is shown only on this success path.
                        if (!TextUtils.isEmpty(info.msg)) {
                            showToast(info.msg);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable paramThrowable, boolean paramBoolean) {
            showToast("当前网络不佳");
        }

        @Override
        public void onFinished() {
            // Runs after success, error or cancel alike, so the pull animations end once a request
            // completes.
            stopLoadAndRefresh();
        }

        @Override
        public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }
}
