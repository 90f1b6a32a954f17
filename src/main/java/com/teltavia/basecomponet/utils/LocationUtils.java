/*
 * Wraps the Baidu LocationClient in a lazily created singleton that gets one location fix with a
 * timeout. startLocation first makes sure every permission in
 * PermissionCons.LOCATION_PERMISSION_ARR is granted, asking through a transparent activity if
 * needed. It then registers the caller's listener, starts the client and runs a one-second tick
 * countdown on a Handler. When the countdown runs out, the client is stopped and the listener gets
 * null. The singleton watches the lifecycle of the activity that was on top when it was created;
 * that activity's ON_DESTROY releases the client and clears the instance, so the next getInstance
 * builds a fresh one.
 */
package com.teltavia.basecomponet.utils;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.teltavia.basecomponet.R;
import com.teltavia.basecomponet.config.PermissionCons;
import com.teltavia.basecomponet.interfacer.CommonInterface;
import com.teltavia.basecomponet.location.XHLLocationListenerImpl;

/**
 * desc   : 定位管理类，获得定位信息
 * 使用：
 * 开启定位 LocationUtils.getInstance().startLocation(listener)
 * 超时未定位成功时停止定位，并回调 null
 * 手动停止定位用 LocationUtils.getInstance().stopLocation()
 */
public class LocationUtils implements LifecycleObserver {

    public final static String TAG = "LocationUtils";
    private XHLLocationListenerImpl mBdLocationListener;
    private LocationClientOption option;
    private LocationClient mLocationClient;
    private static LocationUtils instance;
    /**
     * Timeout length in ticks, read only when startLocation resets countDownSec; changeable
     * through setIntervalTime.
     */
    private int COUNT_DOWN_SEC = 10;
    private Handler timeHandler;
    /**
     * Ticks left in the current countdown; each message 0 lowers it by one.
     */
    private int countDownSec = COUNT_DOWN_SEC;

    /**
     * 设置定位超时时间（秒）
     */
    public LocationUtils setIntervalTime(int time) {
        // Has no effect on a countdown already running; it applies from the next startLocation
        // call.
        COUNT_DOWN_SEC = time;
        return this;
    }

    public LocationUtils() throws Exception {
        initLocation();
    }

