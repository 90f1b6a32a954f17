/*
 * Lays out a horizontal banner in which one or two adapter items, a start and an end, are stacked
 * centred on the same spot instead of side by side. Horizontal scrolling never moves the views.
 * scrollBy passes dx to updateLayoutStateForScroll, which moves a shared LayoutState offset
 * between -width and width and swaps the start and end positions when the offset crosses zero or a
 * full width. fill then adds or recycles children, and each child is handed to an IActionView with
 * its progress so it can fade or scale. An optional snap helper and smooth scroller read the same
 * offset to settle on whichever item is at least half revealed, and idle, drag and settle states
 * go to an OnScrollListener.
 */
package com.teltavia.basecomponet.customview.banner.layout;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.DisplayMetrics;
import android.view.View;

import com.teltavia.basecomponet.customview.banner.callback.OnScrollListener;

public class TransparencyLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Collects optional collaborators for the manager. The snap helper stays null unless
     * setDefaultSnapHelper is called, and forceToScrollToRight starts as true.
     */
    public static class Builder {
        IActionView iActionView;
        OnScrollListener onScrollListener;
        SnapHelper snapHelper;
        boolean forceToScrollToRight = true;

        /**
         * When true, computeScrollVectorForPosition keeps the smooth-scroll direction at +1,
         * towards higher offsets and the next item, even when the target lies below the visible
         * end position.
         */
        public Builder setForceToScrollToRight(boolean forceToScrollToRight) {
            this.forceToScrollToRight = forceToScrollToRight;
            return this;
        }

        /**
         * The manager attaches this helper to the RecyclerView in onAttachedToWindow.
         */
        public Builder setDefaultSnapHelper() {
            this.snapHelper = new TransparencySnapHelper();
            return this;
        }

        public Builder setIActionView(IActionView iActionView) {
            this.iActionView = iActionView;
            return this;
        }

        public Builder setOnScrollListener(OnScrollListener l) {
            this.onScrollListener = l;
            return this;
        }

        /**
         * Infinity mode is always requested here. It only takes effect if the adapter has at least
         * two items at the first layout pass that has items.
         */
        public TransparencyLayoutManager build() {
            TransparencyLayoutManager t = new TransparencyLayoutManager(true, forceToScrollToRight, this.snapHelper);
            t.setIActionView(this.iActionView);
            t.setOnScrollListener(onScrollListener);
            return t;
        }
    }

    /**
     * Called after every scroll step for each attached child. direction is 1 for a positive offset
     * and -1 for a negative one. position is the child's adapter position, and dstPosition is the
     * item shown at offset 0, the one being left. endPosition is the item being approached.
     * moveFactor is the absolute offset divided by width, running from 0 at rest towards 1.
     */
    public interface IActionView {
        void onAction(View itemView, int direction, int position, int dstPosition, int endPosition, float moveFactor);
    }

    /**
     * The leaving item's mask, title and image fade out during the first half of the move while
     * the image grows. The incoming item fades in during the second half while its image shrinks
     * from 1.2 back to 1. Views are looked up by id on every call, and any id that is not found is
     * skipped.
     */
    public static class DefaultActionView implements IActionView {
        private int imageViewId;
        private int titleViewId;
        private int maskViewId;

        public DefaultActionView(int imageViewId, int titleViewId, int maskViewId) {
            this.imageViewId = imageViewId;
            this.titleViewId = titleViewId;
            this.maskViewId = maskViewId;
        }

        @Override
        public void onAction(View itemView, int direction, int position, int dstPosition, int endPosition, float moveFactor) {
            View imageView = itemView.findViewById(imageViewId);
            View titleView = itemView.findViewById(titleViewId);
            View maskView = itemView.findViewById(maskViewId);

            // Leaving item. At moveFactor 0.25 the alpha is 1 - 0.5 = 0.5, the image scale is 1.1
            // and the title is shifted by -50 px times direction. From 0.5 onwards the item is
            // fully transparent. When start equals end and moveFactor is 0, this branch restores
            // alpha 1 and scale 1.
            if (position == dstPosition) {
                if (maskView != null) {
                    if (moveFactor >= 0 && moveFactor <= 0.5d) {
                        maskView.setAlpha(1 + -2 * moveFactor);
                    } else {
                        maskView.setAlpha(0);
                    }
                }
                if (titleView != null) {
                    if (moveFactor >= 0 && moveFactor <= 0.5d) {
                        titleView.setAlpha(1 + -2 * moveFactor);
                    } else {
                        titleView.setAlpha(0);
                    }
                    titleView.setTranslationX(-200 * moveFactor * direction);
                }
                if (imageView != null) {
                    if (moveFactor >= 0 && moveFactor <= 0.5d) {
                        float scale = 1 + moveFactor * 0.4f;
                        imageView.setScaleX(scale);
                        imageView.setScaleY(scale);
                        imageView.setAlpha(1 + -2 * moveFactor);
                    } else {
                        imageView.setScaleX(1);
                        imageView.setScaleY(1);
                        imageView.setAlpha(0);
                    }
                }
            } else if (position == endPosition) {
                if (maskView != null) {
                    if (moveFactor >= 0.5d && moveFactor <= 1d) {
                        maskView.setAlpha(2 * moveFactor - 1);
                    } else {
                        maskView.setAlpha(0);
                    }
                }

                if (titleView != null) {
                    if (moveFactor >= 0.5d && moveFactor <= 1d) {
                        titleView.setAlpha(2 * moveFactor - 1);
                    } else {
                        titleView.setAlpha(0);
                    }
                    // The incoming title is only faded, never shifted.
                    titleView.setTranslationX(0);
                }
                if (imageView != null) {
                    if (moveFactor >= 0.5d && moveFactor <= 1d) {
                        float scale = 1.4f - 0.4f * moveFactor;
                        imageView.setScaleX(scale);
                        imageView.setScaleY(scale);
                        imageView.setAlpha(1);
                    } else if (moveFactor >= 0 && moveFactor < 0.5d){
                        imageView.setScaleX(1.2f);
                        imageView.setScaleY(1.2f);
                        imageView.setAlpha(2 * moveFactor);
                    } else {
                        imageView.setScaleX(1);
                        imageView.setScaleY(1);
                        imageView.setAlpha(0);
                    }
                }
            } else {
                if (titleView != null) {
                    titleView.setTranslationX(0);
                    titleView.setAlpha(1);
                }
                if (imageView != null) {
                    imageView.setAlpha(1);
                    imageView.setScaleX(1);
                    imageView.setScaleY(1);
                }
            }
        }
    }

    /**
     * A smooth scroller that measures its distance from the manager's offset instead of from child
     * bounds, because every child is centred at the same place.
     */
    private static class TransparencySmoothScroller extends LinearSmoothScroller {
        TransparencySmoothScroller(Context context) {
            super(context);
        }

        /**
         * With width 1000 and offset 300, SNAP_TO_START gives -300, the distance back to offset 0,
         * and SNAP_TO_END gives 700, the distance to a full width. SNAP_TO_ANY returns left only
         * when it is positive and right only when it is negative, otherwise 0. Other layout
         * managers and other preferences also get 0.
         */
        @Override
        public int calculateDxToMakeVisible(View view, int snapPreference) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager != null && layoutManager.canScrollHorizontally()) {
                if (layoutManager instanceof TransparencyLayoutManager) {
                    TransparencyLayoutManager manager = (TransparencyLayoutManager)layoutManager;
                    int offset = manager.getOffset();
                    int parentWidth = manager.getWidth();
                    int left = 0 - offset; //start
                    int right = parentWidth - offset; //end
                    switch (snapPreference) {
                        case SNAP_TO_START:
                            return left;
                        case SNAP_TO_END:
                            return right;
                        case SNAP_TO_ANY:
                            return left > 0 ? left : (right < 0 ? right : 0);
                    }
                }
            }
            return 0;
        }

        /**
         * 200 divided by the screen density gives milliseconds per pixel. At 400 dpi that is 0.5
         * ms, so crossing a 1000 px wide banner takes about 500 ms.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 200f / (float)displayMetrics.densityDpi;
        }
    }

    /**
     * Settles the offset at 0 or at a full width in either direction, choosing the item that is at
     * least half revealed.
     */
    private static class TransparencySnapHelper extends SnapHelper {

        @Override
        public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
            if (layoutManager.getChildCount() != 0) {
                if (layoutManager instanceof TransparencyLayoutManager) {
                    TransparencyLayoutManager manager = (TransparencyLayoutManager)layoutManager;
                    int out[] = new int[2];

                    int targetPosition = manager.getPosition(targetView);
                    int startPosition = manager.getStartPosition();
                    int endPosition = manager.getEndPosition();
                    int offset = manager.getOffset();

                    //向右滑没达到一半，回弹left == startPosition，
                    //                   达到&过一半，到end弹left == endPosition  -----> 此两种都default Scroller
                    //向左滑没达到一半，回弹left == endPosition，
                    //                   达到&过一半，到start弹left == startPosition
                    if (startPosition == targetPosition) {
                        if (offset > 0) {
                            out[0] = 0 - offset;
                        } else if (offset < 0) {
                            out[0] = (0 - manager.getWidth()) - offset;
                        }
                    } else if (endPosition == targetPosition) {
                        if (offset > 0) {
                            out[0] = manager.getWidth() - offset;
                        } else if (offset < 0) {
                            out[0] = 0 - offset;
                        }
                    }
                    return out;
                }
            } else {
                return new int[0];
            }
            return new int[0];
        }

        @Override
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager != null && layoutManager.getChildCount() != 0) {
                if (layoutManager instanceof TransparencyLayoutManager) {
                    TransparencyLayoutManager manager = (TransparencyLayoutManager)layoutManager;
                    View startView = manager.getChildAt(0);
                    View endView = manager.getChildAt(manager.getChildCount() - 1);

                    if (startView != null && endView != null) {
                        int startPosition = manager.getPosition(startView);
                        int endPosition = manager.getPosition(endView);

                        int offset = manager.getOffset();

                        int triggering = manager.getWidth() / 2;
                        if (startPosition == endPosition) {
                           return startView;
                        }
                        if (offset > 0) {
                            if (offset >= triggering) {
                                return endView;
                            } else {
                                return startView;
                            }
                        } else if (offset < 0){
                            if (offset <= -triggering) {
                                return startView;
                            } else {
                                return endView;
                            }
                        }
                        return null;
                    }
                }
            }
            return null;
        }

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            return RecyclerView.NO_POSITION;
        }
    }

    /**
     * Adds the child's margins to the manager's decorated measurements and edges.
     */
    private static class ViewHelper {

        RecyclerView.LayoutManager mLayoutManager;

        ViewHelper(RecyclerView.LayoutManager helper) {
            this.mLayoutManager = helper;
        }

        int getDecoratedMeasuredWidth(View view) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            return mLayoutManager.getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
        }

        int getDecoratedMeasuredHeight(View view) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            return mLayoutManager.getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
        }

        int getDecoratedStart(View view) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            return mLayoutManager.getDecoratedLeft(view) - lp.leftMargin;
        }

        int getDecoratedEnd(View view) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            return mLayoutManager.getDecoratedRight(view) + lp.rightMargin;
        }

        /**
         * The left edge minus the margin, plus half the margin-inclusive width: a left of 100 and
         * a width of 300 give 250.
         */
        int getDecoratedCenterHorizontal(View view) {
            return getDecoratedStart(view) + getDecoratedMeasuredWidth(view) / 2;
        }
    }

    private ViewHelper mViewHelper;

    private IActionView mIActionView;

    private OnScrollListener mOnScrollListener;

    private LayoutState mLayoutState;

    /**
     * Set after the first layout pass that has items; it becomes false when the adapter has fewer
     * than two items.
     */
    private boolean mIsInfinityModeEnabled = true;

    /**
     * Set by the constructor. Positions past either end wrap around only when this and
     * mIsInfinityModeEnabled are both true.
     */
    private boolean mIsInfinityModeOpened = false;

    private AnchorInfo mAnchorInfo = new AnchorInfo();

    /**
     * The adapter position of the snap view, updated each time scrolling becomes idle.
     */
    private int mCurrentPosition = 0; //default to start

    private SnapHelper mSnapHelper;

    private boolean mForceToScrollToRight = true;

    /**
     * Set by scrollToPosition together with mPendingScrollOffset; both are reset by
     * onLayoutCompleted.
     */
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;

    private int mPendingScrollOffset = Integer.MIN_VALUE;

    public TransparencyLayoutManager(boolean isInfinityModeOpened, boolean forceToScrollToRight, SnapHelper snapHelper) {
        this.mIsInfinityModeOpened = isInfinityModeOpened;
        this.mForceToScrollToRight = forceToScrollToRight;
        this.mSnapHelper = snapHelper;
        this.mViewHelper = new ViewHelper(this);
    }

    public void setOnScrollListener(OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    public void setIActionView(IActionView mIActionView) {
        this.mIActionView = mIActionView;
    }

    public boolean isInfinityMode() {
        return mIsInfinityModeEnabled && mIsInfinityModeOpened;
    }

    private ViewHelper getViewHelper() {
        return mViewHelper;
    }

    /**
     * These three getters read mLayoutState directly, so they need a prior layout pass with items
     * or a scroll to have created it.
     */
    private int getOffset() {
        return mLayoutState.mOffset;
    }

    private int getStartPosition() {
        return mLayoutState.mPosition;
    }

    private int getEndPosition() {
        return mLayoutState.mEndPosition;
    }

    private boolean ensureInfinityModeAvailable(RecyclerView.State state) {
        //当item <= 1 out of Infinity mode
        return state.getItemCount() < 2 ? false : true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        //当item本身宽高固定时，为WRAP_CONTENT
        //item本身位match_parent时，不要设置为match_parent，而是决定您的item的宽度时（如item为一张图片，不依赖于外部宽度）
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }

        ensureLayoutState();

        mLayoutState.mLayoutInHead = false; // 默认向左属于LAYOUT END扩展
        mLayoutState.mRecycle = false; //onLayout ! recycle

        // This must run before detachAndScrapAttachedViews, because it reads the positions of the
        // first and last attached children and they are gone once scrapped.
        updateLayoutState();

        detachAndScrapAttachedViews(recycler);

        // With no children left, fill lays out start and, if it differs, end, taking each view
        // from the recycler.
        fill(recycler, state);

        // Infinity availability is decided only once, on the first layout pass that has items;
        // later changes in item count do not change it.
        if (mLayoutState.mShouldCheckInfinityScroll) {
            mIsInfinityModeEnabled = ensureInfinityModeAvailable(state);
            mLayoutState.mShouldCheckInfinityScroll = false;
        }
    }

    private void updateLayoutState() {
        View startAnchorView = getChildAt(0);
        View endAnchorView = getChildAt(getChildCount() - 1);

        if (startAnchorView != null && endAnchorView != null) {
            int startPosition = getPosition(startAnchorView);
            int endPosition = getPosition(endAnchorView);

            mLayoutState.mPosition = startPosition;
            mLayoutState.mEndPosition = endPosition;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    /**
     * Returns the consumed distance with the sign of dx. It can be less than |dx| when a crossing
     * stops at an item boundary. With width 1000, offset 800 and dx 300 it returns 200, and the
     * other 100 is not consumed.
     */
    private int scrollBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() < 2 || dx == 0) {
            return 0;
        }

        ensureLayoutState();

        // Recycling is enabled only here, so fills driven by scrolling remove children that are
        // neither start nor end, while onLayoutChildren scraps them instead.
        mLayoutState.mRecycle = true; //onScroll --> recycle

        final int layoutDirection = dx > 0 ? LayoutState.LAYOUT_END : LayoutState.LAYOUT_START;
        mLayoutState.mLayoutDirection = layoutDirection;

        final int absDx = updateLayoutStateForScroll(dx, state);
        fill(recycler, state);
        // Listeners are notified even when nothing was consumed, so the action view also sees an
        // offset that was reset at an edge.
        notifyScrollOffsetChanged();

        // A move blocked at a non-wrapping edge consumes nothing. Returning here leaves the
        // previous mLastScrollDelta in place.
        if (absDx == 0) {
            return 0;
        }

        mLayoutState.mLastScrollDelta = dx;
        return absDx * layoutDirection;
    }

    /**
     * Works from the previous offset. From 0 it picks a neighbour (the previous item for negative
     * dx, the next for positive) and wraps or clamps it. From a positive or negative offset it
     * moves within the open range. When the offset crosses zero or a full width, start and end
     * collapse onto one item and the offset resets to 0, consuming only the distance to that
     * boundary and dropping any overshoot.
     */
    private int updateLayoutStateForScroll(int dx, RecyclerView.State state) {
        int absDx = 0;

        int startPosition = mLayoutState.mPosition;
        int endPosition = mLayoutState.mEndPosition;
        int offset = mLayoutState.mOffset + dx;

        absDx = Math.abs(dx);
        // With 5 items at position 0 and dx -30, start becomes -1 and end 0. In infinity mode
        // start wraps to 4 and the offset is -30. Otherwise the offset is reset, start becomes 0
        // and nothing is consumed.
        if (mLayoutState.mOffset == 0) {
            if (offset < 0) {
                mLayoutState.mLayoutInHead = true;
                endPosition = startPosition;
                startPosition--;
            } else if (offset > 0){
                endPosition = startPosition + 1;
                mLayoutState.mLayoutInHead = false;
            }

            mLayoutState.mOffset = offset;
            if (isInfinityMode()) {
                if (startPosition < 0) {
                    startPosition = state.getItemCount() - 1;
                }
                if (endPosition > state.getItemCount() - 1) {
                    endPosition = 0;
                }
            } else {
                if (startPosition < 0) {
                    mLayoutState.mOffset = 0;
                    startPosition = endPosition;
                    absDx = 0;
                }
                if (endPosition > state.getItemCount() - 1) {
                    mLayoutState.mOffset = 0;
                    endPosition = startPosition;
                    absDx = 0;
                }
            }
        } else if (mLayoutState.mOffset > 0 /*Head放大，Tail缩小*/
                && mLayoutState.mOffset < getWidth()) {
            mLayoutState.mLayoutInHead = false;

            // Falling to zero or below returns to start, consuming the old offset. Reaching a full
            // width lands on end: with width 1000, offset 800 and dx 300 it consumes 200 and start
            // becomes end.
            if (offset <= 0) {
                absDx = mLayoutState.mOffset;
                mLayoutState.mOffset = 0;
                endPosition = startPosition;
            } else if (offset < getWidth()) {
                mLayoutState.mOffset = offset;
            } else {
                absDx = getWidth() - mLayoutState.mOffset;
                mLayoutState.mOffset = 0;
                startPosition = endPosition;
            }
        } else if (mLayoutState.mOffset < 0 /*负放大*/
                && mLayoutState.mOffset >= - getWidth()) {
            mLayoutState.mLayoutInHead = true;

            if (offset < 0) {
                // With width 1000, offset -800 and dx -300 the offset reaches -1100; 200 is
                // consumed and it lands on start. Rising to 0 or above returns to end and consumes
                // the old offset's magnitude.
                if (offset <= - getWidth()) {
                    absDx = mLayoutState.mOffset + getWidth();
                    mLayoutState.mOffset = 0;
                    endPosition = startPosition;
                } else {
                    mLayoutState.mOffset = offset;
                }
            } else {
                absDx = 0 - mLayoutState.mOffset;
                mLayoutState.mOffset = 0;
                startPosition = endPosition;
            }
        }

        mLayoutState.mPosition = startPosition;
        mLayoutState.mEndPosition = endPosition;
        // Duplicate layout is switched off on every scroll, so fill adds only the children that
        // are missing.
        mLayoutState.mShouldLayoutDuplicatedItem = false;

        return absDx;
    }

    //fill distance and allow to duplicated
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When recycling is on, children whose position is neither start nor end are removed both
        // before and after the new ones are added.
        if (mLayoutState.mRecycle) {
            recycleChildren(recycler, state);
        }

        int startPosition = mLayoutState.mPosition;
        int endPosition = mLayoutState.mEndPosition;

        boolean exist = false;
        boolean endExist = false;

        // start and end are each laid out only when no child already shows them, unless
        // mShouldLayoutDuplicatedItem forces new views. When start equals end, a single child is
        // enough.
        View startView = findChildByAdapterPosition(startPosition, state);
        if (startView != null) {
            exist = true;
        }

        View endView = findChildByAdapterPosition(endPosition, state);
        if (endView != null) {
           endExist = true;
        }

        if (startPosition == endPosition) {
            if (mLayoutState.mShouldLayoutDuplicatedItem) {
                layoutChunk(startPosition, recycler, state);
            } else {
                if (!exist) {
                    layoutChunk(startPosition, recycler, state);
                }
            }
        } else {
            if (mLayoutState.mShouldLayoutDuplicatedItem) {
                layoutChunk(startPosition, recycler, state);
            } else {
                if (!exist) {
                    layoutChunk(startPosition, recycler, state);
                }
            }

            if (mLayoutState.mShouldLayoutDuplicatedItem) {
                layoutChunk(endPosition, recycler, state);
            } else {
                if (!endExist) {
                    layoutChunk(endPosition, recycler, state);
                }
            }
        }

        if (mLayoutState.mRecycle) {
            recycleChildren(recycler, state);
        }
    }

    /**
     * Positions outside the adapter range are ignored. An item is inserted at index 0 when
     * mLayoutInHead is set, so child 0 stays start, and appended otherwise. It is then centred: a
     * 600 x 300 child in a 1000 x 500 parent is placed at left 200, top 100.
     */
    private void layoutChunk(int position, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View view;
        if (position >= 0 && position < state.getItemCount()) {
            view = recycler.getViewForPosition(position);
            if (mLayoutState.mLayoutInHead) {
                addView(view, 0);
            } else {
                addView(view);
            }

            measureChildWithMargins(view, 0, 0);

            final int width = getDecoratedMeasuredWidth(view);
            final int height = getDecoratedMeasuredHeight(view);

            int left, top, right, bottom;
            left = (getWidth() - width) / 2;
            top = (getHeight() - height) / 2;
            right = left + width;
            bottom = top + height;
            layoutDecoratedWithMargins(view, left, top, right, bottom);

            return;
        }
    }

    /**
     * Keeps only the children whose adapter position equals mPosition or mEndPosition.
     */
    private void recycleChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                int position = getPosition(view);
                if (position != mLayoutState.mPosition && position != mLayoutState.mEndPosition) {
                    removeAndRecycleView(view, recycler);
                }
            }
        }
    }

    /**
     * Returns null when there are no children or the position lies outside 0 to itemCount - 1;
     * otherwise searches the attached children in order.
     */
    private View findChildByAdapterPosition(int position, RecyclerView.State state) {
        int childCount = getChildCount();

        if (childCount == 0 || position < 0 || position > state.getItemCount() - 1) {
            return null;
        }

        for (int i = 0; i < childCount; i++) {
            final View view = getChildAt(i);
            if (view != null && getPosition(view) == position) {
                return view;
            }
        }

        return null;
    }

    /**
     * For each child, dst is the item shown at offset 0 and end is the other item. dst is
     * mEndPosition when mLayoutInHead is set and mPosition otherwise. Progress is the offset over
     * the width as a float: -250 over 1000 gives -0.25, which is passed on as 0.25 with direction
     * -1.
     */
    private void notifyScrollOffsetChanged() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view != null) {
                final int position = getPosition(view);
                final int start = mLayoutState.mLayoutInHead ? mLayoutState.mEndPosition : mLayoutState.mPosition;
                final int end = mLayoutState.mLayoutInHead ? mLayoutState.mPosition : mLayoutState.mEndPosition;

                notifyScrollOffsetChanged(view, position, mLayoutState.mLayoutInHead ? -1 : 1, start, end, mLayoutState.mOffset * 1.0f / getWidth());
            }
        }
    }

    /**
     * Does nothing without an IActionView. The sign of moveFactor is dropped here because
     * direction already carries it.
     */
    private void notifyScrollOffsetChanged(View itemView, int position, int direction, int dstPosition, int endPosition, float moveFactor) {
        if (mIActionView != null) {
            mIActionView.onAction(itemView, direction, position, dstPosition, endPosition, Math.abs(moveFactor));
        }
    }

    /**
     * Created by the first layout or scroll pass that needs it; later passes reuse the same state,
     * including its offset.
     */
    private void ensureLayoutState() {
        if (mLayoutState == null) {
            mLayoutState = new LayoutState();
        }
    }

    /**
     * Clears the pending scroll request and the anchor after each completed layout.
     */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);

        mPendingScrollPosition = RecyclerView.NO_POSITION;
        mPendingScrollOffset = Integer.MIN_VALUE;
        mAnchorInfo.reset();
    }

    /**
     * Stores the request and asks for a layout pass; onLayoutCompleted clears it afterwards.
     */
    @Override
    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        mPendingScrollOffset = Integer.MIN_VALUE;
        requestLayout();
    }

    @Override
    public View findViewByPosition(int position) {
        if (getChildCount() == 0) {
            return null;
        }

        View startView = getChildAt(0);
        View endView = getChildAt(getChildCount() - 1);

        if (startView != null && endView != null) {
            int startPosition = getPosition(startView);
            int endPosition = getPosition(endView);

            if (startPosition > endPosition) {
                if (startPosition == position) {
                    return null;
                }
            }

            if (startPosition == position) {
                return startView;
            }

            if (endPosition == position) {
                return endView;
            }

            return super.findViewByPosition(position);
        }

        return null;
    }

    /**
     * Does nothing on an empty adapter. Otherwise a TransparencySmoothScroller targets the
     * position, taking its direction from computeScrollVectorForPosition and its final distance
     * from the current offset.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (state.getItemCount() == 0) {
            return;
        }

        TransparencySmoothScroller scroller = new TransparencySmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return new PointF(0, 0);
        }

        int direction = 1;

        View startView = getChildAt(0);
        View endView = getChildAt(getChildCount() - 1);
        if (startView != null && endView != null) {
            int startPosition = getPosition(startView);
            int endPosition = getPosition(endView);

            if (startPosition > endPosition) {
                if (targetPosition == startPosition) {
                    direction = 1;
                } else if (targetPosition < endPosition && !mForceToScrollToRight){
                    //forceToScrollToRight优先级更高，作用于端点时，优先保证向右滑动。
                    direction = -1;
                }
            } else {
                if (targetPosition < endPosition && !mForceToScrollToRight) {
                    direction = -1;
                }
            }

            return new PointF(direction, 0);
        }

        return new PointF(0, 0);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (mSnapHelper != null) {
            mSnapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state){
            case RecyclerView.SCROLL_STATE_IDLE: {
                if (mSnapHelper != null) {
                    View snapView = mSnapHelper.findSnapView(this);
                    if (snapView != null) {
                        int currentPosition = getPosition(snapView);
                        mCurrentPosition = currentPosition;
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onIdle(currentPosition);
                        }
                    }
                }

                break;
            }
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onDragging();
                }
                break;
            }
            case RecyclerView.SCROLL_STATE_SETTLING: {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onSettling();
                }
                break;
            }
        }
    }

    /**
     * Integer.MIN_VALUE and NO_POSITION mean unset; reset restores them after each completed
     * layout.
     */
    private static class AnchorInfo {
        int mBaseCoordinate = Integer.MIN_VALUE;

        int mPosition = RecyclerView.NO_POSITION;

        int mExtraSpace = 0;

        boolean mLayoutFromEnd = false;

        void reset() {
            mBaseCoordinate = Integer.MIN_VALUE;
            mPosition  = RecyclerView.NO_POSITION;
            mExtraSpace = 0;
            mLayoutFromEnd = false;
        }

        void assign(int coordinate, int position) {
            mBaseCoordinate = coordinate;
            mPosition = position;
        }
    }

    /**
     * State shared by layout, scrolling, the snap helper and the smooth scroller through the
     * manager's getters.
     */
    private static class LayoutState {
        /**
         * Used as a sign: scrollBy multiplies the consumed distance by it.
         */
        final static int LAYOUT_START = -1; //left
        final static int LAYOUT_END = 1; //right

        /**
         * Adapter positions of the start and end items. They are equal when the banner rests on a
         * single item, and in infinity mode start can be higher than end after wrapping, for
         * example 4 and 0.
         */
        int mPosition = 0;
        int mEndPosition = 0;

        /**
         * 当前相对 start 的水平偏移，为 0 时 start 与 end 重合
         */
        int mOffset = 0;

        /**
         * 最近一次 scrollBy() 的滚动增量
         */
        int mLastScrollDelta = 0;

        //layout direction
        int mLayoutDirection = LayoutState.LAYOUT_END;

        /**
         *  偏移为负时为 true，新 layout 的 item 插入到子 view 的头部
         */
        boolean mLayoutInHead = false;

        /**
         *  为 true 时（滚动中）fill 前后回收不在 start/end 位置的子 View
         */
        boolean mRecycle = false;

        /**
         * Stays true until the first layout pass that has items decides whether infinity mode is
         * available.
         */
        boolean mShouldCheckInfinityScroll = true;

        /**
         * When true, fill lays out start and end even if children already show them; every scroll
         * sets it back to false.
         */
        boolean mShouldLayoutDuplicatedItem = false;
    }
}
