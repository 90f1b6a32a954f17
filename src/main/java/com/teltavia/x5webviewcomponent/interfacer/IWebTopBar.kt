/*
 * Top-bar callbacks for the page title, top-bar config, and a poster dialog with image, path and
 * save flag.
 */
package com.teltavia.x5webviewcomponent.interfacer

import com.teltavia.x5webviewcomponent.entity.TopBarConfigEntity

interface IWebTopBar {
    fun onTitleReceived(title: String)
    fun onShowSharePosterDialog(imageBase64: String, filePath: String, saveEnabled: Boolean)
    fun onTopBarConfig(config: TopBarConfigEntity)
}
