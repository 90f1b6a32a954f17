/*
 * Shows one column author's profile header above a pull-to-refresh, paged list of that author's
 * posts, and lets the user follow or unfollow the author. onCreate builds the views in initView,
 * then getData sends the header request and the first page request. Each request posts the appId,
 * "v", the session of local user record 1 and the author id as "mjid", and hands the reply to a
 * CallBack whose type code picks how the JSON is parsed and applied. Every request shows the
 * progress dialog when it starts, and its onFinished resets the list's refresh and load states.
 * onResume fetches the header again and, on every resume after the first, clears and reloads the
 * list.
 */
package com.teltavia.qijiang.famous.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.famous.adapter.FamousListAdapter;
import com.teltavia.qijiang.famous.dataclass.BackMJList;
import com.teltavia.qijiang.famous.dataclass.FocusedDataClass;
import com.teltavia.qijiang.famous.dataclass.MJListItem;
import com.teltavia.qijiang.famous.dataclass.MjDetailData;
import com.teltavia.qijiang.famous.dataclass.MjDetailDataEntity;
import com.teltavia.qijiang.famous.dataclass.MjDetailExtendedEntity;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.Options;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements OnClickListener so that a single onClick handles the back button, follow, unfollow
 * and the three description toggle views.
 */
public class FamousSpecialColumnActivity extends BaseActivity implements View.OnClickListener {

    private boolean isVisibleToUser;
    /**
     * Backing list shared with adapterList. A refresh or a later resume clears it, type 1 replies
     * append to it, and its last element supplies the paging cursor for onLoadMore.
     */
    private ArrayList<MJListItem> listDatas = new ArrayList<>();
    private TextView mAuthorName;
    private TextView mFamousHeadTag;
    private ImageView mFamousHeadFocus;
    private ImageView mFamousHeadFocused;
    private TextView mFamousHeadDescribe;
    private XListView mFamousDetalXlistview;
    private FamousListAdapter adapterList;
    private LinearLayout activity_famous_detail;

