/*
 * Concrete binding for the bottom choice dialog. The public constructor walks the inflated tree
 * with mapBindings into a three-slot array and passes slots 2 and 1 to the base class as the
 * cancel button and the list. The layout has no variables or expressions, so the dirty flags only
 * ever hold one invalidate-all bit that executeBindings clears without touching any view.
 */
package com.teltavia.basecomponet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.basecomponet.R;

public class FragmentBottomChoiceDialogBindingImpl extends FragmentBottomChoiceDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array, which is why the private
        // constructor reads bindings[1] and bindings[2].
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions; the root sits at 0.
        sViewsWithIds.put(R.id.rv_fragment_bottom_choice_dialog_choices, 1);
        sViewsWithIds.put(R.id.btn_fragment_bottom_choice_dialog_cancel, 2);
    }
    private final LinearLayout mboundView0;

    public FragmentBottomChoiceDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBottomChoiceDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the layout marker from the root, and setRootTag then stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * The layout declares no variables, so every id is reported as not set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No expressions to evaluate.
    }
    // bit 0x1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
