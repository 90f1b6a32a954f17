/*
 * Shows a paged, pull-to-refresh list of activity topics fetched from the server. The list can be
 * filtered by a fixed sort menu, by a category menu whose entries also come from the server, and
 * by an optional name search. Every list request goes through getMomentsTopic using one shared
 * MomentsTopicParams object. Menu clicks, refreshes and searches reset its paging fields, while
 * load-more fills lastId and lastBusinessValue from the last row shown. The isAdd value captured
 * with each request decides whether its response replaces or extends mTopicListInfo, the list
 * behind the adapter, and every request's finish callback stops the list's loading indicators.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.disclose.utils.UserMessageDataClass;
import com.teltavia.qijiang.find.adapter.TopicListAdapter;
import com.teltavia.qijiang.find.dataclass.DropDownDataClass;
import com.teltavia.qijiang.find.dataclass.GetMomentDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.find.dataclass.TopicInfoTypeDataClass;
import com.teltavia.qijiang.find.view.DropDownMenu;
import com.teltavia.qijiang.interfacer.DropMenuClickInterface;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.teltavia.qijiang.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that owns the topic list, both drop-down menus and the search bar, and handles clicks on
 * the search icon and the search button itself.
 */
public class TopicListActivity extends BaseActivity implements View.OnClickListener
{

    /*************************
     * view
     *************************/

    // 排序
    @ID("ddmTopSort")
    private DropDownMenu ddmTopSort;
    // 分类
    @ID("ddmTopClassification")
    private DropDownMenu ddmTopClassification;
    // 排序集合
    private ArrayList<String> mAlSortShow;
    /**
     * Sort options parallel to mAlSortShow: the same index in both lists names the label shown and
     * the order code sent.
     */
    private ArrayList<DropDownDataClass> mAlSortDataClass;
    // 分类集合
    private ArrayList<String> mAlclassificationShow;
    /**
     * Category entries kept index-aligned with mAlclassificationShow, so a menu position picks the
     * matching type id; both lists are refilled together from the server.
     */
    private ArrayList<DropDownDataClass> mAlclassificationDataClass;
    // 内容
    @ID("xlvTopicList")
    private XListView xlvTopicList;
    // 热门活动灰色线
    @ID("showGrayLine")
    private View showGrayLine;

    /**
     * Toggles the search bar open and closed; its icon switches between a search and a close image
     * to match isShowSearch.
     */
    @ID("ivTopicSearch")
    private ImageView ivTopicSearch;// 右上角搜索

    @ID("edtTopicSearch")
    private EditText edtTopicSearch;
    @ID("llSearch")
    private LinearLayout llSearch;
    @ID("tvTopicSearch")
    private TextView tvTopicSearch;
    // 标题栏
    @ID("rl_title")
    RelativeLayout rl_title;


    /**
     * Formatted "yyyy-MM-dd HH:mm:ss" time, taken once in initControl and shown as the list's last
     * refresh time.
     */
    private String lastUpdateTimeRf = "";// 刷新时最后更新时间
    private SimpleDateFormat sdf;

    /*************************
     * 请求参数封装类
     ***********************/
    // 获取指定类型活动信息
    private MomentsTopicParams mMomentsTopicParams;
    // 获取活动数量
    private GetMomentsCountParams mGetMomentsCountParams;
    // 获取所有活动类型列表
    private TopicInfoTypesParams mTopicInfoTypesParams;

