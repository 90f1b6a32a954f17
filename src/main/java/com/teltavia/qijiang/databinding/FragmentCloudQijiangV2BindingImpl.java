/*
 * Keeps the V2 fragment's two tab labels and its indicator in step with
 * CloudQiJiangV2Fragment.ViewModel. Replacing the model and the model's property callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * instance lock, reads only the flagged getters and applies the values through project binding
 * adapters. Each of the five properties has its own bit, and every update mask also includes the
 * model bit 0x1 and the invalidate-all bit 0x40. The locator label and the content pager are only
 * located here; no property is bound to them.
 */
package com.teltavia.qijiang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teltavia.qijiang.R;

public class FragmentCloudQijiangV2BindingImpl extends FragmentCloudQijiangV2Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 and 5 are reached by id because they carry no binding expression; slots 0 to 3 are
     * found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_fragment_cloud_qijiang_v2_tab_locator, 4);
        sViewsWithIds.put(R.id.vp_fragment_cloud_qijiang_v2_content, 5);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentCloudQijiangV2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCloudQijiangV2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: the locator label at slot 4 comes before the
        // indicator at slot 3.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.noober.background.view.BLView) bindings[3]
            , (com.teltavia.qijiang.view.MyViewPagerScrollble) bindings[5]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFragmentCloudQijiangV2Tab1.setTag(null);
        this.tvFragmentCloudQijiangV2Tab2.setTag(null);
        this.vFragmentCloudQijiangV2TabIndicator.setTag(null);
        setRootTag(root);
        // Schedules a first pass that applies all five tab properties.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask, so it alone forces a full bind.
                mDirtyFlags = 0x40L;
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
        // Only the model id is accepted; any other id returns false.
        boolean variableSet = true;
        // 41: BR.model
        if (41 == variableId) {
            setModel((com.teltavia.qijiang.fragement.CloudQiJiangV2Fragment.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.teltavia.qijiang.fragement.CloudQiJiangV2Fragment.ViewModel Model) {
        // Stops observing the previous model and observes the new one as local field 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Setting 0x1 makes the next pass re-read every tab property, so passing null resets
            // all five to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.teltavia.qijiang.fragement.CloudQiJiangV2Fragment.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids 81 to 85 onto bits 0x2 to 0x20, and id 0 marks the whole model dirty.
     * Example: id 83, tab2TextColor, sets 0x8; only the 0x49 masks match it, so the next pass
     * updates tab 2's colour and nothing else.
     */
    private boolean onChangeModel(com.teltavia.qijiang.fragement.CloudQiJiangV2Fragment.ViewModel Model, int fieldId) {
        // BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // BR.tab1TextColor
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // BR.tab1TextSize
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // BR.tab2TextColor
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // BR.tab2TextSize
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // BR.tabIndicatorTargetId
        else if (fieldId == 85) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a property change during the pass sets new bits and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        // With a null model, all five ints stay 0 and are still passed to the adapters.
        int modelTab1TextColor = 0;
        int modelTab1TextSize = 0;
        com.teltavia.qijiang.fragement.CloudQiJiangV2Fragment.ViewModel model = mModel;
        int modelTab2TextColor = 0;
        int modelTab2TextSize = 0;
        int modelTabIndicatorTargetId = 0;

        // 0x7f is the union of all seven bits.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x43 = invalidate all 0x40 + tab1TextColor 0x2 + model 0x1.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (model != null) {
                        // read model.tab1TextColor
                        modelTab1TextColor = model.getTab1TextColor();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (model != null) {
                        // read model.tab1TextSize
                        modelTab1TextSize = model.getTab1TextSize();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (model != null) {
                        // read model.tab2TextColor
                        modelTab2TextColor = model.getTab2TextColor();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (model != null) {
                        // read model.tab2TextSize
                        modelTab2TextSize = model.getTab2TextSize();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.tabIndicatorTargetId
                        modelTabIndicatorTargetId = model.getTabIndicatorTargetId();
                    }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Colour and size reach the tab labels through project adapters, not through direct
            // TextView setters.
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindTextColorResource(this.tvFragmentCloudQijiangV2Tab1, modelTab1TextColor);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindTextSizeRes(this.tvFragmentCloudQijiangV2Tab1, modelTab1TextSize);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindTextColorResource(this.tvFragmentCloudQijiangV2Tab2, modelTab2TextColor);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindTextSizeRes(this.tvFragmentCloudQijiangV2Tab2, modelTab2TextSize);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The model supplies a view id, and that id is passed to the adapter together with the
            // indicator view.
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindConstraintHorizontalCenterOf(this.vFragmentCloudQijiangV2TabIndicator, modelTabIndicatorTargetId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.tab1TextColor
        flag 2 (0x4L): model.tab1TextSize
        flag 3 (0x8L): model.tab2TextColor
        flag 4 (0x10L): model.tab2TextSize
        flag 5 (0x20L): model.tabIndicatorTargetId
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
