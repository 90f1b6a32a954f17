/*
 * Subclasses the support FileProvider unchanged, inheriting all its file-sharing behaviour.
 */
package com.teltavia.update.provider

import android.support.v4.content.FileProvider

class AppUpdaterFileProvider : FileProvider() {
}
