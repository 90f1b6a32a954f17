/*
 * Shows the points-mall home page: it asks the mall shop index endpoint for data, fills a
 * pull-to-refresh list with shop sections through MallMainListAdapter, and puts a banner of
 * recommended goods in the list header. onActivityCreated finds the views, registers listeners and
 * sends a first request. Refresh and onResume send a full first-page load, while load-more sends
 * paging values taken from the last section held. The shared state is shopLists, which the adapter
 * receives at creation and after each change, and mallIndexInfo from the latest response, which
 * load-more reads. Banner, section and button callbacks open web detail, more-goods, address,
 * records or login screens.
 */
package com.teltavia.qijiang.mall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.control.ThemeSkin;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.mall.activity.AddrListActivity;
import com.teltavia.qijiang.mall.activity.ExchangeRecordsActivity;
import com.teltavia.qijiang.mall.activity.MallInfoActivity;
import com.teltavia.qijiang.mall.activity.MoreGoodsActivity;
import com.teltavia.qijiang.mall.activity.SearchGoodsActivity;
import com.teltavia.qijiang.mall.adapter.MallMainListAdapter;
import com.teltavia.qijiang.mall.inf.MallMainMoreClick;
import com.teltavia.qijiang.mall.logic.GetUserPoint;
import com.teltavia.qijiang.mall.vo.index.GoodsDetail;
import com.teltavia.qijiang.mall.vo.index.MallIndexInfo;
import com.teltavia.qijiang.mall.vo.index.RecommendGoods;
import com.teltavia.qijiang.mall.vo.index.ResponseIndex;
import com.teltavia.qijiang.mall.vo.index.ShopList;
import com.teltavia.qijiang.mall.widget.BannerView;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.TopBarView;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 商城首页子 fragment
 */
public class MallMainFragment extends Fragment implements AdapterView.OnItemClickListener , BannerView.BannerViewListener, MallMainMoreClick, View.OnClickListener,  XListView.IXListViewListener {

    /**
     * Inflated once and kept, so a later onCreateView returns the same view tree instead of
     * inflating a new one.
     */
    private View   rootView ;
    /**
     * Built on the first successful response and then reused; the null check keeps the header from
     * being added to the list twice.
     */
    private View bannerView = null ;
    private BannerView banner = null ;
    //顶部topBarView ;
    private TopBarView topBarView ;

    private MallMainListAdapter mainListAdapter ;

    private List<RecommendGoods> recommendGoodses = new ArrayList<>() ;
    /**
     * The list the adapter shows: full loads clear it and load-more appends to it, and each change
     * is followed by refrestAdapter.
     */
    private List<ShopList> shopLists = new ArrayList<>() ;

    //MallIndexInfo
    private MallIndexInfo mallIndexInfo = null ;

    //ListView
    private XListView xListView ;
    private TextView integralSurplus ;  //积分余额
    /**
     * Lets onResume skip the separate points query on the first resume, since the index response
     * already fills the balance.
     */
    private boolean isFirstIn = true ; //是否第一次进入此页面

