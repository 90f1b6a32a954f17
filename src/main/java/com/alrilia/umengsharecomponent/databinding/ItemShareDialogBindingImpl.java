/*
 * Binds an AbstractShareItemProvider model to one share-dialog item: an ImageView for the icon and
 * a TextView for the name, inside a ConstraintLayout root. Pending work is tracked as bits in
 * mDirtyFlags. setModel, invalidateAll and the observable-field callbacks set bits and request a
 * rebind. executeBindings then takes and clears the mask, re-reads only the model fields whose
 * bits are set, and pushes the values to the views. The model's four observable fields (icon size,
 * icon spacing, icon resource, name resource) are registered under local ids 0 to 3, so a change
 * to one of them marks only its own bit.
 */
package com.alrilia.umengsharecomponent.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alrilia.umengsharecomponent.BR;

public class ItemShareDialogBindingImpl extends ItemShareDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-mapped views, only the tagged views collected by
        // mapBindings are available.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemShareDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views (root, icon, name) into an array indexed 0 to 2, which
        // the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemShareDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can listen to, matching local ids 0
        // to 3 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivItemShareDialogIcon.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemShareDialogName.setTag(null);
        // setRootTag ties the root view to this binding object.
        setRootTag(root);
        // This marks flag 0x20, which is part of every mask checked in executeBindings, so the
        // first pass reads and binds all four fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops other bits, but nothing is lost: 0x20 alone is
                // in all four masks (0x31, 0x32, 0x34, 0x38), so every view is rebound.
                mDirtyFlags = 0x20L;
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
        // Only BR.model is accepted; any other id returns false so the caller knows this layout
        // has no such variable. A value of the wrong type throws ClassCastException at the cast.
        if (BR.model == variableId) {
            setModel((com.alrilia.umengsharecomponent.share.base.AbstractShareItemProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alrilia.umengsharecomponent.share.base.AbstractShareItemProvider Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 is in all four masks, so a new model makes the next pass re-read every field
            // and move each listener to the new model's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration in executeBindings; returning
        // true marks a change that needs a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIconSizeBind((android.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeModelIconSpaceBind((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeModelIconBind((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelNameBind((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIconSizeBind(android.databinding.ObservableFloat ModelIconSizeBind, int fieldId) {
        // Only whole-object notifications (BR._all) set bit 0x1; notifications for other property
        // ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIconSpaceBind(android.databinding.ObservableFloat ModelIconSpaceBind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 feeds mask 0x32, which re-reads the spacing and resets the name's
                    // top margin.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIconBind(android.databinding.ObservableInt ModelIconBind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 feeds mask 0x34, which re-reads the icon resource id.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNameBind(android.databinding.ObservableInt ModelNameBind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 feeds mask 0x38, which re-reads the name resource id.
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
            // The mask is copied and cleared under the lock. A change that arrives while binding
            // sets a fresh bit and triggers another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alrilia.umengsharecomponent.share.base.AbstractShareItemProvider Model = mModel;
        // These defaults are used when the model or one of its fields is null, so the views then
        // get size 0, margin 0 or resource id 0.
        float ModelIconSizeBindJavaLangFloatGet = 0f;
        float ModelIconSpaceBindJavaLangFloatGet = 0f;
        int ModelIconBindJavaLangIntegerGet = 0;
        int ModelNameBindJavaLangIntegerGet = 0;
        android.databinding.ObservableFloat ModelIconSizeBind = null;
        android.databinding.ObservableFloat ModelIconSpaceBind = null;
        android.databinding.ObservableInt ModelIconBind = null;
        android.databinding.ObservableInt ModelNameBind = null;

        // 0x31 is icon-size bit 0x1, model bit 0x10 and invalidate bit 0x20. This block runs when
        // the icon size changed, the model was replaced, or everything was invalidated.
        if ((dirtyFlags & 0x31L) != 0) {

                if (Model != null) {
                    // read model.iconSizeBind
                    ModelIconSizeBind = Model.getIconSizeBind();
                }
                // With null the listener in slot 0 is removed. Otherwise the binding starts
                // listening to this observable in place of the previous one.
                updateRegistration(0, ModelIconSizeBind);


                if (ModelIconSizeBind != null) {
                    // read model.iconSizeBind.get()
                    ModelIconSizeBindJavaLangFloatGet = ModelIconSizeBind.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (Model != null) {
                    // read model.iconSpaceBind
                    ModelIconSpaceBind = Model.getIconSpaceBind();
                }
                updateRegistration(1, ModelIconSpaceBind);


                if (ModelIconSpaceBind != null) {
                    // read model.iconSpaceBind.get()
                    ModelIconSpaceBindJavaLangFloatGet = ModelIconSpaceBind.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (Model != null) {
                    // read model.iconBind
                    ModelIconBind = Model.getIconBind();
                }
                updateRegistration(2, ModelIconBind);


                if (ModelIconBind != null) {
                    // read model.iconBind.get()
                    ModelIconBindJavaLangIntegerGet = ModelIconBind.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (Model != null) {
                    // read model.nameBind
                    ModelNameBind = Model.getNameBind();
                }
                updateRegistration(3, ModelNameBind);


                if (ModelNameBind != null) {
                    // read model.nameBind.get()
                    ModelNameBindJavaLangIntegerGet = ModelNameBind.get();
                }
        }
        // View updates use the same masks as the reads above, so a view is touched only when its
        // value was re-read in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            // The same float is used for width and height, so the icon is square.
            com.teltavia.basecomponet.extension.DataBindingAttrKt.bindLayoutWidth(this.ivItemShareDialogIcon, ModelIconSizeBindJavaLangFloatGet);
            com.teltavia.basecomponet.extension.DataBindingAttrKt.bindLayoutHeight(this.ivItemShareDialogIcon, ModelIconSizeBindJavaLangFloatGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.teltavia.basecomponet.extension.DataBindingAttrKt.bindImageResourceId(this.ivItemShareDialogIcon, ModelIconBindJavaLangIntegerGet, (Boolean) null, (Boolean) null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The spacing value becomes the top margin of the name TextView.
            com.teltavia.basecomponet.extension.DataBindingAttrKt.bindMarginTop(this.tvItemShareDialogName, ModelIconSpaceBindJavaLangFloatGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The int goes to TextView.setText(int), which treats it as a string resource id, so
            // the model must supply a valid resource.
            this.tvItemShareDialogName.setText(ModelNameBindJavaLangIntegerGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.iconSizeBind
        flag 1 (0x2L): model.iconSpaceBind
        flag 2 (0x4L): model.iconBind
        flag 3 (0x8L): model.nameBind
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
