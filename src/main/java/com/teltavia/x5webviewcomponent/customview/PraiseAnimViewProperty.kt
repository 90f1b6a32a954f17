package com.teltavia.x5webviewcomponent.customview

import android.widget.ImageView
import kotlin.reflect.KMutableProperty0

/** 底部view的点赞动画属性 */
internal class PraiseAnimViewProperty(view: XHLWebBottomView) : KMutableProperty0<ImageView> by view::mIvPraiseAnim
