/*
 * Supplies Int styling values for the top and bottom bars: resource ids for the back, right,
 * share, praise, comment and write-comment icons, plus background, text and stroke colors.
 */
package com.teltavia.x5webviewcomponent.interfacer

interface IWebUiTheme {
    fun getBackButtonResourceId(): Int
    fun getTopBarBackgroundColor(): Int
    fun getTitleTextColor(): Int
    fun getRightButtonImageResourceId(): Int
    fun getRightButtonTextColor(): Int
    fun getShareButtonImageResourceId(): Int
    fun getPraiseButtonImageResourceId(): Int
    fun getCommentButtonImageResourceId(): Int
    fun getBottomBarBackgroundColor(): Int
    fun getWriteCommentIconResourceId(): Int
    fun getWriteCommentTextColor(): Int
    fun getWriteCommentBackgroundColor(): Int
    fun getWriteCommentBackgroundStrokeColor(): Int
}
