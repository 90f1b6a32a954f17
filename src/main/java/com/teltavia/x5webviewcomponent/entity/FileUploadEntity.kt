/*
 * Groups nullable settings for each upload kind: image size, count and crop config, audio and
 * video time, and file size.
 */
package com.teltavia.x5webviewcomponent.entity

data class FileUploadEntity(
        var image: Image?,
        var video: Media?,
        var audio: Media?,
        var file: File?
) {
    data class File(var size: Int)

    data class Media(var time: Int)

    data class Image(var size: Int, var num: Int, var cfg: CutParam?) {
        /**
         * The defaults mean no cropping, with thumbnail width and height of zero.
         */
        data class CutParam(var isCut: Boolean = false, var thumbWidth: Int = 0, var thumbHeight: Int = 0)
    }
}
