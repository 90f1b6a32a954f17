/*
 * Binds a column subscription model to a FrameLayout item with three views: a circular image from
 * the model's imageUrlConcat, a status icon from its statusIconResource, and its name as text. The
 * model occupies observable slot 0. setModel and each of those property changes set their own bit
 * in mDirtyFlags, and invalidateAll sets bit 4. executeBindings snapshots the bits and updates
 * each view only when its mask matches; every mask includes bits 0 and 4.
 */
package com.teltavia.qijiang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemCloudQjSubscriptionBindingImpl extends ItemCloudQjSubscriptionBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemCloudQjSubscriptionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 bound views. Indices follow the layout's binding tags, not the field order:
        // 1 is the image, 2 the name and 3 the status icon, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCloudQjSubscriptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, holding the model.
        super(bindingComponent, root, 1
            , (com.teltavia.basecomponet.customview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivItemCloudQjSubscriptionImage.setTag(null);
        this.ivItemCloudQjSubscriptionStatus.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemCloudQjSubscriptionName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) is the highest flag and the full-refresh bit, and 0x13, 0x15 and
                // 0x19 each include it.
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
        // 41: model
        if (41 == variableId) {
            setModel((com.teltavia.qijiang.dataclass.CloudQJColumnDataClass.Column) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.teltavia.qijiang.dataclass.CloudQJColumnDataClass.Column Model) {
        // updateRegistration drops the listener on the previous model and observes the new one in
        // slot 0; bit 0 then marks all three views as stale.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.teltavia.qijiang.dataclass.CloudQJColumnDataClass.Column) object, fieldId);
        }
        return false;
    }
    /**
     * Property ids map to bits: 0 (all) to 0x1, 27 to 0x2, 43 to 0x4 and 77 to 0x8. Any other id
     * returns false and is ignored.
     */
    private boolean onChangeModel(com.teltavia.qijiang.dataclass.CloudQJColumnDataClass.Column Model, int fieldId) {
        // 0: _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 27: imageUrlConcat
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 43: name
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 77: statusIconResource
        else if (fieldId == 77) {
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
        // Taking and clearing the flags together under the lock keeps changes made during binding
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelStatusIconResource = 0;
        java.lang.String modelName = null;
        java.lang.String modelImageUrlConcat = null;
        com.teltavia.qijiang.dataclass.CloudQJColumnDataClass.Column model = mModel;

        // 0x1f is every flag, so with none set no getter runs and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
            }
            // 0x19 is bits 0, 3 and 4. A statusIconResource change (id 77) sets 0x8, and 0x8 &
            // 0x19 is nonzero while 0x8 & 0x13 and 0x8 & 0x15 are 0, so only the status icon is
            // rebound.
            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.statusIconResource
                    modelStatusIconResource = model.getStatusIconResource();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (model != null) {
                    // read model.imageUrlConcat
                    modelImageUrlConcat = model.getImageUrlConcat();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindImageUrl(this.ivItemCloudQjSubscriptionImage, modelImageUrlConcat, (java.lang.Boolean) null, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With a null model the resource id stays 0 and is passed to bindImageResourceId as
            // is; the last argument is always null.
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindImageResourceId(this.ivItemCloudQjSubscriptionStatus, modelStatusIconResource, (java.lang.Boolean) null);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemCloudQjSubscriptionName, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model._all
        flag 1 (0x2L): model.imageUrlConcat
        flag 2 (0x4L): model.name
        flag 3 (0x8L): model.statusIconResource
        flag 4 (0x10L): null
    flag mapping end*/
}
