package com.teltavia.x5webviewcomponent.customview

import android.widget.ImageView
import kotlin.reflect.KMutableProperty0

/** 底部view的评论背景属性 */
internal class CommentBgViewProperty(view: XHLWebBottomView) : KMutableProperty0<ImageView> by view::mVCommentBg
