/*
 * Mutable holder for a share flag, file URL and file name.
 */
package com.teltavia.x5webviewcomponent.sharefile

class ShareFileBean {
    var isShare = false
    var fileUrl = ""
    var fileName = ""
}
