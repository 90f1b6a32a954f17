/*
 * Shows one tab as a set of content columns stored in a local ORMLite table, as pages of a
 * ViewPager under a scrolling tab strip. The columns read are those marked isSelected 1 under a
 * parent code taken from the stored menu entries. For each column the code builds a title, a "name
 * + template code" key and a copied column record, then one page fragment chosen by template code.
 * The column manager screen returns the shown and hidden names; the code then writes isSelected
 * and sortid back, reads the new order and reuses cached pages by key before redrawing the tabs. A
 * column title left in shared preferences under Configs.MEDIALSCROLL is read once and jumped to
 * when the view is built or the tab is shown again.
 */
package com.teltavia.qijiang.activity.threepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.ChannelActivity;
import com.teltavia.qijiang.activity.NewsSearchActivity;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.activity.webview.WebUrlActivity;
import com.teltavia.qijiang.adapter.NewsFragmentPagerAdapter;
import com.teltavia.qijiang.common.ShowMessage;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.MenuDao;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.fragement.BusinessInfoFragment;
import com.teltavia.qijiang.fragement.ConvenienceFragment;
import com.teltavia.qijiang.fragement.HotlineFragment;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.fragement.NewPoliticsPlfFragment;
import com.teltavia.qijiang.fragement.NomalLinkFragment;
import com.teltavia.qijiang.fragement.SceneryFragment;
import com.teltavia.qijiang.fragement.UpdateProblemFrageMent;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceHomeFragement;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.BounceScrollView;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.view.MyViewPagerScrollble;
import com.teltavia.qijiang.view.TypefaceViewPagerIndicator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class F3_threef extends BaseFragement implements View.OnClickListener {
    private CircleImageView tv_main_head_Three;// 头像
    public View mine_new_information;// 红点
    private ImageView newsSearch;// 搜索
    public EditText editText;
    public MyViewPagerScrollble mViewPagerThree;// 基于viewpager的切换页面
    private BounceScrollView mScrollViewThree;// 当前最基础的ScrollView
    private RelativeLayout mRotatImageViewThree;// 打开栏目管理的按钮
    /**
     * Tab titles in display order; index i is the same column as index i of mDatasFlagThree and of
     * the pager's pages.
     */
    private ArrayList<String> mDatasIsShowThree;// 要显示在头部的数据
    private ArrayList<String> mDatasThreeTemp;
    /**
     * Keys built as name + templetCode, for example "视频" with "NOMAL_LINK" gives "视频NOMAL_LINK";
     * they index both mListColumnsInfoThree and fragmentsThreeTemp.
     */
    private ArrayList<String> mDatasFlagThree;// 栏目标记（名称+模板编码）
    private TypefaceViewPagerIndicator mIndicatorThree;// 自定义的基于ScrollView开发的Indicator
    private NewsFragmentPagerAdapter mAdapetrThree;// 基于ViewPager的适配器
    private ArrayList<String> mDatasNoSelectorThree;
    // 获取数据库信息的类
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfoDbThree;
    // 获取加号的类
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfoAddThree;
    private LinearLayout lltitleshootThree;
    private View mViewThree = null;
    /**
     * Column records keyed like mDatasFlagThree; two columns with the same name and template code
     * share one entry, the later one replacing the earlier.
     */
    private Map<String, GetColumnRequestDataClass.ColumnsInfo> mListColumnsInfoThree;

    /**
     * Pages in the order the adapter shows them; rebuilt from fragmentsThreeTemp after a column
     * edit.
     */
    private ArrayList<Fragment> fragmentsThree = new ArrayList<Fragment>();// 碎片集合<Fragement>
    /**
     * Page cache by column key, kept across column edits so a column that stays selected keeps its
     * page object; it is emptied only by a full initFragment(false).
     */
    private Map<String, Fragment> fragmentsThreeTemp = new HashMap<String, Fragment>();// 碎片集合<Fragement>
    private String parentCodeThree;
    /**
     * Position of the selected tab when it is a FORUM_PLF column, otherwise 0; the two shoot
     * buttons use it to find the page to refresh.
     */
    private int currentLocationThree = 0;// 顶部tab当前选中标记
    /**
     * Request code for the column manager screen, checked again in onActivityResult.
     */
    private final static int SORTSOAT = 1000;
    private RelativeLayout rlshootThree;
    private TextView tvmyshootThree;
    private TextView tvshootThree;
    /**
     * Which shoot button is selected: true for the own list, false for the whole list; reapplied
     * whenever a forum tab is shown.
     */
    private boolean myshootsquareflagThree = false;
    private boolean shootsquareflagThree = true;
    /**
     * Selected column rows in sortid order, as handed to BaseTools.jumpToColumn to match a title
     * against.
     */
    private ArrayList<GetColumnRequestDataClass.ColumnsInfo> mListColumns = new ArrayList<GetColumnRequestDataClass.ColumnsInfo>();
    private ImageView scan;
    /**
     * Static handle set to the fragment that first inflates its view.
     */
    public static F3_threef instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not retained: the cached view, its pager and the pager's adapter are made
        // with the activity that shows the tab and its fragment manager, so a configuration change
        // makes a new tab with the new activity, which builds its pages again.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated and the columns are loaded only once per instance. Later calls
        // return the same view, so none of this setup runs again.
        if (mViewThree == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mViewThree = inflater.inflate(R.layout.f3, container, false);
            instance = this;
            // A clickable root takes the touches that land on it, so they do not reach views lying
            // under this page.
            mViewThree.setClickable(true);
            mine_new_information = mViewThree.findViewById(R.id.mine_new_information);

            tv_main_head_Three = (CircleImageView) mViewThree.findViewById(R.id.tv_main_head);
            tv_main_head_Three.setOnClickListener(this);
            newsSearch = (ImageView) mViewThree.findViewById(R.id.tv_main_search);
            // The search icon is hidden and gets no click listener here, so it never reaches the
            // tv_main_search case in onClick.
            newsSearch.setVisibility(View.GONE);
            // 内容部分
            mViewPagerThree = (MyViewPagerScrollble) mViewThree.findViewById(R.id.mViewPagerThree3); // 初始化ViewPager
            mScrollViewThree = (BounceScrollView) mViewThree
                    .findViewById(R.id.id_scrollview);// 初始化根ScrollViewer的子类，自定义的基于边际加载事件的ScrollView
            rlshootThree = (RelativeLayout) mViewThree
                    .findViewById(R.id.rlshoot);
            tvmyshootThree = (TextView) mViewThree
                    .findViewById(R.id.tvmyshoot);
            tvshootThree = (TextView) mViewThree
                    .findViewById(R.id.tvshoot);

            tvmyshootThree.setOnClickListener(F3_threef.this);
            tvshootThree.setOnClickListener(F3_threef.this);
            mRotatImageViewThree = (RelativeLayout) mViewThree
                    .findViewById(R.id.id_rotat_imageView); // 栏目管理按钮
            mRotatImageViewThree.setOnClickListener(this);
            mIndicatorThree = (TypefaceViewPagerIndicator) mViewThree
                    .findViewById(R.id.id_indicator);// 定义的绑定ViewPager的indicator
            lltitleshootThree = (LinearLayout) mViewThree
                    .findViewById(R.id.lltitleshoot);
            // The lists must exist before GetCommentDataFromDb, which clears and fills them.
            mListColumnsInfoThree = new HashMap<String, GetColumnRequestDataClass.ColumnsInfo>();
            mDatasIsShowThree = new ArrayList<>();// 要显示在头部的数据
            mDatasFlagThree = new ArrayList<>();// 要使用的标记的数据
            mDatasNoSelectorThree = new ArrayList<>();// 不显示在头部的数据
            mDatasThreeTemp = new ArrayList<>();// 缓存顶部tab数据


            // The parent code comes from the second menu row; with fewer than two rows it stays
            // null, and every column query below filters on that value.
            MenuDao mu = new MenuDao(getActivity());
            ArrayList<MenuClass> mySrtters_s = (ArrayList<MenuClass>) mu.queryForAll();
            if (mySrtters_s != null && mySrtters_s.size() > 1) {
                parentCodeThree = mySrtters_s.get(1).parentId;
            }
            // Runs only after parentCodeThree is set, because both the column query and the later
            // column edits match on it.
            GetCommentDataFromDb();

            // The pending column is read after the columns and pages exist, so jumpToColumn can
            // search mListColumns and move the pager; clearing the value first makes the jump
            // happen once.
            if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, Configs.MEDIALSCROLL, "").toString())) {
                String title = SPreferencesmyy.getData(mContext, Configs.MEDIALSCROLL, "").toString();

                //清除
                SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "");

                //调回
                jumpToColumn(title);

            }

        }
        // The cached view may still sit in the container from an earlier onCreateView; a view that
        // already has a parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) mViewThree.getParent();
        if (parent != null) {
            parent.removeView(mViewThree);
        }
        return mViewThree;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void updateRedPoint() {
        // ShowMessage gets the red-dot view directly and decides itself whether to show it.
        ShowMessage.getInstance().getUnreadCommentInfo(getActivity(), mine_new_information);
    }

    public void jumpToColumn(String title) {
        // Matching the title to a position is left to BaseTools, which gets the current column
        // rows and the pager; this method does not check that the title exists.
        BaseTools.getInstance().jumpToColumn(title, mListColumns, mViewPagerThree);
    }

    /**
     * 重新显示时，若有待跳转的栏目则直接跳转到该栏目
     *
     * @param hidden 是否被隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible is acted on, with the same read, clear and jump order as in
        // onCreateView, so a title stored while the tab was hidden is applied on the next show.
        if (!hidden && !TextUtils.isEmpty(SPreferencesmyy.getData(mContext, Configs.MEDIALSCROLL, "").toString())) {
            String title = SPreferencesmyy.getData(mContext, Configs.MEDIALSCROLL, "").toString();

            //清除
            SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "");

            //调回
            jumpToColumn(title);

        }

    }

    /**
     * Rebuilds the whole tab from the database: selected columns ("1") in sortid order fill the
     * title, key, cached-title and record structures at matching positions, then the tabs and a
     * new adapter are set up. With no selected columns (or a failed query, which gives null) the
     * lists stay empty and no tabs or pages are made.
     */
    private void GetCommentDataFromDb() {
        mListColumns = getCoumnsDataFromDb("1");
        mDatasIsShowThree.clear();
        mDatasFlagThree.clear();
        mDatasThreeTemp.clear();
        mListColumnsInfoThree.clear();

        if (mListColumns != null && mListColumns.size() > 0) {
            for (int i = 0; i < mListColumns.size(); i++) {
                // A new record per column is needed; reusing one object would leave every map key
                // pointing at the last column's data.
                mColumnsInfoDbThree = new GetColumnRequestDataClass.ColumnsInfo();//实例化一个对象，
                mDatasIsShowThree
                        .add(mListColumns.get(i).name);
                // Stores the position of the "视频" column; with columns [新闻, 视频] the value is 1.
                // When no column has that name, the earlier stored value is left unchanged.
                if (!TextUtils.isEmpty(mListColumns.get(i).name) && mListColumns.get(i).name.equals("视频")) {
                    SPreferencesmyy.setData(getActivity(), "videoIndex", i);
                }
                // The key and the map entry below use the same name + templetCode string, so
                // initFragment can find each column's record by position.
                mDatasFlagThree.add(mListColumns.get(i).name + mListColumns.get(i).templetCode);
                mDatasThreeTemp.add(mListColumns.get(i).name);
                mColumnsInfoDbThree.setCode(mListColumns.get(i).getCode());
                mColumnsInfoDbThree
                        .setColumnsType(mListColumns.get(i).getColumnsType());
                mColumnsInfoDbThree.setColumnsUrl(mListColumns.get(i)
                        .getColumnsUrl());
                mColumnsInfoDbThree.setId(mListColumns.get(i).getId());
                mColumnsInfoDbThree.setImageUrl(mListColumns.get(i)
                        .getImageUrl());
                mColumnsInfoDbThree.setTempletCode(mListColumns.get(i)
                        .getTempletCode());
                mColumnsInfoDbThree.setName(mListColumns.get(i).getName());
                mColumnsInfoDbThree.setParentCode(mListColumns.get(i)
                        .getParentCode());
                mColumnsInfoDbThree.setSortNo(mListColumns.get(i).getSortNo());
                mColumnsInfoDbThree
                        .setIndex(mListColumns.get(i).getIndex());
                mListColumnsInfoThree.put(mListColumns.get(i).name + mListColumns.get(i).templetCode,
                        mColumnsInfoDbThree);
            }
        }
        if (mDatasIsShowThree.size() > 0) {
            // Keeps up to two pages on each side of the current one alive, so switching between
            // nearby tabs does not rebuild their views.
            mViewPagerThree.setOffscreenPageLimit(2);
            // Tabs are set up before the pages; initFragment(false) then makes the adapter that
            // the pager shows.
            addHeadTitleMsg();
            initFragment(false);

        }

    }

    // 按栏目模板创建对应的页面；isNotyfy为true时只刷新适配器
    private void initFragment(boolean isNotyfy) {
        // The notify path only refreshes the existing adapter, which was built over
        // fragmentsThree; the caller must already have refilled that list, as onActivityResult
        // does.
        if (isNotyfy) {
            try {
                mAdapetrThree.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A full rebuild drops every page and the key cache, so all pages are created anew.
            fragmentsThree.clear();
            fragmentsThreeTemp.clear();
            if (mListColumnsInfoThree != null && mListColumnsInfoThree.size() > 0) {
                // Loops over the map size but reads keys from mDatasFlagThree by position, so page
                // i is made for tab i.
                for (int i = 0; i < mListColumnsInfoThree
                        .size(); i++) {
                    // The template code picks the page type; a null record or an empty or unlisted
                    // code, FORUM_PLF included, falls through to NewListFragement at the end.
                    if (mListColumnsInfoThree.get(mDatasFlagThree.get(i)) != null && !TextUtils
                            .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode) && mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode
                            .equals("BIANMING_PLF")) {
                        // BIANMING_PLF and OFFICE_PLF both use ConvenienceFragment, told apart by
                        // the constructor flag: false here, true for OFFICE_PLF.
                        ConvenienceFragment fragmentInfoHomef = new ConvenienceFragment(false);
                        fragmentsThree.add(fragmentInfoHomef);
                        fragmentsThreeTemp.put(mDatasFlagThree.get(i), fragmentInfoHomef);
                    } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(i)) != null && !TextUtils
                            .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode) && mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode
                            .equals("HOT_PHONE_PLF")) {
                        HotlineFragment fragmentInfoHomef = new HotlineFragment();
                        fragmentsThree.add(fragmentInfoHomef);
                        fragmentsThreeTemp.put(mDatasFlagThree.get(i), fragmentInfoHomef);
                    } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(i)) != null && !TextUtils
                            .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode) && mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode
                            .equals("O2O_SHOP_PLF")) {
                        BusinessInfoFragment fragmentInfoHomef = new BusinessInfoFragment(
                                mListColumnsInfoThree.get(mDatasFlagThree.get(i)));
                        fragmentsThree.add(fragmentInfoHomef);
                        fragmentsThreeTemp.put(mDatasFlagThree.get(i), fragmentInfoHomef);
                    } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(i)) != null && !TextUtils
                            .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode) && mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode
                            .equals("POLITICS_PLF")) {
                        GovernanceHomeFragement governanceHomeFragement = new GovernanceHomeFragement();
                        fragmentsThree.add(governanceHomeFragement);
                        fragmentsThreeTemp.put(mDatasFlagThree.get(i), governanceHomeFragement);
                    } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(i)) != null && !TextUtils
                            .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode) && mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode
                            .equals("TOURISM_PLF")) {
                        SceneryFragment fragmentInfoHomef = new SceneryFragment(mListColumnsInfoThree.get(mDatasFlagThree.get(i)));
                        fragmentsThree.add(fragmentInfoHomef);
                        fragmentsThreeTemp.put(mDatasFlagThree.get(i), fragmentInfoHomef);
                    } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(i)) != null && !TextUtils
                            .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode) && mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode
                            .equals("JIANGBEI_UPLOAD")) {
                        UpdateProblemFrageMent fragmentInfoHomef = new UpdateProblemFrageMent();
                        fragmentsThree.add(fragmentInfoHomef);
                        fragmentsThreeTemp.put(mDatasFlagThree.get(i), fragmentInfoHomef);
                    } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(i)) != null && !TextUtils
                            .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode) && (mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode
                            .equals("NOMAL_LINK") || mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode
                            .equals("P_NOMAL_LINK"))) {
                        // NOMAL_LINK and P_NOMAL_LINK columns get a link page built from the
                        // column's URL and its template code.
                        NomalLinkFragment newListFragement = new NomalLinkFragment(
                                mListColumnsInfoThree.get(
                                        mDatasFlagThree.get(i)).columnsUrl,
                                mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode);
                        fragmentsThree.add(newListFragement);
                        fragmentsThreeTemp.put(mDatasFlagThree.get(i), newListFragement);
                    } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(i)) != null && !TextUtils
                            .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode) && mListColumnsInfoThree.get(mDatasFlagThree.get(i)).templetCode
                            .equals("OFFICE_PLF")) {
                        ConvenienceFragment fragmentInfoHomef = new ConvenienceFragment(true);
                        fragmentsThree.add(fragmentInfoHomef);
                        fragmentsThreeTemp.put(mDatasFlagThree.get(i), fragmentInfoHomef);
                    } else {
                        // The default list page gets the activity, the column record and the pager
                        // itself.
                        NewListFragement newListFragement = new NewListFragement(
                                getActivity(),
                                mListColumnsInfoThree.get(mDatasFlagThree
                                        .get(i)), mViewPagerThree);
                        fragmentsThree.add(newListFragement);
                        fragmentsThreeTemp.put(mDatasFlagThree.get(i), newListFragement);
                    }

                }
            }

            // The adapter is built on the activity's support fragment manager and the freshly
            // filled fragmentsThree list.
            mAdapetrThree = new NewsFragmentPagerAdapter(getActivity()
                    .getSupportFragmentManager(), fragmentsThree);
            mViewPagerThree.setAdapter(mAdapetrThree);

        }

    }

    // 初始化自定义的HeadScrollView顶部的Tab事件
    private void addHeadTitleMsg() {
        // Drops pending removal animations of old tab views before new titles are set.
        mIndicatorThree.clearDisappearingChildren();
        mIndicatorThree.setTabItemTitles(mDatasIsShowThree);
        try {
            // Binds the strip to the pager and scroll view starting at tab 0; an exception here is
            // only logged, so the listeners below are still set.
            mIndicatorThree.setViewPager(mViewPagerThree, mScrollViewThree, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRotatImageViewThree.setOnClickListener(this);
        mIndicatorThree.setItemClickEvent();
        mIndicatorThree.setOnPageChangeListener(mChangeListener);
        // Only the first column is checked because the strip has just been reset to tab 0; when it
        // is FORUM_PLF the shoot toggle is shown and the saved button state is written to
        // "isMyShoot".
        if (mListColumnsInfoThree.size() > 0) {
            if (mListColumnsInfoThree != null && mListColumnsInfoThree.size() > 0 && mDatasFlagThree != null && mDatasFlagThree
                    .size() > 0 && !TextUtils
                    .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(0)).getTempletCode()) && mListColumnsInfoThree.get(mDatasFlagThree.get(0))
                    .getTempletCode().equals("FORUM_PLF")) {
                rlshootThree.setVisibility(View.VISIBLE);
                if (myshootsquareflagThree) {
                    tvshootThree.setSelected(false);
                    tvmyshootThree.setSelected(true);
                    SPreferencesmyy.setData(mContext, "isMyShoot", true);

                } else {
                    tvshootThree.setSelected(true);
                    SPreferencesmyy.setData(mContext, "isMyShoot", false);

                    tvmyshootThree.setSelected(false);
                }
            } else {
                rlshootThree.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 扫一扫返回
        if (requestCode == 30001 && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("codedContent");
            Bitmap bitmap = data.getParcelableExtra("codedBitmap");
            if (result.startsWith("http://") || result.startsWith("https://")) {
                Intent intent = new Intent(getActivity(), WebUrlActivity.class);
                intent.putExtra("intentUrl", result.trim());
                intent.putExtra("title", "扫一扫");
                startActivity(intent);
            } else {
                BaseTools.getInstance().alertDialog(getActivity(),
                        "扫描结果", result);
            }
        }
        // Applies an edit from the column manager: write the hidden and shown sets to the table,
        // read back the key order, then rebuild the page list, reusing cached pages.
        if (resultCode == Activity.RESULT_OK && requestCode == SORTSOAT) {
            mDatasIsShowThree.clear();
            mDatasFlagThree.clear();
            mDatasNoSelectorThree.clear();
            try {
                // The returned lists replace the cleared ones outright, so the clear calls above
                // only matter when reading the extras throws.
                mDatasIsShowThree = data
                        .getStringArrayListExtra("iteminformation");
                mDatasNoSelectorThree = data
                        .getStringArrayListExtra("iteminformationother");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Removed columns are marked isSelected 0, matched by name under parentCodeThree.
            if (mDatasNoSelectorThree.size() > 0) {
                // Each hidden name gets isSelected 0 with one update per name, limited to
                // parentCodeThree.
                try {
                    UpdateBuilder<GetColumnRequestDataClass.ColumnsInfo, ?> updateBuilder = DatabaseHelper.getHelper(getActivity())
                            .getDao(GetColumnRequestDataClass.ColumnsInfo.class)
                            .updateBuilder();
                    for (int i = 0; i < mDatasNoSelectorThree.size(); i++) {
                        updateBuilder.updateColumnValue("isSelected", 0);
                        updateBuilder.where().eq("name", mDatasNoSelectorThree.get(i)).and().eq("parentCode", parentCodeThree);
                        updateBuilder.update();
                    }
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }

            }
            if (mDatasIsShowThree.size() > 0) {
                try {
                    UpdateBuilder<GetColumnRequestDataClass.ColumnsInfo, ?> updateBuilder = DatabaseHelper.getHelper(getActivity())
                            .getDao(GetColumnRequestDataClass.ColumnsInfo.class)
                            .updateBuilder();
                    for (int i = 0; i < mDatasIsShowThree.size(); i++) {
                        // Each shown name gets isSelected 1 and its list position as sortid;
                        // returned [A, B, C] gives sortid 0, 1, 2, which the query below orders
                        // by.
                        updateBuilder.updateColumnValue("isSelected", 1);
                        updateBuilder.updateColumnValue("sortid", i);
                        updateBuilder.where().eq("name", mDatasIsShowThree.get(i)).and().eq("parentCode", parentCodeThree);
                        updateBuilder.update();

                    }
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }

            }
            try {
                // Keys for the new order come from the table rather than the intent, sorted by the
                // sortid just written.
                List<GetColumnRequestDataClass.ColumnsInfo> temp = DatabaseHelper.getHelper(getActivity())
                        .getDao(GetColumnRequestDataClass.ColumnsInfo.class).queryBuilder().orderBy("sortid", true)
                        .where().eq("parentCode", parentCodeThree).and()
                        .eq("isSelected", 1).query();
                if (temp != null && temp.size() > 0) {
                    for (int i = 0; i < temp.size(); i++) {
                        mDatasFlagThree.add(temp.get(i).name + temp.get(i).templetCode);
                    }
                }
            } catch (SQLException e1) {
                e1.printStackTrace();
            }

            // Reset to -1 first, so the value stays -1 when no "视频" column remains in the new
            // order.
            SPreferencesmyy.setData(getActivity(), "videoIndex", -1);
            // Only the page list is cleared; fragmentsThreeTemp is kept so columns that stay get
            // their old page back.
            fragmentsThree.clear();

            if (mDatasIsShowThree != null && mDatasIsShowThree.size() > 0) {
                for (int j = 0; j < mDatasIsShowThree.size(); j++) {
                    if (!TextUtils.isEmpty(mDatasIsShowThree.get(j)) && mDatasIsShowThree.get(j).equals("视频")) {
                        SPreferencesmyy.setData(getActivity(), "videoIndex", j);
                    }
                    // On a cache miss the column is looked up by name only, without parentCode,
                    // and the first matching row is copied into a new record and map entry.
                    if (fragmentsThreeTemp.get(mDatasFlagThree.get(j)) == null) {
                        try {
                            List<GetColumnRequestDataClass.ColumnsInfo> temp = DatabaseHelper.getHelper(getActivity())
                                    .getDao(GetColumnRequestDataClass.ColumnsInfo.class).queryBuilder()
                                    .where().eq("name", mDatasIsShowThree.get(j).toString()).query();
                            if (temp != null && temp.size() > 0) {
                                mColumnsInfoAddThree = new GetColumnRequestDataClass.ColumnsInfo();
                                mColumnsInfoAddThree.setCode(temp.get(0).getCode());
                                mColumnsInfoAddThree.setColumnsType(temp.get(0).getColumnsType());
                                mColumnsInfoAddThree.setColumnsUrl(temp.get(0).getColumnsUrl());
                                mColumnsInfoAddThree.setId(temp.get(0).getId());
                                mColumnsInfoAddThree.setImageUrl(temp.get(0).getImageUrl());
                                mColumnsInfoAddThree.setTempletCode(temp.get(0).getTempletCode());
                                mColumnsInfoAddThree.setName(temp.get(0).getName());
                                mColumnsInfoAddThree.setParentCode(temp.get(0).getParentCode());
                                mColumnsInfoAddThree.setSortNo(temp.get(0).getSortNo());
                                mColumnsInfoAddThree.setIndex(temp.get(0)
                                        .getIndex());
                                mListColumnsInfoThree.put(
                                        mDatasFlagThree.get(j).toString(), mColumnsInfoAddThree);
                                if (mListColumnsInfoThree.get(mDatasFlagThree.get(j)) != null && !TextUtils
                                        .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(j)).templetCode) && mListColumnsInfoThree.get(
                                        mDatasFlagThree.get(j)).templetCode.equals("BIANMING_PLF")) {
                                    // Here BIANMING_PLF uses ConvenienceFragment's no-argument
                                    // constructor and POLITICS_PLF gets NewPoliticsPlfFragment; an
                                    // OFFICE_PLF column reaches the default list page.
                                    ConvenienceFragment fragmentInfoHomef = new ConvenienceFragment();
                                    fragmentsThree.add(fragmentInfoHomef);
                                    fragmentsThreeTemp.put(mDatasFlagThree.get(j), fragmentInfoHomef);
                                } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(j)) != null && !TextUtils
                                        .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(j)).templetCode) && mListColumnsInfoThree.get(mDatasFlagThree.get(j))
                                        .templetCode.equals("HOT_PHONE_PLF")) {
                                    HotlineFragment fragmentInfoHomef = new HotlineFragment();
                                    fragmentsThree.add(fragmentInfoHomef);
                                    fragmentsThreeTemp.put(mDatasFlagThree.get(j), fragmentInfoHomef);
                                } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(j)) != null && !TextUtils
                                        .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(j)).templetCode) && mListColumnsInfoThree.get(mDatasFlagThree.get(j)).templetCode
                                        .equals("O2O_SHOP_PLF")) {
                                    BusinessInfoFragment fragmentInfoHomef = new BusinessInfoFragment(
                                            mListColumnsInfoThree.get(mDatasFlagThree.get(j)));
                                    fragmentsThree.add(fragmentInfoHomef);
                                    fragmentsThreeTemp.put(mDatasFlagThree.get(j), fragmentInfoHomef);
                                } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(j)) != null && !TextUtils
                                        .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(j)).templetCode) && mListColumnsInfoThree.get(mDatasFlagThree.get(j)).templetCode
                                        .equals("TOURISM_PLF")) {
                                    SceneryFragment fragmentInfoHomef = new SceneryFragment(
                                            mListColumnsInfoThree.get(mDatasFlagThree.get(j)));
                                    fragmentsThree.add(fragmentInfoHomef);
                                    fragmentsThreeTemp.put(mDatasFlagThree.get(j), fragmentInfoHomef);
                                } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(j)) != null
                                        && !TextUtils
                                        .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(j)).templetCode) && mListColumnsInfoThree.get(mDatasFlagThree.get(j))
                                        .templetCode.equals("JIANGBEI_UPLOAD")) {
                                    UpdateProblemFrageMent fragmentInfoHomef = new UpdateProblemFrageMent();
                                    fragmentsThree.add(fragmentInfoHomef);
                                    fragmentsThreeTemp.put(mDatasFlagThree.get(j), fragmentInfoHomef);
                                } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(j)) != null
                                        && !TextUtils
                                        .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(j)).templetCode) && mListColumnsInfoThree.get(mDatasFlagThree.get(j))
                                        .templetCode.equals("POLITICS_PLF")) {
                                    NewPoliticsPlfFragment fragmentInfoHomef = new NewPoliticsPlfFragment();
                                    fragmentsThree.add(fragmentInfoHomef);
                                    fragmentsThreeTemp.put(mDatasFlagThree.get(j), fragmentInfoHomef);
                                } else if (mListColumnsInfoThree.get(mDatasFlagThree.get(j)) != null && !TextUtils
                                        .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(j)).templetCode) && (mListColumnsInfoThree.get(mDatasFlagThree.get(j)).templetCode
                                        .equals("NOMAL_LINK") || mListColumnsInfoThree.get(mDatasFlagThree.get(j)).templetCode
                                        .equals("P_NOMAL_LINK"))) {
                                    NomalLinkFragment newListFragement = new NomalLinkFragment(
                                            mListColumnsInfoThree.get(mDatasFlagThree.get(j)).columnsUrl,
                                            mListColumnsInfoThree.get(mDatasFlagThree.get(j)).templetCode);
                                    fragmentsThree.add(newListFragement);
                                    fragmentsThreeTemp.put(mDatasFlagThree.get(j), newListFragement);
                                } else {
                                    // The default page gets the record just built, the same object
                                    // stored under this key.
                                    NewListFragement newListFragement = new NewListFragement(
                                            getActivity(), mColumnsInfoAddThree, mViewPagerThree);
                                    fragmentsThree.add(newListFragement);
                                    fragmentsThreeTemp.put(mDatasFlagThree.get(j), newListFragement);
                                }
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // On a cache hit the existing page object is placed at its new position.
                        fragmentsThree.add(fragmentsThreeTemp.get(mDatasFlagThree
                                .get(j)));
                    }
                }
            }
            // The cached titles, and the rows jumpToColumn searches, are refreshed to the new
            // order before the tabs are redrawn.
            mDatasThreeTemp.clear();
            mDatasThreeTemp.addAll(mDatasIsShowThree);
            mListColumns = getCoumnsDataFromDb("1");
            setChangelView();
            // Scrolls the outer view back to the top after the tabs and pages change.
            mScrollViewThree.scrollTo(0, 0);
        }

    }

    /**
     * 更新后的显示
     */
    private void setChangelView() {
        // Redraws the tabs, then only notifies the adapter, because fragmentsThree already holds
        // the pages in the new order.
        addHeadTitleMsg();
        initFragment(true);

    }

    // 页面滑动事件监听
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            // Moves the pager to the page whose index was passed in.
            mViewPagerThree.setCurrentItem(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    // 自定义的顶部Tab选中的ScrolleView的事件监听器
    private TypefaceViewPagerIndicator.PageChangeListener mChangeListener = new TypefaceViewPagerIndicator.PageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Closes any progress dialog left open by the page being left.
            dismissProgressDialog();
            mViewPagerThree.setCurrentItem(position);
            // The size checks keep position inside both the key list and the map before the
            // template code is read.
            if (mListColumnsInfoThree != null && mListColumnsInfoThree.size() > position && mDatasFlagThree != null && mDatasFlagThree
                    .size() > position && !TextUtils
                    .isEmpty(mListColumnsInfoThree.get(mDatasFlagThree.get(position)).getTempletCode()) && mListColumnsInfoThree.get(mDatasFlagThree.get(position))
                    .getTempletCode().equals("FORUM_PLF")) {
                // On a forum tab the toggle shows the saved choice and writes it to "isMyShoot"
                // again, so the page sees the same state as the buttons.
                if (myshootsquareflagThree) {
                    tvshootThree.setSelected(false);
                    SPreferencesmyy.setData(mContext, "isMyShoot", true);
                    tvmyshootThree.setSelected(true);

                } else {
                    tvshootThree.setSelected(true);
                    SPreferencesmyy.setData(mContext, "isMyShoot", false);
                    tvmyshootThree.setSelected(false);
                }
                rlshootThree.setVisibility(View.VISIBLE);
                // Storing the forum position lets the shoot buttons refresh this page; any other
                // tab stores 0.
                currentLocationThree = position;
            } else {
                rlshootThree.setVisibility(View.GONE);
                currentLocationThree = 0;
            }
            BaseTools.getInstance().hideMsgIputKeyboard(mContext);// 切换时收起键盘
        }

        @Override
        public void onPageScrolled(int positionOffsetPixels, float positionOffset,
                                   int arg3) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_head:
                //头像按钮
                Intent mCenterIntent = new Intent(getActivity(), PersonalCenterActivity.class);
                startActivity(mCenterIntent);
                // Plays a slide animation for the new screen in place of the default transition.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);//左右滑动
                break;
            case R.id.tv_main_search:
                startActivity(new Intent(getActivity(), NewsSearchActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);//左右滑动
                break;
            case R.id.id_rotat_imageView: // 打开栏目管理
                // The column manager gets the shown titles plus the names of unselected columns
                // ("0"); its answer comes back under SORTSOAT.
                ArrayList<GetColumnRequestDataClass.ColumnsInfo> temp;
                ArrayList<String> temps = new ArrayList<>();
                temp = getCoumnsDataFromDb("0");
                if (temp != null && temp.size() > 0) {
                    for (int i = 0; i < temp.size(); i++) {
                        temps.add(temp.get(i).name);
                    }
                }
                Intent intentOrderChange = new Intent(getActivity(),
                        ChannelActivity.class);
                intentOrderChange.putStringArrayListExtra("iteminformation",
                        mDatasIsShowThree);
                intentOrderChange
                        .putStringArrayListExtra("iteminformationother", temps);
                startActivityForResult(intentOrderChange, SORTSOAT);

                break;
            case R.id.tvmyshoot:
                // Selects the own shoot list, saves it to "isMyShoot" and asks the current forum
                // page to reload with type "2".
                myshootsquareflagThree = true;
                shootsquareflagThree = false;
                SPreferencesmyy.setData(mContext, "isMyShoot", true);

                tvshootThree.setSelected(false);
                tvmyshootThree.setSelected(true);
                // A forum column has no case in the template chain, so its page is a
                // NewListFragement, which the cast relies on.
                if (mDatasIsShowThree.size() > currentLocationThree) {
                    myshootsquareflagThree = true;
                    shootsquareflagThree = false;
                    ((NewListFragement) fragmentsThreeTemp.get(mDatasFlagThree
                            .get(currentLocationThree))).refreshShootList("2",
                            null);
                }
                break;
            case R.id.tvshoot:
                // Selects the whole shoot list, saves it to "isMyShoot" and asks the current forum
                // page to reload with type "1".
                myshootsquareflagThree = false;
                shootsquareflagThree = true;
                tvshootThree.setSelected(true);
                tvmyshootThree.setSelected(false);
                SPreferencesmyy.setData(mContext, "isMyShoot", false);

                if (mDatasIsShowThree.size() > currentLocationThree) {
                    myshootsquareflagThree = false;
                    shootsquareflagThree = true;
                    ((NewListFragement) fragmentsThreeTemp.get(mDatasFlagThree
                            .get(currentLocationThree))).refreshShootList("1",
                            null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the rows under parentCodeThree whose isSelected equals which ("1" shown, "0"
     * hidden), sorted by sortid from low to high; on SQLException it logs and returns null, which
     * every caller checks.
     */
    private ArrayList<GetColumnRequestDataClass.ColumnsInfo> getCoumnsDataFromDb(String which) {
        ArrayList<GetColumnRequestDataClass.ColumnsInfo> columnsInfos = null;
        try {
            Dao<GetColumnRequestDataClass.ColumnsInfo, ?> dao = DatabaseHelper.getHelper(
                    getActivity()).getDao(
                    GetColumnRequestDataClass.ColumnsInfo.class);
            columnsInfos = (ArrayList<GetColumnRequestDataClass.ColumnsInfo>) dao.queryBuilder()
                    .orderBy("sortid", true).where().eq("parentCode", parentCodeThree).and()
                    .eq("isSelected", which).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return columnsInfos;

    }
}
