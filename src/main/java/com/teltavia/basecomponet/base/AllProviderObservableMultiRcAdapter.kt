/*
 * Extends the all-module adapter so that changes to an ObservableArrayList update the RecyclerView
 * without extra calls. The adapter registers one ListChangedCallback on the list when it is
 * attached and removes it when it is detached. The callback turns each list-change event into the
 * matching notify call, so callers only need to edit the list.
 */
package com.teltavia.basecomponet.base

import android.databinding.ObservableArrayList
import android.databinding.ObservableList
import android.support.v7.widget.RecyclerView

/**
 *全模块可能用到的ItemProdider的多布局ObservableList适配器
 */
class AllProviderObservableMultiRcAdapter<T>(dataList: ObservableArrayList<T>) :
    AllProviderMutiRcAdapter<T>(dataList) {

    /**
     * Created on first attach and reused afterwards, so detaching removes the same instance that
     * was added; onDetachedFromRecyclerView relies on an earlier attach having created it.
     */
    internal lateinit var mListChangedCallback: ListChangedCallback<T>

    private fun createListChangedCallback() {
        if (!(::mListChangedCallback.isInitialized)) mListChangedCallback =
            ListChangedCallback(this)

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registration happens only when the held data is an ObservableArrayList; any other list
        // gets no automatic updates.
        if (data is ObservableArrayList<*>) {
            (data as ObservableArrayList<T>).run {
                createListChangedCallback()
                addOnListChangedCallback(mListChangedCallback)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (data is ObservableArrayList<*>) {
            (data as ObservableArrayList<T>).run {
                removeOnListChangedCallback(mListChangedCallback)
            }
        }
    }

    class ListChangedCallback<T>(private val adapter: AllProviderMutiRcAdapter<T>) :
        ObservableList.OnListChangedCallback<ObservableArrayList<T>>() {
        /**
         * onChanged carries no range, so the whole list is redrawn.
         */
        override fun onChanged(sender: ObservableArrayList<T>) {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableArrayList<T>, positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(sender: ObservableArrayList<T>, positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeInserted(positionStart, itemCount)
        }


        override fun onItemRangeMoved(
            sender: ObservableArrayList<T>,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            // notifyItemMoved moves a single item, so a block of several moved items falls back to
            // a full refresh.
            if (itemCount == 1) {
                adapter.notifyItemMoved(fromPosition, toPosition)
            } else {
                adapter.notifyDataSetChanged()
            }
        }

        override fun onItemRangeRemoved(sender: ObservableArrayList<T>, positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

}
