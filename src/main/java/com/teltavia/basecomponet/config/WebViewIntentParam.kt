/*
 * Carries display options for a web view screen as plain mutable fields, each with a default, so a
 * caller only sets what differs. Implementing Serializable lets an instance travel in an Intent or
 * Bundle, and every field is a primitive or a String, so no custom serialization is needed. The
 * companion's of builds an instance and applies a configuration block to it.
 */
package com.teltavia.basecomponet.config

import android.graphics.Color
import java.io.Serializable

/*
* WebViewIntentParam：跳转参数
* */
class WebViewIntentParam :  Serializable {

    var isHideTop = false//隐藏标题栏
    var titleTop = ""//标题
    var isHideTopShare = false//隐藏标题控件分享
    var isHideTopTitle = false   // 隐藏标题文字
    var isHideTopMore = false //隐藏更多按钮
    var topMoreText = ""//更多自定义字符
    var isHideBottom = false//隐藏底部
    var isHideBottomZan = false//隐藏底部点赞
    var isHideBottomComment = false//隐藏底部评论
    var isBackMenu = true//返回按钮
    var fromactivity: String? = null//页面标识
    var isHideClose = false
    var backToMain: Boolean = false
    // 是否显示右侧按钮,传入内容是按钮文字
    var rightButtonText: String? = ""
    var rightButtonTextSize: Float = 15f
    var rightButtonTextColor: Int = Color.WHITE
    // 右侧按钮传入图片资源id
    var rightButtonImageResourceId: Int = -1
    // 模板编号
    var templetCode: String? = null
    // 是否掩藏收藏按钮
    var isHideBottomCollect = true
    var hideBottomCollectBtn = true

    // 是否允许使用网页标题
    var webTitleAllowed = true

    // 是否启用系统沉浸式状态栏
    var immersiveStatusBarEnabled = false
    // 是否自动修改状态栏文字颜色
    var immersiveStatusBarColorAutoSet = true
    // 沉浸式状态栏下，顶部背景图片
    var immersiveTopBarBgImage =  Int.MIN_VALUE

    companion object{
        @JvmStatic fun of(init:WebViewIntentParam.()->Unit):WebViewIntentParam{
            val param = WebViewIntentParam()
            param.init()
            return param
        }
    }

    // 是否禁用暗黑主题
    var darkThemeDisabled = false

    // 是否开启标准版样式
    var standardEditionEnabled = false

    // 隐藏标题栏的返回按钮
    var hideBackButton = false

    // 隐藏整个标题栏
    var hideTopBar = false

    // 掩藏底部点赞，分享按钮
    var hideBottomPraiseBtn = false
    var hideBottomShareBtn = false

    // 禁用网页端所有与用户相关的操作
    var disableUserRelatedActions = false

    // 掩藏标题栏右侧分享按钮
    var hideTopShareButton = false

    // 掩藏底部评论按钮
    var hideBottomCommentBtn = false

    // 掩藏底部整个区域
    var hideBottomBar = false
    //栏目id
    var columnsId = ""
    var isShowText = ""

    // 更多按钮图片资源id
    var moreDrawable = 0

    // 语音输入框
    var enableVoiceInput = false
}
