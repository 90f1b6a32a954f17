/*
 * Keeps the root TextView of an item_report row in step with a ReportItemAdapter.ItemViewModel.
 * setModel registers the model as observable 0 and marks it dirty; model property changes arrive
 * through onFieldChange and set finer dirty bits; executeBindings reads only the properties whose
 * bits are set. The dirty bits are read and written under this object's lock. executeBindings
 * takes and clears them in one step, so changes that arrive during a pass are kept for the next
 * one.
 */
package com.alrilia.umengsharecomponent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alrilia.umengsharecomponent.BR;
import com.alrilia.umengsharecomponent.adapter.ReportItemAdapter;

/**
 * Binds a report reason: the root TextView shows model.name and is selected while model.selected.
 */
public class ItemReportBindingImpl extends ItemReportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The whole layout is this TextView, so bindings[0] is both the root and the only bound view.
     */
    private final TextView mboundView0;

    public ItemReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable: the model itself (local field 0).
        super(bindingComponent, root, 1);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; it is part of both masks in executeBindings, so
                // both the text and the selection are rewritten.
                mDirtyFlags = 0x8L;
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
        if (BR.model == variableId) {
            setModel((ReportItemAdapter.ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ReportItemAdapter.ItemViewModel Model) {
        // Swaps the object observed in slot 0, so property changes of the previous model stop
        // reaching onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ReportItemAdapter.ItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ReportItemAdapter.ItemViewModel Model, int fieldId) {
        // BR._all means the whole model changed, so it sets the same bit as a new model and both
        // views refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids are reported as no change, so they trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportItemAdapter.ItemViewModel Model = mModel;
        boolean ModelSelected = false;
        String ModelName = null;

        // Masks: 0xb covers model, selected or invalidate-all; 0xd covers model, name or
        // invalidate-all. For example, a name change sets 0x4, which passes 0xd but not 0xb, so
        // only setText runs.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                // With a null model the defaults stand: selection false and text null.
                if (Model != null) {
                    // read model.selected
                    ModelSelected = Model.getSelected();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (Model != null) {
                    // read model.name
                    ModelName = Model.getName();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.teltavia.basecomponet.extension.DataBindingAttrKt.bindSelection(this.mboundView0, ModelSelected);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, ModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.selected
        flag 2 (0x4L): model.name
        flag 3 (0x8L): null
    flag mapping end*/
}
