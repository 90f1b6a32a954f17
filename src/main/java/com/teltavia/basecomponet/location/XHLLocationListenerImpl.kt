/*
 * Gives BDLocationListener a default onReceiveLocation that stops LocationUtils updates, so
 * implementors calling super handle a single fix.
 */
package com.teltavia.basecomponet.location

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.teltavia.basecomponet.utils.LocationUtils

interface XHLLocationListenerImpl : BDLocationListener{
     override fun onReceiveLocation(location: BDLocation?) {
        LocationUtils.getInstance().stopLocation()
    }
}
