/*
 * Lets the user pick a place on a Baidu map and hands it back to the calling screen. Location
 * fixes from the location client place the device marker and centre the map once. Each time the
 * map centre is set (the first fix, a picked search result, or a finger lifted from the map), the
 * centre is reverse-geocoded and the nearby points of interest fill the lower list, where tapping
 * a row selects it. A keyword typed in the search box runs a city search that fills a second list;
 * picking a result moves the map and closes the search panel. "完成" returns the selected row's
 * address and six-decimal coordinates as RESULT_OK extras.
 */
package com.teltavia.qijiang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.CommonAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Two POI lists back two adapters: mPoiInfoList with commonAdapter for the nearby list, and
 * mPoiInfoListSearch with commonAdapterSearch for search results. Callbacks clear and refill these
 * lists and then notify the matching adapter.
 */
public class BaiduMapLocationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes checked in onRequestPermissionsResult; both are handled the same way there.
     */
    private static final int ACCESS_COARSE_LOCATION_CODE = 100;
    private static final int ACCESS_COARSE_LOCATION_UP_CODE = 101;
    private BaiduMap mBaiduMap;
    private Marker marker;
    private double lat, lng;
    private String city;
    private LatLng currentLatLng;
    private ArrayList<PoiInfo> mPoiInfoList, mPoiInfoListSearch;
    private LocationClient locationClient;
    private MyBDLocationListener myBDLocationListener;
    private GeoCoder mSearch;
    private CommonAdapter commonAdapterSearch, commonAdapter;
    @ID("rlSearchView")
    private RelativeLayout rlSearchView;
    @ID("llBaiduView")
    private LinearLayout llBaiduView;
    /**
     * Screen point of the map centre, read once in initControl; the touch listener turns it back
     * into a coordinate after each drag.
     */
    private Point mCenterPoint;
    /**
     * Row of mPoiInfoList that is selected and marked with the dot; "完成" returns this row. It is
     * not reset when the list is refilled, so the same row position stays selected.
     */
    private int locationIndex = 0;
    private NumberFormat nf = NumberFormat.getInstance();
    @ID("ll_back")
    private LinearLayout ll_back;
    @ID("etContent")
    private EditText etContent;
    @ID("lvSearchLocation")
    private ListView lvSearchLocation;
    @ID("lvLocationShow")
    private ListView lvLocationShow;
    @ID("tv_main_search_location")
    private ImageView tv_main_search;
    @ID("tv_top_title")
    private TextView tv_top_title;
    @ID("tv_right")
    private TextView tv_right;
    @ID("bmapView")
    private MapView mMapView;
    @ID("btCancel")
    private Button btCancel;

    private PoiSearch poiSearch;

    /**
     * Set to false by the first accepted fix, so only that fix moves the map.
     */
    private boolean isFirstLoc = true;

    /**
     * Formats the returned coordinates with exactly six decimals, e.g. 29.5 becomes "29.500000"
     * and 106.123456789 becomes "106.123457".
     */
    DecimalFormat df = new DecimalFormat("###.000000");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK must be initialized before setContentView inflates the layout that holds
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_baidumap_location);
        initControl();
    }


    private void initControl() {
        nf.setGroupingUsed(false);
        tv_main_search.setVisibility(View.VISIBLE);
        tv_main_search.setOnClickListener(this);
        tv_top_title.setText("");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.white));
        tv_right.setTextSize(16);
        btCancel.setOnClickListener(this);
        ll_back.setOnClickListener(this);

        // Both the POI search and its listener must be set up before the editor action can call
        // searchInCity.
        poiSearch = poiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
        mPoiInfoListSearch = new ArrayList<PoiInfo>();
        mPoiInfoList = new ArrayList<PoiInfo>();
        commonAdapterSearch = new CommonAdapter(mContext, mPoiInfoListSearch, R.layout.item_baidu_position, BaiduMapLocationActivity.ViewHolderBdLoc.class, mHandleCallBackBdLocSearch);
        lvSearchLocation.setAdapter(commonAdapterSearch);
        commonAdapter = new CommonAdapter(mContext, mPoiInfoList, R.layout.item_baidu_position, BaiduMapLocationActivity.ViewHolderBdLoc.class, mHandleCallBackBdLoc);
        lvLocationShow.setAdapter(commonAdapter);

        // The map starts at zoom level 17 with padding. mCenterPoint is read after these calls, so
        // it reflects that status.
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(true);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(17f);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setPadding(20, 20, 20, 20);
        mBaiduMap.setOnMapTouchListener(mapTouchListener);
         mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
        currentLatLng = mBaiduMap.getMapStatus().target;
        mBaiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(mContext);
        myBDLocationListener = new MyBDLocationListener();
        locationClient.registerLocationListener(myBDLocationListener);
        // Options must be set before locationClient.start(), which runs only once the permission
        // callback succeeds.
        initLocation();
        // The geocoder mSearch needs no location permission, so it is made before asking for it:
        // AnimationJump (a picked search result) and the touch listener call it directly.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
        // Fixes start flowing to myBDLocationListener only after the permission grant; on error or
        // dialog nothing happens and the map stays at its default centre.
        PermissionUtils.INSTANCE.getLocationPermission(new PermissionCallBack() {
            @Override
            public void callBackSuccess() {
                locationClient.start();
            }

            @Override
            public void callBackError() {

            }

            @Override
            public void callBackShowDialog() {

            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager imm = (InputMethodManager) etContent.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(etContent.getApplicationWindowToken(), 0);
                }
                // The typed text is searched for in the located city, or used as the city too
                // while no fix has named one. Results come back asynchronously in poiListener.
                poiSearch.searchInCity(new PoiCitySearchOption()
                        .city(TextUtils.isEmpty(city) ? etContent.getText().toString() : city)
                        .pageNum(0).keyword(etContent.getText().toString()));
                // Returning false lets the editor's default handling for the action proceed as
                // well.
                return false;
            }
        });
    }

    /**
     * Releases the map view, stops periodic fixes and frees both search objects; each is checked
     * for null because initControl may not have reached it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (locationClient != null) {
            locationClient.stop();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
    }

    /**
     * MapView needs the activity's resume and pause forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * Reacts only when the finger is lifted, so one drag gives one reverse-geocode of the new
     * centre. Its result refills the nearby list through onGetReverseGeoCodeResult.
     */
    BaiduMap.OnMapTouchListener mapTouchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                PermissionUtils.INSTANCE.getLocationPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        //获取屏幕上心点的经纬度
                        LatLng mCenterPointLatLng = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mCenterPointLatLng));
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });

            }
        }
    };

    /**
     * Requests repeated high-accuracy fixes every 1000 ms in bd09ll coordinates, with address and
     * city. Every fix updates the device marker, but only the first recentres the map.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    /**
     * Binds a nearby-POI row. Tapping a row stores its position and redraws the list, so the dot
     * moves; for example, tapping row 2 of 5 hides the dot on the other four rows.
     */
    private CommonAdapter.HandleCallBack mHandleCallBackBdLoc = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(final int position, View convertView, ViewGroup parent, Object viewHolder, Object beanObject) {
            BaiduMapLocationActivity.ViewHolderBdLoc holder = (BaiduMapLocationActivity.ViewHolderBdLoc) viewHolder;
            holder.tvName.setText(mPoiInfoList.get(position).name);
            holder.tvLocation.setText(mPoiInfoList.get(position).address);
            if (locationIndex == position) {
                holder.ivLocationDot.setVisibility(View.VISIBLE);
            } else {
                holder.ivLocationDot.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationIndex = position;
                    commonAdapter.notifyDataSetChanged();
                }
            });
        }
    };
    /**
     * Binds a search-result row. Tapping it recentres the map on that POI, which also
     * reverse-geocodes it and refreshes the nearby list. It then restores the map view and empties
     * the search box and results.
     */
    private CommonAdapter.HandleCallBack mHandleCallBackBdLocSearch = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(final int position, View convertView, ViewGroup parent, Object viewHolder, Object beanObject) {
            BaiduMapLocationActivity.ViewHolderBdLoc holder = (BaiduMapLocationActivity.ViewHolderBdLoc) viewHolder;

            holder.tvName.setText(mPoiInfoListSearch.get(position).name);
            holder.tvLocation.setText(mPoiInfoListSearch.get(position).address);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LatLng ll = mPoiInfoListSearch.get(position).location;
                    AnimationJump(ll);
                    rlSearchView.setVisibility(View.GONE);
                    lvSearchLocation.setVisibility(View.GONE);
                    llBaiduView.setVisibility(View.VISIBLE);
                    tv_main_search.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.VISIBLE);
                    etContent.setText("");
                    mPoiInfoListSearch.clear();
                    commonAdapterSearch.notifyDataSetChanged();


                }
            });
        }
    };

    /**
     * Dispatches the header and search-panel buttons by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCancel:
                //隐藏软键盘
                InputMethodManager immClose = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (immClose.isActive()) {
                    immClose.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                // Cancel closes the search panel and discards the typed text and results without
                // moving the map.
                rlSearchView.setVisibility(View.GONE);
                llBaiduView.setVisibility(View.VISIBLE);
                tv_main_search.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.VISIBLE);
                etContent.setText("");
                mPoiInfoListSearch.clear();
                commonAdapterSearch.notifyDataSetChanged();
                break;
            case R.id.ll_back:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                finish();
                break;
            // Opens the search panel over the map and hides the search and done buttons until a
            // result is picked or the search is cancelled.
            case R.id.tv_main_search_location:
                rlSearchView.setVisibility(View.VISIBLE);
                llBaiduView.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.GONE);
                tv_main_search.setVisibility(View.GONE);
                break;

            // Builds the result for the caller. If the nearby list is empty or locationIndex is
            // past its end (e.g. index 3 with 2 rows), the intent carries no extras but the
            // activity still finishes with RESULT_OK.
            case R.id.tv_right:
                Intent intent = new Intent();
                if (mPoiInfoList != null && mPoiInfoList.size() > locationIndex) {
                    intent.putExtra("address", mPoiInfoList.get(locationIndex).address);
                    if (!TextUtils.isEmpty("" + mPoiInfoList.get(locationIndex).location.latitude)) {
                        intent.putExtra("latitude", df.format(mPoiInfoList.get(locationIndex).location.latitude));
                    }
                    if (!TextUtils.isEmpty("" + mPoiInfoList.get(locationIndex).location.longitude)) {
                        intent.putExtra("longitude", df.format(mPoiInfoList.get(locationIndex).location.longitude));
                    }
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Receives each periodic fix from locationClient on the schedule set in initLocation.
     */
    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes that arrive with no location (a failed fix), or after the map view is gone, are
            // ignored.
            if (bdLocation == null || mMapView == null || (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                    && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
                    && bdLocation.getLocType() != BDLocation.TypeOffLineLocation))
                return;
            // The last non-empty city is kept so the keyword search can be scoped to it.
            if (!TextUtils.isEmpty(bdLocation.getCity()))
                city = bdLocation.getCity();
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first accepted fix recentres the map and triggers the first
            // reverse-geocode; an exception there is printed and does not stop later fixes.
            if (isFirstLoc) {
                try {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(bdLocation.getLatitude(),
                            bdLocation.getLongitude());
                    AnimationJump(ll);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Row views for item_baidu_position, shared by both adapters.
     */
    public static class ViewHolderBdLoc {
        TextView tvName;
        TextView tvLocation;
        ImageView ivLocationDot;
    }

    /**
     * 百度地图动画跳转
     */
    private void AnimationJump(LatLng ll) {
        // Animates the map to the point, clears the map overlays, then reverse-geocodes the point
        // so the nearby list matches the new centre.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(update);
        mBaiduMap.clear();
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
    }


    /**
     * Only reverse-geocode results are used; a successful one replaces the nearby list with its
     * POIs, or leaves it empty when none are given.
     */
    OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null
                    && result.error != SearchResult.ERRORNO.NO_ERROR) {
            }
        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

                mPoiInfoList.clear();
                if (result != null && mPoiInfoList != null && result.getPoiList() != null) {
                    mPoiInfoList.addAll(result.getPoiList());
                }
                commonAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Each keyword result replaces the previous search list and makes it visible, even when the
     * result is null or has no POIs, giving an empty list.
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        public void onGetPoiResult(PoiResult result) {
            mPoiInfoListSearch.clear();
            lvSearchLocation.setVisibility(View.VISIBLE);
            if (result != null && result.getAllPoi() != null) {
                mPoiInfoListSearch.addAll(result.getAllPoi());
            }
            commonAdapterSearch.notifyDataSetChanged();
            //获取POI检索结果
        }

        // Detail and indoor search results are not used.
        public void onGetPoiDetailResult(PoiDetailResult result) {
            //获取Place详情页检索结果
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }
    };

    /**
     * On a grant for either request code, it starts fixes and replaces mSearch with a new geocoder
     * using the same listener; on denial it only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ACCESS_COARSE_LOCATION_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationClient.start();
                    mSearch = GeoCoder.newInstance();
                    mSearch.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
                break;

            case ACCESS_COARSE_LOCATION_UP_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationClient.start();
                    mSearch = GeoCoder.newInstance();
                    mSearch.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
                break;
        }
    }

    /**
     * Volume, delete and power keys return false without calling super, so this activity does not
     * handle them. Any other key first hides the soft keyboard and then goes to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截音量加减键、删除键和电源键
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_POWER) {
            return false;
        } else {
            //隐藏软键盘
            InputMethodManager immClose = (InputMethodManager) etContent.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (immClose.isActive()) {
                immClose.hideSoftInputFromWindow(etContent.getApplicationWindowToken(), 0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * No fling is consumed here.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }
}