    private boolean isLoading = false;
    /**
     * Author id sent as "mjid" in all four requests. It stays an empty string if the intent
     * carries neither an "id" extra nor a recommendData with an id.
     */
    private String id = "";
    private LinearLayout mIvBack;
    private CircleImageView mIvHeadPic;
    private RecommendDataClass.RecommendDataListInfo mRecommendDataInfo;
    private ImageView mFamousHeadDescribeMore;
    private ImageView mFamousHeadDescribeRetract;
    private ImageLoader imageLoader;
    private LinearLayout famous_tv_more;
    private LinearLayout famous_author_margin;
    /**
     * Holds the most recent parsed header reply; it is replaced on every type 0 success.
     */
    private MjDetailData mjDetailData;
    private DisplayImageOptions options;
    private LinearLayout mFamousDavInfo;
    private LinearLayout mRlHead;
    private View mView1;
    private ImageView mIvV;
    private String columnsInfoId;
    /**
     * The header is inflated on its own and added to the list as a header view, so most header
     * widgets are looked up on viewHead rather than on the activity.
     */
    private View viewHead = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views in it, and initView must run
        // before getData because it fills in id.
        setContentView(R.layout.famous_special_column_activity);
        initView();
        getData();
    }

    private void initView() {

        // May be null when the extra is absent; it is passed to the adapter unchanged.
        columnsInfoId = getIntent().getStringExtra("columnsInfoId");
        viewHead = View.inflate(mContext, R.layout.famous_activity_special_column_, null);
        // Read only as a fallback source for id; the explicit "id" extra takes priority.
        mRecommendDataInfo = (RecommendDataClass.RecommendDataListInfo) this.getIntent().getExtras().getSerializable("recommendData");


        // If both extras are present, "id" wins. For example, id "7" with a recommendData whose id
        // is "9" sends mjid "7".
        if (getIntent() != null && getIntent().hasExtra("id")) {
            String id_from_out = getIntent().getStringExtra("id");
            id = id_from_out;
        } else {
            if (mRecommendDataInfo != null && mRecommendDataInfo.id != null) {
                String id_from_recommendList = mRecommendDataInfo.id;
                id = id_from_recommendList;
            }
        }

        mIvV = (ImageView) viewHead.findViewById(R.id.iv_v);
        famous_tv_more = (LinearLayout) viewHead.findViewById(R.id.famous_tv_more);
        famous_author_margin = (LinearLayout) viewHead.findViewById(R.id.famous_author_margin);
        famous_tv_more.setOnClickListener(this);
        mFamousHeadDescribeMore = (ImageView) viewHead.findViewById(R.id.famous_head_describe_more);
        mFamousHeadDescribeRetract = (ImageView) viewHead.findViewById(R.id.famous_head_describe_retract);

        mFamousHeadDescribeMore.setOnClickListener(this);
        mFamousHeadDescribeRetract.setOnClickListener(this);
        activity_famous_detail = (LinearLayout) viewHead.findViewById(R.id.activity_governance_face_to_face_detail);
        mRlHead = (LinearLayout) viewHead.findViewById(R.id.rl_head);
        // The back button and the list come from the activity layout, not from the header.
        mIvBack = (LinearLayout) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mIvHeadPic = (CircleImageView) viewHead.findViewById(R.id.iv_headPic);
        mFamousHeadFocus = (ImageView) viewHead.findViewById(R.id.famous_head_focus);
        mFamousHeadFocus.setOnClickListener(this);
        mFamousHeadFocused = (ImageView) viewHead.findViewById(R.id.famous_head_focused);
        mFamousHeadFocused.setOnClickListener(this);
        mAuthorName = (TextView) viewHead.findViewById(R.id.author_name);
        mFamousHeadTag = (TextView) viewHead.findViewById(R.id.famous_head_tag);
        mFamousHeadDescribe = (TextView) viewHead.findViewById(R.id.famous_head_describe);
        mFamousDavInfo = (LinearLayout) viewHead.findViewById(R.id.famous_dav_info);
        mView1 = viewHead.findViewById(R.id.view1);
        mFamousDetalXlistview = (XListView) findViewById(R.id.famous_detal_xlistview);

        // The adapter receives this same listDatas instance, so calling notifyDataSetChanged after
        // changing listDatas updates the rows.
        adapterList = new FamousListAdapter(mContext, listDatas, true, columnsInfoId);
        mFamousDetalXlistview.setPullRefreshEnable(true);
        mFamousDetalXlistview.setPullLoadEnable(true);
        // The footer starts hidden and stopLoadAndRefresh hides it again after every request.
        mFamousDetalXlistview.mFooterView.hide();
        mFamousDetalXlistview.setAdapter(adapterList);
        mFamousDetalXlistview.addHeaderView(viewHead);
        mFamousDetalXlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // When offline, shows a toast and ends the pull gesture without sending a request.
                if (!isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_SHORT).show();
                    stopLoadAndRefresh();
                    return;
                }
                // A pull-down refresh empties the list and requests the first page with an empty
                // cursor, then reloads the header as well.
                if (null != listDatas) {
                    listDatas.clear();
                    adapterList.notifyDataSetChanged();
                    getmjdetailInfos("", "", "");
                }
                getmjdetail();
            }

            @Override
            public void onLoadMore() {
                if (!isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
                    stopLoadAndRefresh();
                    return;
                }
                // The cursor is built from the last loaded item. For example, a last item with
                // sortNo 5, id 42 and onlineTime 123 sends "5", "42" and "123". An empty list
                // sends three empty strings, which is the same request as the first page.
                if (listDatas != null && listDatas.size() > 0) {
                    getmjdetailInfos(listDatas.get(listDatas.size() - 1).sortNo + "", listDatas.get(listDatas.size() - 1).id + "", "" + listDatas.get(listDatas.size() - 1).onlineTime);
                } else {
                    getmjdetailInfos("", "", "");
                }
            }
        });

        // Shared image loader; the list display options are used only for the avatar.
        imageLoader = ImageLoader.getInstance();
        options = Options.getListOptions();
    }

    private void getData() {
        getmjdetail();
        getmjdetailInfos("", "", "");
    }


    /**
     * Runs from every CallBack.onFinished and from each offline branch. It ends both pull states
     * and dismisses the dialog that onStarted shows.
     */
    private void stopLoadAndRefresh() {
        mFamousDetalXlistview.stopLoadMore();
        mFamousDetalXlistview.stopRefresh();
        mFamousDetalXlistview.mFooterView.hide();
        dismissProgressDialog();
    }

    /**
     * isTvOpen tracks whether the description is expanded. isFirstOpen stays false until the first
     * onResume has run.
     */
    Boolean isTvOpen = false;
    Boolean isFirstOpen = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_SHORT).show();
            stopLoadAndRefresh();
            return;
        }
        // Launch trace: onCreate's getData requests header and page one, then the first onResume
        // sees isFirstOpen false and requests only the header again. Any later resume, such as
        // returning from the login screen, clears the list, reloads page one and refreshes the
        // header, so a new follow state shows up.
        if (null != listDatas&&isFirstOpen) {
            listDatas.clear();
            adapterList.notifyDataSetChanged();
            getmjdetailInfos("", "", "");
        }
        isFirstOpen = true;
        getmjdetail();

    }

    /**
     * Header request; its reply is handled as type 0.
     */
    private void getmjdetail() {
        RequestParams params = new RequestParams(Net.URL + "mj/detail.html");
        params.addBodyParameter("appId", Configs.appId);

        // The session comes from local user record 1. If that record is missing, empty sessionId
        // and token values are sent.
        UserClass uc = new UserDao(mContext).queryForId(1);
        params.addBodyParameter("v", "1");
        if (null == uc) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params.addBodyParameter("mjid", id);

        // The result is reassigned because setXtuilsHttps returns the params that are actually
        // posted.
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(false, 0));
    }

    /**
     * Page request handled as type 1. Empty cursor arguments request the first page.
     */
    private void getmjdetailInfos(String lastSortNo, String lastId, String lastOnlineTime) {

        RequestParams params = new RequestParams(Net.URL + "mj/detailInfos.html");
        params.addBodyParameter("appId", Configs.appId);

        UserClass uc = new UserDao(mContext).queryForId(1);
        params.addBodyParameter("v", "1");
        if (null == uc) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }

        params.addBodyParameter("mjid", id);
        params.addBodyParameter("lastSortNo", lastSortNo);
        params.addBodyParameter("lastOnlineTime", lastOnlineTime);
        params.addBodyParameter("lastId", lastId);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(false, 1));
    }

    /**
     * 关注网络请求
     */
    private void getsubscribeData() {
        // Handled as type 2; on success it switches the header to the followed button.
        RequestParams params = new RequestParams(Net.URL + "mj/subscribe.html");

        params.addBodyParameter("appId", Configs.appId);
        UserClass uc = new UserDao(mContext).queryForId(1);
        params.addBodyParameter("v", "1");
        if (null == uc) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params.addBodyParameter("mjid", id);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(false, 2));

    }

    /**
     * 退关注网络请求
     */
    private void getunsubscribeData() {
        // Handled as type 3; on success it switches the header back to the follow button.
        RequestParams params = new RequestParams(Net.URL + "mj/unsubscribe.html");

        params.addBodyParameter("appId", Configs.appId);
        UserClass uc = new UserDao(mContext).queryForId(1);
        params.addBodyParameter("v", "1");
        if (null == uc) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params.addBodyParameter("mjid", id);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(false, 3));
    }

    @Override
    public void onClick(View view) {
        UserClass uc = new UserDao(mContext).queryForId(1);

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.famous_head_focus:
                // Following requires a stored user whose is_login is nonzero; otherwise the login
                // screen opens with request code 1.
                if (uc != null && uc.getIs_login() != 0) {
                    getsubscribeData();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.famous_head_focused:
                // The unfollow request is sent without checking the login state.
                getunsubscribeData();
                break;
            //简介的三种模式
            case R.id.famous_tv_more:
            case R.id.famous_head_describe_more:
            case R.id.famous_head_describe_retract:
                // All three views share one toggle. Expanding lifts the line limit by setting a
                // very large max, and collapsing returns to 2 lines, swapping which arrow is
                // visible.
                if(!isTvOpen){
                    mFamousHeadDescribe.setMaxLines(1000000);
                    mFamousHeadDescribeMore.setVisibility(View.GONE);
                    mFamousHeadDescribeRetract.setVisibility(View.VISIBLE);
                    isTvOpen = true;
                }else{
                    mFamousHeadDescribe.setMaxLines(2);
                    mFamousHeadDescribeMore.setVisibility(View.VISIBLE);
                    mFamousHeadDescribeRetract.setVisibility(View.GONE);
                    isTvOpen = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type codes: 0 header detail, 1 list page, 2 subscribe, 3 unsubscribe. As an inner class it
     * updates the activity's views and fields directly.
     */
    public class CallBack extends MainCallBack {
        private boolean isAdd;

        public CallBack(boolean isAdd, int Type) {
            this.isAdd = isAdd;
            this.type = Type;
        }

        private final int type;

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onStarted() {
            // Each request shows the dialog, so two requests running at once, such as at launch,
            // both show it before onFinished dismisses it.
            showProgressDialog();
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onMySuccess(String arg0) {
            // Any parse error or null field in a reply only prints a stack trace, and the rest of
            // that reply's UI update is skipped.
            try {
                Gson gson = new Gson();
                switch (type) {
                    case 0:
                        mjDetailData = gson.fromJson(arg0, MjDetailData.class);
                        MjDetailDataEntity detailEntity = mjDetailData.getData();
                        // The header is updated only when both the reply and its data block
                        // parsed.
                        if (mjDetailData != null && detailEntity != null) {
                            mAuthorName.setText(detailEntity.getNickname());
                            mFamousHeadTag.setText(detailEntity.getCategoryName());
                            // Only an isSubscribe value of 1 shows the followed button; any other
                            // value shows the follow button.
                            if (detailEntity.getIsSubscribe() == 1) {
                                mFamousHeadFocus.setVisibility(View.GONE);
                                mFamousHeadFocused.setVisibility(View.VISIBLE);
                            } else {
                                mFamousHeadFocus.setVisibility(View.VISIBLE);
                                mFamousHeadFocused.setVisibility(View.GONE);
                            }
                            // Type 1 shows a plain text description. Any other type shows a
                            // background image with expandable extended-info rows.
                            if (null != mjDetailData && null != detailEntity && detailEntity.getType() == 1) {
                                mFamousDavInfo.setVisibility(View.GONE);
                                mFamousHeadDescribe.setVisibility(View.VISIBLE);
                                mFamousHeadDescribeMore.setVisibility(View.VISIBLE);
                                mFamousHeadDescribeRetract.setVisibility(View.GONE);
                                // Indents every paragraph. For example, "A\r\nB" becomes
                                // "\t\tA\r\n\t\tB" once the leading tabs are added.
                                String description = detailEntity.getDescription().replace("\r\n", "\r\n\t\t");
                                mFamousHeadDescribe.setText("\t\t" + description);
                                mFamousHeadDescribe.setVisibility(View.VISIBLE);
                                mIvV.setVisibility(View.GONE);
                                // Clears the author block's margins for the text layout.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                params.setMargins(0, 0, 0, 0);
                                famous_author_margin.setLayoutParams(params);
                            } else {

                                // The header height is fixed at 150dp, converted to pixels for the
                                // current screen.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlHead.getLayoutParams();
                                layoutParams.height = AppUtil.dip2px(mContext, 150);
                                mRlHead.setLayoutParams(layoutParams);

                                mFamousHeadDescribeMore.setVisibility(View.GONE);
                                mFamousHeadDescribeRetract.setVisibility(View.GONE);
                                mFamousDavInfo.setVisibility(View.VISIBLE);
                                mFamousHeadDescribe.setVisibility(View.GONE);
                                mIvV.setVisibility(View.VISIBLE);
                                // An off-screen ImageView acts as the load target. Once loading
                                // completes, its drawable becomes mRlHead's background, and a
                                // failure sets a default image instead.
                                final ImageView imageView = new ImageView(mContext);
                                // An empty bgImgUrl skips the load and leaves the background
                                // unchanged.
                                if (null != mjDetailData && null != detailEntity && !detailEntity.getBgImgUrl().equals("")) {
                                    ImageLoader.getInstance().displayImage(detailEntity.getBgImgUrl(), imageView, new ImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(String imageUri, View view) {

                                        }

                                        @Override
                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                            mRlHead.setBackgroundResource(R.drawable.icon_default_4x3);
                                        }

                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                            Drawable drawable = imageView.getDrawable();
                                            mRlHead.setBackground(drawable);
                                        }

                                        @Override
                                        public void onLoadingCancelled(String imageUri, View view) {

                                        }
                                    });


                                }

                                if (detailEntity.getExtendedInfo() != null && detailEntity.getExtendedInfo().size() > 0) {
                                    // Old rows are removed first because the header is reloaded on
                                    // resume and on refresh; otherwise the rows would be
                                    // duplicated.
                                    mFamousDavInfo.removeAllViews();
                                    for (int i = 0; i < detailEntity.getExtendedInfo().size(); i++) {
                                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.famous_item_famous_personal_detail, null);
                                        MjDetailExtendedEntity entity = detailEntity.getExtendedInfo().get(i);
                                        ((TextView) inflate.findViewById(R.id.famous_hidden_dav_title)).setText(entity.getTitle());
                                        ((TextView) inflate.findViewById(R.id.famous_hidden_dav_describe)).setText("    " + entity.getContent());
                                        final LinearLayout lin_famous_hidden_dav_describe = (LinearLayout) inflate.findViewById(R.id.lin_famous_hidden_dav_describe);
                                        LinearLayout personDetailLayout = (LinearLayout) inflate.findViewById(R.id.ll_person_detail);
                                        final ImageView famous_img_arrow_nomal = (ImageView) inflate.findViewById(R.id.famous_img_arrow_nomal);
                                        final ImageView famous_img_arrow_down = (ImageView) inflate.findViewById(R.id.famous_img_arrow_down);

                                        // Each row's listener keeps its own isOpen flag, so every
                                        // row expands and collapses independently.
                                        personDetailLayout.setOnClickListener(new View.OnClickListener() {
                                            Boolean isOpen = false;

                                            @Override
                                            public void onClick(View view) {
                                                if (!isOpen) {
                                                    famous_img_arrow_nomal.setVisibility(View.GONE);
                                                    famous_img_arrow_down.setVisibility(View.VISIBLE);
                                                    lin_famous_hidden_dav_describe.setVisibility(View.VISIBLE);
                                                    isOpen = true;
                                                } else {
                                                    famous_img_arrow_nomal.setVisibility(View.VISIBLE);
                                                    famous_img_arrow_down.setVisibility(View.GONE);
                                                    lin_famous_hidden_dav_describe.setVisibility(View.GONE);
                                                    isOpen = false;
                                                }

                                            }
                                        });
                                        mFamousDavInfo.addView(inflate);
                                    }
                                }
                            }

                            // An empty avatar URL shows the default head image; any other URL is
                            // loaded asynchronously with the list options.
                            if (detailEntity.getAvatar().equals("")) {
                                mIvHeadPic.setImageResource(R.drawable.personal_head_default);
                            } else {
                                imageLoader.displayImage(detailEntity.getAvatar(), mIvHeadPic, options);
                            }
                        }
                        break;
                    case 1:
                        // A page is appended only when code is 0 and dataList is non-empty. An
                        // empty page leaves the list as it is.
                        BackMJList list = gson.fromJson(arg0, BackMJList.class);
                        if (list != null) {
                            if (list.code == 0) {
                                if (list.data.dataList.size() > 0) {
                                    listDatas.addAll(list.data.dataList);
                                    adapterList.notifyDataSetChanged();
                                }
                            }
                        }
                        break;

                    case 2:
                        // When data is true, the buttons are swapped and UPDATAMINGJIALIST is
                        // broadcast with isFollow "1" for other screens to react to. Otherwise the
                        // server's msg is shown, or a fallback toast if msg is empty.
                        FocusedDataClass fdc = new FocusedDataClass();
                        fdc.getDataClassFromStr(arg0);
                        if (fdc.data) {
                            mFamousHeadFocus.setVisibility(View.GONE);
                            mFamousHeadFocused.setVisibility(View.VISIBLE);
                            Intent intent1 = new Intent(Configs.UPDATAMINGJIALIST);
                            intent1.putExtra("isFollow", "1");
                            sendBroadcast(intent1);
                        } else {
                            if (!TextUtils.isEmpty(fdc.msg)) {
                                showToast(fdc.msg);
                            } else {
                                showToast("关注失败");
                            }
                        }
                        break;
                    case 3:
                        // Mirrors the subscribe case but broadcasts isFollow "0".
                        FocusedDataClass fdc1 = new FocusedDataClass();
                        fdc1.getDataClassFromStr(arg0);
                        if (fdc1.data) {
                            mFamousHeadFocused.setVisibility(View.GONE);
                            mFamousHeadFocus.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(Configs.UPDATAMINGJIALIST);
                            intent.putExtra("isFollow", "0");
                            sendBroadcast(intent);
                        } else {
                            if (!TextUtils.isEmpty(fdc1.msg)) {
                                showToast(fdc1.msg);
                            } else {
                                showToast("取消关注失败");
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinished() {
            // Runs after success, error or cancellation alike, so the pull state and the dialog
            // are always reset.
            FamousSpecialColumnActivity.this.stopLoadAndRefresh();
        }
    }
}
