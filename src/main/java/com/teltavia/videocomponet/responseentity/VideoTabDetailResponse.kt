/*
 * Plain mutable holder for one video tab's identity and counters, all kept as strings defaulting
 * to empty.
 */
package com.teltavia.videocomponet.responseentity

class VideoTabDetailResponse {

    var id = ""
    var name = ""
    var iconUrl = ""
    var remark = ""

    var playCount = ""
    var updateCount = ""
    var praiseCount = ""
    var replyCount = ""
}
