/*
 * Watermark settings holder; every field is a read-only val defaulting to empty or zero.
 */
package com.teltavia.basecomponet.entity

class WaterMarkEntity  {
    val imageUrl = ""
    val markPosition = 0
    val scale = 0f
    val rotate = 0f
    val opacity = 0f
    val insetLeft = 0
    val insetRight = 0
    val insetTop = 0
    val insetBottom = 0
}
