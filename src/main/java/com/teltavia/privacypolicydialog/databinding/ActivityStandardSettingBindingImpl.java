/*
 * Maps the views of activity_standard_setting, hands items 0 to 3 of the item list to the four
 * included item bindings, and re-runs them when data changes. A 64-bit mDirtyFlags word records
 * what changed. Bits 0x1 to 0x80 stand for the eight observed local fields (four list elements and
 * four included bindings), 0x100 for the list itself and 0x200 for a full invalidation. Setters
 * and change callbacks OR bits in under synchronized(this) and request a rebind. executeBindings
 * takes and clears the word, re-reads and re-registers the affected elements, passes them to the
 * items, then runs each included binding.
 */
package com.teltavia.privacypolicydialog.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.teltavia.basecomponet.customview.universal.XHLTopBar;
import com.teltavia.privacypolicydialog.BR;
import com.teltavia.privacypolicydialog.R;
import com.teltavia.privacypolicydialog.entity.SettingItemViewModel;

import java.util.ArrayList;

public class ActivityStandardSettingBindingImpl extends ActivityStandardSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root ConstraintLayout, 1 to 4 the included item layouts and 5 the
        // top bar found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The three arrays are parallel and the includes sit under slot 0: slot 1 gets the
        // subtitled item layout, slots 2 to 4 the plain item layout.
        sIncludes.setIncludes(0, 
            new String[]{"layout_privacy_policy_standard_setting_item_with_subtitle", "layout_privacy_policy_standard_setting_item", "layout_privacy_policy_standard_setting_item", "layout_privacy_policy_standard_setting_item"},
            new int[]{1, 2, 3, 4},
            new int[]{R.layout.layout_privacy_policy_standard_setting_item_with_subtitle, R.layout.layout_privacy_policy_standard_setting_item,
                R.layout.layout_privacy_policy_standard_setting_item, R.layout.layout_privacy_policy_standard_setting_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityStandardSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a six-element array using the include table and the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 is the number of observable local fields handled in onFieldChange; slots go 4 to
     * itemContactUs, 3 to itemPrivacyPolicy, 1 to itemStandardSwitch, 2 to itemUserAgreement and 5
     * to topBar.
     */
    private ActivityStandardSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemBinding) bindings[4]
            , (com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemBinding) bindings[3]
            , (com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding) bindings[1]
            , (com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemBinding) bindings[2]
            , (XHLTopBar) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without this, the first executeBindings would use the all-ones initial flags rather than
        // the known full-invalidation bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, and 0x200 is in every mask tested in
                // executeBindings, so all four items are re-read. The included bindings are
                // invalidated too, so their own views refresh.
                mDirtyFlags = 0x200L;
        }
        itemStandardSwitch.invalidateAll();
        itemUserAgreement.invalidateAll();
        itemPrivacyPolicy.invalidateAll();
        itemContactUs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's flags are set or any of the four included
        // bindings still has pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemStandardSwitch.hasPendingBindings()) {
            return true;
        }
        if (itemUserAgreement.hasPendingBindings()) {
            return true;
        }
        if (itemPrivacyPolicy.hasPendingBindings()) {
            return true;
        }
        if (itemContactUs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the itemList id is accepted; any other id returns false. A value that is not an
        // ArrayList fails the unchecked cast with ClassCastException.
        if (BR.itemList == variableId) {
            setItemList((ArrayList<SettingItemViewModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemList(@Nullable ArrayList<SettingItemViewModel> ItemList) {
        this.mItemList = ItemList;
        synchronized(this) {
            // 0x100 is in all four element masks in executeBindings, so a new list re-reads
            // indices 0 to 3 even if the list object is unchanged.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.itemList);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every included binding so they follow the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        itemStandardSwitch.setLifecycleOwner(lifecycleOwner);
        itemUserAgreement.setLifecycleOwner(lifecycleOwner);
        itemPrivacyPolicy.setLifecycleOwner(lifecycleOwner);
        itemContactUs.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or used for an included binding: 0,
        // 2, 3 and 4 are list elements 3, 2, 0 and 1, while 1, 5, 6 and 7 are the included
        // bindings. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemList3((com.teltavia.privacypolicydialog.entity.SettingItemViewModel) object, fieldId);
            case 1 :
                return onChangeItemStandardSwitch((com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding) object, fieldId);
            case 2 :
                return onChangeItemList2((com.teltavia.privacypolicydialog.entity.SettingItemViewModel) object, fieldId);
            case 3 :
                return onChangeItemList0((com.teltavia.privacypolicydialog.entity.SettingItemViewModel) object, fieldId);
            case 4 :
                return onChangeItemList1((com.teltavia.privacypolicydialog.entity.SettingItemViewModel) object, fieldId);
            case 5 :
                return onChangeItemUserAgreement((com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemBinding) object, fieldId);
            case 6 :
                return onChangeItemContactUs((com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemBinding) object, fieldId);
            case 7 :
                return onChangeItemPrivacyPolicy((com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemList3(SettingItemViewModel ItemList3, int fieldId) {
        // Only when fieldId equals BR._all is bit 0x1 set and true returned; any other fieldId
        // leaves the flags alone and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStandardSwitch(com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding ItemStandardSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 appears in no mask in executeBindings, so this only marks the
                    // binding as pending.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemList2(SettingItemViewModel ItemList2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same pattern for list element 2, using bit 0x4.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemList0(SettingItemViewModel ItemList0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same pattern for list element 0, using bit 0x8.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemList1(SettingItemViewModel ItemList1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same pattern for list element 1, using bit 0x10.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemUserAgreement(com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemBinding ItemUserAgreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same pattern for the user-agreement item, using bit 0x20, which no
                    // executeBindings mask tests.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemContactUs(com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemBinding ItemContactUs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same pattern for the contact-us item, using bit 0x40, which no
                    // executeBindings mask tests.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPrivacyPolicy(com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemBinding ItemPrivacyPolicy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same pattern for the privacy-policy item, using bit 0x80, which no
                    // executeBindings mask tests.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The word is read and zeroed under the lock, so a change arriving during binding sets
        // fresh bits for the next pass instead of being cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<SettingItemViewModel> itemList = mItemList;
        SettingItemViewModel itemList3 = null;
        SettingItemViewModel itemList2 = null;
        SettingItemViewModel itemList0 = null;
        SettingItemViewModel itemList1 = null;

        // 0x31d combines 0x200, 0x100, 0x10, 0x8, 0x4 and 0x1: a full invalidation, a new list, or
        // a change in any observed element.
        if ((dirtyFlags & 0x31dL) != 0) {
            // Example: after setItemList only 0x100 is set, and 0x100 & 0x301 is 0x100, which is
            // not zero, so element 3 is re-read; the other three blocks pass the same way.
            if ((dirtyFlags & 0x301L) != 0) {

                    // With a null list the element stays null, so the item receives a null model.
                    if (itemList != null) {
                        // read itemList[3]
                        itemList3 = getFromList(itemList, 3);
                    }
                    // Moves local field 0's observer to the current element (or to nothing when it
                    // is null), so later changes to it reach onChangeItemList3.
                    updateRegistration(0, itemList3);
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (itemList != null) {
                        // read itemList[2]
                        itemList2 = getFromList(itemList, 2);
                    }
                    updateRegistration(2, itemList2);
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (itemList != null) {
                        // read itemList[0]
                        itemList0 = getFromList(itemList, 0);
                    }
                    updateRegistration(3, itemList0);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (itemList != null) {
                        // read itemList[1]
                        itemList1 = getFromList(itemList, 1);
                    }
                    updateRegistration(4, itemList1);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {

            // Element 3 goes to contact-us, 2 to privacy-policy, 0 to the subtitled switch item
            // and 1 to user-agreement, using the same masks as the reads above.
            this.itemContactUs.setModel(itemList3);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.itemPrivacyPolicy.setModel(itemList2);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.itemStandardSwitch.setModel(itemList0);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.itemUserAgreement.setModel(itemList1);
        }
        // Runs each included binding now so the models just set reach their views in this pass,
        // not in a later frame.
        executeBindingsOn(itemStandardSwitch);
        executeBindingsOn(itemUserAgreement);
        executeBindingsOn(itemPrivacyPolicy);
        executeBindingsOn(itemContactUs);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
