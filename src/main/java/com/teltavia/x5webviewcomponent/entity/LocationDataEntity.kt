package com.teltavia.x5webviewcomponent.entity

/**
 * 定位信息
 */
data class LocationDataEntity(
    var latitude: Double,
    var longitude: Double,
    var city: String,
    var address: String,
    var postcode: String,
)
