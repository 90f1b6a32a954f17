/*
 * Groups four nullable strings for a real-name certification request, none checked here.
 */
package com.teltavia.x5webviewcomponent.entity

data class RealNameCertifyEntity(
    var certifyType: String?,
    var callback: String?,
    var realName: String?,
    var idNumber: String?
)
