/*
 * Lays out banner items in one horizontal row on a RecyclerView, centers each one vertically, and
 * treats the child nearest the horizontal middle as the selected one. Positions wrap past either
 * end, so scrolling can go on in both directions. onLayoutChildren picks an anchor, fills outward
 * from it through fill and layoutChunk, then tops up both edges; scrollBy does the same filling
 * and recycling for each scroll step. All of these share one mutable mLayoutState. After each
 * layout or scroll step, notifyScrollOffsetChanged rescales and re-spaces the children through the
 * ViewTransformListener, which calculateTransformParams sets up once after a layout that starts
 * with no children. BannerSnapHelper centers the nearest child when scrolling stops, and its
 * position is reported to OnScrollListener.
 */
package com.teltavia.basecomponet.customview.banner.layout

import android.content.Context
import android.graphics.PointF
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SnapHelper
import android.view.View
import android.view.ViewGroup
import com.teltavia.basecomponet.customview.banner.callback.OnScrollListener
import com.teltavia.basecomponet.customview.banner.transform.LinearViewTransformListener
import com.teltavia.basecomponet.customview.banner.transform.ViewTransformListener
import com.teltavia.basecomponet.customview.recycleview.layoutmanager.VirtualCoordinateLayoutManager
import com.teltavia.basecomponet.customview.recycleview.layoutmanager.XHLBaseLayoutManager

/**
 * Description:轮播图使用的自定义layoutManager
 */
class BannerLayoutManager : VirtualCoordinateLayoutManager, RecyclerView.SmoothScroller.ScrollVectorProvider {


    //未选中item缩放比例
    private var mUnselectedItemScaleX = 1.0f
    /**
     * Both scale fields are upper bounds. recalibrateScaleBySizeSettled can only lower them toward
     * a requested unselected size. When both are at least 1, calculateTransformParams and
     * notifyScrollOffsetChanged return without scaling anything.
     */
    private var mUnselectedItemScaleY = 1.0f
    //水平方向上是否可滚动(是否滚动够将所有items水平上填充满)
    private var mScrollable = true
    //scrollToPosition方法中，准备滚动至目标的pos
    private var mPendingScrollPosition = RecyclerView.NO_POSITION
    //scrollToPosition方法中，目标item基于布局起始边界滚动的差值
    private var mPendingScrollOffset = Integer.MIN_VALUE
    //layout过程中item数量
    private var mAdapterItemCount = -1
    //由于两边item存在比例缩放关系，计算位置坐标时是计算其自身真实长度，因此需要设定额外的排列间距
    private var mItemSpace = 0
    //未选中item期望宽度
    private var mUnselectedItemWidth = 0f
    //未选中item期望高度
    private var mUnselectedItemHeight = 0f
    //原始item宽度（缩放比例1时的宽度）
    private var mOriginWidth:Int = 0
    //滚动停止时居中item的position
    private var mScrollPosition: Int = 0
    //当前航标的坐标、对应item的position
    private val mAnchorInfo: AnchorInfo by lazy(AnchorInfoFactory)
    //布局状态数据
    private val mLayoutState: LayoutState by lazy(LayoutStateFactory)
    //单步执行的布局结果
    private val mLayoutChunkResult: LayoutChunkResult by lazy(LayoutChunkResultFactory)
    //SnapHelper对象
    private val mSnapHelper: BannerSnapHelper by lazy{
        // Created on first use. onAttachedToWindow attaches it to the RecyclerView, and
        // onScrollStateChanged asks it for the child to center when scrolling goes idle.
        BannerSnapHelper()
    }
    //回调接口
    internal lateinit var mOnScrollListener: OnScrollListener
    /**
     * Stays uninitialized unless a listener is passed in; recalibrateScaleBySizeSettled then
     * installs a LinearViewTransformListener built from the calibrated scales. Every use checks
     * isInitialized first.
     */
    internal lateinit var mViewTransformListener: ViewTransformListener
    //判断是否已计算变换参数
    private var mTransformParamsCalculated = false
    //判断是否矫正过缩放比例
    private var mScaleCalibrated = false
    //判断是否item数量不足，都能显示在一个界面内
    private var mIsItemInefficient = false
    //指定确定布局区域宽度的参考数值
    private var mStageWidth = 0


    /**
     * 构造函数(一边的缩放比例，item间距，未选中item尺寸，滚动监听回调)
     */
    constructor(unselectedScale: Float = 1.0f, itemSpace: Int = 0, unselectedItemSize: Float = 0f, onScrollListener: OnScrollListener? = null) : this(unselectedScale, unselectedScale, itemSpace, unselectedItemSize, unselectedItemSize, onScrollListener) {}

    /**
     * 构造函数(选中item过渡两边的缩放比例，item间距，未选中item宽度，未选中item高度，滚动监听回调)
     */
    constructor(unselectedScaleX: Float = 1.0f, unselectedScaleY: Float = 1.0f,
                itemSpace: Int = 0, unselectedItemWidth: Float = 0f, unselectedItemHeight: Float = 0f,
                onScrollListener: OnScrollListener? = null,
                customViewTransformListener: ViewTransformListener? = null) : super() {
        // The single-scale constructor forwards one scale and one size to both axes: for example
        // (0.8f, 10, 0f) gives an X and Y scale of 0.8, item space 10 and no requested size. A
        // size of 0 means no request, because recalibrateScaleBySizeSettled only uses sizes above
        // 0.
        mUnselectedItemScaleX = unselectedScaleX
        mUnselectedItemScaleY = unselectedScaleY
        mItemSpace = itemSpace
        mUnselectedItemWidth = unselectedItemWidth
        mUnselectedItemHeight = unselectedItemHeight
        // A null listener leaves the lateinit field uninitialized, so onScrollStateChanged tests
        // isInitialized rather than null before each callback.
        if (null != onScrollListener) {
            mOnScrollListener = onScrollListener
        }
        if (null != customViewTransformListener) {
            mViewTransformListener = customViewTransformListener
        }
    }


    /**
     * Children size themselves. layoutChunk measures each one with measureChildWithMargins and
     * layoutByActualCoordinate centers it vertically.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =  RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)


    /**
     * mScrollable is reassigned in checkIfScrollEnabled after a layout that starts with no
     * children. It is false only when the laid-out content leaves a gap at both the left and the
     * right edge.
     */
    override fun canScrollHorizontally(): Boolean = mScrollable


    /**
     * Auto-measure is off so that RecyclerView uses the onMeasure override below, which measures
     * item 0 itself when a dimension is not EXACTLY.
     */
    override fun isAutoMeasureEnabled(): Boolean = false


