package com.teltavia.x5webviewcomponent.interfacer

/**
 * Resource ids and colour ints used to style the top bar, bottom bar and comment box of the web
 * screen.
 */
interface IWebUiTheme {
    val backButtonResourceId: Int
    val topBarBackgroundColor: Int
    val titleTextColor: Int
    val rightButtonImageResourceId: Int
    val rightButtonTextColor: Int
    val shareButtonImageResourceId: Int
    val praiseButtonImageResourceId: Int
    val commentButtonImageResourceId: Int
    val bottomBarBackgroundColor: Int
    val writeCommentIconResourceId: Int
    val writeCommentTextColor: Int
    val writeCommentBackgroundColor: Int
    val writeCommentBackgroundStrokeColor: Int
}
