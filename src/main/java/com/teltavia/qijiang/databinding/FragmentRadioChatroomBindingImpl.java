/*
 * Binds the radio chat room layout with no data variables. The static table gives each identified
 * view a slot in the array that mapBindings fills, and the constructor casts those slots into the
 * inherited fields. A dirty flag follows the usual data binding cycle: invalidateAll marks it and
 * schedules a rebind, and executeBindings clears it. Nothing else reads the flag, because this
 * layout has no bound expressions.
 */
package com.teltavia.qijiang.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.teltavia.qijiang.R;

public class FragmentRadioChatroomBindingImpl extends FragmentRadioChatroomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is an index into the bindings array. For example, the list's id maps to 3, so
        // bindings[3] becomes the list field passed to the superclass.
        sViewsWithIds.put(R.id.v_fragment_radio_chatroom_divider, 1);
        sViewsWithIds.put(R.id.srl_fragment_radio_chatroom_refresher, 2);
        sViewsWithIds.put(R.id.rv_fragment_radio_chatroom_list, 3);
        sViewsWithIds.put(R.id.v_fragment_radio_chatroom_bottom_divider, 4);
        sViewsWithIds.put(R.id.tv_fragment_radio_chatroom_say_something, 5);
        sViewsWithIds.put(R.id.tv_fragment_radio_chatroom_send_button, 6);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentRadioChatroomBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 7 is one slot for the root (index 0) plus the six views listed with
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRadioChatroomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which matches onFieldChange
        // always returning false. The argument order must follow the superclass parameter order,
        // not the array indices.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that view can return it.
        setRootTag(root);
        // This runs after the field initializer, so it turns the all-ones start value into 1 and
        // schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by this object's lock, so hasPendingBindings and executeBindings read a
                // consistent value.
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
            // Returns true for every id and stores nothing, because the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate. Clearing the flags is all it does, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
