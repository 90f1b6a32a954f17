/*
 * A mutable holder: the strings start empty and the icon null until the code that builds the share
 * list fills them.
 */
package com.teltavia.tailormadeprimitiveshare

import android.graphics.drawable.Drawable

/**
 * An app that can receive a shared file: its name and icon, and the activity to start.
 */
class ShareBean {
    var appName: String = ""
    var packageName: String = ""
    var className: String = ""
    var icon: Drawable? = null
}
