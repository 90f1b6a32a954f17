package com.teltavia.qijiang.view.recuclerview1

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A RecyclerView that shows the views given to addHeaderView above the rows of its adapter: the
 * adapter set is wrapped so that the headers take the first positions.
 */
class HeaderRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RecyclerView(context, attrs, defStyle) {

    private val headers = ArrayList<View>()
    private var wrapped: Adapter<ViewHolder>? = null

    fun addHeaderView(view: View) {
        headers.add(view)
        super.getAdapter()?.notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    override fun setAdapter(adapter: Adapter<*>?) {
        wrapped = adapter as Adapter<ViewHolder>?
        super.setAdapter(if (adapter == null) null else HeaderAdapter(adapter))
    }

    override fun getAdapter(): Adapter<*>? = wrapped

    override fun setLayoutManager(layout: LayoutManager?) {
        if (layout is GridLayoutManager) {
            val spans = layout.spanCount
            layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (position < headers.size) spans else 1
            }
        }
        super.setLayoutManager(layout)
    }

    private class HeaderHolder(view: View) : ViewHolder(view)

    private inner class HeaderAdapter(private val inner: Adapter<ViewHolder>) : Adapter<ViewHolder>() {

        init {
            inner.registerAdapterDataObserver(object : AdapterDataObserver() {
                override fun onChanged() = notifyDataSetChanged()
                override fun onItemRangeChanged(start: Int, count: Int) = notifyItemRangeChanged(start + headers.size, count)
                override fun onItemRangeInserted(start: Int, count: Int) = notifyItemRangeInserted(start + headers.size, count)
                override fun onItemRangeRemoved(start: Int, count: Int) = notifyItemRangeRemoved(start + headers.size, count)
                override fun onItemRangeMoved(from: Int, to: Int, count: Int) = notifyDataSetChanged()
            })
        }

        override fun getItemCount() = headers.size + inner.itemCount

        override fun getItemViewType(position: Int): Int =
                if (position < headers.size) HEADER_TYPE - position else inner.getItemViewType(position - headers.size)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if (viewType <= HEADER_TYPE && HEADER_TYPE - viewType < headers.size) {
                val header = headers[HEADER_TYPE - viewType]
                (header.parent as? ViewGroup)?.removeView(header)
                val frame = FrameLayout(parent.context)
                frame.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                frame.addView(header)
                return HeaderHolder(frame)
            }
            return inner.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (position >= headers.size) inner.onBindViewHolder(holder, position - headers.size)
        }
    }

    companion object {
        private const val HEADER_TYPE = Int.MIN_VALUE / 2
    }
}
