/*
 * A vertical ticker built on ViewFlipper that shows one news title at a time and flips to the next
 * every five seconds, using in and out animations loaded from resources. Callers pass a list of
 * NewsEntity to setViews, which rebuilds one child per entry and starts flipping. A registered
 * OnItemClickListener receives the entity of the tapped row, so it must be set before the first
 * tap.
 */
package com.teltavia.qijiang.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.qijiang.R

class AutoVerticalViewView : ViewFlipper {
    /**
     * Milliseconds between flips, applied as flipInterval in init; 5000 keeps each title on screen
     * for five seconds.
     */
    private val mInterval = 5000//滚动间隔
    private val mAnimDuration = 500//动画时间
    private var mIsSetAnimDuration = false//是否设置了动画时间
    private lateinit var mOnItemClickListener: AutoVerticalViewView.OnItemClickListener
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        init()
    }

    /**
     * 初始化
     */
    private fun init() {
        //设置广告滚动间隔
        flipInterval = mInterval
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_in))
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_out))
    }


    /**
     * 设置轮播View的内容
     *
     * @param dataList listBeans
     */
    fun setViews(dataList: List<NewsEntity>) {
        // An empty list returns before removeAllViews, so the titles already shown and the
        // flipping state stay as they were.
        if (dataList.isEmpty()) return
        removeAllViews()

        for (objectBean in dataList) {
            // Inflated with a null root, so any layout_* attributes on the item's root element are
            // ignored and addView supplies the ViewFlipper defaults.
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_view, null)
            val relativeLayout: RelativeLayout = view.findViewById(R.id.relativeLayout)

            // Each handler captures its own entity, so the listener gets the tapped row's
            // NewsEntity; the lateinit listener is read here, so a tap before
            // setOnItemClickListener throws.
            relativeLayout.setOnClickListener { mOnItemClickListener.onItemClick(objectBean) }
            val textView: TextView = view.findViewById(R.id.textView)
            textView.text = objectBean.title
            addView(view)
        }
        startFlipping()
    }

    /**
     * 设置跑马灯点击事件监听
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(newsEntity: NewsEntity?)
    }
}
