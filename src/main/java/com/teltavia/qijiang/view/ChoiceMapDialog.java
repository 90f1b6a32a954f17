/*
 * Offers a choice of installed map apps and hands a destination to the one picked. The caller
 * supplies a NavigationBean with latitude, longitude, name and address strings, plus three install
 * flags. The constructor shows the dialog at once, so onCreate builds the list and hides each
 * entry whose flag is false. A tap goes through onClick to one of three launchers, and each builds
 * an app-specific URI from the shared bean and dismisses the dialog only after the launch returns.
 * bd2gcj and MyLatLngPoint offer a separate conversion on double coordinates.
 */
package com.teltavia.qijiang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.teltavia.qijiang.R;

import java.util.List;

/**
 * 描述：跳转到地图的弹窗
 */

public class ChoiceMapDialog extends Dialog implements View.OnClickListener {
    private TextView jumpToBDMap; // 跳转到百度地图
    private TextView jumpToGDMap; // 跳转到高德地图
    private TextView jumpToTXMap; // 跳转到腾讯地图
    private TextView dismissDialog; // 关闭对话框
    private View BDMapLine, GDMapLine, TXMapLine;
    /**
     * Shared by all three launchers; the Baidu and Gaode paths write a default address into it
     * when it is empty, and that change persists for later taps.
     */
    private NavigationBean navigationBean;
    Context context;

    /**
     * Expected to hold exactly three flags in the order Baidu, Gaode, Tencent; a null list or any
     * other size leaves every entry visible.
     */
    private List<Boolean> isInstallMapAppList; // 存储地图应用安装状态

    public ChoiceMapDialog(Context context, NavigationBean navigationBean, List<Boolean> isInstallMapAppList) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.navigationBean = navigationBean;
        this.isInstallMapAppList = isInstallMapAppList;
        // The fields are assigned before show() because the first show() triggers onCreate, which
        // reads isInstallMapAppList; the caller therefore gets an already visible dialog back from
        // the constructor.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog; only the close item or a launch
        // that returns does.
        setCancelable(false);
        setContentView(R.layout.dialog_choice_map);
        jumpToBDMap = findViewById(R.id.jumpToBDMap);
        jumpToGDMap = findViewById(R.id.jumpToGDMap);
        jumpToTXMap = findViewById(R.id.jumpToTXMap);
        BDMapLine = findViewById(R.id.BDMapLine);
        GDMapLine = findViewById(R.id.GDMapLine);
        TXMapLine = findViewById(R.id.TXMapLine);

        // Must run after the three items and their divider lines are looked up, since it changes
        // their visibility.
        hideMapTextView();

        dismissDialog = findViewById(R.id.dismissDialog);