    /**
     * Because this is false, updateAnchorFromChildren never zeroes the anchor of an invisible
     * child, and layoutForPredictiveAnimations returns at once.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false


    /**
     * 测量，计算宽高
     */
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        //item数量为0时，采用默认的测量方式
        if (state.itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }
        //如果是pre过程，不用处理
        if (state.isPreLayout) return
        //待保存的宽高变量
        var widthSize = View.MeasureSpec.getSize(widthSpec)
        var heightSize = View.MeasureSpec.getSize(heightSpec)

        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)

        // In AT_MOST or UNSPECIFIED mode the width becomes item 0's decorated width, capped by the
        // spec size. For example, spec 1080 with a 900-px item gives 900, and a spec size of 0
        // also gives 900.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            //非EXACTLY模式下防止ItemView比控件宽，宽度取两者较小值
            val view = recycler.getViewForPosition(0)
            //必须要先attach，再measure，否则measure无效
            addView(view)
            view.measure(widthSpec, heightSpec)
            val measuredWidth = decoratedMeasuredWidth(view)
            widthSize = if (widthSize > 0) {
                Math.min(widthSize, measuredWidth)
            } else {
                measuredWidth
            }
            // mOriginWidth is the unscaled item width that notifyScrollOffsetChanged uses to space
            // scaled neighbours. With an EXACTLY width it stays 0 here, and
            // calculateTransformParams later fills it from the centre view.
            mOriginWidth = measuredWidth
            // The probe view must be attached before measure, and it is then sent back to scrap,
            // so it is not left as a child before layout runs.
            detachAndScrapView(view,recycler)
        }

        // Height follows the same rule with a separate probe of item 0; it is capped by the spec
        // size unless that size is 0.
        if (heightMode != View.MeasureSpec.EXACTLY) {
            //同上
            val view = recycler.getViewForPosition(0)
            addView(view)
            view.measure(widthSpec, heightSpec)
            val measuredHeight = decoratedMeasuredHeight(view)
            heightSize = if (heightSize > 0) {
                Math.min(heightSize, measuredHeight)
            } else {
                measuredHeight
            }
            detachAndScrapView(view,recycler)
        }

        // mStageWidth keeps the last positive measured width. calibrateWidth prefers it over
        // width, and the top-up loops in onLayoutChildren stop when the right edge reaches it.
        if (widthSize > 0) {
            mStageWidth = widthSize
        }
        setMeasuredDimension(widthSize, heightSize)
    }


    /**
     * Works in stages. It resets and chooses the anchor, scraps every child, fills one direction
     * from the anchor, tops up both edges with wrapped positions, and finally handles predictive
     * leftovers and the scroll and transform state. The anchor fill goes toward END unless
     * mAnchorInfo.mLayoutFromEnd is set, and reset sets it to false.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            //没有item的话移除所有view，且返回
            removeAndRecycleAllViews(recycler)
            return
        }
        //本次layout中item数量
        mAdapterItemCount = state.itemCount
        //layout前已有view数量
        val childCount = childCount


        //重置航标
        mAnchorInfo.reset()
        //更新航标信息
        updateAnchorInfoForLayout(state)
        //detachAndCacheView过程
        detachAndScrapAttachedViews(recycler)

        val anchorStartCoordinate: Int
        val anchorEndCoordinate: Int

        // After the first fill, one edge is read from the children on the side opposite the fill
        // (first child's start or last child's end), and the other from mLayoutState's direction.
        // Both are 0 if no child was added.
        if (mAnchorInfo.mLayoutFromEnd) {
            updateLayoutStateToFillStart(mAnchorInfo.mPosition, mAnchorInfo.mBaseCoordinate)
            fill(recycler, state)
            anchorEndCoordinate = updateOffsetByLayoutDirection(LayoutDirection.END)
            anchorStartCoordinate = updateOffsetByLayoutState()
        } else {
            // The anchor item ends up centered on its base coordinate, because layoutChunk places
            // the first item of a sequence without item space and layoutByActualCoordinate centers
            // every view on its x.
            updateLayoutStateToFillEnd(mAnchorInfo.mPosition, mAnchorInfo.mBaseCoordinate)
            fill(recycler, state)
            anchorStartCoordinate = updateOffsetByLayoutDirection(LayoutDirection.START)
            anchorEndCoordinate = updateOffsetByLayoutState()
        }

        //layout后左右边界坐标
        var startCoor = anchorStartCoordinate
        var endCoor = anchorEndCoordinate
        // The range comes from the first and last child. After wrapping, the first position can be
        // larger than the last, for example (4, 1).
        val layoutPositionRange = getLayoutPositionRange(state)
        val startPos = layoutPositionRange.first
        val endPos = layoutPositionRange.second

        //如果layout之后不是全部item都已布局，则补充填充满空间
        if (!(startPos == 0 && endPos == state.itemCount - 1) && this.childCount > 0) {
            //精简数量
            val itemInefficient = mIsItemInefficient && endPos == state.itemCount - 1
            var newStartCoordinate:Int
            var newEndCoordinate:Int
            //向下补齐
            while (!itemInefficient && endCoor < mStageWidth) {
                // The direction must be set first, because updateLayoutStateInfinity and fill both
                // read it.
                mLayoutState.mLayoutDirection =  LayoutDirection.END
                //更新Layoutstate，移动坐标 从而更新anchor
                updateLayoutStateInfinity(state)
                fill(recycler, state)
                newEndCoordinate = updateOffsetByLayoutState()
                // An unchanged edge means fill placed nothing, so looping again would not help.
                if (newEndCoordinate == endCoor) {
                    //如果没有移动，break
                    break
                }
                endCoor = newEndCoordinate
            }

            // Same rule for the start side: a known short list that already begins at position 0
            // is not wrapped to the left.
            val itemInefficient1 = mIsItemInefficient && startPos == 0
            //向上补充
            while (!itemInefficient1 && startCoor > 0) {
                mLayoutState.mLayoutDirection =  LayoutDirection.START
                //更新Layoutstate，移动坐标 从而更新anchor
                updateLayoutStateInfinity(state)
                fill(recycler, state)
                newStartCoordinate = updateOffsetByLayoutState()
                if (newStartCoordinate == startCoor) {
                    //如果没有移动，break
                    break
                }
                startCoor = newStartCoordinate
            }
        } else if (startCoor > 0 || endCoor < mStageWidth) {
            //item数量不够无法满屏显示，标记item不足状态
            mIsItemInefficient = true
        }

        // Does nothing while supportsPredictiveItemAnimations returns false.
        layoutForPredictiveAnimations(recycler, state, startCoor, endCoor)

        // childCount was captured before the children were scrapped, so checkIfScrollEnabled can
        // tell a layout that starts from no children from an ordinary relayout.
        checkIfScrollEnabled(childCount,this.childCount,startCoor,endCoor)

    }

    /**
     * layout过程后，更新item数量等状态
     */
    private fun checkIfScrollEnabled(childCountBefore: Int, childCountAfter: Int, startCoor: Int, endCoor: Int) {
        // Only a layout that goes from no children to some children recomputes the scales, the
        // transform parameters and scrollability. Any other layout just reapplies the current
        // scales, once the parameters exist.
        if (childCountBefore == 0 && childCountAfter > 0) {
            // Clearing these flags lets both setup steps run again. The order matters, because
            // calculateTransformParams needs the listener that recalibrateScaleBySizeSettled may
            // create.
            mIsItemInefficient = false
            mTransformParamsCalculated = false
            mScaleCalibrated = false
            //只在数据更新，布局初始化，才会计算参数，调整比例等。
            //重新计算比例
            recalibrateScaleBySizeSettled()
            //位置信息初始化
            calculateTransformParams()
            //是否可滚动
            mScrollable = !(startCoor > 0 && endCoor < width)
        } else {
            if (mTransformParamsCalculated) {
                //已计算过变换参数，则更新各item的缩放及位置
                notifyScrollOffsetChanged()
            }
        }
    }

    /**
     * 根据未选中item期望尺寸重新设定缩放比率
     */
    private fun recalibrateScaleBySizeSettled() {
        // Runs once per reset: mScaleCalibrated blocks repeats until checkIfScrollEnabled clears
        // it again.
        if (childCount == 0 || mScaleCalibrated) return
        val centreView = findReferenceChildClosestToCenter()
        if (null != centreView) {
            val width = decoratedMeasuredWidth(centreView)
            val height = decoratedMeasuredHeight(centreView)
            // A requested size is turned into a scale relative to the centre item's measured size,
            // or -1 when no size was given. For example, a requested width of 240 on a 400-px item
            // gives 0.6.
            val calibratedWidthScale = if (mUnselectedItemWidth > 0) mUnselectedItemWidth / width else -1f
            val calibratedHeightScale = if (mUnselectedItemHeight > 0) mUnselectedItemHeight / height else -1f
            // A requested scale can only lower the constructor scale. With both sizes given, each
            // axis takes its own minimum, so 0.6 against a constructor value of 0.8 gives 0.6.
            if (calibratedWidthScale > 0 && calibratedHeightScale > 0) {
                mUnselectedItemScaleX = Math.min(calibratedWidthScale, mUnselectedItemScaleX)
                mUnselectedItemScaleY = Math.min(calibratedHeightScale, mUnselectedItemScaleY)
            } else if (calibratedWidthScale <= 0 && calibratedHeightScale > 0) {
                mUnselectedItemScaleY = Math.min(calibratedHeightScale, mUnselectedItemScaleY)
                mUnselectedItemScaleX = mUnselectedItemScaleY
            } else if (calibratedWidthScale > 0 && calibratedHeightScale <= 0) {
                mUnselectedItemScaleX = Math.min(calibratedWidthScale, mUnselectedItemScaleX)
                mUnselectedItemScaleY = mUnselectedItemScaleX
            }
            if (!::mViewTransformListener.isInitialized) {
                //默认比例动画转换器
                mViewTransformListener = LinearViewTransformListener(mUnselectedItemScaleX, mUnselectedItemScaleY)
            }
            // Stays false when there is no centre view, so a later call can still calibrate.
            mScaleCalibrated = true
        }
    }

    /**
     * 在数据更新或者初始化的时候调用，计算item之间位置变换参数
     */
    private fun calculateTransformParams() {
        // Needs a listener and at least one child, and it runs only once until
        // checkIfScrollEnabled clears mTransformParamsCalculated.
        if (!::mViewTransformListener.isInitialized || childCount == 0 || mTransformParamsCalculated) return
        //比例都为1的时候，不需要缩放，不处理
        if (mUnselectedItemScaleX >= 1.0f && mUnselectedItemScaleY >= 1.0f) return
        val centreView = findReferenceChildClosestToCenter()
        if (null == centreView) return

        //中间item的中心x值
        val startX = decoratedVirtualCenterX(centreView)
        //右侧相邻item的中心x值
        val endX = decoratedVirtualEndX(centreView) + mItemSpace + decoratedMeasuredWidth(centreView) * mUnselectedItemScaleX / 2f

        // The same distance mirrored to the left, so the example hands the listener a range from
        // -320 through 0 to 320.
        val startXSigned = -endX
        if (mOriginWidth == 0) {
            mOriginWidth = decoratedMeasuredWidth(centreView)
        }
        //开始初始化缩放参数，传入开始、中心和结束的X值
        mViewTransformListener.onFirstLayout(startXSigned.toInt(), startX, endX.toInt())
        //标记
        mTransformParamsCalculated = true
    }

    /**
     * 根据当前滚动偏移，更新各item的缩放比例及位置
     */
    private fun notifyScrollOffsetChanged() {

        // Called after every scroll step and after relayouts. It does nothing until
        // calculateTransformParams has run.
        if (!::mViewTransformListener.isInitialized || childCount == 0 || !mTransformParamsCalculated) return
        //比例都为1的时候，不需要缩放，不处理
        if (mUnselectedItemScaleX >= 1.0f && mUnselectedItemScaleY >= 1.0f) return

        val centreView = findReferenceChildClosestToCenter()
        if (null != centreView) {
            val centreViewPos = indexInLayout(centreView)
            //得到缩放比例，传入当前view自身中心X值
            val scaleValue = mViewTransformListener.getScale(decoratedVirtualCenterX(centreView).toFloat(),
                    1f)!!
            var scaleX = scaleValue.first
            var scaleY = scaleValue.second
            //如果正好居中，则强制为原始比例
            if (decoratedVirtualCenterX(centreView) == 0) {
                scaleX = 1f
                scaleY = 1f
            }
            //当前缩放比例下，item的宽度与原始宽度的差值
            val widthOffset = mOriginWidth * (1 - scaleX)
            centreView.scaleX = scaleX
            centreView.scaleY = scaleY
            //循环设置右边的view缩放比例及位置
            var childRightStartX: Float
            var childLeftStartX: Float
            var i = centreViewPos + 1
            //右边为正方向
            if (i >= 0 && childCount > i) {
                //计算当前右边界x值
                childRightStartX = decoratedVirtualEndX(centreView) - widthOffset / 2f
                while (i < childCount) {
                    //获取下一个child
                    val child = getChildAt(i)
                    if (null != child) {
                        //缩放比例
                        val scale = mViewTransformListener.getScale(decoratedVirtualCenterX(child).toFloat(), 1f)!!
                        val scaleRX = scale.first
                        val scaleRY = scale.second
                        //获得当前child期望的中心x值
                        childLeftStartX = childRightStartX + mItemSpace + mOriginWidth * scaleRX / 2f
                        //获得当前的偏移值
                        val childCenterX = childLeftStartX - decoratedVirtualCenterX(child)
                        //设置缩放比例
                        child.scaleX = scaleRX
                        child.scaleY = scaleRY
                        // The view is moved by the difference between its target and its current
                        // center. The difference is truncated to Int, so sub-pixel remainders are
                        // dropped on each pass.
                        child.offsetLeftAndRight(childCenterX.toInt())
                        //移动到当前child的右边界
                        childRightStartX += mItemSpace + mOriginWidth * scaleRX
                    }
                    i++
                }
            }

            var j = centreViewPos - 1
            //左边为负方向
            if (j >= 0 && childCount > j) {
                // The left side mirrors the right. Starting from the centre item's scaled left
                // edge, each child is centered half its scaled width plus the item space further
                // left, and the edge then moves left by its full scaled width plus space.
                childLeftStartX = decoratedVirtualStartX(centreView) + widthOffset / 2f
                while (j >= 0) {
                    val child = getChildAt(j)
                    if (null != child) {
                        val scale = mViewTransformListener.getScale(decoratedVirtualCenterX(child).toFloat(), 1f)!!
                        val scaleRX = scale.first
                        val scaleRY = scale.second
                        childRightStartX = childLeftStartX - mItemSpace - mOriginWidth * scaleRX / 2f
                        val childCenterX = childRightStartX - decoratedVirtualCenterX(child)
                        child.scaleX = scaleRX
                        child.scaleY = scaleRY
                        child.offsetLeftAndRight(childCenterX.toInt())
                        childLeftStartX -= mItemSpace + mOriginWidth * scaleRX
                    }
                    j--
                }
            }
        }
    }

    /**
     * 更新layout航标信息
     */
    private fun updateAnchorInfoForLayout(state: RecyclerView.State) {
        //一次来源：调用scrollToPosition
        if (updateAnchorFromPendingData(state)) return
        //二次来源：layout前有布局子view
        if (updateAnchorFromChildren(state)) return

        //最后，默认参考锚位于RecyclerView开始边界左边0位置
        mAnchorInfo.mBaseCoordinate = 0
        // The fallback anchor is the position last centered when scrolling went idle, if it is
        // still in range, and otherwise 0. It is placed at virtual coordinate 0.
        mAnchorInfo.mPosition = if (mScrollPosition in 0 until state.itemCount) mScrollPosition else 0

    }

    /**
     * 更新航标坐标点
     */
    private fun updateAnchorFromPendingData(state: RecyclerView.State): Boolean {
        //当前为pre布局且没有目标item的情况
        if (state.isPreLayout || mPendingScrollPosition == RecyclerView.NO_POSITION) return false
        // 检测pos的有效性
        if (mPendingScrollPosition < 0 || mPendingScrollPosition > state.itemCount) {
            // Clearing the request makes the anchor come from the children or from the default
            // instead.
            mPendingScrollPosition = RecyclerView.NO_POSITION
            mPendingScrollOffset = Integer.MIN_VALUE
            return false
        }

        //更新参考锚的位置
        mAnchorInfo.mPosition = mPendingScrollPosition
        // Integer.MIN_VALUE marks that no offset was given. scrollToPosition always passes that
        // value, so its target is anchored at virtual 0.
        if (mPendingScrollOffset == Integer.MIN_VALUE) {
            //没有指定偏移，则不需要位移调整
            mAnchorInfo.mBaseCoordinate = 0
            return true
        }
        mAnchorInfo.mBaseCoordinate = mPendingScrollOffset
        return true
    }

    /**
     * 找出屏幕上离中心最近的item来更新锚点
     */
    private fun updateAnchorFromChildren(state: RecyclerView.State): Boolean {
        //当前没有子view可参考的 移除
        if (childCount == 0) return false
        // The child nearest the center stays at its current virtual center, so a relayout without
        // a pending scroll does not move the row.
        val child = findReferenceChildClosestToCenter() ?: return false

        //更新锚点坐标
        mAnchorInfo.assign(decoratedVirtualCenterX(child), getPosition(child))
        //如果支持预动画且该item在显示区域内不可见，则坐标重置为0
        if (!state.isPreLayout && supportsPredictiveItemAnimations()) {
            if (getInvisibleInDisplayArea(child)) {
                mAnchorInfo.mBaseCoordinate = 0
            }
        }
        return true
    }

    /**
     * 更新布局状态值
     */
    private fun updateLayoutState(absDx: Int) {
        //START方向：第一个child开始边界的相反数
        //END方向：最后一个child结束边界超出RV宽度的值
        val startChildLeft: Int
        val endChildRight: Int
        //第一个child
        val startChild = getChildAt(0)

        if (null == startChild) return

        //最后一个child
        val endChild = getChildAt(childCount - 1)

        if (null == endChild) return

        // Toward START, the next item is the one before the first child. mScrollingOffsetX is how
        // far the first child already sticks out past the left edge, which can be scrolled without
        // new views, and mAvailable is the rest of absDx. For example, a start of -150 with absDx
        // 200 gives an offset of 150 and 50 available.
        if (mLayoutState.mLayoutDirection == LayoutDirection.START) {

            // This can reach -1 here, or itemCount in the END branch; scrollBy takes those values
            // as the cue to wrap.
            mLayoutState.mPosition = getPosition(startChild) + mLayoutState.mLayoutDirection.value

            mLayoutState.mActualStartOffset = decoratedStart(startChild)

            // layoutChunk centers the next view at mVirtualOffset, shifted by item space, so the
            // cursor is set from the child's virtual start minus half its measured width.
            mLayoutState.mVirtualOffset = decoratedVirtualStartX(startChild) - decoratedMeasuredWidth(startChild) / 2

            startChildLeft = decoratedStart(startChild)

            endChildRight = -startChildLeft
            //滚动距离减去不需要新布局即可滚动的距离
            mLayoutState.mAvailable = absDx - endChildRight
            //不需要新布局即可滚动的距离
            mLayoutState.mScrollingOffsetX = endChildRight

        } else {

            // END mirrors START, using how far the last child's end passes width. For example, end
            // 1200, width 1080 and absDx 100 give an offset of 120 and -20 available, so fill adds
            // no view.
            mLayoutState.mPosition = getPosition(endChild) + mLayoutState.mLayoutDirection.value

            mLayoutState.mActualStartOffset = decoratedEnd(endChild)

            mLayoutState.mVirtualOffset = decoratedVirtualEndX(endChild) + decoratedMeasuredWidth(endChild) / 2

            //最后一个child超出RV右边界的距离
            startChildLeft = decoratedEnd(endChild) - width

            //滚动距离减去不需要新布局即可滚动的距离
            mLayoutState.mAvailable = absDx - startChildLeft
            //不需要新布局即可滚动的距离
            mLayoutState.mScrollingOffsetX = startChildLeft
        }
    }

    /**
     * 更新布局状态值
     * @param state
     */
    private fun updateLayoutStateInfinity(state: RecyclerView.State) {
        //第一个child
        val startChild = getChildAt(0)
        if (null == startChild) return
        //最后一个child
        val endChild = getChildAt(childCount - 1)
        if (null == endChild) return

        val firstPos = getPosition(startChild)
        val endPos = getPosition(endChild)
        // Used by the top-up loops in onLayoutChildren. Positions wrap, and mAvailable is the
        // uncovered gap at that edge, which is zero or negative once the edge is already covered.
        if (mLayoutState.mLayoutDirection == LayoutDirection.START) {
            //标准offset
            mLayoutState.mAvailable = decoratedStart(startChild)
            mLayoutState.mActualStartOffset = decoratedStart(startChild)
            mLayoutState.mVirtualOffset = decoratedVirtualStartX(startChild) - decoratedMeasuredWidth(startChild) / 2
            //向左填充position -1，到头后循环到最后一个
            mLayoutState.mPosition = if (firstPos == 0) state.itemCount - 1 else firstPos - 1

        } else {

            mLayoutState.mAvailable = width - decoratedEnd(endChild)
            mLayoutState.mActualStartOffset = decoratedEnd(endChild)

            mLayoutState.mVirtualOffset = decoratedVirtualEndX(endChild) + decoratedMeasuredWidth(endChild) / 2

            mLayoutState.mPosition = if (endPos == state.itemCount - 1) 0 else endPos + 1
        }
        // A MIN_VALUE scrolling offset makes fill skip recycling during layout top-ups.
        mLayoutState.mScrollingOffsetX = java.lang.Integer.MIN_VALUE
        mLayoutState.mCalibratedOffset = java.lang.Integer.MIN_VALUE
    }

    /**
     * 更新距离
     */
    private fun updateOffsetByLayoutDirection(layoutDirection: LayoutDirection): Int {
        // Returns an edge in actual pixels: the first child's start for START, or the last child's
        // end otherwise. It returns width if the last child cannot be read, and 0 when there are
        // no children.
        val startChild = getChildAt(0)
        if (startChild != null) {
            val endChild = getChildAt(childCount - 1)
            if (endChild != null) {
                return if (layoutDirection == LayoutDirection.START) decoratedStart(startChild) else decoratedEnd(endChild)
            }
            return width
        } else {
            return 0
        }
    }

    /**
     * 更新距离
     */
    private fun updateOffsetByLayoutState(): Int {
        return updateOffsetByLayoutDirection(mLayoutState.mLayoutDirection)
    }


    /**
     * 更新滑动过程的 布局状态值
     * @param available 当前需要滚动的距离
     * @param state
     */
    private fun updateLayoutStateInfinityWhenScroll(available: Int, state: RecyclerView.State) {
        // scrollBy calls this once the normal fill runs out. The position jumps to the other end
        // of the adapter (itemCount-1 going START, 0 going END), so items repeat.
        val startChild = getChildAt(0)
        val endChild = getChildAt(childCount - 1)
        if (null == startChild || null == endChild) return
        if (mLayoutState.mLayoutDirection == LayoutDirection.START) {
            mLayoutState.mPosition = state.itemCount - 1
            mLayoutState.mActualStartOffset = decoratedStart(startChild)

            mLayoutState.mVirtualOffset = decoratedVirtualStartX(startChild) - decoratedMeasuredWidth(startChild) / 2
        } else {
            //往左滚动
            mLayoutState.mPosition = 0
            mLayoutState.mActualStartOffset = decoratedStart(startChild)

            mLayoutState.mVirtualOffset = decoratedVirtualEndX(endChild) + decoratedMeasuredWidth(endChild) / 2
        }
        //全部可显示区域都可以填充空间
        mLayoutState.mAvailable = available
        //全显示剩余空间
        mLayoutState.mScrollingOffsetX = Integer.MIN_VALUE
        mLayoutState.mCalibratedOffset = Integer.MIN_VALUE
    }

    /**
     * 填充开始边界值更新
     */
    private fun updateLayoutStateToFillStart(itemPosition: Int, offset: Int) {
        // Starts a fresh layout sequence: the virtual cursor and both actual offsets sit at the
        // anchor coordinate, and mSequenceFirst lets layoutChunk place the first item without item
        // space.
        mLayoutState.mPosition = itemPosition
        mLayoutState.mAvailable = offset
        mLayoutState.mActualStartOffset = offset
        mLayoutState.mActualEndOffset = offset
        mLayoutState.mVirtualOffset = offset
        mLayoutState.mLayoutDirection = LayoutDirection.START
        mLayoutState.mScrollingOffsetX = java.lang.Integer.MIN_VALUE
        mLayoutState.mCalibratedOffset = java.lang.Integer.MIN_VALUE

        mLayoutState.mSequenceFirst = true

    }

    /**
     * 填充结束边界值等更新
     */
    private fun updateLayoutStateToFillEnd(itemPosition: Int, offset: Int) {
        mLayoutState.mPosition = itemPosition
        // Toward END the space is width minus the anchor offset; for example, width 1080 with base
        // 0 gives 1080 px to fill.
        mLayoutState.mAvailable = width - offset
        mLayoutState.mActualStartOffset = offset
        mLayoutState.mActualEndOffset = offset
        mLayoutState.mVirtualOffset = offset
        mLayoutState.mLayoutDirection = LayoutDirection.END
        mLayoutState.mScrollingOffsetX = java.lang.Integer.MIN_VALUE
        mLayoutState.mCalibratedOffset = java.lang.Integer.MIN_VALUE
        mLayoutState.mSequenceFirst = true

    }

    /**
     * 获取当前所有view的起始和结束位置
     */
    private fun getLayoutPositionRange(state: RecyclerView.State): Pair<Int, Int> {
        // Gives the positions of the first and last attached child. With no children it falls back
        // to the full range 0..itemCount-1, which also makes onLayoutChildren skip its top-up.
        val firstChild = getChildAt(0)
        if (null != firstChild) {
            val lastChild = getChildAt(childCount - 1)
            if (null != lastChild) {
                return getPosition(firstChild) to getPosition(lastChild)
            } else {
                return 0 to state.itemCount - 1
            }
        } else {
            return 0 to state.itemCount - 1
        }
    }

    /**
     * 得到额外空间
     */
    private fun getExtraAvailableSpace(): Int {

        // Returns the virtual center of the edge child in the current direction. scrollBy uses its
        // absolute value as the free travel when the items do not fill the row: a last child
        // centered at 150 allows steps below 150 px.
        val startChild = getChildAt(0)

        if (null == startChild) return 0

        val endChild = getChildAt(childCount - 1)

        if (null == endChild) return 0

        return if (mLayoutState.mLayoutDirection == LayoutDirection.END) decoratedVirtualCenterX(endChild) else decoratedVirtualCenterX(startChild)
    }


    /**
     * Delegates to scrollBy, which returns the distance actually moved, with the sign of dx.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return scrollBy(dx, recycler, state)
    }

    /**
     * 水平滚动，返回实际滚动的距离
     */
    private fun scrollBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0 || dx == 0) return 0
        // Scroll fills recycle; layout fills have a MIN_VALUE scrolling offset, so fill never
        // recycles during them.
        mLayoutState.mShouldRecycle = true
        // A positive dx brings in items from the right, so new views are added at END; children
        // are shifted by -scrolled at the end.
        mLayoutState.mLayoutDirection = if (dx > 0) LayoutDirection.END else LayoutDirection.START
        val absDx = Math.abs(dx)

        updateLayoutState(absDx)

        // consumed is the distance that could be covered without new views, plus the width that
        // fill added.
        var consumed = mLayoutState.mScrollingOffsetX + fill(recycler, state)
        // With too few items a step is allowed whole only while it is smaller than the edge
        // child's distance from the center; otherwise the row does not move.
        if (mIsItemInefficient) {
            //item不足时，只允许在额外空间范围内滑动
            consumed = if (absDx < Math.abs(getExtraAvailableSpace())) absDx else 0
        } else if (consumed <= 0 || mLayoutState.mPosition == state.itemCount || mLayoutState.mPosition == -1) {
            //到达边界时循环填充，可以一直滚动
            updateLayoutStateInfinityWhenScroll(absDx, state)
            // After wrapping, the full step counts as consumed, so scrolling never stops at either
            // end of the adapter.
            fill(recycler, state)
            consumed = absDx
        }
        //如果当前的滚动值超出可以填充的值的话，则只滚动这个填充值
        val scrolled = if (absDx > consumed) mLayoutState.mLayoutDirection.value * consumed else dx


        // scrolled is the consumed distance with dx's sign when the step was larger, so dx -200
        // with 50 consumed gives -50. Children move opposite to it, and are then rescaled and
        // re-spaced.
        offsetChildrenHorizontal(-scrolled)
        notifyScrollOffsetChanged()
        return scrolled
    }

    /**
     * 填充主功能，addView，与回收view
     */
    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        //判定是否为滑动的填充操作
        if (mLayoutState.mScrollingOffsetX != java.lang.Integer.MIN_VALUE) {
            //移除滚出屏幕的item
            if (mLayoutState.mAvailable < 0) {
                // A negative available means the step needs no new views. Adding it brings the
                // offset down to the distance actually scrolled, for example 120 - 20 = 100 for a
                // 100-px step, before recycling.
                mLayoutState.mScrollingOffsetX += mLayoutState.mAvailable
            }
            //回收
            recycleByLayoutState(recycler)
        }

        // start is kept so the return value is the space filled. For example, 300 available and
        // one 400-px chunk leave -100, so fill returns 400.
        val start = mLayoutState.mAvailable
        //用于循环布局的剩余空间
        var remainingSpace = mLayoutState.mAvailable + mLayoutState.mExtraFillSpace
        // Adds chunks until the space plus mExtraFillSpace is used up, or until
        // mLayoutState.hasMore returns false.
        while (remainingSpace > 0 && mLayoutState.hasMore(state)) {
            //累积一次布局结果
            mLayoutChunkResult.reset()

            layoutChunk(recycler)
            val consumed = mLayoutChunkResult.mConsumed

            // Moves the virtual cursor by the chunk's width plus item space in the layout
            // direction; mActualEndOffset follows it in actual pixels.
            mLayoutState.mVirtualOffset = mLayoutState.mVirtualOffset + mLayoutState.mLayoutDirection.value * consumed
            mLayoutState.mActualEndOffset = actualX(mLayoutState.mVirtualOffset)
            //剩余可填充空间
            mLayoutState.mAvailable -= consumed
            //细分出此次循环出可填充的剩余空间
            remainingSpace -= consumed

            // During scroll fills the offset grows with each chunk, so recycling keeps up with the
            // newly covered edge.
            if (mLayoutState.mScrollingOffsetX != java.lang.Integer.MIN_VALUE) {
                mLayoutState.mScrollingOffsetX += consumed
                if (mLayoutState.mAvailable < 0) {
                    mLayoutState.mScrollingOffsetX += mLayoutState.mAvailable
                }
                recycleByLayoutState(recycler)
            }
        }

        return start - mLayoutState.mAvailable
    }

    /**
     * 循环填充过程，返回结果数据放进result
     */
    private fun layoutChunk(recycler: RecyclerView.Recycler) {
        // Returns without adding anything when nextView gives null.
        val view = mLayoutState.nextView(recycler) ?: return
        // While a scrap list is set, which happens only in the predictive pass, views are added as
        // disappearing. START inserts at index 0 so that child order stays left to right.
        if (mLayoutState.mScrapList == null) {
            if (mLayoutState.mLayoutDirection == LayoutDirection.START) {
                addView(view, 0)
            } else {
                addView(view)
            }
        } else {
            //仅仅显示
            if (mLayoutState.mLayoutDirection == LayoutDirection.START) {
                addDisappearingView(view, 0)
            } else {
                addDisappearingView(view)
            }
        }
        measureChildWithMargins(view, 0, 0)

        val width = decoratedMeasuredWidth(view)
        val height = decoratedMeasuredHeight(view)

        var realX = mLayoutState.mVirtualOffset

        mLayoutChunkResult.mConsumed = width
        mLayoutChunkResult.mSpaceConsumed = width
        // Only the first item of a sequence has no spacing. Later items are shifted by mItemSpace
        // away from the cursor, and that space counts as consumed: going END with the cursor at
        // 500, a 400-px view with space 20 is centered at 520 and consumes 420.
        if (mLayoutState.mLayoutDirection == LayoutDirection.START) {
            if (mLayoutState.mSequenceFirst) {
                mLayoutState.mActualStartOffset = actualX(mLayoutState.mVirtualOffset) + width / 2
                mLayoutState.mSequenceFirst = false
            } else {
                realX -= mItemSpace
                mLayoutChunkResult.mConsumed += mItemSpace
                mLayoutChunkResult.mSpaceConsumed += mItemSpace
            }
        } else {
            if (mLayoutState.mSequenceFirst) {
                mLayoutState.mActualStartOffset = actualX(mLayoutState.mVirtualOffset) - width / 2
                mLayoutState.mSequenceFirst = false
            } else {
                realX += mItemSpace
                mLayoutChunkResult.mConsumed += mItemSpace
                mLayoutChunkResult.mSpaceConsumed += mItemSpace
            }
        }
        layoutByActualCoordinate(view, width, height, realX)
    }


    /**
     * 实际坐标值layout
     */
    private fun layoutByActualCoordinate(view: View, width: Int, height: Int, virtualX: Int) {
        // Centers the view horizontally on actualX(virtualX) and vertically in the RecyclerView.
        // For example, x 540, width 400 and height 300 in a 500-px-high view give left 340, right
        // 740, top 100 and bottom 400.
        val actualX = actualX(virtualX)
        val realLeft = actualX - width / 2
        val realRight = realLeft + width
        val realTop = (getHeight() - height) / 2
        val realBottom = realTop + height
        layoutDecoratedWithMargins(view, realLeft, realTop, realRight, realBottom)
    }

    /**
     * 回收不需要的视图
     */
    private fun recycleByLayoutState(recycler: RecyclerView.Recycler) {
        // mShouldRecycle is set by scrollBy. fill calls this only when the scrolling offset is not
        // MIN_VALUE.
        if (!mLayoutState.mShouldRecycle) return
        //滑动超过的
        if (mLayoutState.mLayoutDirection == LayoutDirection.START) {
            //这里代表 可消耗量的边界像素值
            val limit = width - mLayoutState.mScrollingOffsetX
            for (i in childCount - 1 downTo 0) {
                val child = getChildAt(i)
                if (null != child) {
                    if (decoratedStart(child) < limit) {
                        recycleChildren(recycler, childCount - 1, i)
                        break
                    }
                }
            }
        } else {
            //这里代表 可消耗量的边界像素值
            val limit = mLayoutState.mScrollingOffsetX
            for (i in 0 until childCount - 1) {
                val child = getChildAt(i)
                if (null != child) {
                    if (decoratedEnd(child) > limit) {
                        recycleChildren(recycler, 0, i)
                        break
                    }
                }
            }
        }
    }

    /**
     * recycle更新过程，先分离出去，然后交给recycle的缓存
     */
    private fun recycleChildren(recycler: RecyclerView.Recycler, startIndex: Int, endIndex: Int) {
        // Removes the indices between the two bounds, never the endIndex child. It goes from high
        // to low so that each removal does not shift the indices still to be removed.
        if (startIndex == endIndex) return

        if (startIndex < endIndex) {
            for (index in endIndex - 1 downTo startIndex) {
                removeAndRecycleViewAt(index, recycler)
            }
        } else {
            for (index in startIndex downTo endIndex + 1) {
                removeAndRecycleViewAt(index, recycler)
            }
        }
    }

    /**
     * 用于预动画layout过程，子view被删除时
     */
    private fun layoutForPredictiveAnimations(recycler: RecyclerView.Recycler,
                                              state: RecyclerView.State, startOffset: Int, endOffset: Int) {
        //只在非pre layout且会执行预动画时处理
        if (!state.willRunPredictiveAnimations() || state.isPreLayout
                || childCount == 0 || !supportsPredictiveItemAnimations()) {
            return
        }

        // Scrap items that are not removed are summed by side, relative to the first child's
        // position, to find how much extra width to lay out at each edge.
        val scrapList = recycler.scrapList
        val child = getChildAt(0) ?: return
        val startPos = getPosition(child)
        var dummyStartD = 0
        var dummyEndD = 0
        for (holder in scrapList) {
            val lp = holder.itemView.getLayoutParams() as RecyclerView.LayoutParams
            if (lp.isItemRemoved) continue
            val direction = if (holder.layoutPosition < startPos) LayoutDirection.START else LayoutDirection.END
            if (direction == LayoutDirection.START) {
                dummyStartD += decoratedMeasuredWidth(holder.itemView)
            } else {
                dummyEndD += decoratedMeasuredWidth(holder.itemView)
            }
        }
        // While mScrapList is set, layoutChunk adds disappearing views; the list is cleared before
        // returning.
        mLayoutState.mScrapList = scrapList
        if (dummyStartD > 0) {

            var anchor = getChildAt(0) ?: return
            //补齐
            updateLayoutStateToFillStart(getPosition(anchor), startOffset)
            // With 0 available, only the scrap-derived extra space drives this fill.
            mLayoutState.mExtraFillSpace = dummyStartD
            mLayoutState.mAvailable = 0
            mLayoutState.assignViewFromScrapList()
            fill(recycler, state)
        }
        if (dummyEndD > 0) {
            //尾部
            var anchor = getChildAt(childCount - 1) ?: return
            updateLayoutStateToFillEnd(getPosition(anchor), endOffset)
            mLayoutState.mExtraFillSpace = dummyEndD
            mLayoutState.mAvailable = 0
            mLayoutState.assignViewFromScrapList()
            fill(recycler, state)
        }
        mLayoutState.mScrapList = null
    }

    /**
     * 找出现在LayoutManager内选中的view
     */
    private fun findReferenceChildClosestToCenter(): View? {
        // Picks the child with the smallest absolute virtual center. The comparison is strict, so
        // on a tie the earlier child wins.
        var result: View? = null
        var absDistance = Integer.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val absCenterX = Math.abs(decoratedVirtualCenterX(child))
            if (absCenterX < absDistance) {
                absDistance = absCenterX
                result = child
            }
        }
        return result
    }

    // --------------------------------
    // 发起滚动
    // --------------------------------

    override fun onScrollStateChanged(state: Int) {
        // On idle, the snap helper's nearest child becomes mScrollPosition, which
        // updateAnchorInfoForLayout reuses as the fallback anchor, and that position is reported
        // through onIdle.
        when (state) {
            //空闲状态
            RecyclerView.SCROLL_STATE_IDLE -> {
                //useSnapHelper对齐
                val closetChild = mSnapHelper.findSnapView(this)
                if (null != closetChild) {
                    mScrollPosition = getPosition(closetChild)
                    val position = mScrollPosition
                    if (::mOnScrollListener.isInitialized) {
                        mOnScrollListener.onIdle(position)
                    }
                }
            }
            //拖动
            RecyclerView.SCROLL_STATE_DRAGGING -> if (::mOnScrollListener.isInitialized) mOnScrollListener.onDragging()
            //惯性滚动
            RecyclerView.SCROLL_STATE_SETTLING -> if (::mOnScrollListener.isInitialized) mOnScrollListener.onSettling()
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        // Pending scroll data lasts one layout pass; clearing it here makes later layouts anchor
        // on the children again.
        super.onLayoutCompleted(state)
        //pos数据恢复
        mPendingScrollPosition = RecyclerView.NO_POSITION
        mPendingScrollOffset = Integer.MIN_VALUE
        mAnchorInfo.reset()
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Snapping is active only after this; onScrollStateChanged relies on the helper to find
        // the centered child.
        mSnapHelper.attachToRecyclerView(view)
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        // A new adapter resets the fallback anchor to position 0.
        mScrollPosition = 0
    }

    /**
     * 移动到pos
     *
     * 然后挂起一个layout的请求
     */
    override fun scrollToPosition(position: Int) {
        // Only records the target, which onLayoutChildren reads through
        // updateAnchorFromPendingData and onLayoutCompleted then clears.
        mPendingScrollPosition = position
        mPendingScrollOffset = Integer.MIN_VALUE
        //挂起layout请求
        requestLayout()
    }

    /**
     * 滑动到某个位置
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // The scroller gets its direction from computeScrollVectorForPosition and its final offset
        // from calculateDxToMakeVisible.
        if (state.itemCount == 0) return
        val scroller = SmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    /**
     * 通常作为 SmoothScroller 内部调用，获取某个位置到当前第一个可见的 item 的向量方向
     *
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        //没有pos的话
        if (childCount == 0) return null
        //头一个item
        val firstChild = getChildAt(0) ?: return null
        //最后一个
        val lastChild = getChildAt(childCount - 1) ?: return null

        //头item pos
        val firstChildPos = getPosition(firstChild)
        //最后item pos
        val lastChildPos = getPosition(lastChild)
        // With one child, it goes forward for a higher target, and also for target 0 when that
        // child is the last adapter item. With several children it always goes forward if the
        // first position is not below the last (a wrapped row); otherwise it goes back below the
        // range, forward above it, and -1 inside it.
        val direction = if (childCount == 1) {
            //当前屏幕只有一个view
            if (targetPosition > firstChildPos) {
                1
            } else {
                if (mAdapterItemCount > 0 && targetPosition == 0 && lastChildPos == mAdapterItemCount - 1)
                    1
                else
                    -1
            }
        } else {
            if (firstChildPos >= lastChildPos) {
                1
            } else {
                if (targetPosition < firstChildPos) {
                    -1
                } else {
                    if (targetPosition > lastChildPos) 1 else -1
                }
            }
        }
        // Only the x component is set, because the manager scrolls horizontally.
        return PointF(direction.toFloat(), 0f)
    }

    /**
     * 获取有效width大小
     *
     */
    private fun calibrateWidth() = if (mStageWidth > 0) mStageWidth else width


    /**
     * The actual x origin is half the stage width, or half the view width before onMeasure has
     * stored one; 1080 gives 540.
     */
    override fun getOriginXInActualCoordinate() = calibrateWidth() / 2

    override fun getOriginYInActualCoordinate() = height / 2

    //获取在虚拟坐标系中的x坐标
    private fun decoratedVirtualCenterX(child: View) = virtualX(decoratedCenterX(child))

    /**
     * Start and end edges go through the same virtualX conversion as the center.
     */
    private fun decoratedVirtualStartX(child: View) = virtualX(decoratedStart(child))

    private fun decoratedVirtualEndX(child: View) = virtualX(decoratedEnd(child))


    /**
     * layout参数,记录当前被layout的view的位置状态等信息
     */
    class LayoutState : XHLBaseLayoutManager.LayoutState() {
        var mCalibratedOffset: Int = 0
        // Set true by the fill-start and fill-end setup, and cleared by the first layoutChunk, so
        // only that item skips item space.
        var mSequenceFirst: Boolean = false
        //虚拟坐标系中的偏移值，虚拟坐标系以布局中心为坐标原点
        var mVirtualOffset: Int = 0
        //实际偏移值
        var mActualEndOffset: Int = 0
        // Set by the state setup methods and by the first chunk of a sequence.
        var mActualStartOffset: Int = 0

        init {
            mCalibratedOffset = Integer.MIN_VALUE
        }
    }

    /**
     * 单步执行的布局结果
     */
    class LayoutChunkResult {
        var mOffset: Int = 0
        //消耗的空间
        var mConsumed: Int = 0
        //被占用空间
        var mSpaceConsumed: Int = 0

        init {
            mOffset = 0
        }

        fun reset() {
            mOffset = 0
            mConsumed = 0
            mSpaceConsumed = 0
        }
    }

    /**
     * 记录当前航标状态
     */
    class AnchorInfo {
        /**
         * These stay at NO_POSITION and MIN_VALUE until an updateAnchor step assigns them;
         * onLayoutChildren and onLayoutCompleted both call reset.
         */
        var mPosition = RecyclerView.NO_POSITION
        var mBaseCoordinate = Integer.MIN_VALUE
        //额外的空间
        var mExtraSpace = 0
        //是否从末尾开始反向填充，一般为false
        var mLayoutFromEnd = false

        init {
            mPosition = RecyclerView.NO_POSITION
        }

        fun reset() {
            mBaseCoordinate = Integer.MIN_VALUE
            mPosition = RecyclerView.NO_POSITION
            mExtraSpace = 0
            mLayoutFromEnd = false
        }

        /**
         * Keeps mExtraSpace and mLayoutFromEnd as they are; only the coordinate and position
         * change.
         */
        fun assign(coordinate: Int, position: Int) {
            mBaseCoordinate = coordinate
            mPosition = position
        }
    }


    /**
     * 平滑滚动，使目标item滚动到中心位置
     */
    private inner class SmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * Returns how far to move the view so that its center reaches the middle of the
         * RecyclerView, not just into view. For example, width 1080, left 800 and width 400 with
         * SNAP_TO_START give 540-800-200 = -460.
         */
        override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
            if (!canScrollHorizontally()) {
                return 0
            }
            val childLeft = decoratedStart(view)
            val childRight = decoratedEnd(view)
            val center = width / 2
            when (snapPreference) {
                //pos在中心左侧
                SNAP_TO_START -> {
                    //布局中心与view中心的差值，即向右移动的距离
                    return center - childLeft - decoratedMeasuredWidth(view) / 2
                }
                //pos在中心右侧
                SNAP_TO_END ->      //向左移动的距离
                    return center - childRight + decoratedMeasuredWidth(view) / 2

                // Both formulas work out to the center minus the view's center. The rightward
                // value is used when positive, otherwise the leftward one when negative, and 0
                // when the view is already centered.
                SNAP_TO_ANY -> {
                    //左右移动的距离
                    val toStart = center - childLeft - decoratedMeasuredWidth(view) / 2
                    if (toStart > 0) return toStart
                    val toEnd = center - childRight + decoratedMeasuredWidth(view) / 2
                    return if (toEnd < 0) toEnd else 0
                }

                else -> throw IllegalArgumentException("snap preference should be one of the" + " constants defined in SmoothScroller, starting with SNAP_")
            }
        }


    }

    // --------------------------------
    // 对齐效果
    // --------------------------------
    private inner class BannerSnapHelper : SnapHelper() {

        //计算需要移动的距离，以便当状态停止时，目标view位于中心点
        override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, view: View): IntArray? {
            // Only the x distance is set: the view's virtual center, which is the distance the
            // content must move to center it.
            if (layoutManager !is BannerLayoutManager) {
                return null
            }
            //需要移动的距离
            val distances = IntArray(2)
            distances[0] = decoratedVirtualCenterX(view)
            return distances
        }

        //寻找离中心最近的View
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            // Same choice as findReferenceChildClosestToCenter: the smallest absolute virtual
            // center wins, and a tie goes to the earlier child. Children are read through the
            // enclosing manager's getChildAt.
            if (layoutManager.childCount == 0) return null
            if (layoutManager !is BannerLayoutManager) {
                return null
            }
            var launchView: View? = null
            var absDis = Integer.MAX_VALUE
            val helper = layoutManager
            for (i in 0 until helper.childCount) {
                val child = getChildAt(i) ?: continue
                val dis = Math.abs(decoratedVirtualCenterX(child))
                if (dis < absDis) {
                    absDis = dis
                    launchView = child
                }
            }
            return launchView
        }

        /**
         * Finds the nearest child at or left of center and the nearest at or right of center. A
         * forward fling, meaning positive velocity on the scrolling axis, takes the right one, and
         * a backward fling the left one. A child at exactly 0 counts on both sides.
         */
        override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
            if (layoutManager.childCount == 0) return RecyclerView.NO_POSITION

            var leftSnapDistance = Integer.MIN_VALUE
            var leftSnapView: View? = null
            var rightSnapDistance = Integer.MAX_VALUE
            var rightSnapView: View? = null
            //找出px(0)左右离0最近的view
            for (i in 0 until layoutManager.childCount) {
                val child = getChildAt(i) ?: continue

                val childX = decoratedVirtualCenterX(child)
                // Keeps the largest x that is not positive.
                if (leftSnapDistance + 1 <= childX && childX <= 0) {
                    leftSnapDistance = childX
                    leftSnapView = child
                }

                // Keeps the smallest x that is not negative.
                if (childX >= 0 && rightSnapDistance > childX) {
                    rightSnapDistance = childX
                    rightSnapView = child
                }
            }

            val forwardDirection = isForwardFling(layoutManager, velocityX, velocityY)
            if (forwardDirection && null != rightSnapView) {
                return getPosition(rightSnapView)
            }

            if (!forwardDirection && null != leftSnapView) {
                return getPosition(leftSnapView)
            }

            // If the preferred side has no child, the other side's child is stepped one position
            // in the fling direction. NO_POSITION is returned when that leaves 0..itemCount-1.
            val snapView = if (forwardDirection) leftSnapView else rightSnapView
            if (null != snapView) {
                var targetPos = layoutManager.getPosition(snapView)
                targetPos += if (forwardDirection) 1 else -1
                if (targetPos < 0 || targetPos >= itemCount) {
                    return RecyclerView.NO_POSITION
                }
                return targetPos
            }
            return RecyclerView.NO_POSITION
        }

        //判断是否向前滑动
        private fun isForwardFling(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Boolean {
            // The velocity on whichever axis the manager scrolls decides the direction; here that
            // is always velocityX while scrolling is enabled.
            if (layoutManager.canScrollHorizontally()) {
                return velocityX > 0
            } else {
                return velocityY > 0
            }
        }

    }


}
