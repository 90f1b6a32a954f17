/*
 * Binds a subscribed-column model to a ConstraintLayout row holding a circular avatar and a name.
 * The model sits in observable slot 0. Replacing it, or a change to its imageUrlConcat or name
 * property, sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads just the
 * getters for the set bits and hands the URL to bindImageUrl and the name to
 * TextViewBindingAdapter.setText, with bit 3 forcing both.
 */
package com.teltavia.qijiang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemCloudQjMySubscribedColumnBindingImpl extends ItemCloudQjMySubscribedColumnBinding  {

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

    public ItemCloudQjMySubscribedColumnBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three bound views: the root first, then the avatar at index 1
        // and the name at index 2. There are no includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCloudQjMySubscribedColumnBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.teltavia.basecomponet.customview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivItemCloudQjMySubscribedColumnAvatar.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemCloudQjMySubscribedColumnName.setTag(null);
        // setRootTag links this binding to root so a later bind on the same view can find it;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) is the full-refresh bit, and every view mask in executeBindings
                // checks it.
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
            setModel((com.teltavia.qijiang.dataclass.CloudQJColumnDataClass.Column) variable);
        }
        else {
            // Any other id is not part of this layout: nothing changes and false is returned.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.teltavia.qijiang.dataclass.CloudQJColumnDataClass.Column Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(41) tells observers of this binding that its model changed.
        // requestRebind then schedules executeBindings rather than binding at once.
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
     * Maps property ids to dirty bits: 0 to 0x1, 27 to 0x2 and 43 to 0x4. Returning true makes the
     * caller rebind, while an unknown id returns false and changes nothing.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so changes that arrive during binding
        // land in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelImageUrlConcat = null;
        java.lang.String modelName = null;
        com.teltavia.qijiang.dataclass.CloudQJColumnDataClass.Column model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bits 0, 2 and 3. An imageUrlConcat change sets only 0x2, and 0x2 & 0xd is
            // 0, so the name is not reread and the text view is left as is.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                if (model != null) {
                    // read model.imageUrlConcat
                    modelImageUrlConcat = model.getImageUrlConcat();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null model yields a null URL. The two trailing adapter arguments are always null
            // for this item.
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindImageUrl(this.ivItemCloudQjMySubscribedColumnAvatar, modelImageUrlConcat, (java.lang.Boolean) null, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemCloudQjMySubscribedColumnName, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model._all
        flag 1 (0x2L): model.imageUrlConcat
        flag 2 (0x4L): model.name
        flag 3 (0x8L): null
    flag mapping end*/
}
