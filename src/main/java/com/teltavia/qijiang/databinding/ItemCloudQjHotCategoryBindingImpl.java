/*
 * Binds one hot-category item model to a ConstraintLayout row: an avatar loaded from the model's
 * image URL and default icon, and a name in a text view. setModel and the model's own property
 * changes set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and refreshes only the views whose bits are set. invalidateAll, called by the
 * constructor, sets the full-refresh bit so the first pass binds both views.
 */
package com.teltavia.qijiang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemCloudQjHotCategoryBindingImpl extends ItemCloudQjHotCategoryBinding  {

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
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemCloudQjHotCategoryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of bound views; the array holds the root at index 0, the avatar at 1 and
        // the name view at 2, which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCloudQjHotCategoryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable slot, used by the model.
        super(bindingComponent, root, 1
            , (com.teltavia.basecomponet.customview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivItemCloudQjHotCategoryAvatar.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemCloudQjHotCategoryName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because bit 3 (0x8) alone is enough: every mask
                // tested in executeBindings includes 0x8.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41: model
        if (41 == variableId) {
            // An object of any other type makes this cast throw ClassCastException, while a null
            // model is accepted.
            setModel((com.teltavia.qijiang.adapter.CloudQJHotCategoryAdapter.ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.teltavia.qijiang.adapter.CloudQJHotCategoryAdapter.ItemViewModel Model) {
        // Registering slot 0 before storing the field moves the change listener from the previous
        // model to this one, so later property changes arrive in onFieldChange with localFieldId
        // 0.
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
                return onChangeModel((com.teltavia.qijiang.adapter.CloudQJHotCategoryAdapter.ItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to a dirty bit: 0 (all) to 0x1, 26 to 0x2 and 43 to 0x4. Any other
     * id returns false and is ignored.
     */
    private boolean onChangeModel(com.teltavia.qijiang.adapter.CloudQJHotCategoryAdapter.ItemViewModel Model, int fieldId) {
        // 0: _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 26: imageUrl
        else if (fieldId == 26) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means a change arriving mid-bind sets fresh
        // bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelDefaultIconRes = 0;
        java.lang.String modelImageUrl = null;
        java.lang.String modelName = null;
        com.teltavia.qijiang.adapter.CloudQJHotCategoryAdapter.ItemViewModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is bits 0, 1 and 3: a new model, an imageUrl change or a full refresh.
            // defaultIconRes has no bit of its own and is read only on these paths. A name change
            // alone gives 0x4, and 0x4 & 0xb is 0, so the image is left alone.
            if ((dirtyFlags & 0xbL) != 0) {

                if (model != null) {
                    // read model.defaultIconRes
                    modelDefaultIconRes = model.getDefaultIconRes();
                    // read model.imageUrl
                    modelImageUrl = model.getImageUrl();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null model this passes a null URL and icon resource 0 to bindImageUrl, and
            // the third argument is always null here.
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindImageUrl(this.ivItemCloudQjHotCategoryAvatar, modelImageUrl, null, modelDefaultIconRes);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemCloudQjHotCategoryName, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model._all
        flag 1 (0x2L): model.imageUrl
        flag 2 (0x4L): model.name
        flag 3 (0x8L): null
    flag mapping end*/
}
