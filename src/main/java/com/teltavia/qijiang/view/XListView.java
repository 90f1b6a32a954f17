/*
 * Runs a pull state machine from onTouchEvent. Moves at the top grow the header through
 * updateHeaderHeight. Moves at the end stretch the footer's bottom margin through
 * updateFooterHeight. A release may call startRefresh or startLoadMore, then resetHeaderHeight or
 * resetFooterHeight starts the one shared Scroller. computeScroll writes each animation step back
 * to the part named by mScrollBack. The list registers itself as its own scroll listener and
 * forwards events to any outside listener, which lets onScroll keep the row count that end
 * detection needs.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A ListView with pull-down refresh and pull-up (or tap) load-more. The header grows while the
 * list is pulled down at its top and refreshes when released past its full height; the footer
 * loads the next page when the list is pulled up at its end past a threshold, or when it is
 * tapped. The listener is told through {@link IXListViewListener}; the caller ends each with
 * {@link #stopRefresh()} and {@link #stopLoadMore()}.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Told when the user asks for a refresh or for the next page.
     */
    public interface IXListViewListener {
        /**
         * The header stays in the refreshing state, at its full height, until stopRefresh is
         * called.
         */
        void onRefresh();

        void onLoadMore();
    }

    /**
     * A scroll listener that also hears while the header or footer springs back.
     */
    public interface OnXScrollListener extends OnScrollListener {
        /**
         * Called on every animation frame of the header or footer spring-back, and only when the
         * scroll listener set on the list implements this interface.
         */
        void onXScrolling(View view);
    }

    /**
     * Pull resistance: finger travel is divided by 1.8, so a 90 px drag grows the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Spring-back animation length in milliseconds.
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * Threshold in raw pixels, not dp: a footer margin of 51 px shows the release text and loads
     * on release, while 50 px does not.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;

    /**
     * −1 means no touch is being tracked; otherwise this holds the raw screen Y of the previous
     * event.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    /**
     * Holds SCROLLBACK_HEADER or SCROLLBACK_FOOTER and tells computeScroll whether the Scroller
     * value is a header height or a footer margin.
     */
    private int mScrollBack;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    private HeaderView mHeaderView;
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    /**
     * True from startRefresh until stopRefresh; while it is true the header label stays on its
     * refreshing text.
     */
    private boolean mPullRefreshing = false;

    public FooterView mFooterView;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * Makes sure the footer is added only once, however often setAdapter is called.
     */
    private boolean mIsFooterReady = false;
    /**
     * Comes from onScroll, so it counts the header and footer rows; last visible position == this
     * − 1 means the footer row is on screen.
     */
    private int mTotalItemCount;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new android.view.animation.DecelerateInterpolator());
        // Goes through super because this class's own setOnScrollListener only stores the outside
        // listener; the list must stay registered to keep its row count.
        super.setOnScrollListener(this);
        mHeaderView = new HeaderView(context);
        // The header's full height, the same 60 dp as its content; pulling past it arms a refresh.
        mHeaderViewHeight = dp(60);
        // The header is added now, while the footer waits for the first setAdapter.
        addHeaderView(mHeaderView);
        mFooterView = new FooterView(context);
        // The footer stays collapsed until setPullLoadEnable(true) is called.
        mFooterView.hide();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE hides the labels but keeps their space, so the header still opens on a pull;
        // the refresh itself is blocked by mEnablePullRefresh.
        mHeaderView.content.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mFooterView.hide();
            // Clears the tap handler along with hiding the footer.
            mFooterView.setOnClickListener(null);
        } else {
            // Clears any load still marked as running, so the next tap or pull can start a new
            // one.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(FooterView.STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // mPullRefreshing is false by now, so resetHeaderHeight animates the header all the
            // way to 0.
            resetHeaderHeight();
        }
        mHeaderView.setState(HeaderView.STATE_NORMAL);
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
        }
        mFooterView.setState(FooterView.STATE_NORMAL);
    }

    public void setRefreshTime(String time) {
        // Shown under the hint line in the header.
        mHeaderView.time.setText(time);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stored, never registered, because the list must stay its own scroll listener;
        // onScroll and onScrollStateChanged forward to it.
        mScrollListener = l;
    }

    private void updateHeaderHeight(float delta) {
        // delta is negative when the finger goes back up; setVisibleHeight clamps at 0, so 40 +
        // (−60) gives 0.
        mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            // For example, with 60 dp = 180 px at density 3, a height of 181 shows the release
            // text and 180 shows the pull text.
            mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderViewHeight
                    ? HeaderView.STATE_READY : HeaderView.STATE_NORMAL);
        }
        // Keeps the list pinned to its top row while the header grows.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = mHeaderView.getVisibleHeight();
        // Nothing to animate when the header is closed.
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or under full height is left where it is.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = 0;
        // A refreshing header pulled past full height springs back to full height; in every other
        // case it closes to 0. For example, while refreshing, 250 px with a full height of 180
        // animates by −70.
        if (mPullRefreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        // The Scroller's y carries the height here; computeScroll reads it back with getCurrY.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // The redraw calls computeScroll, which drives the animation.
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // Positive delta means pulling up, because the caller flips the sign; the margin stretches
        // the footer downward.
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            mFooterView.setState(height > PULL_LOAD_MORE_DELTA ? FooterView.STATE_READY : FooterView.STATE_NORMAL);
        }
        // setBottomMargin ignores negative values, so pushing back past 0 keeps the last
        // non-negative margin.
        mFooterView.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        // A margin of 0 needs no spring-back.
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startRefresh() {
        // The flag is set before the listener runs, so a stopRefresh called inside onRefresh still
        // sees it and resets the header.
        mPullRefreshing = true;
        mHeaderView.setState(HeaderView.STATE_REFRESHING);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Stops a second load while one is running, whether it came from a tap or a pull.
        if (mPullLoading || !mEnablePullLoad) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(FooterView.STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no Y recorded yet, the current Y is taken, so the first move has a delta of 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header grows only while the header row is on screen and it is either already
                // open or being pulled down, so upward drags in a closed state scroll the list
                // normally.
                if (getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (getLastVisiblePosition() == mTotalItemCount - 1
                        && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Any action other than down and move, such as up or cancel, counts as a release.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing
                            && mHeaderView.getVisibleHeight() > mHeaderViewHeight) {
                        startRefresh();
                    }
                    // Runs after startRefresh, so a refresh that just started settles at full
                    // height instead of closing.
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // Always passes the event on, so ListView's own scrolling runs alongside the header and
        // footer pulls.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // True while an animation runs; each frame writes the current value and posts another
        // redraw to get the next frame.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisibleHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            if (mScrollListener instanceof OnXScrollListener) {
                ((OnXScrollListener) mScrollListener).onXScrolling(this);
            }
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Kept for the end-of-list test in onTouchEvent.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * The pull-down header: its visible height follows the pull.
     */
    static class HeaderView extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_READY = 1;
        static final int STATE_REFRESHING = 2;

        final LinearLayout content;
        final TextView hint;
        final TextView time;
        /**
         * Its height is the visible header height, starting at 0; the content inside keeps a fixed
         * 60 dp.
         */
        private final LinearLayout container;

        HeaderView(Context context) {
            super(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            container = new LinearLayout(context);
            // Bottom gravity makes the text appear from the lower edge as the container grows.
            container.setGravity(Gravity.BOTTOM);
            addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            content = new LinearLayout(context);
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);
            hint = new TextView(context);
            hint.setTextColor(Color.GRAY);
            time = new TextView(context);
            time.setTextColor(Color.GRAY);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            content.addView(hint);
            content.addView(time);
            container.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            setState(STATE_NORMAL);
        }

        void setState(int state) {
            switch (state) {
                case STATE_READY:
                    hint.setText("松开刷新数据");
                    break;
                case STATE_REFRESHING:
                    hint.setText("正在加载...");
                    break;
                default:
                    hint.setText("下拉刷新");
                    break;
            }
        }

        void setVisibleHeight(int height) {
            LayoutParams lp = (LayoutParams) container.getLayoutParams();
            // Negative heights clamp to 0.
            lp.height = Math.max(height, 0);
            container.setLayoutParams(lp);
        }

        int getVisibleHeight() {
            // Reads the layout height it set, not a measured height, so the value is current even
            // before the next layout pass.
            return container.getLayoutParams().height;
        }
    }

    /**
     * The load-more footer; hidden while load-more is off.
     */
    public static class FooterView extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_READY = 1;
        static final int STATE_LOADING = 2;

        private final LinearLayout content;
        private final TextView hint;

        public FooterView(Context context) {
            super(context);
            content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            content.setPadding(padding, padding, padding, padding);
            hint = new TextView(context);
            hint.setTextColor(Color.GRAY);
            content.addView(hint);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setState(STATE_NORMAL);
        }

        public void setState(int state) {
            switch (state) {
                case STATE_READY:
                    hint.setText("松开载入更多");
                    break;
                case STATE_LOADING:
                    hint.setText("正在加载...");
                    break;
                default:
                    hint.setText("查看更多");
                    break;
            }
        }

        void setBottomMargin(int height) {
            // Negative values are ignored, not clamped, and the margin keeps its previous value.
            if (height < 0) {
                return;
            }
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.bottomMargin = height;
            content.setLayoutParams(lp);
        }

        int getBottomMargin() {
            return ((LayoutParams) content.getLayoutParams()).bottomMargin;
        }

        /**
         * Collapses the footer to nothing.
         */
        public void hide() {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            // Height 0 together with GONE makes the footer row take no space.
            lp.height = 0;
            content.setLayoutParams(lp);
            content.setVisibility(View.GONE);
        }

        public void show() {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            // Restores the wrapped height after hide set it to 0.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            content.setLayoutParams(lp);
            content.setVisibility(View.VISIBLE);
        }
    }
}
