/*
 * Concrete binding for the channel grid layout that copies the adapter and item decoration
 * variables onto the RecyclerView. Each setter stores its value, sets a bit in mDirtyFlags under
 * the object lock and requests a rebind. Later, executeBindings takes and clears the flags
 * together and calls the DataBindingAttrKt helpers only for variables whose own bit, or the
 * invalidate-all bit, is set. setVariable is the generic entry point that maps BR ids to those
 * setters.
 */
package com.teltavia.newscomponet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.teltavia.basecomponet.base.BaseRcAdapter;
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout;
import com.teltavia.basecomponet.extension.DataBindingAttrKt;
import com.teltavia.newscomponet.BR;
import com.teltavia.newscomponet.R;

public class FragmentRadioTvChannelGridLayoutBindingImpl extends FragmentRadioTvChannelGridLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only mainSwp is looked up by id; mapBindings finds the root and mainRc through their
        // binding tags, filling slots 0 to 2 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainSwp, 2);
    }
    private final ConstraintLayout mboundView0;

    public FragmentRadioTvChannelGridLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRadioTvChannelGridLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (XHLSmartRefreshLayout) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.mainRc.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass applies both variables even if neither
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((BaseRcAdapter) variable);
        }
        else if (BR.itemDecoration == variableId) {
            setItemDecoration((RecyclerView.ItemDecoration) variable);
        }
        else {
            // Unknown ids return false, telling the caller that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(BaseRcAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setItemDecoration(RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemDecoration);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one synchronized block means a setter that runs
            // during the binding pass leaves its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        BaseRcAdapter adapter = mAdapter;
        RecyclerView.ItemDecoration itemDecoration = mItemDecoration;
        // 0x5 covers the adapter bit and the invalidate-all bit. For example, after only
        // setAdapter the flags are 0x1: 0x1 & 0x5 is nonzero, so the adapter is rebound, while 0x1
        // & 0x6 is zero, so the decoration call is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                DataBindingAttrKt.bindAdapter(this.mainRc, adapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                DataBindingAttrKt.bindItemDecoration(this.mainRc, itemDecoration);
        }
    }
    // bit 0x1: adapter, bit 0x2: itemDecoration, bit 0x4: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
