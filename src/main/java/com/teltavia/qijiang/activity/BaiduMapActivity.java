/*
 * Shows a scenic spot from the launching intent on a Baidu map and hands directions off to the
 * Baidu Maps app. initControl reads the SceneryContentVo extra, fills the top panel, places a
 * custom marker rendered from an inflated view at the spot's coordinates, then starts a location
 * client. MyLocationListenner receives fixes and stops the client after each one. When isFirstLoc
 * is set, it also clears the map and moves the marker to the device's position. isFirstLoc is the
 * shared switch: it is cleared before the first start so the spot marker stays, and set again by
 * the locate button. The go and nearby buttons, the marker view and a marker tap all build a
 * driving-route intent for the Baidu Maps app.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.SceneryContentVo;

import java.io.File;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

// 百度地图
public class BaiduMapActivity extends BaseActivity implements View.OnClickListener {

    @ID("ivLeftLocation")
    private ImageView ivLeftLocation;// 返回当前位置标识

    // 当前位置toppanel
    @ID("tvLocationStreet")
    private TextView tvLocationStreet;
    @ID("tvLocationName")
    private TextView tvLocationName;
    @ID("tv_top_title")
    private TextView tv_top_title;
    @ID("llBaidugo")
    private LinearLayout llBaidugo;// 去这里
    @ID("llBaiduaround")
    private LinearLayout llBaiduaround;// 查看附近

    @ID("iv_back")
    private ImageView iv_back;// 返回

    @ID("bmapView")
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    private String city;
    private String myLocation;
    private double myLatitude = 0;
    private double myLongitude = 0;

    /**
     * Marker icon is a snapshot of mViewBaiduViewGo, so it must be rebuilt after that view's text
     * changes, as the listener does.
     */
    private BitmapDescriptor bitmap;
    private Marker marker;
    private View mViewBaiduViewGo;
    private TextView tvGoLocationName;// 目的地名称
    private LinearLayout llBaiduGoView;
    /**
     * When true, the next location fix replaces all overlays with a marker at the device position
     * and recenters the map.
     */
    private boolean isFirstLoc = true;
    private SceneryContentVo sceneryContentVo;
    /**
     * Spot coordinates parsed from the extra; they stay 0 when parsing fails, so the marker then
     * lands at 0,0.
     */
    private double latitude = 0;
    private double longitude = 0;
    private LatLng point;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialized before setContentView because the layout inflates the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_baidumap);
        initControl();
    }

    private void initControl() {
        // The intent must carry this extra; every later step, including openBaiduClient, reads it.
        sceneryContentVo = (SceneryContentVo) getIntent().getSerializableExtra("sceneryContentVo");
        tvLocationName.setText(sceneryContentVo.getName());
        tvLocationStreet.setText(sceneryContentVo.getPlace());
        mViewBaiduViewGo = LayoutInflater.from(mContext).inflate(R.layout.item_baidugoview, null);
        tvGoLocationName = (TextView) mViewBaiduViewGo.findViewById(R.id.tvGoLocationName);
        llBaiduGoView = (LinearLayout) mViewBaiduViewGo.findViewById(R.id.llBaiduGoView);
        llBaiduGoView.setOnClickListener(this);
        tvGoLocationName.setText(sceneryContentVo.getName());
        bitmap = BitmapDescriptorFactory.fromView(mViewBaiduViewGo);
        tv_top_title.setText(mContext.getResources().getString(R.string.app_name));
        iv_back.setOnClickListener(this);
        llBaidugo.setOnClickListener(this);
        llBaiduaround.setOnClickListener(this);
        ivLeftLocation.setOnClickListener(this);

        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new MyLocationListenner());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setIsNeedAddress(true);
        // Requests a fix every 1000 ms, but the listener stops the client after each fix, so each
        // start yields one update.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                openBaiduClient();
                return false;
            }
        });
        // 设置地图模式（普通地图）
        mBaiduMap.setMapType(1);
        // 设置显示地图的状态
        mBaiduMap.setPadding(20, 20, 20, 20);

        // Each coordinate is parsed on its own, so a bad latitude still lets a valid longitude
        // through: lat "abc" and lng "106.6" give 0 and 106.6.
        try {
            latitude = Double.parseDouble(sceneryContentVo.getLat());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            longitude = Double.parseDouble(sceneryContentVo.getLng());
        } catch (Exception e) {
            e.printStackTrace();
        }
        point = new LatLng(latitude, longitude);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.animateMapStatus(msu);
        // 设置自定义marker图标
        MarkerOptions option1 = new MarkerOptions().position(point).icon(bitmap);
        mBaiduMap.addOverlay(option1);
        // Cleared before starting the client so the first fix only feeds the location layer and
        // the spot marker stays.
        isFirstLoc = false;
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocClient.stop();
        mMapView.onDestroy();
        // Nulling the view lets the listener drop fixes that arrive after destruction.
        mMapView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            // 去这里
            case R.id.llBaiduGoView:
                openBaiduClient();
                break;
            // 去这里
            case R.id.llBaidugo:
                openBaiduClient();
                break;
            // 查看附近
            case R.id.llBaiduaround:
                openBaiduClient();
                break;
            // 回到当前位置
            case R.id.ivLeftLocation:
                // Re-arms the first-fix branch so the next fix recenters on the device; restarting
                // is needed because the previous fix stopped the client.
                isFirstLoc = true;
                mLocClient.start();
                break;
        }
    }

    private void openBaiduClient() {
        try {
            // The route runs from the position held in Configs to the spot's raw lat/lng strings,
            // in driving mode within Configs.city.
            Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + Configs.lat + "," + Configs.lng + "|name:" + Configs.location + "&destination=" + sceneryContentVo.getLat()
                    + "," + sceneryContentVo.getLng() + "&mode=driving&region=" + Configs.city + "&src=thirdapp.navi.yourCompanyName.yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            // The app counts as installed when its /data/data directory exists; otherwise a toast
            // reports the Baidu Map client missing and no intent is sent.
            if (isInstallByread("com.baidu.BaiduMap")) {
                startActivity(intent); // 启动调用
            } else {
                showToast("没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            // A malformed URI is only logged, so the tap has no visible effect.
            e.printStackTrace();
        }
    }

    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // Rounds to six decimals with US symbols so the dot decimal parses back; the grouping
            // size of six never applies to coordinates. Example: 29.1234567 becomes "29.123457",
            // then 29.123457.
            DecimalFormat df = new DecimalFormat("#,#####0.000000", new DecimalFormatSymbols(Locale.US));
            myLatitude = Double.parseDouble(df.format(location.getLatitude()));
            myLongitude = Double.parseDouble(df.format(location.getLongitude()));
            myLocation = location.getAddress().address;
            city = location.getCity();
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            //加入后可以定位时立即刷新view
            mLocClient.stop();

            // The location layer gets the fix's accuracy radius and raw coordinates, with a fixed
            // heading of 100.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                // Clearing also removes the spot marker, so only the device marker remains;
                // openBaiduClient still routes to the spot.
                mBaiduMap.clear();
                isFirstLoc = false;
                tvGoLocationName.setText(location.getAddress().address);
                // Re-rendered because the icon is a snapshot taken before the address text
                // changed.
                bitmap = BitmapDescriptorFactory.fromView(mViewBaiduViewGo);
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(msu);
                point = new LatLng(ll.latitude, ll.longitude);
                // 设置自定义marker图标
                MarkerOptions option1 = new MarkerOptions().position(point).icon(bitmap);
                mBaiduMap.addOverlay(option1);
            }
        }

        /**
         * Empty, so POI results are ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
