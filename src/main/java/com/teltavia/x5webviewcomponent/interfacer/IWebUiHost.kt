/*
 * Groups the top-bar, bottom-bar and content callbacks under one host.
 */
package com.teltavia.x5webviewcomponent.interfacer

interface IWebUiHost {
    val topBar: IWebTopBar
    val bottomBar: IWebBottomBar
    val webContent: IWebContent
}
