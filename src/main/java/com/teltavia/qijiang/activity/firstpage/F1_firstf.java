/*
 * Home tab fragment that reads the user's selected news columns from the local ORMLite database
 * and shows them as an indicator tab strip over a ViewPager, with one child fragment per column
 * chosen by the column's template code. Column state lives in index-aligned lists (tab titles and
 * name+templetCode keys) plus a map from key to column info, and fragmentsTemp caches each child
 * fragment under the same key so a reorder reuses existing instances. The column-manager button
 * opens ChannelActivity; its SORTSOAT result is written back to the database as isSelected/sortid,
 * queried again, and the pager is rebuilt in the new order. It also handles search, the personal
 * center, QR scan results, EventBus JumpInto messages that jump to a column, and tells the host
 * activity to show its floating element when the pager sits on SHOW_CHECK_POS.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.umeng.socialize.UMShareAPI;
import com.teltavia.basecomponet.entity.ThemeConfigEntity;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.ChannelActivity;
import com.teltavia.qijiang.activity.NewsSearchActivity;
import com.teltavia.qijiang.activity.fivepage.F5_fivef;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.activity.webview.WebUrlActivity;
import com.teltavia.qijiang.adapter.NewsFragmentPagerAdapter;
import com.teltavia.qijiang.bean.JumpInto;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.MenuDao;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.famous.controller.fragment.FamousFragment;
import com.teltavia.qijiang.find.controller.fragment.FindFragment;
import com.teltavia.qijiang.fragement.ConvenienceFragment;
import com.teltavia.qijiang.fragement.HomePagerFragement;
import com.teltavia.qijiang.fragement.HomePagerFragementNew;
import com.teltavia.qijiang.fragement.JiaoYanFragment;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.fragement.RadioFragment;
import com.teltavia.qijiang.fragement.SatinFragment;
import com.teltavia.qijiang.fragement.TeaClubFragment;
import com.teltavia.qijiang.fragement.ThreeColFragment;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.UpdataAPP;
import com.teltavia.qijiang.view.BounceScrollView;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.view.MyViewPagerScrollble;
import com.teltavia.qijiang.view.ViewPagerIndicator;
import com.teltavia.qijiang.webview.controller.X5Fragment;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qrcomponent.google.zxing.android.CaptureActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener itself, so every clickable header view shares the single onClick
 * switch below. Most state is built once, in onCreateView's first pass, and later changed only by
 * the sort result in onActivityResult.
 */
public class F1_firstf extends BaseFragement implements View.OnClickListener {
    /**
     * Cached root view. It is null until the first onCreateView and is then reused for the life of
     * this instance, which is why the setup block runs only once.
     */
    private View view = null;
    public MyViewPagerScrollble mViewPager;
    private ViewPagerIndicator mIndicator;

    /**
     * Child fragments in tab order, handed to the pager adapter. After a sort it is cleared and
     * refilled in the new order, partly from the fragmentsTemp cache.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Cache of child fragments keyed by column name + templetCode, the same key as mDatasFlag. A
     * column whose key is still present after a sort gets its old fragment back instead of a new
     * one. Only initFragment(false) clears it.
     */
    private Map<String, Fragment> fragmentsTemp = new HashMap<String, Fragment>();
    public ImageView iv_main_weather;
    private RelativeLayout mRotatImageView;
    private ImageView newsSearch;
    private RelativeLayout jump_to_search;
    private BounceScrollView mScrollView;
    private RelativeLayout rlshoot;
    private TextView tvmyshoot;
    private TextView tvshoot;
    /**
     * Request code shared by the startActivityForResult call to ChannelActivity and the matching
     * branch in onActivityResult.
     */
    private static final int SORTSOAT = 1000;
    /**
     * Selected columns in ascending sortid order. jumpToColumn, onGetMessage and the indicator's
     * item clicks all read this list, so it must be replaced whenever the order changes.
     */
    private ArrayList<GetColumnRequestDataClass.ColumnsInfo> mListColumns = new ArrayList<GetColumnRequestDataClass.ColumnsInfo>();
    /**
     * Taken from the first row of the menu table. Every column query filters on it, so it has to
     * be set before GetCommentDataFromDb runs. It stays null when the menu table is empty.
     */
    private String parentCode;
    private CircleImageView tv_main_head;
    private ImageView scan;

    /**
     * Set to this fragment when its view is first built, so other code can reach the home tab
     * statically.
     */
    public static F1_firstf instance;
    public TextView tv_main_weather;
    private LinearLayout ll_container;
    // 第一--签到固定备用
    public static int SHOW_CHECK_POS = 3;
    /**
     * Set visible again on every onResume.
     */
    public View mine_new_information;
    private LinearLayout lltitleshoot;

