/*
 * Keeps a setting row's title, arrow visibility and divider visibility in step with a
 * SettingItemViewModel. setModel and the model's property notifications only set bits.
 * executeBindings snapshots them, reads just the properties whose bit or the model bit is set and
 * writes just the matching views. A new model thus rewrites all three views, while one property
 * change touches one view.
 */
package com.teltavia.privacypolicydialog.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teltavia.privacypolicydialog.BR;

/**
 * Concrete binding. Bits 0 to 3 of mDirtyFlags track the model and the three properties shown,
 * bit 4 forces a full rebind.
 */
public class LayoutPrivacyPolicyStandardSettingItemBindingImpl extends LayoutPrivacyPolicyStandardSettingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because all four views are found by binding tags, not by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPrivacyPolicyStandardSettingItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPrivacyPolicyStandardSettingItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Binding tags: 1 is the title, 2 the arrow, 3 the divider, and 0 is the root LinearLayout.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Each lookup tag is cleared once the view is held.
        this.ivArrow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.vDivider.setTag(null);
        setRootTag(root);
        // Bit 4 is in every mask of executeBindings, so the first pass writes all three views even
        // with no model, e.g. a null title and visibility 0, View.VISIBLE, for arrow and divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
            setModel((com.teltavia.privacypolicydialog.entity.SettingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.teltavia.privacypolicydialog.entity.SettingItemViewModel Model) {
        // Registers local field 0 on the new model so its notifications come back through
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 alone suffices: every mask in executeBindings includes it, so a new model
            // rewrites all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.teltavia.privacypolicydialog.entity.SettingItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.teltavia.privacypolicydialog.entity.SettingItemViewModel Model, int fieldId) {
        // BR._all means any property may have changed, so it is handled like a new model; each
        // known property sets its own bit, and any other property returns false so no rebind is
        // requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.arrowVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.dividerVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during the pass sets fresh bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null model writes: visibility 0 and a null title.
        int modelDividerVisibility = 0;
        java.lang.String modelName = null;
        com.teltavia.privacypolicydialog.entity.SettingItemViewModel Model = mModel;
        int modelArrowVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Each mask is the model bit, the property bit and bit 4, e.g. 0x13 is bits 0, 1 and 4
            // for the name.
            if ((dirtyFlags & 0x13L) != 0) {
                    if (Model != null) {
                        modelName = Model.getName();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Model != null) {
                        modelDividerVisibility = Model.getDividerVisibility();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (Model != null) {
                        modelArrowVisibility = Model.getArrowVisibility();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {

            // An arrowVisibility notification alone leaves flags 0x4, which passes only the 0x15
            // test, so just the arrow is written.
            this.ivArrow.setVisibility(modelArrowVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The library's text adapter skips the write when the content is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.vDivider.setVisibility(modelDividerVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.name
        flag 2 (0x4L): model.arrowVisibility
        flag 3 (0x8L): model.dividerVisibility
        flag 4 (0x10L): null
    flag mapping end*/
}
