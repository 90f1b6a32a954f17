package com.teltavia.basecomponet.service.x5webviewcomponent

import android.content.Context
import com.teltavia.basecomponet.config.WebViewIntentParam
import com.teltavia.basecomponet.entity.NewsEntity

/**
 * Contract for opening and driving the web page screen; the two getters differ only in their
 * defaults, so the ask-politics variant shows the top and bottom bars unless told otherwise.
 */
interface WebComponentService {

    /**
    @description: 1 获取普通展示webview的参数字符串
     * @param isHideTop 是否隐藏webview的top （返回、右边按钮）
     * @param isHideTopMore 是否隐藏webview的top 右边更多按钮
     * @param isHideBottom 是否隐藏webdview bottom 快速（赞、评论）
     * @param isBackMain 是否返回新闻主页，宿主处理
     * @param showTitleStr 展示的新闻主题，不传默认展示新闻标题
     */
    fun getWebParam(
        isHideTop: Boolean = false,
        isHideTopMore: Boolean = true,
        isHideBottom: Boolean = true,
        isHideBottomZan: Boolean = true,
        isHideBottomComment: Boolean = true,
        isHideBottomCollect: Boolean = true,
        isBackMain: Boolean = false,
        showTitleStr: String = ""
    ):String


    /**
    @description: 2 获取问政展示webview的参数字符串
     *
     * @param isHideTop 是否隐藏webview的top
     * @param isHideTopMore 是否隐藏webview的top 右边更多按钮
     * @param isHideBottom 是否隐藏 webdview bottom
     * @param isHideBottomZan 是否隐藏 bottom 赞 按钮
     * @param isHideBottomComment 是否隐藏 bottom 评论 按钮
     * @param isHideBottomCollect 是否隐藏 bottom 收藏 按钮
     * @param isBackMain 是否返回新闻主页，宿主处理
     * @param showTitleStr 展示的新闻主题，不传默认展示新闻标题
     */
    fun getAskPoliticsWebParam( isHideTop :Boolean = false ,
                                isHideTopMore :Boolean = false,
                                isHideBottom :Boolean = false,
                                isHideBottomZan :Boolean = true,
                                isHideBottomComment :Boolean = false,
                                isHideBottomCollect :Boolean = false,
                                isBackMain :Boolean = false,
                                showTitleStr :String = ""): String


    /**
    @description: 3 宿主统一跳转webactivity 通过url
     */
    fun openWebActivity(url: String, title: String = "")


    /**
     * Has no default for backToMain, so a call that leaves it out resolves to the two-argument
     * overload above.
     */
    fun openWebActivity(url: String, title: String = "" ,backToMain: Boolean)


    /**
    @description: 跳转
     *
     * param  NewsEntity
     */
    fun openWebActivity(newsEntity: NewsEntity, param: WebViewIntentParam)


    /**
     * Takes an explicit Context for callers that need to launch from their own context; the
     * overload without one leaves that choice to the implementation.
     */
    fun openWebActivity(context: Context, newsEntity: NewsEntity, param: WebViewIntentParam)

    /**
    @description: 点新闻 .. 跳转
     *
     * param  NewsEntity
     */
    fun openWebActivityByPush(newsEntity: NewsEntity, param: WebViewIntentParam)


    /**
    @description: 4 加载额外url
     */
    fun loadUrl(url: String)


    /**
    @description: 5 webview调用js
     *
     * @param functionName 方法名：jsfuc
     * @param params 参数
     */
    fun callJSFunction(functionName: String,vararg params :Any)



    /**
    @description: 6 设置webview字体大小
     *
     * @param fontSizeCode 字体大小代码
     */
    fun setWebFontSize(fontSizeCode : Int):Unit


}
