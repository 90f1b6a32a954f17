/*
 * Keeps the privacy dialog's checkbox in step with a PrivacyPolicyDialogViewModel. setModel and
 * the model's own change notifications only set bits in mDirtyFlags and schedule a rebind.
 * executeBindings later snapshots the bits, reads agreementAccepted once and writes the checkbox.
 * Because every bit leads to the same single write, a new model, a property change or a full
 * invalidation all end the same way.
 */
package com.teltavia.privacypolicydialog.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.teltavia.privacypolicydialog.BR;
import com.teltavia.privacypolicydialog.R;
import com.teltavia.privacypolicydialog.fragment.PrivacyPolicyDialogViewModel;

/**
 * Binds the checkbox to model.agreementAccepted; the other views are looked up by id.
 */
public class FragmentPrivacyPolicyDialogBindingImpl extends FragmentPrivacyPolicyDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 2 because slot 0 is the root and slot 1 the checkbox, both found
        // by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tvPrivacyAndAgreement, 5);
        sViewsWithIds.put(R.id.vCheckBoxExpandedTrigger, 6);
        sViewsWithIds.put(R.id.btnReject, 7);
        sViewsWithIds.put(R.id.btnAccept, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPrivacyPolicyDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root, checkbox and the seven id-mapped views at 2 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyPolicyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field: the model.
        super(bindingComponent, root, 1
            , (BLTextView) bindings[8]
            , (BLTextView) bindings[7]
            , (CheckBox) bindings[1]
            , (ScrollView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (View) bindings[6]
            );
        // Lookup tags are cleared once the views are held.
        this.cbAccept.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, so with no model yet the checkbox still gets a definite state,
        // unchecked.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only model is known; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((PrivacyPolicyDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PrivacyPolicyDialogViewModel Model) {
        // Registers local field 0 on the new model so its property notifications come back through
        // onFieldChange.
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
                return onChangeModel((PrivacyPolicyDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(PrivacyPolicyDialogViewModel Model, int fieldId) {
        // BR._all means any property may have changed and marks the whole model (bit 0);
        // agreementAccepted marks bit 1. Returning true asks the base class for a rebind, false
        // ignores the property.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.agreementAccepted) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during the pass sets fresh bits for
            // another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelAgreementAccepted = false;
        PrivacyPolicyDialogViewModel Model = mModel;

        // For example flags 0x4 from invalidateAll with a null model pass this test and leave
        // modelAgreementAccepted false.
        if ((dirtyFlags & 0x7L) != 0) {
                if (Model != null) {
                    // read model.agreementAccepted
                    modelAgreementAccepted = Model.getAgreementAccepted();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter calls setChecked only when the state differs, so an unchanged value
            // doesn't fire the checkbox's listener again.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAccept, modelAgreementAccepted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.agreementAccepted
        flag 2 (0x4L): null
    flag mapping end*/
}
