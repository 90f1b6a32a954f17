/*
 * Handles a Baidu location fix by stopping further updates through the inherited default, then
 * forwarding the coordinates to an optional OnLatLongReceivedListener and requesting a reverse
 * geocode on an optional GeoCoder. The GeoCoder's own result listener, such as the one
 * LocationListActivity registers, receives the nearby POIs. Both collaborators default to null,
 * and each is skipped when absent. The method also assembles a text summary of the fix whose extra
 * fields depend on the location type.
 */
package com.teltavia.basecomponet.location

import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption

class MyLocationListener constructor(private var geoCoder: GeoCoder? = null
,private var listener: OnLatLongReceivedListener? = null
) : XHLLocationListenerImpl{

    /**
     * Calling super first stops location updates before anything else, even when location is null.
     */
    override fun onReceiveLocation(location: BDLocation?) {
        super.onReceiveLocation(location)
        //Receive Location
        if (location == null) {
            return
        }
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
        // Only GPS fixes add speed, satellites, altitude and direction; network fixes add address
        // and operator, and the remaining types add just a description.
        if (location.locType == BDLocation.TypeGpsLocation) {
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
            sb.append("\ndescribe : ")
            sb.append("gps定位成功")

        } else if (location.locType == BDLocation.TypeNetWorkLocation) {
            sb.append("\naddr : ")
            sb.append(location.addrStr)
            //运营商信息
            sb.append("\noperationers : ")
            sb.append(location.operators)
            sb.append("\ndescribe : ")
            sb.append("网络定位成功")

        } else if (location.locType == BDLocation.TypeOffLineLocation) {
            sb.append("\ndescribe : ")
            sb.append("离线定位成功，离线定位结果也是有效的")

        } else if (location.locType == BDLocation.TypeServerError) {
            sb.append("\ndescribe : ")
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因")

        } else if (location.locType == BDLocation.TypeNetWorkException) {
            sb.append("\ndescribe : ")
            sb.append("网络不同导致定位失败，请检查网络是否通畅")

        } else if (location.locType == BDLocation.TypeCriteriaException) {
            sb.append("\ndescribe : ")
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机")

        }
        sb.append("\nlocationdescribe : ")
        sb.append(location.locationDescribe)
        val list = location.poiList
        if (list != null) {
            sb.append("\npoilist size = : ")
            sb.append(list.size)
            for (p in list) {
                sb.append("\npoi= : ")
                sb.append(p.id + " " + p.name + " " + p.rank)
            }
        }

        // The same coordinates go to both receivers; with no GeoCoder nothing is requested, so no
        // reverse-geocode callback follows.
        val poi = LatLng(location.latitude,location.longitude)
        listener?.onReceived(location.latitude,location.longitude)
        geoCoder?.reverseGeoCode(ReverseGeoCodeOption().location(poi))
    }
}
