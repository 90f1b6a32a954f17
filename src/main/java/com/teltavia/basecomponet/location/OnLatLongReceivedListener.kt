/*
 * Receives the latitude and longitude of each location fix passed on by MyLocationListener.
 */
package com.teltavia.basecomponet.location

interface OnLatLongReceivedListener{
    fun onReceived(latitude: Double, longitude: Double)
}
