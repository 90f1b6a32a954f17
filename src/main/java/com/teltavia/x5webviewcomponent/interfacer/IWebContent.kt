/*
 * Callbacks for the page content: opening a file chooser, and showing or hiding full-screen video
 * with X5's CustomViewCallback.
 */
package com.teltavia.x5webviewcomponent.interfacer

import android.view.View
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.teltavia.x5webviewcomponent.entity.OpenFileChooserEntity

interface IWebContent {
    fun onOpenFileChooser(entity: OpenFileChooserEntity)
    fun onShowFullscreenVideoView(view: View, callback: IX5WebChromeClient.CustomViewCallback)
    fun onHideFullscreenVideoView()
}
