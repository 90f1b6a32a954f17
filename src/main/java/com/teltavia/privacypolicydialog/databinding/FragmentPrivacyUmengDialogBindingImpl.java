/*
 * Builds the dialog's binding by finding its views once and handing them to the parent's fields.
 * With no variables and no observed fields, the binding cycle comes down to one dirty bit that
 * invalidateAll sets and executeBindings clears. Running pending bindings therefore writes no view
 * and only changes what hasPendingBindings reports.
 */
package com.teltavia.privacypolicydialog.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.teltavia.privacypolicydialog.R;

/**
 * Static-only binding: it looks up views and has no expressions to evaluate.
 */
public class FragmentPrivacyUmengDialogBindingImpl extends FragmentPrivacyUmengDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags, so no included layout table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order here decides the bindings index used in the constructor casts.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.btnReject, 4);
        sViewsWithIds.put(R.id.btnAccept, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPrivacyUmengDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus the five id-mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyUmengDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange never has anything to track.
        super(bindingComponent, root, 0
            , (BLTextView) bindings[5]
            , (BLTextView) bindings[4]
            , (ScrollView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's lookup tag is cleared once it is held.
        this.mboundView0.setTag(null);
        // setRootTag ties this binding to the root view, so it can later be retrieved from that
        // view.
        setRootTag(root);
        // Leaves the first pass pending, so hasPendingBindings reads true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing is bound but the initial pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Reports every variable id as set even though none is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this does; hasPendingBindings then reads false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