    /**
     * True while llSearch is visible; onClick flips it on each tap of ivTopicSearch.
     */
    private boolean isShowSearch = false;// 默认搜索框不显示
    private UserMessageDataClass mUserMessageDataClass;
    // 活动信息集合
    private ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo> mTopicListInfo;
    private TopicListAdapter mTopicListAdapter;
    /**
     * Read from the "fromReleasePost" extra, default 0; it is also given to the adapter and sent
     * to the server as useType.
     */
    private int isInsertTopic;// 0代表活动页面进来，1代表发布页面选择话题进来
    /**
     * Compared with "0" in getMomentsTopic: any other value is sent as categoryCode.
     */
    private String mFindType;

    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        setContentView(R.layout.activity_insert_topic);
        // mFindType must be set before initControl, because that method builds the adapter with it
        // and sends the first topic request.
        mFindType = BaseTools.getInstance().getfindType(getIntent());
        initControl();
    }

    // 控件初始化
    private void initControl()
    {
        // 是不是从发布进来的
        isInsertTopic = getIntent().getIntExtra("fromReleasePost", 0);
        // A value other than 0 or 1 leaves the title untouched in this branch.
        if(isInsertTopic==1)
        {
            setTitle("参与活动");
        }else
        {
            if(isInsertTopic==0)
            {
                setTitle("活动");
            }
        }
        rl_title.setBackgroundResource(R.drawable.bg_homepage);// 设置标题栏背景
        setLeftClick(R.drawable.back);// 设置显示返回键图片
        setTitle("更多话题");
        tvTopicSearch.setOnClickListener(this);

        // Each display list is paired with a data list, and the two are always appended in the
        // same order so their indexes line up.
        mAlSortShow = new ArrayList<String>();
        mAlSortDataClass = new ArrayList<DropDownDataClass>();
        mAlclassificationShow = new ArrayList<String>();
        mAlclassificationDataClass = new ArrayList<DropDownDataClass>();
        // 排序菜单
        mAlSortShow.add("全部");
        // The three sort entries map, in order, 0 to "c", 1 to "h" and 2 to "n"; onLoadMore relies
        // on these codes to pick its paging value.
        DropDownDataClass mDropDownDataClass1 = new DropDownDataClass();
        mDropDownDataClass1.name = "全部";
        mDropDownDataClass1.type = "c";
        mAlSortDataClass.add(mDropDownDataClass1);
        mAlSortShow.add("热门");
        // 传入的值
        DropDownDataClass mDropDownDataClass2 = new DropDownDataClass();
        mDropDownDataClass2.name = "热门";
        mDropDownDataClass2.type = "h";
        mAlSortDataClass.add(mDropDownDataClass2);
        mAlSortShow.add("最新");
        DropDownDataClass mDropDownDataClass3 = new DropDownDataClass();
        mDropDownDataClass3.name = "最新";
        mDropDownDataClass3.type = "n";
        mAlSortDataClass.add(mDropDownDataClass3);

        // Only the label list goes to the menu; the click handler maps the position back through
        // mAlSortDataClass.
        ddmTopSort.setDataSouece(mAlSortShow);
        ddmTopSort.setDropMenuClickInterface(new DropMenuClickInterface()
        {

            @Override
            public void dropMenuItemClick(int groupPosition, int childPosition)
            {
                // For example, tapping the second item (position 1) sets order to "h". Paging is
                // reset so the reply replaces the current rows instead of being appended.
                mMomentsTopicParams.order = mAlSortDataClass.get(groupPosition).type;
                mMomentsTopicParams.isAdd = false;
                mMomentsTopicParams.lastId = "";
                mMomentsTopicParams.lastBusinessValue = "";
                getMomentsTopic(mMomentsTopicParams);

            }
        });
        // 设置下拉菜单的样式
        ddmTopSort.setTitleFontColor(Color.parseColor("#666666"));
        ddmTopSort.setmMenuPressedTitleTextColor(Color.parseColor("#21adfc"));
        ddmTopSort.setChoiceFrontColor(Color.parseColor("#21adfc"));
        // 分类菜单
        ddmTopClassification.setTitleFontColor(Color.parseColor("#666666"));
        ddmTopClassification.setmMenuPressedTitleTextColor(Color.parseColor("#21adfc"));
        ddmTopClassification.setChoiceFrontColor(Color.parseColor("#21adfc"));
        ddmTopClassification.setDropMenuClickInterface(new DropMenuClickInterface()
        {

            @Override
            public void dropMenuItemClick(int groupPosition, int childPosition)
            {
                // Position 0 is the "全部" entry, whose type is never set, so choosing it sends a
                // null configCommonTypeId; the name filter and sort order are kept.
                mMomentsTopicParams.configCommonTypeId = mAlclassificationDataClass.get(groupPosition).type;
                mMomentsTopicParams.isAdd = false;
                mMomentsTopicParams.lastId = "";
                mMomentsTopicParams.lastBusinessValue = "";
                // 获取话题列表
                getMomentsTopic(mMomentsTopicParams);
            }
        });
        // The menu listeners above read mMomentsTopicParams only when an item is clicked, which
        // can only happen after this assignment.
        mMomentsTopicParams = new MomentsTopicParams();

        mGetMomentsCountParams = new GetMomentsCountParams();

        mTopicInfoTypesParams = new TopicInfoTypesParams();

        // The session may be absent; in that case sessionId and token stay null and are still put
        // into the request map.
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(mContext);
        mMomentsTopicParams.appId = Configs.appId;

        mGetMomentsCountParams.appId = Configs.appId;

        mTopicInfoTypesParams.appId = Configs.appId;

        if (mUserMessageDataClass != null)
        {
            mMomentsTopicParams.sessionId = mUserMessageDataClass.sessionId;
            mMomentsTopicParams.token = mUserMessageDataClass.token;
        }
        // Must match the first sort entry so the initial request agrees with what the menu shows.
        mMomentsTopicParams.order = "c";// 默认为全部
        // -----------其他------------//
        // 是否启用上拉加载
        xlvTopicList.setPullLoadEnable(true);
        // 是否启用下拉刷新
        xlvTopicList.setPullRefreshEnable(true);
        // 隐藏FooterView,设置为不可见
        xlvTopicList.mFooterView.hide();
        // 获取当前系统时间，设置为最后更新时间
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatted once here; this code does not update it again after later refreshes.
        lastUpdateTimeRf = sdf.format(new Date());
        xlvTopicList.setRefreshTime(lastUpdateTimeRf);
        mTopicListInfo = new ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo>();
        // The adapter is handed mTopicListInfo itself, so callbacks change that list in place and
        // then call notifyDataSetChanged instead of building a new one.
        mTopicListAdapter = new TopicListAdapter(mContext,isInsertTopic,mTopicListInfo, mFindType);
        xlvTopicList.setAdapter(mTopicListAdapter);
        xlvTopicList.setXListViewListener(new XListView.IXListViewListener()
        {
            @Override
            public void onRefresh()// 下拉刷新
            {
                // A pull-down refresh clears paging but keeps order, name and category, so it
                // reloads the first page of the current filter.
                mMomentsTopicParams.isAdd = false;
                mMomentsTopicParams.lastId = "";
                mMomentsTopicParams.lastBusinessValue="";
                getMomentsTopic(mMomentsTopicParams);

            }

            @Override
            public void onLoadMore()// 上拉加载更多
            {
                // The cursor value depends on the sort: "c" uses the last row's sortNo, "h" its
                // momentsInfoCount and "n" its createTime. Any other order, or an empty list,
                // sends an empty value.
                if (mTopicListInfo != null && mTopicListInfo.size() > 0)
                {
                    if(!TextUtils.isEmpty(mMomentsTopicParams.order))
                    {
                        if (mMomentsTopicParams.order.equals("c"))
                        {
                            // For example, with order "c" and a last row whose sortNo is "15", the
                            // next page is requested after sortNo 15 together with that row's id.
                            mMomentsTopicParams.lastBusinessValue = mTopicListInfo.get(mTopicListInfo.size() - 1).sortNo;
                        }else
                        {
                            if(mMomentsTopicParams.order.equals("h"))
                            {
                                mMomentsTopicParams.lastBusinessValue = mTopicListInfo.get(mTopicListInfo.size() - 1).momentsInfoCount;
                            }else
                            {
                                if(mMomentsTopicParams.order.equals("n"))
                                {
                                    mMomentsTopicParams.lastBusinessValue = mTopicListInfo.get(mTopicListInfo.size() - 1).createTime;
                                }else
                                {
                                    mMomentsTopicParams.lastBusinessValue = "";
                                }
                            }
                        }
                    }else
                    {
                        mMomentsTopicParams.lastBusinessValue = "";
                    }

                }else
                {
                    mMomentsTopicParams.lastBusinessValue = "";
                }
                mMomentsTopicParams.isAdd = true;
                // With no rows, lastId keeps its earlier value, which is "" after any reset, so
                // the request then asks for a first page while isAdd is true.
                if (mTopicListInfo.size() > 0)
                {
                    mMomentsTopicParams.lastId = mTopicListInfo.get(mTopicListInfo.size() - 1).id;
                }
                getMomentsTopic(mMomentsTopicParams);

            }
        });

        // Both search controls share this activity's onClick, which tells them apart by view id.
        ivTopicSearch.setOnClickListener(this);

        // 获取所有活动类型列表
        topicInfoTypes(mTopicInfoTypesParams);
        // 获取话题列表
        getMomentsTopic(mMomentsTopicParams);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivTopicSearch:
                // Opening the bar only fetches the total count for the hint; the list is not
                // reloaded until a search is submitted.
                if (isShowSearch == false)// 不显示
                {
                    ivTopicSearch.setBackground(getResources().getDrawable(R.drawable.icon_closesearch));
                    // 获取活动总数
                    getMomentsCount(mGetMomentsCountParams);
                    // Shown right away while the count request is still running; the hint changes
                    // when the reply arrives.
                    llSearch.setVisibility(View.VISIBLE);
                    isShowSearch = true;
                } else
                {
                    ivTopicSearch.setBackground(getResources().getDrawable(R.drawable.icon_topicsearch));
                    llSearch.setVisibility(View.GONE);
                    isShowSearch = false;// 设置不显示
                    // Closing the search also drops the name filter, so the list goes back to the
                    // unfiltered results of the current sort and category, starting from the first
                    // page.
                    edtTopicSearch.setText("");
                    // lastId, lastBusinessValue, name and isAdd are reset here; order keeps its
                    // current value.
                    mMomentsTopicParams.isAdd = false;
                    mMomentsTopicParams.lastId = "";
                    mMomentsTopicParams.lastBusinessValue = "";
                    mMomentsTopicParams.name = "";
                    getMomentsTopic(mMomentsTopicParams);
                }
                break;
            case R.id.tvTopicSearch:
                // Blank or space-only input sends no request and only shows a prompt.
                if (!TextUtils.isEmpty(edtTopicSearch.getText().toString().trim()))
                {
                    mMomentsTopicParams.isAdd = false;
                    // The trimmed text is sent, so an entry of "  run " searches for "run"; sort
                    // and category filters stay as they are.
                    mMomentsTopicParams.name = edtTopicSearch.getText().toString().trim();
                    mMomentsTopicParams.lastId = "";
                    mMomentsTopicParams.lastBusinessValue = "";
                    getMomentsTopic(mMomentsTopicParams);
                } else
                {
                    showToast("请输入活动名称进行搜索");
                }

                break;
            default:
                break;
        }

    }

    /** ========================获取活动数量==================================== **/
    public class GetMomentsCountParams
    {
        private String appId;
    }

    /**
     * Sends only appId; the reply is read into GetMomentDataClass, whose data field holds the
     * count as text.
     */
    private void getMomentsCount(GetMomentsCountParams getMomentsCountParams)
    {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMomentsTopicCount.html";
        requestObject.map.put("appId", getMomentsCountParams.appId);
        GetMomentDataClass data = new GetMomentDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new getMomentsCountCallBack(), data);
    }

    /**
     * Reply handler for the count request; a failed request leaves the previous hint in place,
     * since error does nothing.
     */
    private class getMomentsCountCallBack implements GetDataFromServerCallBackInterface
    {

        @Override
        public void success(String response, DataClass data)
        {
            GetMomentDataClass dataClass = (GetMomentDataClass) data;
            if (dataClass != null)
            {
                // The count text goes into the hint as it is, for example "5" gives
                // "共5个活动，输入活动名称"; an empty count leaves the hint unchanged.
                if(!TextUtils.isEmpty(dataClass.data))
                {
                    edtTopicSearch.setHint("共"+dataClass.data+"个活动，输入活动名称");
                }
            }

        }

        @Override
        public void error(String errorMessage)
        {

        }

        @Override
        public void finish()
        {
            // Also stops the list indicators, even though this request does not load list rows.
            stopLoadAndRegresh(xlvTopicList);
        }

    }

    /** ========================获取所有活动类型列表==================================== **/
    public class TopicInfoTypesParams
    {
        private String appId;
        private String sessionId;
        private String token;
        private String lastId;
        private String name;
        private String order;
        private boolean isAdd;
        private String lastBusinessValue;
        private String configCommonTypeId;
    }

    /**
     * Sends only appId; the other fields of TopicInfoTypesParams are not put into the request.
     */
    private void topicInfoTypes(TopicInfoTypesParams topicInfoTypesParams)
    {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/topicInfoTypes.html";
        requestObject.map.put("appId", topicInfoTypesParams.appId);
        TopicInfoTypeDataClass data = new TopicInfoTypeDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new TopicInfoTypesCallBack(), data);
    }

    /**
     * Rebuilds the category menu from the raw response text rather than from the parsed DataClass.
     */
    private class TopicInfoTypesCallBack implements GetDataFromServerCallBackInterface
    {

        @Override
        public void success(String response, DataClass dataClass)
        {
            DropDownDataClass mDropDownDataClass = null;
            JSONObject object = null;
            JSONArray jsonArray = null;
            try
            {
                // Both lists are cleared before parsing, so a JSONException part way through
                // leaves them partly filled while the menu keeps its last source.
                mAlclassificationShow.clear();
                mAlclassificationDataClass.clear();
                object = new JSONObject(response);
                object = object.getJSONObject("data");
                jsonArray = object.getJSONArray("dataList");
                // The fixed "全部" entry always takes position 0, and its DropDownDataClass has no
                // type or name.
                mAlclassificationShow.add("全部");
                mDropDownDataClass = new DropDownDataClass();

                mAlclassificationDataClass.add(mDropDownDataClass);
                if (jsonArray != null && jsonArray.length() > 0)
                {
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        // Each array element is expected to be a one-pair object of type id to
                        // name. Its string form is split on ":" instead of being read as JSON.
                        if (!TextUtils.isEmpty(jsonArray.get(i).toString()))// 拿到每行的内容
                        {
                            mDropDownDataClass = new DropDownDataClass();
                            String content = jsonArray.get(i).toString();
                            // For an element {"12":"Sports"}, the parts are {"12" and "Sports"};
                            // after quotes and braces are removed, the type is 12 and the name is
                            // Sports. Text after a second ":" is dropped.
                            String contentSpace[] = content.split(":");// 分割数据
                            if (contentSpace != null && contentSpace.length > 1)
                            {
                                if (!TextUtils.isEmpty(contentSpace[0]))
                                {
                                    // If the key part is empty, type stays null, but the entry is
                                    // still added when a name is present.
                                    mDropDownDataClass.type = contentSpace[0].replace("\"", "").replace("{", "").replace("}", "");
                                }
                                if (!TextUtils.isEmpty(contentSpace[1]))
                                {

                                    // The label and the data entry are added only together, so an
                                    // element with an empty name adds to neither list and the
                                    // indexes stay aligned.
                                    mAlclassificationShow.add(contentSpace[1].replace("\"", "").replace("{", "").replace("}", ""));
                                    mDropDownDataClass.name = (contentSpace[1].replace("\"", "").replace("{", "").replace("}", ""));
                                    mAlclassificationDataClass.add(mDropDownDataClass);

                                }

                            }
                        }
                    }
                    // With an empty or missing dataList the menu is not given a source here,
                    // although both lists now hold only the "全部" entry.
                    ddmTopClassification.setDataSouece(mAlclassificationShow);
                }
            } catch (JSONException e)
            {
                // Parse failures are only logged; no retry or error message follows.
                e.printStackTrace();
            }

        }

        @Override
        public void error(String errorMessage)
        {

        }

        @Override
        public void finish()
        {
            stopLoadAndRegresh(xlvTopicList);

        }

    }

    /** ========================获取指定类型的活动信息==================================== **/
    public class MomentsTopicParams
    {
        private String appId;
        private String sessionId;
        private String token;
        private String lastId;
        private String name;
        private String order;
        private boolean isAdd;
        private String lastBusinessValue;
        private String configCommonTypeId;
    }

    /**
     * Builds the request from every filter field plus useType, and sends categoryCode only for a
     * find type other than "0".
     */
    private void getMomentsTopic(MomentsTopicParams momentsTopicParams)
    {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMomentsTopic.html";
        requestObject.map.put("appId", momentsTopicParams.appId);
        requestObject.map.put("sessionId", momentsTopicParams.sessionId);
        requestObject.map.put("token", momentsTopicParams.token);
        requestObject.map.put("configCommonTypeId", momentsTopicParams.configCommonTypeId);
        requestObject.map.put("name", momentsTopicParams.name);
        requestObject.map.put("order", momentsTopicParams.order);
        requestObject.map.put("lastId", momentsTopicParams.lastId);
        requestObject.map.put("useType", isInsertTopic);
        requestObject.map.put("lastBusinessValue", momentsTopicParams.lastBusinessValue);
        if(!mFindType.equals("0"))
        {
            requestObject.map.put("categoryCode", mFindType);
        }
        MomentsTopicDataClass data = new MomentsTopicDataClass();
        // isAdd is copied into the callback now, so later changes to the shared params cannot
        // change how this reply is merged.
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new MomentsTopicCallBack(momentsTopicParams.isAdd), data);
    }

    /**
     * Merges one topic-list reply into mTopicListInfo according to the isAdd value it was created
     * with.
     */
    private class MomentsTopicCallBack implements GetDataFromServerCallBackInterface
    {
        private boolean isAdd;

        public MomentsTopicCallBack(boolean isAdd)
        {
            super();
            this.isAdd = isAdd;
        }

        @Override
        public void success(String response, DataClass data)
        {
            // Clearing happens before the reply is checked, so a refresh or filter that returns
            // nothing leaves the list empty rather than showing stale rows.
            if (!isAdd)
            {
                mTopicListInfo.clear();

            }
            // New rows are appended in server order, so the last row is the paging cursor for the
            // next load-more.
            MomentsTopicDataClass dataClass = (MomentsTopicDataClass) data;
            if (dataClass != null && dataClass.data != null && dataClass.data.dataList != null && dataClass.data.dataList.size() > 0)
            {
                mTopicListInfo.addAll(dataClass.data.dataList);
                showGrayLine.setVisibility(View.VISIBLE);
            } else
            {
                // The gray line is made visible whether or not rows came back.
                showGrayLine.setVisibility(View.VISIBLE);
            }
            // Called on every success, including an empty reply, so a cleared list also empties
            // the view.
            mTopicListAdapter.notifyDataSetChanged();
        }

        @Override
        public void error(String errorMessage)
        {

        }

        @Override
        public void finish()
        {
            stopLoadAndRegresh(xlvTopicList);

        }

    }

    // 停止刷新/加载
    private void stopLoadAndRegresh(XListView xLv)
    {
        // Finish handlers always pass xlvTopicList, which is bound by the @ID field. The null
        // check only guards the list calls; the progress dialog is dismissed either way.
        if (xLv != null)
        {
            xLv.stopLoadMore();
            xLv.stopRefresh();
            xLv.mFooterView.hide();
        }
        // Every request's finish path ends here, so whichever of the three requests finishes first
        // dismisses the dialog.
        dismissProgressDialog();
    }

}
