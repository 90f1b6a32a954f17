/*
 * Holds one download's source URL with an optional save directory and file name; each constructor
 * sets only the fields it receives, leaving the rest null.
 */
package com.teltavia.update

class FilePoint {

    var url: String
    var filePath: String? = null
    var fileName: String? = null

    constructor(url: String) {
        this.url = url
    }

    constructor(filePath: String?, url: String) {
        this.filePath = filePath
        this.url = url
    }

    constructor(url: String, filePath: String?, fileName: String?) {
        this.url = url
        this.filePath = filePath
        this.fileName = fileName
    }

}