    /**
     * setRetainInstance(false) lets this fragment be destroyed and recreated together with its
     * activity on configuration changes instead of being kept across them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
    }

    /**
     * When this tab is hidden, every child fragment is told it is no longer visible to the user.
     * Nothing is done when it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            for (Fragment fragment : fragments) {
                fragment.setUserVisibleHint(false);
            }
        }
    }

    /**
     * The root view is built only once per instance and kept in the field. On later calls the
     * cached view is detached from its old parent and returned again, so the column tabs and child
     * fragments stay as they were.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs on every onCreateView, including the calls that return the cached view, so the
        // window's soft input mode is reset each time the tab's view is requested.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

        // Everything inside this block runs once per instance. It finds the views, loads the
        // columns and builds the pager.
        if (view == null) {
            view = inflater.inflate(R.layout.f1, container, false);
            view.setClickable(true);
            instance = this;
            ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
            mine_new_information = view
                    .findViewById(R.id.mine_new_information);

            tv_main_head = (CircleImageView) view.findViewById(R.id.tv_main_head);
            scan = (ImageView) view.findViewById(R.id.scan);
            tv_main_head.setOnClickListener(this);

            scan.setOnClickListener(this);

            mViewPager = (MyViewPagerScrollble) view.findViewById(R.id.mViewPager);
            mScrollView = (BounceScrollView) view.findViewById(R.id.id_scrollview);
            newsSearch = (ImageView) view.findViewById(R.id.tv_main_search);
            rlshoot = (RelativeLayout) view.findViewById(R.id.rlshoot);
            tvmyshoot = (TextView) view.findViewById(R.id.tvmyshoot);
            tvshoot = (TextView) view.findViewById(R.id.tvshoot);
            newsSearch.setOnClickListener(this);
            tvmyshoot.setOnClickListener(this);
            tvshoot.setOnClickListener(this);
            jump_to_search = (RelativeLayout) view.findViewById(R.id.jump_to_search);
            jump_to_search.setOnClickListener(this);
            mRotatImageView = (RelativeLayout) view.findViewById(R.id.id_rotat_imageView);
            mRotatImageView.setOnClickListener(this);
            mIndicator = (ViewPagerIndicator) view.findViewById(R.id.id_indicator);
            // setThemeSkin uses both mIndicator and ll_container, so it must stay after both are
            // looked up.
            setThemeSkin();
            lltitleshoot = (LinearLayout) view.findViewById(R.id.lltitleshoot);
            lltitleshoot.setOnClickListener(this);
            // 初始化栏目资源
            mListColumnsInfo = new HashMap<String, GetColumnRequestDataClass.ColumnsInfo>();
            mDatasIsShow = new ArrayList<String>();
            mDatasFlag = new ArrayList<String>();
            mDatasNoSelector = new ArrayList<String>();
            mDatasTemp = new ArrayList<String>();

            // These collections must exist before GetCommentDataFromDb, which clears and refills
            // them. parentCode must also be read before that call, because the column query
            // filters on it.
            MenuDao menuDao = new MenuDao(getActivity());
            ArrayList<MenuClass> menus = (ArrayList<MenuClass>) menuDao.queryForAll();
            if (null != menus && menus.size() > 0)
                parentCode = menus.get(0).parentId;

            GetCommentDataFromDb();
            // 天气控件
            iv_main_weather = (ImageView) view.findViewById(R.id.iv_main_weather);
            tv_main_weather = (TextView) view.findViewById(R.id.tv_main_weather);

            // The update check runs only on the first view build, only when the network is
            // available, and only when the stored "isUpdateShow" flag is true. The flag defaults
            // to false.
            if (isNetworkAvailable(getActivity())) {
                // 检测版本更新
                boolean flag = (boolean) SPreferencesmyy.getData(
                        mContext.getApplicationContext(), "isUpdateShow", false);
                if (flag) {
                    new UpdataAPP(getActivity(), false).updateAPP();
                }

            }
        }

        // This check is outside the once-only block, so it runs on every view creation. The
        // isRegistered guard prevents a second registration, and onDestroy is where the
        // subscription is removed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(F1_firstf.this);// 跳到相应位置
        }
        // The cached view may still be attached to the container from an earlier onCreateView. A
        // View can have only one parent, and adding an attached view throws IllegalStateException,
        // so it is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Scratch objects for building column info. Each loop iteration creates a fresh instance and
     * stores it in mListColumnsInfo, so these fields only ever hold the last one built.
     */
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfoAdd;
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfoDb;

    private NewsFragmentPagerAdapter mAdapetr;
    /**
     * mDatasIsShow holds the tab titles and mDatasFlag the name+templetCode keys, and they must
     * stay index-aligned with each other and with fragments. mDatasNoSelector holds the unselected
     * names returned by ChannelActivity. mDatasTemp mirrors the titles.
     */
    private ArrayList<String> mDatasIsShow, mDatasFlag, mDatasNoSelector, mDatasTemp;
    /**
     * Maps each name+templetCode key to its column info. The key has no separator, so two columns
     * with the same name and template code collapse into one entry and the map becomes smaller
     * than mDatasFlag.
     */
    private Map<String, GetColumnRequestDataClass.ColumnsInfo> mListColumnsInfo;

    /**
     * Only delegates to the superclass. The camera permission is handled through PermissionUtils'
     * callback in onClick instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Passes the current mListColumns and pager to BaseTools. After a sort it therefore sees the
     * newly saved order, because mListColumns is replaced before the views are rebuilt.
     */
    public void jumpToColumn(String columnId){
        //跳转对应的位置
        BaseTools.getInstance().jumpToColumn(columnId,mListColumns,mViewPager);
    }

    /**
     * Re-applies the host activity's floating element for the current page, because
     * mCurrentPosition may equal SHOW_CHECK_POS. It also copies the current text size into
     * Configs.RECORD_TEXT_SIZE.
     */
    @Override
    public void onResume() {
        super.onResume();
        mine_new_information.setVisibility(View.VISIBLE);

        isShowSignIn(mCurrentPosition == SHOW_CHECK_POS);

        Configs.RECORD_TEXT_SIZE = Configs.TEXT_SIZE;
    }

