package com.teltavia.videocomponet.responseentity

/**
 * One video category of video/type/list.html.
 */
class VideoTabResponse {

    var id = ""
    var name = ""
}
