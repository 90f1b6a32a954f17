/*
 * Keeps the five row views in step with a SettingItemViewModel by recording pending changes as
 * bits in mDirtyFlags. setModel, invalidateAll and the change callback onChangeModel set bits and
 * request a rebind, and executeBindings later takes and clears those bits under the object lock.
 * It calls only the getters whose bits are set and pushes each value onto its view. Bit 0x1 (model
 * replaced) and bit 0x40 (full invalidation) appear in every view's mask, so either one refreshes
 * all five views.
 */
package com.teltavia.privacypolicydialog.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teltavia.privacypolicydialog.BR;

public class LayoutPrivacyPolicyStandardSettingItemWithSubtitleBindingImpl extends LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id, so mapBindings collects the tagged views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPrivacyPolicyStandardSettingItemWithSubtitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for six slots. The casts below show slot 0 is the root LinearLayout, 1 the title, 2
        // the subtitle, 3 the arrow, 4 the switch and 5 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPrivacyPolicyStandardSettingItemWithSubtitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the model, which setModel registers at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.teltavia.basecomponet.customview.slideswitch.SlideSwitch) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // Clears the tags mapBindings used to locate the views, so they do not stay on the views.
        this.ivArrow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sSwitch.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        this.vDivider.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so the first binding pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40 instead of OR-ing it in. That bit is in every mask in
                // executeBindings, so it already covers any bits that were pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the bits under the same lock the writers use.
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
        // Only the model variable belongs to this layout, so any other id returns false and
        // changes nothing.
        if (BR.model == variableId) {
            setModel((com.teltavia.privacypolicydialog.entity.SettingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.teltavia.privacypolicydialog.entity.SettingItemViewModel Model) {
        // Stops observing the previous model and starts observing the new one at slot 0. Its
        // property changes then reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new or null model refreshes all five views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.teltavia.privacypolicydialog.entity.SettingItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property to its own bit, and returning true lets the base class schedule a
     * rebind. For example, a description change sets 0x4, which only mask 0x45 contains, so only
     * the subtitle is rewritten. An unknown property returns false and triggers no rebind.
     */
    private boolean onChangeModel(com.teltavia.privacypolicydialog.entity.SettingItemViewModel Model, int fieldId) {
        // A change to every property is handled like a model replacement.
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
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.arrowVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.switchVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dividerVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these defaults remain: visibility 0, which is View.VISIBLE, and null
        // text.
        int modelDividerVisibility = 0;
        java.lang.String modelName = null;
        com.teltavia.privacypolicydialog.entity.SettingItemViewModel Model = mModel;
        java.lang.String modelDescription = null;
        int modelArrowVisibility = 0;
        int modelSwitchVisibility = 0;

        // 0x7f covers bits 0 through 6, so any pending bit enters the read block.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x43 is model (0x1), name (0x2) and invalidate (0x40). The title is read for any of
            // these and skipped when only, say, the divider changed.
            if ((dirtyFlags & 0x43L) != 0) {
                    if (Model != null) {
                        modelName = Model.getName();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (Model != null) {
                        modelDividerVisibility = Model.getDividerVisibility();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (Model != null) {
                        modelSwitchVisibility = Model.getSwitchVisibility();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (Model != null) {
                        modelDescription = Model.getDescription();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (Model != null) {
                        modelArrowVisibility = Model.getArrowVisibility();
                    }
            }
        }
        // Each view is written under the same mask that guarded its read, so a view is set only
        // with a value fetched in this pass.
        if ((dirtyFlags & 0x49L) != 0) {

            this.ivArrow.setVisibility(modelArrowVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.sSwitch.setVisibility(modelSwitchVisibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, modelDescription);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelName);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.vDivider.setVisibility(modelDividerVisibility);
        }
    }
    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces this with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.name
        flag 2 (0x4L): model.description
        flag 3 (0x8L): model.arrowVisibility
        flag 4 (0x10L): model.switchVisibility
        flag 5 (0x20L): model.dividerVisibility
        flag 6 (0x40L): null
    flag mapping end*/
}
