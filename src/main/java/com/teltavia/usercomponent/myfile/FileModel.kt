package com.teltavia.usercomponent.myfile

/**
 * A file handed to the file viewer: its local path.
 */
class FileModel {
    var path: String? = null
}
