/*
 * Mutable holder for one file row: its file, creation time and selection flags.
 */
package com.teltavia.usercomponent.myfile

import java.io.File

class MyFileDataClass {
    var filePath: File? = null
    var createTime = 0L
    var isShowSelect = false
    var isSelect = false
}