    /**
     * banner的屏幕宽度
     */
    private int screenWidth ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused rootView may still hang under the container from an earlier attach, and a view
        // can have only one parent, so it is detached before being returned.
        if (rootView == null) rootView = inflater.inflate(R.layout.mall_fragment_main, container, false);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        LinearLayout lldaynighmode = (LinearLayout) rootView.findViewById(R.id.lldaynighmode);
        try {
            // Setting row 1 picks the overlay: isNightStyle 0 gives a transparent layer, any other
            // value a translucent black layer that dims the page. A missing row or any other
            // exception is printed and the view is returned without the overlay change.
            SettingClass setting = new SettingDao(getActivity()).queryForId(1);
            if (setting.isNightStyle == 0) {
                if (lldaynighmode != null)lldaynighmode.setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                if (lldaynighmode != null)lldaynighmode.setBackgroundColor(Color.parseColor("#99000000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before the first request, because the banner height is derived from it when
        // the response arrives.
        screenWidth = ScreenUtils.getScreenWidth(getActivity()) ;
        initWidget() ;
        setEventListener() ;
        getIndexInfo(false);
    }

    private void initWidget() {
        topBarView = (TopBarView) rootView.findViewById(R.id.mall_main_top_bar_view) ;
        topBarView.addMainTopBarView(getActivity(), ThemeSkin.mallIndex);
        // The list and the points text are found through the activity's view tree, not through
        // rootView.
        xListView = (XListView) getActivity().findViewById(R.id.mall_main_list_view);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        // The footer stays hidden until a load starts; stopLoadAndRefresh hides it again after
        // every request.
        xListView.mFooterView.hide();
        integralSurplus = (TextView) getActivity().findViewById(R.id.mall_main_integral_surplus);
        // The adapter gets the same shopLists instance and this fragment as the handler for its
        // more-goods clicks.
        mainListAdapter = new MallMainListAdapter(getActivity(), shopLists, this);
        xListView.setAdapter(mainListAdapter);

    }

    private void setEventListener() {
        xListView.setXListViewListener(this);
        getActivity().findViewById(R.id.mall_column_top_back).setOnClickListener(this);
        getActivity().findViewById(R.id.mall_main_addr).setOnClickListener(this);
        getActivity().findViewById(R.id.mall_main_integral).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes the clicked row is a GoodsDetail; it only shows its name as a toast.
        GoodsDetail goodsDetail = (GoodsDetail) parent.getItemAtPosition(position);
        BaseTools.getInstance().showToast(getActivity(),goodsDetail.getGoodsName()) ;
    }

    //请求积分商城数据接口
    private void getIndexInfo(final boolean isLoadMore, String... strSortNo) {
        // User row 1 must exist, because its session id and token are read without a null check.
        UserClass userClass = new UserDao(getActivity()).queryForId(1) ;


        Map<String ,String > map  = new HashMap<>() ;
        map.put("v", "1") ;
        map.put("appId", Configs.appId) ;
        map.put("sessionId", userClass.getSessionId()) ;
        map.put("token", userClass.getToken()) ;
        // Paging fields are sent only when exactly five values are given, in the order onLoadMore
        // passes them: goods sort number, goods id, category type, category sort number, column
        // id. A call with no values, as from refresh, asks for the first page.
        if (5 == strSortNo.length) {
            map.put("shopSortNo", strSortNo[0]) ;
            map.put("shopId", strSortNo[1]) ;
            map.put("categoryType", strSortNo[2]) ;
            map.put("categorySortNo", strSortNo[3]) ;
            map.put("categoryId", strSortNo[4]) ;
        }

        HttpHelper.getInstance().post(null, Net.MALL_SHOP_INDEX, map, new HttpCallBack<ResponseIndex>() {
            @Override
            public void onSuccess(ResponseIndex responseIndex) {
                //关闭刷新/加载更多
                stopLoadAndRefresh(xListView) ;

                // Replaced on every success, load-more included, so the next load-more reads the
                // category type of the latest page.
                mallIndexInfo = responseIndex.getData() ;
                if (mainListAdapter != null) {
                    mainListAdapter.setMallIndexInfo(mallIndexInfo);
                }
                // The balance text is refreshed from the index response on every success, full
                // load or load-more.
                integralSurplus.setText("积分余额  " + responseIndex.getData().getCurrentPoint());

                //如果推荐图列表不为空
                if (mallIndexInfo.getRecommendImgList() != null && mallIndexInfo.getRecommendImgList().size() > 0) {
                    // The header is created once. Its height is half the screen width, e.g. a 1080
                    // px wide screen gives a 540 px banner.
                    if (bannerView == null) {
                        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.mall_column_banner, null) ;
                        banner = (BannerView) bannerView.findViewById(R.id.banner_view);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
                        //设置banner的高度为屏幕宽度的一半
                        layoutParams.height = screenWidth / 2;
                        banner.setLayoutParams(layoutParams);
                        xListView.addHeaderView(bannerView);
                    }
                    // The banner gets this fragment as its listener, which supplies displayImage
                    // and onImageClick.
                    banner.setImageResources(responseIndex.getData().getRecommendImgList(), MallMainFragment.this) ;

                } else {  //推荐图列表为空时也创建 banner, 传入空列表
                    if (bannerView == null) {
                        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.mall_column_banner, null) ;
                        banner = (BannerView) bannerView.findViewById(R.id.banner_view);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
                        //设置banner的高度为屏幕宽度的一半
                        layoutParams.height = screenWidth / 2;
                        banner.setLayoutParams(layoutParams);
                        xListView.addHeaderView(bannerView);
                    }
                    // An empty list still goes to the banner, so the header stays in place with no
                    // images.
                    banner.setImageResources(new ArrayList<RecommendGoods>(), MallMainFragment.this) ;
                }

                if (mallIndexInfo.getShopList() != null && mallIndexInfo.getShopList().size() > 0) {
                    // A full load replaces the sections; a load-more keeps them and adds the new
                    // page after them.
                    if (!isLoadMore) shopLists.clear() ;

                    // When the held list and the response each have exactly one section with the
                    // same configCommonTypeId, the new goods join that section. E.g. held section
                    // A with 10 goods plus response A with 10 gives one section with 20. In every
                    // other case the response sections are appended as separate entries.
                    if ((shopLists.size() == 1 && responseIndex.getData().getShopList().size() == 1 )) {
                        if (shopLists.get(0).getConfigCommonTypeId().equals(responseIndex.getData().getShopList().get(0).getConfigCommonTypeId())) {
                            shopLists.get(0).getGoodsList().addAll(responseIndex.getData().getShopList().get(0).getGoodsList()) ;
                        } else {
                            shopLists.addAll(responseIndex.getData().getShopList()) ;
                        }
                    } else {
                        shopLists.addAll(responseIndex.getData().getShopList()) ;
                    }
                    mainListAdapter.refrestAdapter(shopLists) ;
                } else {     // 返回的商品列表为空, 非加载更多时清空 shopLists
                    // An empty page during load-more keeps what is shown; on a full load the list
                    // is emptied. The toast appears in both cases.
                    if (!isLoadMore) {
                        shopLists.clear();
                        mainListAdapter.refrestAdapter(shopLists) ;
                    }

                    BaseTools.getInstance().showToast(getActivity(),"没有更多数据") ;
                }
            }

            // A failed request only stops the indicators; sections, banner and balance stay as
            // they were.
            @Override
            public void onFailure(String error) {
                //关闭刷新/加载更多
                stopLoadAndRefresh(xListView) ;
            }
        });
    }


    @Override
    public void displayImage(String url, final ImageView imageView) {
        // Called by the banner for each image. Images load only when setting row 1 exists and
        // isNoPic is 0; otherwise nothing is loaded and the view keeps its current content. Any
        // exception is printed.
        try {
            SettingDao settingDao = new SettingDao(getActivity()) ;
            SettingClass sc = settingDao.queryForId(1) ;
            if (sc != null && sc.isNoPic == 0) {
                ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        // The placeholder is set as the background, so the loaded bitmap, set as
                        // the image, later draws over it.
                        imageView.setBackgroundResource(R.drawable.icon_default2x1);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        imageView.setBackgroundResource(R.drawable.icon_default2x1);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (bitmap != null) {
                            // The earlier resource and bitmap are cleared before the new bitmap is
                            // set; a null bitmap leaves only the placeholder background.
                            imageView.setImageResource(0);
                            imageView.setImageBitmap(null);
                            imageView.setImageBitmap(bitmap);
                        }else{
                            imageView.setBackgroundResource(R.drawable.icon_default2x1);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageClick(RecommendGoods recommend, int position, View imageView) {
        NewListItemDataClass.NewListInfo info = IntentManager.setInfoUrl(recommend.getUrl());
        info.sourceType = "24";
        info.id = recommend.getGoodsId() ;

        // The web page opens with a back menu, a visible top bar titled with the goods-detail
        // text, the bottom bar hidden and a share icon.
        WebViewIntentParam param = new WebViewIntentParam();
        param.setBackMenu(true);
        param.setHideTop(false);
        param.setTitleTop("商品详情");
        param.setHideBottom(true);
        param.setMoreDrawable(R.drawable.ic_mall_goods_info_share_white);
        info.url = recommend.getUrl();
        info.id = recommend.getGoodsId();
        info.title = recommend.getShareTitle();
        info.images = recommend.getImageUrl();
        info.shareUrl = recommend.getShareUrl();
        info.shareTitle = recommend.getShareTitle();
        info.shareImgUrl = recommend.getShareImg();
        info.synopsis = recommend.getShareContent();
        info.sourceType = "24";
        // getContext is cast to Activity, so this fragment must be attached to an activity when a
        // banner image is clicked.
        IntentManager.intentToX5WebView((Activity) getContext(), param, info, "MallGridViewAdapter");
    }

    @Override
    public void onMoreClick(String title, String columnId) {
        // Called from the adapter's more button; the section's column id and title go to
        // MoreGoodsActivity as extras.
        Intent intent = new Intent(getActivity(), MoreGoodsActivity.class) ;
        intent.putExtra("configCommonTypeId", columnId) ;
        intent.putExtra("configCommonTypeName", title) ;
        startActivity(intent) ;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mall_column_top_back:
                getActivity().finish() ;
                break ;
            case R.id.mall_column_top_info: // 跳转到积分商城信息页面
                startActivity(new Intent(getActivity(), MallInfoActivity.class)) ;
                break ;
            case R.id.mall_column_top_search:
                startActivity(new Intent(getActivity(), SearchGoodsActivity.class)) ;
                break ;
            case R.id.mall_main_addr: // 跳转收货地址列表
                startActivity(new Intent(getActivity(), AddrListActivity.class));
                break ;
            case R.id.mall_main_integral: //跳转兑换记录
                UserClass userClass = new UserDao(getActivity()).queryForId(1) ;
                // Without user row 1, or with is_login 0, the login screen opens in phone-only
                // mode with request code 1; otherwise the exchange records open. Both use the same
                // slide animation.
                if (userClass == null || userClass.getIs_login() == 0) {    //未登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("isOnlyPhoneLogin", true);
                    startActivityForResult(intent, 1) ;
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    startActivity(new Intent(getActivity(), ExchangeRecordsActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break ;
        }
    }

    private void stopLoadAndRefresh(XListView xListView) {
        // Stops both indicators and hides the footer. It is shared by the success, failure and
        // offline paths, and any exception is printed.
        try {
            xListView.stopLoadMore();
            xListView.stopRefresh();
            xListView.mFooterView.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // When offline, a toast is shown and the indicators are stopped without sending a request.
        if (!BaseActivity.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "当前网络不佳", Toast.LENGTH_LONG).show() ;
            stopLoadAndRefresh(xListView);
            return;
        }
        getIndexInfo(false) ;
    }

    @Override
    public void onLoadMore() {
        if (!BaseActivity.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "当前网络不佳", Toast.LENGTH_LONG).show() ;
            stopLoadAndRefresh(xListView);
            return;
        }

        // Load-more needs both the last response and at least one section, because the paging
        // values are read from the last goods of the last section. An empty goods list in that
        // section leaves no goods to page by, which only matters for category type "0".
        if (mallIndexInfo != null && shopLists.size() != 0) {

            String strCategoryType = "" ;  //类型  null表示商品列表 , 0表示商品类型 ， 1表示活动类型
            String strGoodSortNo = "" ;  //当前加载的商品列表的最后一个商品的排序号 (类型为0时)
            String strGoodId = ""     ;  //当前加载的商品列表的最后一个商品的主键 (类型为0时)
            String strCategorySortNo = "" ; //当前加载的活动类型的最后一条排序号
            String strColumnId = "" ;       //当前活动类型的商品列表条目的 Id

            // The category type of the latest response decides which paging values are sent.
            strCategoryType =  mallIndexInfo.getCategoryType() ;
            ShopList shopList = shopLists.get(shopLists.size() - 1 ) ;
            // Takes the last goods of the last section, or null when that section has no goods.
            GoodsDetail goodsDetail = shopList.getGoodsList().isEmpty() ? null : shopList.getGoodsList().get(shopList.getGoodsList().size() - 1) ;

            if ("0".equals(strCategoryType)) {
                if (goodsDetail == null) {
                    stopLoadAndRefresh(xListView);
                    return;
                }
                // E.g. if the last goods has sort number 30, the request carries shopSortNo 30 and
                // the goods id as shopId, with an empty categorySortNo.
                strGoodSortNo = goodsDetail.getSortNo() ;
                strGoodId = goodsDetail.getGoodsId() ;
                strCategorySortNo = "" ;
            } else {
                // Any other type, null included, pages by the section's category sort number and
                // sends the goods values empty.
                strCategorySortNo = shopList.getCategorySortNo() ;
                strGoodId = "" ;
                strGoodSortNo = "" ;
            }
            // The last section's column id is sent as categoryId for every category type.
            strColumnId = shopList.getConfigCommonTypeId() ;
            getIndexInfo(true,
                    strGoodSortNo,
                    strGoodId,
                    strCategoryType,
                    strCategorySortNo,
                    strColumnId) ;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, e.g. on return from the exchange or login screens, query the balance
        // through GetUserPoint.
        if (isFirstIn) {
            isFirstIn = false ;
        } else {
            if (integralSurplus ==  null) return;
            GetUserPoint getUserPoint = new GetUserPoint() ;
            getUserPoint.getUserPointInfo(getActivity(), integralSurplus) ;
        }
        // Each resume sends a full first-page load, so the list goes back to page one. On first
        // entry this request comes in addition to the one from onActivityCreated.
        getIndexInfo(false) ;
    }
}
