/*
 * Turns a JSON destination description into a driving route in the first navigation app that can
 * be launched, trying Baidu, then Gaode, then Tencent Maps. Each launcher builds its own URI from
 * the same NavigationDataClass fields and starts it from the top activity. It returns true on
 * success, and any exception makes it return false so the next app is tried.
 */
package com.teltavia.basecomponet.utils

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

object MapUtil {

    /**
     * Every field is nullable, and the launchers substitute empty text for null.
     */
    data class NavigationDataClass(
        var name:String?,
        var address:String?,
        var lat:String?,
        var lng:String?,
        var from:String?,
        var fromCoordinate:String?,
        var policy:String?,
        var coordinateType:String?,
    )

    /**
     * jsonMapInfo:NavigationDataClass
     */
    @JvmStatic
    fun openMapApp(jsonMapInfo: String?){
        /**
         * A null JSON string or a null parse result ends the call silently, with no toast.
         */
        jsonMapInfo?.let {
            GsonUtils.fromJson(jsonMapInfo, NavigationDataClass::class.java)?.let {

                if(openBaiduMap(it)){
                    return
                }
                if(openGaodeMap(it)){
                    return
                }
                if(openTXMap(it)){
                    return
                }
                LogUtils.w("没有找到支持的地图")
                ToastUtils.showLong("没有找到已安装的导航应用")
            }
        }

    }

    private fun openBaiduMap(nav:NavigationDataClass):Boolean{
        return try{
            // Baidu receives only place text, never coordinates: name if non-empty, otherwise
            // address, e.g. name "" and address "A" gives "A".
            val destination = if (nav.name.isNullOrEmpty()) nav.address ?: "" else nav.name ?: ""
            val url = "intent://map/direction?destination=" + Uri.encode(destination) + "&mode=driving&src=某某公司#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"
            val parseUri = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            // If the package is not installed, startActivity throws, and the catch returns false.
            ActivityUtils.getTopActivity().startActivity(parseUri)
            true
        }catch (e:Exception){
            LogUtils.e("启动百度地图失败")
            false
        }
    }

    private fun openGaodeMap(nav:NavigationDataClass):Boolean{
        return try {
            // Unlike the Baidu destination, these values are inserted without URI encoding.
            val url = "amapuri://route/plan/?sourceApplication=amap&dlat=${nav.lat ?: ""}&dlon=${nav.lng ?: ""}&dname=${nav.name ?: ""}&dev=0&t=0"
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse(url)
            ActivityUtils.getTopActivity().startActivity(intent)
            true
        }catch (e:Exception){
            LogUtils.e("启动高德地图失败")
            false
        }
    }

    private fun openTXMap(nav:NavigationDataClass):Boolean{
        // Lat and lng are joined by a comma, so when both are null the URI gets "tocoord=,".
        return try {
            // optional parameters are only appended when they have a value
            val url = ("qqmap://map/routeplan?type=drive&to=" + (nav.name ?: "") + "&tocoord=${nav.lat ?: ""},${nav.lng ?: ""}&referer=textApp")
                .withLegal("&from=",nav.from)
                .withLegal("&fromcoord=",nav.fromCoordinate)
                .withLegal("&policy=",nav.policy)
                .withLegal("&coord_type=",nav.coordinateType)

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse(url)
            ActivityUtils.getTopActivity().startActivity(intent)
            true
        }catch (e:Exception){
            LogUtils.e("启动腾讯地图失败")
            false
        }
    }

    /**
     * For example, "a".withLegal("&policy=", "1") gives "a&policy=1", while a null or empty value
     * returns "a" unchanged.
     */
    private fun String.withLegal(name:String,value:String?):String{
        return if (value.isNullOrEmpty()){
            this
        }else{
            this + name + value
        }
    }
}
