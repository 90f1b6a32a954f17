/*
 * Holds latitude and longitude as strings, plus a type tag.
 */
package com.teltavia.x5webviewcomponent.entity

data class LatLongDataEntity(var lat: String, var lng: String, var type: String) {
    companion object {
        /**
         * Converts the doubles with toString, so 31.5 becomes "31.5". The type is always "1".
         */
        @JvmStatic
        fun ofRaw(latitude: Double, longitude: Double) =
                LatLongDataEntity(latitude.toString(), longitude.toString(), "1")
    }
}
