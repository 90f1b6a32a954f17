/*
 * Declares the binding for the activity_standard_setting layout. It exposes the top bar and four
 * included setting-item bindings as final fields, holds a bindable list of SettingItemViewModel,
 * and offers static inflate and bind factories. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads inflate or bind
 * the layout through ViewDataBinding and cast the result to this type. setItemList is abstract, so
 * the list is set through the concrete subclass, which marks it dirty and schedules a rebind.
 */
package com.teltavia.privacypolicydialog.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.basecomponet.customview.universal.XHLTopBar;
import com.teltavia.privacypolicydialog.R;
import com.teltavia.privacypolicydialog.entity.SettingItemViewModel;

import java.util.ArrayList;

public abstract class ActivityStandardSettingBinding extends ViewDataBinding {
    @NonNull
    public final LayoutPrivacyPolicyStandardSettingItemBinding itemContactUs;
    @NonNull
    public final LayoutPrivacyPolicyStandardSettingItemBinding itemPrivacyPolicy;
    @NonNull
    public final LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding itemStandardSwitch;
    @NonNull
    public final LayoutPrivacyPolicyStandardSettingItemBinding itemUserAgreement;
    @NonNull
    public final XHLTopBar topBar;

    @Nullable
    public ArrayList<SettingItemViewModel> getItemList() {
        // Returns the reference last given to setItemList, or null before any list is set.
        return mItemList;
    }

    /**
     * The subclass stores the list in mItemList, flags it dirty and requests a rebind, so callers
     * should set it here rather than through the field.
     */
    public abstract void setItemList(@Nullable ArrayList<SettingItemViewModel> itemList);

    @Bindable
    protected ArrayList<SettingItemViewModel> mItemList;

    /**
     * Each included item binding is registered with setContainedBinding so this binding acts as
     * its container; the top bar is a plain view and is not registered.
     */
    protected ActivityStandardSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutPrivacyPolicyStandardSettingItemBinding itemContactUs, LayoutPrivacyPolicyStandardSettingItemBinding itemPrivacyPolicy, LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding itemStandardSwitch, LayoutPrivacyPolicyStandardSettingItemBinding itemUserAgreement, XHLTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContactUs = itemContactUs;
        setContainedBinding(this.itemContactUs);
        this.itemPrivacyPolicy = itemPrivacyPolicy;
        setContainedBinding(this.itemPrivacyPolicy);
        this.itemStandardSwitch = itemStandardSwitch;
        setContainedBinding(this.itemStandardSwitch);
        this.itemUserAgreement = itemUserAgreement;
        setContainedBinding(this.itemUserAgreement);
        this.topBar = topBar;
    }

    @NonNull
    public static ActivityStandardSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStandardSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because the inflated layout is activity_standard_setting;
        // attachToRoot has its usual LayoutInflater meaning when root is non-null.
        return (ActivityStandardSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_standard_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStandardSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStandardSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is not added
        // to any ViewGroup.
        return (ActivityStandardSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_standard_setting, null, false, component);
    }

    public static ActivityStandardSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStandardSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from activity_standard_setting; a view from another layout
        // does not yield this type.
        return (ActivityStandardSettingBinding)bind(component, view, R.layout.activity_standard_setting);
    }
}
