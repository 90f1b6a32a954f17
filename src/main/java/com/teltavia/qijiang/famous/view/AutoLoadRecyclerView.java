/*
 * Adds two one-shot triggers and an optional footer row to RecyclerView. The loading and
 * refreshing flags are set when a trigger fires and block repeats until completeLoad or
 * completeRefresh clears them. setAdapter wraps the caller's adapter in FooterAdapter, which
 * appends the footer as a last, full-width row and passes every other call through.
 */
package com.teltavia.qijiang.famous.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teltavia.qijiang.famous.interfacer.OnLoadListener;
import com.teltavia.qijiang.famous.interfacer.OnRefreshListener;

/**
 * A list that asks for more when scrolled to its end (OnLoadListener, once until completeLoad) and
 * for a refresh when pulled down at its top (OnRefreshListener, once until completeRefresh). A
 * footer view added is shown after the rows, across all columns.
 */
public class AutoLoadRecyclerView extends RecyclerView {

    /**
     * The view type reserved for the footer row. onCreateViewHolder builds the footer frame for
     * exactly this value, so the inner adapter's view types must differ from it.
     */
    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 3;
    private View footer;
    private OnLoadListener onLoadListener;
    private OnRefreshListener onRefreshListener;
    private boolean loading;
    private boolean refreshing;
    private float downY;

    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the end has been reached. Scroll events keep arriving at the end, so
                // the loading flag prevents repeat calls.
                if (dy > 0 && !loading && onLoadListener != null && !canScrollVertically(1)) {
                    loading = true;
                    // getAdapter() returns the FooterAdapter, so the count includes the footer
                    // row: 20 rows plus a footer gives 21.
                    onLoadListener.onStartLoading(getAdapter() == null ? 0 : getAdapter().getItemCount());
                }
            }
        });
    }

    public void addFooterView(View view) {
        footer = view;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void completeLoad() {
        loading = false;
    }

    public void completeRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && e.getY() - downY > 200 && !canScrollVertically(-1)
                && !refreshing && onRefreshListener != null) {
            // Fires when the finger is released more than 200 pixels below the down point while
            // the list is already at its top. For example, down at 100 and up at 350 qualifies.
            refreshing = true;
            onRefreshListener.onStartRefreshing();
        }
        // The event still goes to RecyclerView, so normal scrolling and flinging keep working.
        return super.onTouchEvent(e);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(Adapter adapter) {
        // Every adapter is wrapped, so getAdapter() returns the wrapper rather than the object
        // passed in; null clears the adapter.
        super.setAdapter(adapter == null ? null : new FooterAdapter((Adapter<ViewHolder>) adapter));
    }

    private static class FooterHolder extends ViewHolder {
        FooterHolder(View view) {
            super(view);
        }
    }

    private class FooterAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        FooterAdapter(Adapter<ViewHolder> inner) {
            this.inner = inner;
            // Forwarding each change with the same positions is correct because the footer sits
            // after all inner rows and never shifts them.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (footer == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            // The first position past the inner rows is the footer; with no footer set, that
            // position is never requested.
            return position == inner.getItemCount() ? FOOTER_TYPE : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == FOOTER_TYPE) {
                // A view can have only one parent, so the footer is detached from any earlier
                // frame before it is added to the new one.
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                FrameLayout frame = new FrameLayout(parent.getContext());
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Full span makes the footer cross all columns under a StaggeredGridLayoutManager.
                params.setFullSpan(true);
                frame.setLayoutParams(params);
                frame.addView(footer);
                return new FooterHolder(frame);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer row has nothing to bind; it shows whatever the footer view already holds.
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
