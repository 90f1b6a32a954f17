package com.teltavia.x5webviewcomponent.entity

/**
 *  chooseVideo回调数据
 */
data class ChooseVideoCallbackEntity(var picurl: String = "", var video: String = "")
