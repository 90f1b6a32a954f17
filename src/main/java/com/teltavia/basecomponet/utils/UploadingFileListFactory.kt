/*
 * Each call returns a separate LinkedList, so no caller sees the queued entries of another.
 */
package com.teltavia.basecomponet.utils

import java.util.LinkedList

/**
 * Supplies a new empty LinkedList on each call.
 */
internal object UploadingFileListFactory : () -> LinkedList<String> {
    override fun invoke(): LinkedList<String> {
        return LinkedList()
    }
}
