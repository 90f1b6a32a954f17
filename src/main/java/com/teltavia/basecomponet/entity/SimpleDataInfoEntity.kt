/*
 * Holds a success flag plus point and status strings, which have no defaults.
 */
package com.teltavia.basecomponet.entity

data class SimpleDataInfoEntity(
    var isSuccess: Boolean? = false,
    var point: String?,
    var status: String?
)