        jumpToBDMap.setOnClickListener(this);
        jumpToGDMap.setOnClickListener(this);
        jumpToTXMap.setOnClickListener(this);
        dismissDialog.setOnClickListener(this);
    }

    // 根据未安装的APP，隐藏对应的item
    private void hideMapTextView() {
        // Example: flags [true, false, true] hide the second item and its line, leaving the first
        // and third visible.
        if (isInstallMapAppList == null || isInstallMapAppList.size() != 3) return;
        if (!isInstallMapAppList.get(0)) {
            jumpToBDMap.setVisibility(View.GONE);
            BDMapLine.setVisibility(View.GONE);
        }
        if (!isInstallMapAppList.get(1)) {
            jumpToGDMap.setVisibility(View.GONE);
            GDMapLine.setVisibility(View.GONE);
        }
        if (!isInstallMapAppList.get(2)) {
            jumpToTXMap.setVisibility(View.GONE);
            TXMapLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jumpToBDMap:  // 跳转到百度地图
                openBaiduNavi();
                break;

            case R.id.jumpToGDMap:  // 跳转到高德地图
                openGaoDeNavi();
                break;

            case R.id.jumpToTXMap:  // 跳转到腾讯地图
                // Only the type, destination name, coordinates and referer are given, and the
                // nulls make openTengXunNavi skip the optional parameters; with lat "29.5" and lng
                // "106.5" the tocoord argument is "29.5,106.5".
                openTengXunNavi(context, "drive", null, null, null, navigationBean.getName(), navigationBean.getLat() + "," + navigationBean.getLng(),
                        null, "textApp");
                break;

            case R.id.dismissDialog:
                this.dismiss();
                break;
        }
    }

    /**
     * x_pi is PI scaled by 3000/180, about 52.36, and feeds the sine and cosine perturbations in
     * bd2gcj.
     */
    private static final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    private static final double PI = 3.14159265358979324;

    /**
     * 把一个经纬度点放入到这个类里面
     */
    public class MyLatLngPoint {
        private double lat;//纬度
        private double lng;//经度

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public MyLatLngPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    /**
     * Shifts the point by fixed offsets and converts it to polar form, nudging the radius by a
     * sine of y*x_pi and the angle by a cosine of x*x_pi, then converts back into a new point
     * without modifying the input; for example, x = lng - 0.0065 and y = lat - 0.006 give the
     * radius z from sqrt(x*x + y*y).
     */
    public MyLatLngPoint bd2gcj(MyLatLngPoint bd) {
        double x = bd.getLng() - 0.0065,
                y = bd.getLat() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        MyLatLngPoint gaodePoint = new MyLatLngPoint(gg_lat, gg_lng);
        return gaodePoint;
    }

    /**
     * 跳转到百度地图
     */
    private void openBaiduNavi() {
        // When the app is missing, the user gets a toast and is sent to its market listing, but
        // only if some activity can handle the market URI; the dialog stays open either way.
        if (!AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            try {
                Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");//跳转到应用市场
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                if (it.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(it);
                }
            } catch (Exception e) {
                Toast.makeText(context, "无法找到百度地图下载路径", Toast.LENGTH_LONG).show();
            }
        } else {
            // A null or empty address is replaced on the shared bean with a fixed placeholder, so
            // the destination below is never empty when the name is empty.
            if (navigationBean.getAddress() == null || "".equals(navigationBean.getAddress())) {
                navigationBean.setAddress("目的地");
            }
            try {
                // Builds an intent: URI whose scheme and target package sit in the #Intent
                // fragment; the destination is the name, or the address when the name is empty,
                // and the mode is driving. Intent.getIntent throws URISyntaxException on a
                // malformed string, and the catch turns that into a toast.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        //终点
                        "destination=" + (TextUtils.isEmpty(navigationBean.getName()) ? navigationBean.getAddress() : navigationBean.getName()) +
                        //导航路线方式
                        "&mode=driving&" +
                        //调用来源标识
                        "src=" + "某某公司" +
                        "#Intent;" +
                        "scheme=bdapp;package=" + "com.baidu.BaiduMap" + ";end");
                context.startActivity(intent);
                // Dismissed only after startActivity returns, so a failed launch leaves the dialog
                // open for another choice.
                this.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "地址解析错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 跳转到高德地图
     */
    private void openGaoDeNavi() {
        // No install check runs on this path; if no app handles the URI, startActivity throws and
        // the catch shows a toast.
        if (navigationBean.getAddress() == null || "".equals(navigationBean.getAddress())) {
            navigationBean.setAddress("目的地");
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // dlat, dlon and dname are taken straight from the bean strings.
            Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=amap&dlat=" + navigationBean.getLat() + "&dlon=" + navigationBean.getLng() + "&dname=" + navigationBean.getName() + "&dev=0&t=0");
            intent.setData(uri);
            context.startActivity(intent);
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "地址解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 唤起腾讯地图
     *
     * @param context   上下文
     * @param type      route（路线规划）、nav（导航）、locaton（搜索并标注地图上某一点） 、marker（标注地图上某一点）
     * @param coordType from或tocoord的坐标拾取系统1=google2=gps84 3=sogou经纬度4=baidu经纬度5=mapbar经纬度，可选
     * @param from      起点名称，可选
     * @param coord     起点坐标，纬度,经度，可选
     * @param to        终点的名称，location类型下必选
     * @param tocoord   终点的坐标，纬度,经度，限制: type=route/nav/location 必填
     * @param policy    0（推荐路线） 、1（躲避拥堵） 、2（距离较短） ，可选
     * @param referer   标识打开腾讯地图的app
     */
    private void openTengXunNavi(Context context, String type, String coordType, String from, String coord, String to, String tocoord, String policy, String referer) {
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/");
        stringBuffer.append("routeplan?");
        //导航的类型
        stringBuffer.append("type=");
        stringBuffer.append(type);
        //目的地
        stringBuffer.append("&to=");
        stringBuffer.append(to);
        //目的地经纬度
        stringBuffer.append("&tocoord=");
        stringBuffer.append(tocoord);
        //标识自己的app
        stringBuffer.append("&referer=");
        stringBuffer.append(referer);

        //起点
        if (!TextUtils.isEmpty(from)) {
            stringBuffer.append("&from=");
            stringBuffer.append(from);
        }
        //起点经纬度
        if (!TextUtils.isEmpty(coord)) {
            stringBuffer.append("&fromcoord=");
            stringBuffer.append(coord);
        }
        //policy
        if (!TextUtils.isEmpty(policy)) {
            stringBuffer.append("&policy=");
            stringBuffer.append(policy);
        }
        //coordType
        if (!TextUtils.isEmpty(coordType)) {
            stringBuffer.append("&coord_type=");
            stringBuffer.append(coordType);
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        // The intent carries only the URI, so the system picks the handler by its qqmap scheme.
        context.startActivity(intent);
        this.dismiss();
    }

    /**
     * Holds the destination as strings; the coordinates go into the URIs as they are, without
     * being parsed.
     */
    public class NavigationBean {
        private String lat;
        private String lng;
        private String name;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
