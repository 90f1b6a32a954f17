/*
 * Concrete binding for the single-image item, whose root ImageView is the only bound view.
 * setModel stores the value, sets bit 0x1 and requests a rebind. executeBindings then takes and
 * clears the flags under the lock and passes the model to DataBindingAttrKt.setImage. Because the
 * flags start with every bit set, the first pass always loads the image.
 */
package com.teltavia.basecomponet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.teltavia.basecomponet.BR;
import com.teltavia.basecomponet.extension.DataBindingAttrKt;

public class RcItemOnlyImageLayoutBindingImpl extends RcItemOnlyImageLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed, because mapBindings only has to place the root at index 0 of a
        // one-slot array.
        sViewsWithIds = null;
    }
    // The root ImageView carries the imgSrc binding.
    private final ImageView mboundView0;

    public RcItemOnlyImageLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RcItemOnlyImageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 also clears a pending model bit, which loses nothing because the
                // 0x3 test fires for either bit.
                mDirtyFlags = 0x2L;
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
        // Any other variable id is left unset and reported as false.
        if (BR.model == variableId) {
            setModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(Object Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
            // Copying and then clearing inside the lock means a setModel that arrives during the
            // view update sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object model = mModel;
        // 0x3 is the model bit plus the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {
                DataBindingAttrKt.setImage(this.mboundView0, model, null);
        }
    }
    // bit 0x1: model, bit 0x2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
