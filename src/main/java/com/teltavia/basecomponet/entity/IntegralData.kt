/*
 * A plain holder for points and level data. Every field is null until set, except isSuccess, which
 * starts false.
 */
package com.teltavia.basecomponet.entity

class IntegralData {
    var isSuccess: Boolean = false
    var isSign: String? = null
    var level: String? = null
    var nextLevelPoint: String? = null
    var point: String? = null
    var nextLevelStr: String? = null
    var iconSmall: String? = null
    var status: String? = null
    var currentPoint: String? = null
}