    /**
     * Installed on the indicator by addHeadTitleMsg, so it runs for tab clicks on the strip. The
     * pager's own swipe listener is added separately in initFragment.
     */
    private ViewPagerIndicator.PageChangeListener mChangeListener = new ViewPagerIndicator.PageChangeListener() {

        // It closes the keyboard, drops any progress dialog, moves the pager and records the
        // position in index. For a FORUM_PLF column it restores the two shoot tabs' selected state
        // from myshootsquareflag and persists it as "isMyShoot". rlshoot is set to GONE in both
        // branches.
        @Override
        public void onPageSelected(int position) {
            BaseTools.getInstance().closeKeyBoard(F1_firstf.this.getView());
            // 处理加载进度
            dismissProgressDialog();
            mViewPager.setCurrentItem(position);
            index = position;

            // The size checks keep position within both the map and the key list. If two columns
            // share a key, for example 5 keys but 4 map entries, position 4 fails the map check
            // and takes the else branch.
            if (mListColumnsInfo != null
                    && mListColumnsInfo.size() > position
                    && mDatasFlag != null
                    && mDatasFlag.size() > position
                    && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(position))
                    .getTempletCode())
                    && mListColumnsInfo.get(mDatasFlag.get(position)).getTempletCode()
                    .equals("FORUM_PLF")) {
                rlshoot.setVisibility(View.GONE);
                if (myshootsquareflag) {
                    tvshoot.setSelected(false);
                    SPreferencesmyy.setData(mContext, "isMyShoot", true);
                    tvmyshoot.setSelected(true);
                } else {
                    tvshoot.setSelected(true);
                    SPreferencesmyy.setData(mContext, "isMyShoot", false);
                    tvmyshoot.setSelected(false);
                }
                // The forum tab's index is remembered so the tvmyshoot/tvshoot handlers know which
                // cached fragment to refresh. Any other tab resets it to 0.
                currentLocation = position;

            } else {
                rlshoot.setVisibility(View.GONE);
                currentLocation = 0;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Loads the selected ("1") columns and rebuilds titles, keys and the key→info map in sortid
     * order, then builds the tab strip and the pager. Each key is name + templetCode concatenated.
     * For example, a column "Sports" with template "INDEX_PLF" gets the key "SportsINDEX_PLF".
     */
    private void GetCommentDataFromDb() {
        mListColumns = getCoumnsDataFromDb("1");

        mDatasIsShow.clear();
        mDatasFlag.clear();
        mDatasTemp.clear();
        mListColumnsInfo.clear();
        if (null != mListColumns && mListColumns.size() > 0) {
            for (int i = 0; i < mListColumns.size(); i++) {
                // SHOW_CHECK_POS becomes the index of the NEWS_NORMAL_TOP_ONE_PLF column. If
                // several match, the last one wins. If none match, it keeps its previous static
                // value, which starts at 3.
                if ("NEWS_NORMAL_TOP_ONE_PLF".equals(mListColumns.get(i).getTempletCode())) {
                    // 发现此时为新加--签到
                    SHOW_CHECK_POS = i;
                }
                mColumnsInfoDb = new GetColumnRequestDataClass.ColumnsInfo();
                mDatasIsShow.add(mListColumns.get(i).name);
                // Stores the index of the column named "视频" under "videoIndex". This path does not
                // write -1 first, unlike the sort-result path, which resets it before scanning.
                if (!TextUtils.isEmpty(mListColumns.get(i).name) && mListColumns.get(i).name.equals("视频")) {
                    SPreferencesmyy.setData(getActivity(), "videoIndex", i);
                }
                mDatasFlag.add(mListColumns.get(i).name + mListColumns.get(i).templetCode);
                mDatasTemp.add(mListColumns.get(i).name);

                mColumnsInfoDb.setCode(mListColumns.get(i).getCode());
                mColumnsInfoDb.setColumnsType(mListColumns.get(i).getColumnsType());
                mColumnsInfoDb.setColumnsUrl(mListColumns.get(i).getColumnsUrl());
                mColumnsInfoDb.setId(mListColumns.get(i).getId());
                mColumnsInfoDb.setImageUrl(mListColumns.get(i).getImageUrl());
                mColumnsInfoDb.setTempletCode(mListColumns.get(i).getTempletCode());
                mColumnsInfoDb.setName(mListColumns.get(i).getName());
                mColumnsInfoDb.setParentCode(mListColumns.get(i).getParentCode());
                mColumnsInfoDb.setSortNo(mListColumns.get(i).getSortNo());
                mColumnsInfoDb.setIndex(mListColumns.get(i).getIndex());
                mColumnsInfoDb.setViewCountType(mListColumns.get(i).getViewCountType());
                mListColumnsInfo.put(mListColumns.get(i).name
                                + mListColumns.get(i).templetCode,
                        mColumnsInfoDb);
            }
        }


        // Nothing is built when no columns are selected. The offscreen limit of 1 keeps one page
        // on each side alive. Titles are set before fragments because addHeadTitleMsg binds the
        // indicator to the pager. With more than two tabs the pager opens on SHOW_CHECK_POS, and
        // ViewPager clamps an index past the end. For example, with 3 tabs and no sign-in column,
        // 3 becomes 2.
        if (mDatasIsShow.size() > 0) {
            mViewPager.setOffscreenPageLimit(1 );
            addHeadTitleMsg();
            initFragment(false);
            if(null!= mDatasIsShow && mDatasIsShow.size()>2){
                mViewPager.setCurrentItem(SHOW_CHECK_POS);
            }
        }
    }

    /**
     * With flag true it only notifies the existing adapter, which is the sort path after fragments
     * has been refilled. If no adapter exists yet the call fails and the exception is printed.
     * With flag false it rebuilds fragments, the cache, a new adapter and a pager listener.
     */
    private void initFragment(boolean flag) {
        if (flag) {
            try {
                mAdapetr.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fragments.clear();
            fragmentsTemp.clear();
            if (mListColumnsInfo != null && mListColumnsInfo.size() > 0) {
                // Iterates over the map's size while indexing mDatasFlag. When keys collide, the
                // trailing keys get no fragment, so there are fewer pages than titles.
                for (int i = 0; i < mListColumnsInfo.size(); i++) {
                    BaseTools.getInstance().showLog("F1_firstf","名称",mListColumnsInfo.get(mDatasFlag.get(i)).name,
                            "类型",mListColumnsInfo.get(mDatasFlag.get(i)).templetCode);
                    // Each template code selects a fragment class. Every new fragment goes into
                    // fragments in tab order and into fragmentsTemp under its key. Any code not
                    // matched below, including an empty one, falls through to NewListFragement.
                    if (mListColumnsInfo.get(mDatasFlag.get(i)) != null
                            && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i))
                            .getTempletCode())
                            && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()
                            .equals("INFORMATION_DUANZHI_PLF")) {
                        Fragment fragment = new SatinFragment();
                        fragments.add(fragment);
                        fragmentsTemp.put(mDatasFlag.get(i), fragment);
                    } else if (mListColumnsInfo.get(mDatasFlag.get(i)) != null
                            && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i))
                            .getTempletCode())
                            && (mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()
                            .equals("NOMAL_LINK") || mListColumnsInfo.get(mDatasFlag
                            .get(i)).getTempletCode()
                            .equals("P_NOMAL_LINK"))
                            ) {
                        // Both link templates open the column's URL in an X5Fragment built from
                        // the URL and the template code.
                        X5Fragment fragment = IntentManager.getX5Fragment(mListColumnsInfo.get(
                                mDatasFlag.get(i)).getColumnsUrl(), mListColumnsInfo.get(
                                mDatasFlag.get(i)).getTempletCode());
                        fragments.add(fragment);
                        fragmentsTemp.put(mDatasFlag.get(i), fragment);

                    } else if (mListColumnsInfo.get(mDatasFlag.get(i)) != null
                            && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i))
                            .getTempletCode())
                            && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()
                            .equals("NEWS_TWO_LINE_PLF")) {
                        Fragment fragment = new JiaoYanFragment(mContext,
                                mListColumnsInfo.get(mDatasFlag.get(i)));
                        fragments.add(fragment);
                        fragmentsTemp.put(mDatasFlag.get(i), fragment);

                    } else if (mListColumnsInfo.get(mDatasFlag.get(i)) != null
                            && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i))
                            .getTempletCode())
                            && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()
                            .equals("FORUM_PLF")) {
                         // Forum columns use FindFragment. The tvmyshoot/tvshoot state in
                         // mChangeListener and addHeadTitleMsg is keyed on this same FORUM_PLF
                         // code.
                         Fragment fragment= FindFragment.getInstance(mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode());
                        fragments.add(fragment);
                        fragmentsTemp.put(mDatasFlag.get(i), fragment);

                    } else if (mListColumnsInfo.get(mDatasFlag.get(i)) != null
                            && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i))
                            .getTempletCode())
                            && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()
                            .equals("INDEX_PLF")) {
                        Fragment fragement = new HomePagerFragement(mListColumnsInfo.get(
                                mDatasFlag.get(i)).getId());

                        fragments.add(fragement);
                        fragmentsTemp.put(mDatasFlag.get(i), fragement);
                    }
                    else if (mListColumnsInfo.get(mDatasFlag.get(i)) != null
                            && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i))
                            .getTempletCode())
                            && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()
                            .equals("NEWS_NORMAL_TOP_ONE_PLF")) {
                        Fragment fragement = new HomePagerFragementNew(mListColumnsInfo.get(
                                mDatasFlag.get(i)).getId());
                        fragments.add(fragement);
                        fragmentsTemp.put(mDatasFlag.get(i), fragement);
                    }
                    else if ("MINGJIA_PLF".equals(mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode())) {
                        // The equals call on the constant handles a null template code, which
                        // simply fails this test and moves on to the next one.
                        Fragment fragment = new FamousFragment(mListColumnsInfo.get(
                                mDatasFlag.get(i)).getId());
                        fragments.add(fragment);
                        fragmentsTemp.put(mDatasFlag.get(i), fragment);
                    } else if (mListColumnsInfo.get(mDatasFlag.get(i)) != null
                            && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i))
                            .getTempletCode())
                            && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()
                            .equals("NEWS_CHILD_NOTOP_PLF")) {
                        Fragment fragment = ThreeColFragment.newInstance(mListColumnsInfo.get(
                                mDatasFlag.get(i)));

                        fragments.add(fragment);
                        fragmentsTemp.put(mDatasFlag.get(i), fragment);
                    } else if (mListColumnsInfo.get(mDatasFlag.get(i)) != null
                            && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i))
                            .getTempletCode())
                            && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()
                            .equals("BROADCAST_PLF")) {
                        Fragment fragment = new RadioFragment();
                        fragments.add(fragment);
                        fragmentsTemp.put(mDatasFlag.get(i), fragment);

                    } else if (mListColumnsInfo.get(mDatasFlag.get(i)) != null
                            && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i))
                            .getTempletCode())
                            && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()
                            .equals("ACTIVITY_PLF")) {
                        Fragment fragment = new F5_fivef();
                        fragments.add(fragment);
                        fragmentsTemp.put(mDatasFlag.get(i), fragment);

                    } else if (mListColumnsInfo.get(mDatasFlag.get(i)) != null
                            && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i))
                            .getTempletCode())
                            && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()
                            .equals("BIANMING_PLF")) {
                        ConvenienceFragment fragment = new ConvenienceFragment();
                        fragments.add(fragment);
                        fragmentsTemp.put(mDatasFlag.get(i), fragment);

                    } else if (mListColumnsInfo.get(mDatasFlag.get(i)) != null
                            && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i))
                            .getTempletCode())
                            && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()
                            .equals("DISCOVER_YNF_PLF")) {
                        // The Tea Club column is built with fixed constructor arguments and does
                        // not receive the column info.
                        TeaClubFragment teaClubFragment = new TeaClubFragment("DISCOVER_YNF_PLF", true, "", false);
                        fragments.add(teaClubFragment);
                        fragmentsTemp.put(mDatasFlag.get(i), teaClubFragment);

                    } else {
                        // The fallback list fragment is the only one given the pager as well as
                        // the column info.
                        Fragment fragement = new NewListFragement(getActivity(),
                                mListColumnsInfo.get(mDatasFlag.get(i)), mViewPager);

                        fragments.add(fragement);
                        fragmentsTemp.put(mDatasFlag.get(i), fragement);
                    }
                }

            }
            // The adapter is built over the fragments list with the activity's support fragment
            // manager.
            mAdapetr = new NewsFragmentPagerAdapter(getActivity()
                    .getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(mAdapetr);
            // Syncs the floating element for the starting position. mCurrentPosition is 2 until a
            // page is selected.
            isShowSignIn(mCurrentPosition == SHOW_CHECK_POS);
            // Keeps mCurrentPosition current and shows the floating element only on the
            // SHOW_CHECK_POS page. A listener is added on each full rebuild, and in this code a
            // full rebuild happens only during the first view creation.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int mCurrentPosition) {
                    F1_firstf.this.mCurrentPosition = mCurrentPosition;
                    if (mCurrentPosition == SHOW_CHECK_POS) {
                        isShowSignIn(true);
                    } else {
                        isShowSignIn(false);
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        }
    }

    /**
     * Index of the FORUM_PLF tab currently shown, or 0. The shoot-tab click handlers use it to
     * pick the cached fragment they refresh.
     */
    private int currentLocation = 0;
    /**
     * Rebinds the indicator to the current titles and pager, starting at tab 0, and swallows any
     * binding failure. It then hands over mListColumns for item clicks and installs
     * mChangeListener. Finally it applies the forum shoot-tab state for the first tab only,
     * because later tabs are handled by mChangeListener.
     */
    private void addHeadTitleMsg() {
        /**
         * 清理指示器
         */
        mIndicator.clearDisappearingChildren();
        // mDatasIsShow must already hold the final titles here. On the sort path they come from
        // the ChannelActivity result.
        mIndicator.setTabItemTitles(mDatasIsShow);
        try {
            mIndicator.setViewPager(mViewPager, mScrollView, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 添加底部排序监听事件
        mRotatImageView.setOnClickListener(this);

        // On the sort path mListColumns has already been replaced by the re-query before
        // setChangelView reaches this line, so item clicks use the new order.
        mIndicator.setItemClickEvent(mListColumns);
        mIndicator.setOnPageChangeListener(mChangeListener);

        // Only the first column's template code is checked. rlshoot ends up GONE in every branch,
        // and with an empty map nothing is changed.
        if(mListColumnsInfo.size()>0 &&mListColumnsInfo !=null &&  mListColumnsInfo.size()>0 &&mDatasFlag != null  &&mDatasFlag.size()>0  && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(0)).getTempletCode()))
        {
            if (mListColumnsInfo.get(mDatasFlag.get(0)).getTempletCode().equals(
                    "FORUM_PLF")) {
                rlshoot.setVisibility(View.GONE);
                if (myshootsquareflag) {
                    tvshoot.setSelected(false);
                    tvmyshoot.setSelected(true);
                    SPreferencesmyy.setData(mContext, "isMyShoot", true);
                } else {
                    tvshoot.setSelected(true);
                    SPreferencesmyy.setData(mContext, "isMyShoot", false);
                    tvmyshoot.setSelected(false);
                }
            } else {
                rlshoot.setVisibility(View.GONE);
            }
        } else if (mListColumnsInfo.size() > 0) {
            rlshoot.setVisibility(View.GONE);
        }


    }


    /**
     * Remembers whether the "my" shoot tab or the general one was last chosen. It is set by the
     * two click handlers and read whenever a forum tab is shown.
     */
    private boolean myshootsquareflag = false;
    /**
     * Current pager page as reported by the pager listener. It starts at 2 and is reset to 0 after
     * a sort. It is compared with SHOW_CHECK_POS to toggle the host's floating element.
     */
    public int mCurrentPosition = 2;
    /**
     * Last tab chosen through the indicator. In this code it is only written, in mChangeListener.
     */
    public int index = 0;


    /**
     * Delivered on the main thread because it moves the pager. getWhereJump() must not be null,
     * since equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(JumpInto jumpInto) {
        String jumpWhere = jumpInto.getWhereJump();
        if (jumpWhere.equals("video")) {

            // jumpToColumn is called for every NEWS_CHILD_NOTOP_PLF column in order, so with
            // several such columns the last one is the final jump request.
            for (int i = 0; i < mListColumns.size(); i++) {
                if ("NEWS_CHILD_NOTOP_PLF".equals(mListColumns.get(i).getTempletCode())) {
                    jumpToColumn(mListColumns.get(i).getId());
                }
            }
        }
    }


    /**
     * Pairs with the isRegistered-guarded registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The share SDK sees every result first. Then the scan branch runs for request code 30001, and
     * the sort branch runs for SORTSOAT with RESULT_OK. The trailing 10086 branch hangs off the
     * RESULT_OK test, so its toast appears only when the result is not OK. For example, 10086 with
     * RESULT_CANCELED shows the toast, while 10086 with RESULT_OK does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);

        //处理扫描结果
        if (requestCode == 30001 && resultCode == Activity.RESULT_OK && data != null) {
            // The scanner's "codedContent" extra must be present, since startsWith is called on it
            // directly.
            String content = data.getStringExtra("codedContent");

            Bitmap codeBitmap = data.getParcelableExtra("codedBitmap");

            if (content.startsWith("http://") || content.startsWith("https://")) {
                Intent intent = new Intent(getActivity(), WebUrlActivity.class);
                intent.putExtra("intentUrl", content.trim());
                intent.putExtra("title", "扫一扫");
                startActivity(intent);
            } else {
                BaseTools.getInstance().alertDialog(getActivity(), "扫描结果", content);
            }
        }

        // 处理栏目排序结果
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SORTSOAT) {
                // These clears empty the old list objects. mDatasIsShow and mDatasNoSelector are
                // then replaced by the lists from the result, while mDatasFlag keeps its emptied
                // object and is refilled from the database below.
                mDatasIsShow.clear();
                mDatasFlag.clear();
                mDatasNoSelector.clear();
                // The indicator is reset to the first tab before its titles are replaced in
                // addHeadTitleMsg.
                mIndicator.highLightTextView(0);
                mIndicator.setVisibleTabCount(0);
                try {
                    mDatasIsShow = data.getStringArrayListExtra("iteminformation");
                    mDatasNoSelector = data.getStringArrayListExtra("iteminformationother");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Columns the user removed get isSelected = 0, matched by name within parentCode.
                if (mDatasNoSelector.size() > 0) {
                    try {
                        UpdateBuilder<GetColumnRequestDataClass.ColumnsInfo, Integer> mUpdate = DatabaseHelper
                                .getHelper(getActivity())
                                .getDao(GetColumnRequestDataClass.ColumnsInfo.class).updateBuilder();
                        for (int i = 0; i < mDatasNoSelector.size(); i++) {
                            mUpdate.updateColumnValue("isSelected", 0);
                            mUpdate.where().eq("name", mDatasNoSelector.get(i)).and().eq("parentCode", parentCode);
                            mUpdate.update();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // Kept columns get isSelected = 1 and sortid = their position in the returned
                // list. For example, ["A","B"] gives A sortid 0 and B sortid 1, which is the order
                // the query below reads back.
                if (mDatasIsShow.size() > 0) {
                    try {
                        UpdateBuilder<GetColumnRequestDataClass.ColumnsInfo, Integer> mUpdate = DatabaseHelper
                                .getHelper(getActivity())
                                .getDao(GetColumnRequestDataClass.ColumnsInfo.class).updateBuilder();
                        for (int i = 0; i < mDatasIsShow.size(); i++) {
                            mUpdate.updateColumnValue("isSelected", 1);
                            mUpdate.updateColumnValue("sortid", i);
                            mUpdate.where().eq("name", mDatasIsShow.get(i)).and().eq("parentCode", parentCode);
                            mUpdate.update();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                // Reads the selected columns back in sortid order. mListColumns is replaced only
                // when the query returns rows. mDatasFlag and datavideo (the column ids) are
                // refilled at the same indices, and SHOW_CHECK_POS is recomputed from the new
                // order.
                List<String> datavideo = new ArrayList<>();
                List<GetColumnRequestDataClass.ColumnsInfo> mDatas;
                try {
                    mDatas = DatabaseHelper
                            .getHelper(getActivity())
                            .getDao(GetColumnRequestDataClass.ColumnsInfo.class)
                            .queryBuilder()
                            .orderBy("sortid", true).where()
                            .eq("parentCode", parentCode)
                            .and().eq("isSelected", 1).query();
                    if (mDatas != null && mDatas.size() > 0) {
                        mListColumns = new ArrayList<GetColumnRequestDataClass.ColumnsInfo>(mDatas);
                        for (int i = 0; i < mDatas.size(); i++) {
                            if ("NEWS_NORMAL_TOP_ONE_PLF".equals(mDatas.get(i).getTempletCode())) {
                                SHOW_CHECK_POS = i;
                            }
                            mDatasFlag.add(mDatas.get(i).name + mDatas.get(i).templetCode);
                            datavideo.add(mDatas.get(i).id);

                        }

                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // "videoIndex" is reset to -1 and then set to the new index of the "视频" column, so
                // it stays -1 if that column was removed.
                SPreferencesmyy.setData(getActivity(), "videoIndex", -1);
                // fragments is rebuilt in the new tab order. Entries are looked up by the key at
                // the same index in mDatasFlag, so mDatasIsShow and mDatasFlag must list the
                // columns in the same order.
                fragments.clear();
                if (mDatasIsShow != null && mDatasIsShow.size() > 0) {
                    for (int i = 0; i < mDatasIsShow.size(); i++) {
                        if (!TextUtils.isEmpty(mDatasIsShow.get(i)) && mDatasIsShow.get(i).equals("视频")) {
                            SPreferencesmyy.setData(getActivity(), "videoIndex", i);
                        }

                        // A cache miss means the column was not on screen before, so its info is
                        // loaded by id and a new fragment is built.
                        if (null == fragmentsTemp.get(mDatasFlag.get(i))) {
                            try {
                                String id;
                                // The id is normally taken from the re-queried ids at the same
                                // index. Otherwise the digits are pulled out of the key by
                                // deleting every non-digit. For example, "News12X3" gives "123".
                                if (datavideo.size() > 0 && datavideo.size() > i) {
                                    id = datavideo.get(i);
                                } else {

                                    String regEx = "[^0-9]";
                                    Pattern p = Pattern.compile(regEx);
                                    Matcher m = p.matcher(mDatasFlag.get(i));
                                    id = m.replaceAll("").trim();

                                }
                                // Only the first row with that id is used. Its fields are copied
                                // into a new info object stored under the key, replacing any
                                // earlier entry.
                                mDatas = DatabaseHelper
                                        .getHelper(getActivity())
                                        .getDao(GetColumnRequestDataClass.ColumnsInfo.class)
                                        .queryBuilder().where()
                                        .eq("id", id)
                                        .query();
                                if (mDatas != null && mDatas.size() > 0) {
                                    mColumnsInfoAdd = new GetColumnRequestDataClass.ColumnsInfo();
                                    mColumnsInfoAdd.setCode(mDatas.get(0)
                                            .getCode());
                                    mColumnsInfoAdd.setColumnsType(mDatas
                                            .get(0).getColumnsType());
                                    mColumnsInfoAdd.setColumnsUrl(mDatas.get(0)
                                            .getColumnsUrl());
                                    mColumnsInfoAdd.setId(mDatas.get(0)
                                            .getId());
                                    mColumnsInfoAdd.setImageUrl(mDatas.get(0)
                                            .getImageUrl());
                                    mColumnsInfoAdd
                                            .setTempletCode(mDatas.get(0)
                                                    .getTempletCode());
                                    mColumnsInfoAdd.setName(mDatas.get(0)
                                            .getName());
                                    mColumnsInfoAdd.setParentCode(mDatas
                                            .get(0).getParentCode());
                                    mColumnsInfoAdd.setSortNo(mDatas.get(0)
                                            .getSortNo());
                                    mColumnsInfoAdd.setIndex(mDatas.get(0).getIndex());
                                    mListColumnsInfo.put(mDatasFlag.get(i),
                                            mColumnsInfoAdd);


                                    // Only the template codes tested in this chain get a dedicated
                                    // fragment class here. Any other code falls to
                                    // NewListFragement with the freshly copied info.
                                    if (null != mDatas.get(0) && "INFORMATION_DUANZHI_PLF".equals(mDatas.get(0).getTempletCode())) {
                                        Fragment fragment = new SatinFragment();
                                        fragments.add(fragment);
                                        fragmentsTemp.put(mDatasFlag.get(i),fragment);
                                    } else if (null != mListColumnsInfo.get(mDatasFlag.get(i)) && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()) && (mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode().equals("NOMAL_LINK") || mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode().equals("P_NOMAL_LINK"))) {
                                        X5Fragment fragment = IntentManager.getX5Fragment(mListColumnsInfo.get(mDatasFlag.get(i)).getColumnsUrl(),mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode());
                                        fragments.add(fragment);
                                        fragmentsTemp.put(mDatasFlag.get(i),fragment);
                                    } else if (null != mListColumnsInfo.get(mDatasFlag.get(i)) && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()) && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode().equals("NEWS_TWO_LINE_PLF")) {
                                        Fragment fragment = new JiaoYanFragment(mContext, mListColumnsInfo.get(mDatasFlag.get(i)));
                                        fragments.add(fragment);
                                        fragmentsTemp.put(mDatasFlag.get(i),fragment);

                                    } else if (null != mListColumnsInfo.get(mDatasFlag.get(i)) && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()) && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode().equals("INDEX_PLF")) {
                                        Fragment fragement = new HomePagerFragement(mListColumnsInfo.get(mDatasFlag.get(i)).getId());
                                        fragments.add(fragement);
                                        fragmentsTemp.put(mDatasFlag.get(i),fragement);
                                    } else if (null != mListColumnsInfo.get(mDatasFlag.get(i)) && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()) && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode().equals("NEWS_CHILD_NOTOP_PLF")) {
                                        Fragment fragment = ThreeColFragment.newInstance(mListColumnsInfo.get(mDatasFlag.get(i)));
                                        fragments.add(fragment);
                                        fragmentsTemp.put(mDatasFlag.get(i),fragment);

                                    } else if (null != mListColumnsInfo.get(mDatasFlag.get(i)) && !TextUtils.isEmpty(mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode()) && mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode().equals("FORUM_PLF")) {
                                        Fragment fragment= FindFragment.getInstance(mListColumnsInfo.get(mDatasFlag.get(i)).getTempletCode());
                                        fragments.add(fragment);
                                        fragmentsTemp.put(mDatasFlag.get(i),fragment);
                                    } else {
                                        Fragment fragement = new NewListFragement(getActivity(),
                                                mColumnsInfoAdd, mViewPager);

                                        fragments.add(fragement);
                                        fragmentsTemp.put(mDatasFlag.get(i),fragement);
                                    }
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Cache hit: the existing fragment instance is reused, so its loaded
                            // content survives the reorder.
                            fragments.add(fragmentsTemp.get(mDatasFlag.get(i)));
                        }
                    }
                }
                // mDatasTemp is kept as a copy of the new titles.
                mDatasTemp.clear();
                mDatasTemp.addAll(mDatasIsShow);
                // Titles and listeners are rebound before the adapter is notified, so both show
                // the same new order.
                setChangelView();


                // The tab strip scrolls back to its start, matching the indicator reset to tab 0
                // above.
                mScrollView.scrollTo(0, 0);
                mCurrentPosition = 0;
            }
        }else if (requestCode == 10086) {
            showToast("请设置允许安装未知应用");
        }
    }

    /**
     * The order matters: the indicator takes the new titles first, then the adapter is notified of
     * the refilled fragments list.
     */
    private void setChangelView() {

        addHeadTitleMsg();
        initFragment(true);

    }

    @Override
    public void onClick(View v) {
        // The search icon, the search bar and the title area all open the same search screen.
        switch (v.getId()) {
            case R.id.tv_main_search:
            case R.id.jump_to_search:
            case R.id.lltitleshoot:
                Intent intent = new Intent(getActivity(), NewsSearchActivity.class);
                startActivity(intent);
                break;
            // The personal center opens with a right-to-left slide.
            case R.id.tv_main_head:
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            // The "0" query supplies the unselected column names, and the current titles are
            // passed as the selected list. The user's choice returns through onActivityResult
            // under SORTSOAT.
            case R.id.id_rotat_imageView:
                // 点击加号实现排序界面
                ArrayList<GetColumnRequestDataClass.ColumnsInfo> mDatas = getCoumnsDataFromDb("0");
                ArrayList<String> mDatasOther = new ArrayList<String>();
                if (null != mDatas && mDatas.size() > 0) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatasOther.add(mDatas.get(i).name);
                    }
                }
                Intent intentSort = new Intent(getActivity(), ChannelActivity.class);
                intentSort.putStringArrayListExtra("iteminformation", mDatasIsShow);
                intentSort.putStringArrayListExtra("iteminformationother",
                        mDatasOther);
                startActivityForResult(intentSort, SORTSOAT);
                break;
            case R.id.scan:
                // 判断权限
                PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
                    // The scanner is started only after the camera permission callback reports
                    // success, and it uses the host activity's startActivityForResult with 30001.
                    // The error and dialog callbacks do nothing.
                    @Override
                    public void callBackSuccess() {
                        Intent intent = new Intent(mContext, CaptureActivity.class);
                        getActivity().startActivityForResult(intent, 30001);
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });
                break;
            // The "my" shoot view is selected and persisted as "isMyShoot" = true. When
            // currentLocation is within the titles, the cached fragment at that index is refreshed
            // with "2". That fragment must be a NewListFragement for the cast to succeed.
            case R.id.tvmyshoot:
                myshootsquareflag = true;

                SPreferencesmyy.setData(mContext, "isMyShoot", true);
                tvshoot.setSelected(false);
                tvmyshoot.setSelected(true);
                // The check only compares currentLocation with the number of titles. The key at
                // currentLocation must also exist in mDatasFlag.
                if (mDatasIsShow.size() > currentLocation) {
                    myshootsquareflag = true;
                    ((NewListFragement) fragmentsTemp.get(mDatasFlag.get(currentLocation))).refreshShootList("2", tvmyshoot);
                }

                break;
            // This mirrors the tvmyshoot handler: "isMyShoot" is persisted as false and the
            // refresh is requested with "1".
            case R.id.tvshoot:
                myshootsquareflag = false;
                tvshoot.setSelected(true);
                tvmyshoot.setSelected(false);

                SPreferencesmyy.setData(mContext, "isMyShoot", false);
                if (mDatasIsShow.size() > currentLocation) {
                    myshootsquareflag = false;
                    ((NewListFragement) fragmentsTemp.get(mDatasFlag.get(currentLocation))).refreshShootList("1", tvshoot);
                }
                break;
        }
    }


    /**
     * Returns columns under parentCode whose isSelected equals the given value ("1" selected, "0"
     * not), in ascending sortid. It returns null on SQLException, and every caller checks for
     * null.
     */
    private ArrayList<GetColumnRequestDataClass.ColumnsInfo> getCoumnsDataFromDb(
            String isSelected) {
        try {
            return (ArrayList<GetColumnRequestDataClass.ColumnsInfo>) DatabaseHelper
                    .getHelper(getActivity())
                    .getDao(GetColumnRequestDataClass.ColumnsInfo.class).queryBuilder()
                    .orderBy("sortid", true).where()
                    .eq("parentCode", parentCode)
                    .and().eq("isSelected", isSelected).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The host must be MainActicityBottomMenu, since the activity is cast without a check. It must
     * also be attached, because getActivity() is used directly.
     */
    public void isShowSignIn(boolean isShow) {
        ((MainActicityBottomMenu) getActivity()).showFloatAdver(isShow);

    }


    /**
     * Each themed colour falls back to a resource colour when there is no config or the value is
     * empty. A non-empty value must be in a format Color.parseColor accepts, such as "#RRGGBB", or
     * it throws IllegalArgumentException.
     */
    private void setThemeSkin() {
        ThemeConfigEntity configEntity = BaseTools.getInstance().getThemeConfigEntityLocal();

        if (configEntity != null && !TextUtils.isEmpty(configEntity.getThemeColUncheckedBgcolor())) {
            mIndicator.setColorNormal(Color.parseColor(configEntity.getThemeColUncheckedBgcolor()));
        } else {
            mIndicator.setColorNormal(getResources().getColor(R.color.c6));
        }

        if (configEntity != null && !TextUtils.isEmpty(configEntity.getThemeColCheckedBgcolor())) {
            mIndicator.setColorSelect(Color.parseColor(configEntity.getThemeColCheckedBgcolor()));
        } else {
            mIndicator.setColorSelect(getResources().getColor(R.color.app_theme_color));
        }

        if (configEntity != null && !TextUtils.isEmpty(configEntity.getThemeColBgcolor())) {
            ll_container.setBackgroundColor(Color.parseColor(configEntity.getThemeColBgcolor()));
        } else {
            ll_container.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // With no config the URL is empty, and the loader is given icon_menu_customized as the
        // fallback image for the column-manager icon.
        String imgUrl = configEntity != null ? configEntity.getThemeColAddIconTriplex() : "";
        GlideImageLoader.getInstance().loadImage(imgUrl, (ImageView) view.findViewById(R.id.iv_column_manager), R.drawable.icon_menu_customized);

        if (configEntity != null && !TextUtils.isEmpty(configEntity.getThemeColCheckedImgTriplex())) {
            mIndicator.setUnderLineColor(Color.parseColor(configEntity.getThemeColCheckedImgTriplex()));
        } else {
            mIndicator.setUnderLineColor(getResources().getColor(R.color.app_theme_color));
        }
    }
}
