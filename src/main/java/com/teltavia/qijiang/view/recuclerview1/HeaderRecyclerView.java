/*
 * A RecyclerView that shows a list of header views ahead of the items of the adapter it is given.
 * setAdapter wraps that adapter in a HeaderAdapter. The wrapper reports the headers first and
 * shifts every item position by the header count, both when it delegates to the inner adapter and
 * when it forwards the inner adapter's change notifications. setLayoutManager wraps a
 * GridLayoutManager's span lookup the same way, so both depend on the one header list. Headers
 * added later cause only a full refresh, and only once an adapter is set.
 */
package com.teltavia.qijiang.view.recuclerview1;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以加头部视图的 RecyclerView：头部排在列表最前面，网格布局下每个头部占满一行
 */
public class HeaderRecyclerView extends RecyclerView {
    /**
     * List order is display order: header i sits at adapter position i and gets view type
     * TYPE_HEADER_BASE + i.
     */
    private final List<View> mHeaderViews = new ArrayList<>();
    private Adapter mInnerAdapter;
    private HeaderAdapter mHeaderAdapter;

    public HeaderRecyclerView(Context context) {
        super(context);
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Appending keeps earlier headers at their positions. Before any adapter is set there is
     * nothing to refresh, and the header appears once setAdapter builds the wrapper.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mInnerAdapter = adapter;
        // A null adapter clears the wrapper, so addHeaderView then refreshes nothing. A new
        // HeaderAdapter registers itself on the inner adapter in its constructor.
        mHeaderAdapter = adapter == null ? null : new HeaderAdapter();
        super.setAdapter(mHeaderAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Other layout managers are passed through unchanged.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // The lookup in place before this call is kept and is asked only about item positions,
            // after the header shift.
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 2 headers and 3 spans, positions 0 and 1 take all 3 spans, and
                    // position 5 asks the earlier lookup about item 3.
                    if (position < mHeaderViews.size()) {
                        return grid.getSpanCount();
                    }
                    return inner.getSpanSize(position - mHeaderViews.size());
                }
            });
        }
        super.setLayoutManager(layout);
    }

    /**
     * Header types count up from here, so they can only clash with inner view types this far below
     * zero.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE / 2;

    private class HeaderAdapter extends Adapter<ViewHolder> {
        /**
         * Inner positions are moved by the current header count before they are passed on, so a
         * change to inner item 0 is announced at position mHeaderViews.size().
         */
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            // A move is announced as a full change instead of being shifted like the other ranges.
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        HeaderAdapter() {
            // Runs inside setAdapter, after mInnerAdapter has been set to the adapter being
            // wrapped.
            mInnerAdapter.registerAdapterDataObserver(mObserver);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaderViews.size()) {
                return TYPE_HEADER_BASE + position;
            }
            return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Example: with 2 headers, types TYPE_HEADER_BASE and TYPE_HEADER_BASE + 1 build
            // headers, and any other type goes to the inner adapter.
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
                View header = mHeaderViews.get(viewType - TYPE_HEADER_BASE);
                // The same View object backs every holder made for this header, and a view can
                // have only one parent, so it is first detached from the previous one.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                // An empty anonymous subclass, because ViewHolder is abstract.
                return new ViewHolder(header) {
                };
            }
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header holders get no binding; the header view is shown as it is.
            if (position >= mHeaderViews.size()) {
                mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the headers.
            return mHeaderViews.size() + mInnerAdapter.getItemCount();
        }
    }
}