    private Handler getTimeHandler() {
        if (timeHandler == null) {
            // Message 0 is a one-second tick and message 1 is the timeout. With the default of 10,
            // ticks fire at 1s through 10s and take countDownSec from 10 down to 0. The tick at
            // 11s finds 0 and sends message 1, so the timeout lands about 11 seconds after start.
            timeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 0:
                            if (countDownSec > 0) {
                                getTimeHandler().sendEmptyMessageDelayed(0, 1000);
                                countDownSec--;
                            } else {
                                getTimeHandler().sendEmptyMessage(1);
                            }
                            break;
                        case 1:
                            stopLocation();
                            if (mBdLocationListener != null) {
                                // A null location is how the listener is told the fix timed out or
                                // could not be started.
                                mBdLocationListener.onReceiveLocation(null);
                            }
                            break;
                    }
                }
            };
        }
        return timeHandler;
    }

    /**
     * The top activity is read before construction so the new instance can observe that activity's
     * lifecycle; if it is not a LifecycleOwner, nothing calls onRelease automatically.
     */
    public static LocationUtils getInstance() throws Exception {
        if (instance == null) {
            Activity activity = ActivityUtils.getTopActivity();
            instance = new LocationUtils();
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(instance);
            }
        }
        return instance;
    }

    /**
     * Sets up single-shot (scan span 0), high-accuracy, GPS-enabled location in bd09ll
     * coordinates, with address, description and POI list.
     */
    private void initLocation() {
        LogUtils.i("初始化定位配置");
        mLocationClient = new LocationClient(Utils.getApp());
        option = new LocationClientOption();
        // 设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //回调的坐标为百度坐标系
        option.setCoorType("bd09ll");
        //定位的时间间隔，0为单次定位
        option.setScanSpan(0);
        //定位结果包含地址信息
        option.setIsNeedAddress(true);
        //设置是否使用gps
        option.setOpenGps(true);
        option.setLocationNotify(true);
        //设置是否需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        //设置是否需要周边POI信息
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        //不使用模拟GPS数据
        option.setEnableSimulateGps(false);

        // The options only take effect once they are handed to the client; later changes to option
        // are not applied by this class.
        mLocationClient.setLocOption(option);
        LogUtils.i("初始化結束");
    }

    /**
     * 开启定位
     *
     * @param locationListener 定位监听
     */
    public void startLocation(XHLLocationListenerImpl locationListener) {
        try {
            // Unregisters the previous caller's listener so it gets no result meant for the new
            // request.
            if (mLocationClient != null && mBdLocationListener != null) {
                mLocationClient.unRegisterLocationListener(mBdLocationListener);
            }
            mBdLocationListener = locationListener;
            //倒计时
            countDownSec = COUNT_DOWN_SEC;
            // Drops any pending tick so an old countdown chain does not keep running next to the
            // new one; a pending timeout message is not removed here.
            if (timeHandler != null) {
                timeHandler.removeMessages(0);
            }
            for (String permission : PermissionCons.LOCATION_PERMISSION_ARR) {
                if (ContextCompat.checkSelfPermission(Utils.getApp(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Some permission is missing, so every location permission is requested from a
                    // transparent activity. Location only starts from the result callback, and
                    // this method returns right away.
                    UtilsTransActivity.start(new UtilsTransActivity.TransActivityDelegate() {
                        @Override
                        public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                            super.onCreated(activity, savedInstanceState);
                            ActivityCompat.requestPermissions(activity, PermissionCons.LOCATION_PERMISSION_ARR, 2002);
                        }

                        @Override
                        public void onRequestPermissionsResult(UtilsTransActivity activity, int requestCode, String[] permissions, int[] grantResults) {
                            super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
                            if (permissions != null) {
                                for (String permission : permissions) {
                                    // Rechecks the live permission state instead of reading
                                    // grantResults; the first permission still denied ends the
                                    // flow with a toast and a null result.
                                    if (ContextCompat.checkSelfPermission(activity, permission)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        ToastUtils.showLong(R.string.location_permission_denied);
                                        if (locationListener != null) {
                                            locationListener.onReceiveLocation(null);
                                        }
                                        activity.finish();
                                        return;
                                    }
                                }
                                if (mLocationClient != null) {
                                    mLocationClient.registerLocationListener(mBdLocationListener);
                                    mLocationClient.start();//开始定位SDK
                                    // The countdown starts only after the client has started, on
                                    // both the granted and the already-permitted paths.
                                    getTimeHandler().sendEmptyMessageDelayed(0, 1000);
                                    LogUtils.i("开始定位");
                                } else {
                                    LogUtils.i("mlocationclient = null");
                                }
                                activity.finish();
                            }
                        }
                    });
                    return;
                }
            }
            if (mLocationClient != null) {
                mLocationClient.registerLocationListener(mBdLocationListener);
                mLocationClient.start();//开始定位SDK
                getTimeHandler().sendEmptyMessageDelayed(0, 1000);
                LogUtils.i("开始定位");
            } else {
                LogUtils.i("mlocationclient = null");
            }
        } catch (Exception e) {
            // Any exception goes through the timeout path, which stops the client and delivers
            // null to the current listener.
            getTimeHandler().sendEmptyMessage(1);
            e.printStackTrace();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        //停止定位
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        //停止计时器
        if (timeHandler != null) {
            // Removes both tick and timeout messages, so stopping before expiry also suppresses
            // the null timeout callback.
            timeHandler.removeCallbacksAndMessages(null);
        }
        LogUtils.i("停止定位");
    }

    /**
     * Runs on ON_DESTROY of the observed activity and tears down all state, including the static
     * instance.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onRelease() {
        if (mLocationClient != null) {
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
            mLocationClient = null;
        }
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
        }
        if (mBdLocationListener != null) {
            mBdLocationListener = null;
        }
        timeHandler = null;
        option = null;
        // Clearing the singleton makes the next getInstance create a new client and attach to the
        // then-top activity.
        instance = null;
    }

    /**
     * 判断是否打开了定位开关
     */
    public static boolean hasOpenLocationSwitch(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // Only the GPS provider is checked, so network-only location counts as switched off;
            // the user is shown a toast asking to turn GPS on.
            boolean isOpenGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isOpenGps) {
                ToastUtils.showLong("请打开gps开关");
            }
            return isOpenGps;
        }
        return false;
    }

    /**
     * 判断定位功能是否打开
     *
     * @param requestPermission 缺少权限时，是否主动申请权限
     */
    public static boolean checkLocation(Context context, CommonInterface callback, boolean requestPermission) {
        if (!hasOpenLocationSwitch(context)) {
            return false;
        }
        // Stops at the first denied permission; if requestPermission is set, all location
        // permissions are requested at once with code 2002.
        for (int i = 0; i < PermissionCons.LOCATION_PERMISSION_ARR.length; i++) {
            if (ActivityCompat.checkSelfPermission(context, PermissionCons.LOCATION_PERMISSION_ARR[i])
                    == PackageManager.PERMISSION_DENIED) {
                if (requestPermission) {
                    ActivityCompat.requestPermissions(KtExtKt.getImplActivity(context)
                            , PermissionCons.LOCATION_PERMISSION_ARR, 2002);
                }
                return false;
            }
        }
        // The callback runs only when the switch is on and every permission is granted, always
        // with a null argument.
        callback.callback(null);
        return true;
    }
}
