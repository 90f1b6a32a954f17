/*
 * Runs one-shot location lookups through the Baidu location SDK and hands the caller a list of
 * place names. init stores the callback, builds the LocationClient, registers mListener and
 * applies the options from initOption; startLocating then empties the list and starts the client.
 * When a fix arrives, mListener writes the coordinates and address into the shared Configs object
 * and fills mLocationList with POI names, or with the address if there are none. It then stops the
 * client and invokes the callback.
 */
package com.teltavia.qijiang.util

import android.content.Context
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.location.Poi
import com.teltavia.qijiang.config.Configs

/**
 * @description: 百度定位管理类
 */
class XHLLocationManager {

    /**
     * Assigned only in init; startLocating reads it, so calling startLocating before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mLocationClient: LocationClient
    /**
     * Cleared in init and in startLocating, so each fix starts from an empty list.
     */
    private val mLocationList = ArrayList<String>()
    /**
     * Updated only on a GPS or network fix, so after a failed or offline fix it keeps the previous
     * value.
     */
    internal var cityName = ""
    /**
     * Starts empty and is updated only by the GPS and network branches; it is the fallback entry
     * added when a fix brings no POIs.
     */
    private var locationAddress = ""
    /**
     * Set in init and invoked once per fix at the end of onReceiveLocation; it receives
     * mLocationList itself, not a copy.
     */
    internal lateinit var mCallback: (list: ArrayList<String>) -> Unit
    /**
     * Runs once per startLocating call; because the scan span is 0, the client is stopped after
     * every result.
     */
    private val mListener = object : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation) {
            val sb = StringBuffer(256)
            sb.append("time : ")
            sb.append(location.time)
            sb.append("\nerror code : ")
            sb.append(location.locType)
            sb.append("\nlatitude : ")
            sb.append(location.latitude)
            sb.append("\nlontitude : ")
            sb.append(location.longitude)
            sb.append("\nradius : ")
            sb.append(location.radius)
            // Configs.lat, Configs.lng and Configs.location are written for a GPS or network fix.
            when (location.locType) {
                BDLocation.TypeGpsLocation -> {
                    sb.append("\nspeed : ")
                    sb.append(location.speed)
                    sb.append("\nsatellite : ")
                    sb.append(location.satelliteNumber)
                    sb.append("\nheight : ")
                    sb.append(location.altitude)
                    sb.append("\ndirection : ")
                    sb.append(location.direction)
                    sb.append("\naddr : ")
                    sb.append(location.addrStr)
                    // The GPS branch maps a null address or city to an empty string before storing
                    // them.
                    locationAddress = location.addrStr ?: ""
                    Configs.lat = location.latitude.toString() + ""
                    Configs.lng = location.longitude.toString() + ""
                    Configs.location = locationAddress
                    sb.append("\ndescribe : ")
                    sb.append("gps定位成功")
                    cityName = location.city ?: ""
                }
                BDLocation.TypeNetWorkLocation -> {
                    sb.append("\naddr : ")
                    sb.append(location.addrStr)
                    sb.append("\noperationers : ")
                    sb.append(location.operators)
                    Configs.lat = location.latitude.toString() + ""
                    Configs.lng = location.longitude.toString() + ""
                    sb.append("\ndescribe : ")
                    locationAddress = location.addrStr
                    Configs.location = locationAddress
                    sb.append("网络定位成功")
                    cityName = location.city
                }
                BDLocation.TypeOffLineLocation -> {
                    sb.append("\ndescribe : ")
                    sb.append("离线定位成功，离线定位结果也是有效的")
                }
                BDLocation.TypeServerError -> {
                    sb.append("\ndescribe : ")
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因")
                }
                BDLocation.TypeNetWorkException -> {
                    sb.append("\ndescribe : ")
                    sb.append("网络不同导致定位失败，请检查网络是否通畅")
                }
                BDLocation.TypeCriteriaException -> {
                    sb.append("\ndescribe : ")
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机")
                }
            }

            sb.append("\nlocationdescribe : ")
            sb.append(location.locationDescribe)
            // POI names are appended in the SDK's order, and duplicates are kept.
            val list = location.poiList
            if (list != null) {
                sb.append("\npoilist size = : ")
                sb.append(list.size)
                for (p in list) {
                    sb.append("\npoi= : ")
                    sb.append(p.id + " " + p.name + " " + p.rank)
                    mLocationList.add(p.name)
                }
            }
            // Fallback, e.g. a GPS fix at address A with no POIs yields [A]; a failed fix with no
            // POIs yields the address of the last successful fix, or an empty string if there was
            // none.
            if (mLocationList.size == 0) {
                mLocationList.add(locationAddress)
            }
            // The client is stopped before the callback, so a callback that calls startLocating
            // restarts a stopped client; that also clears the very list the callback was given.
            mLocationClient.stop()
            mCallback(mLocationList)
        }

    }

    /**
     * 初始化
     */
    fun init(context: Context, locationCallback: (list: ArrayList<String>) -> Unit) {
        // The callback is stored and the list cleared before the client is created, so the
        // listener always has a callback when it fires.
        mCallback = locationCallback
        mLocationList.clear()
        // Uses the application context, so the client does not keep the caller's Context alive;
        // each init call creates and registers a new client.
        mLocationClient = LocationClient(context.applicationContext)
        //声明LocationClient类
        mLocationClient.registerLocationListener(mListener)
        //注册监听函数
        initOption()
    }

    fun startLocating() {
        mLocationList.clear()
        mLocationClient.start()
    }

    /**
     * 初始化定位参数配置
     */
    private fun initOption() {
        // Must run after mLocationClient is assigned, because the options are applied to it at the
        // end.
        val mOption = LocationClientOption()
        //可选，设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        mOption.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        //可选，设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        mOption.coorType = "bd09ll"
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //设置为0，代表单次定位，即仅定位一次
        mOption.setScanSpan(0)
        //可选，设置是否需要地址信息
        mOption.setIsNeedAddress(true)
        //可选，设置是否使用gps
        mOption.setOpenGps(true)
        //可选，设置是否当GPS有效时按照1S1次频率输出GPS结果
        mOption.setLocationNotify(true)
        //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        mOption.setIsNeedLocationDescribe(true)
        //可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        mOption.setIsNeedLocationPoiList(true)
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程
        mOption.setIgnoreKillProcess(false)
        //可选，设置是否收集Crash信息，参数为false即收集
        mOption.SetIgnoreCacheException(false)
        //可选，设置是否允许模拟GPS
        mOption.setEnableSimulateGps(false)
        // The options take effect on the next start() call, which startLocating makes.
        mLocationClient.locOption = mOption
    }
}
