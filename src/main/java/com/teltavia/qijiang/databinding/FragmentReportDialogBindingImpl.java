/*
 * Concrete binding for the report dialog. It finds all nineteen named views by id, plus the root,
 * and hands them to FragmentReportDialogBinding. It has no model and no observed fields, so its
 * binding cycle only manages one flag: invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings resets it without touching any view.
 */
package com.teltavia.qijiang.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teltavia.qijiang.R;

public class FragmentReportDialogBindingImpl extends FragmentReportDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every named view is found through this id map, at slots 1 to 19; slot 0 is the root. No view
     * here is bound to data.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llrepotlayout, 1);
        sViewsWithIds.put(R.id.rlclosedialog, 2);
        sViewsWithIds.put(R.id.rladvertisement, 3);
        sViewsWithIds.put(R.id.tvadvertisement, 4);
        sViewsWithIds.put(R.id.rlobsolete, 5);
        sViewsWithIds.put(R.id.tvobsolete, 6);
        sViewsWithIds.put(R.id.rlrepeat, 7);
        sViewsWithIds.put(R.id.tvrepeat, 8);
        sViewsWithIds.put(R.id.rlTypos, 9);
        sViewsWithIds.put(R.id.tvTypos, 10);
        sViewsWithIds.put(R.id.rlObscene, 11);
        sViewsWithIds.put(R.id.tvObscene, 12);
        sViewsWithIds.put(R.id.rlTitleexaggeration, 13);
        sViewsWithIds.put(R.id.tvTitleexaggeration, 14);
        sViewsWithIds.put(R.id.rlErropointview, 15);
        sViewsWithIds.put(R.id.tvErropointview, 16);
        sViewsWithIds.put(R.id.rlopposedfact, 17);
        sViewsWithIds.put(R.id.tvopposedfact, 18);
        sViewsWithIds.put(R.id.btreportsubmit, 19);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentReportDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root at 0 plus the 19 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentReportDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields. The casts follow the parent constructor's parameter
        // order, so the button in slot 19 comes first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            );
        // Only the root has its tag reset, because every other view is located by id.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the one flag so the first pass runs, even though that pass only clears it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
