/*
 * Declares the binding for the fragment_privacy_policy_dialog layout. It exposes eight views,
 * including an accept checkbox, a separate view for an expanded checkbox touch area, and a
 * privacy-and-agreement text. It also holds a bindable PrivacyPolicyDialogViewModel. setModel is
 * abstract, so the model is assigned through the concrete subclass. The static factories follow
 * the same pattern as the other dialog bindings: default-component overloads delegate to
 * deprecated ones that inflate or bind this layout and cast the result.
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
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.teltavia.privacypolicydialog.R;
import com.teltavia.privacypolicydialog.fragment.PrivacyPolicyDialogViewModel;

public abstract class FragmentPrivacyPolicyDialogBinding extends ViewDataBinding {
    @NonNull
    public final BLTextView btnAccept;
    @NonNull
    public final BLTextView btnReject;
    @NonNull
    public final CheckBox cbAccept;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvPrivacyAndAgreement;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vCheckBoxExpandedTrigger;

    @Nullable
    public PrivacyPolicyDialogViewModel getModel() {
        // Returns the reference last given to setModel, or null before any model is set.
        return mModel;
    }

    /**
     * The model should be set through this method rather than the field, so the concrete binding
     * can react to the change.
     */
    public abstract void setModel(@Nullable PrivacyPolicyDialogViewModel model);

    @Bindable
    protected PrivacyPolicyDialogViewModel mModel;

    /**
     * All eight views are stored as given; none is registered with setContainedBinding, so none is
     * treated as an included binding.
     */
    protected FragmentPrivacyPolicyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, BLTextView btnAccept, BLTextView btnReject, CheckBox cbAccept, ScrollView scrollView, TextView tvContent, TextView tvPrivacyAndAgreement, TextView tvTitle, View vCheckBoxExpandedTrigger) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.btnReject = btnReject;
        this.cbAccept = cbAccept;
        this.scrollView = scrollView;
        this.tvContent = tvContent;
        this.tvPrivacyAndAgreement = tvPrivacyAndAgreement;
        this.tvTitle = tvTitle;
        this.vCheckBoxExpandedTrigger = vCheckBoxExpandedTrigger;
    }

    @NonNull
    public static FragmentPrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because the inflated layout is fragment_privacy_policy_dialog;
        // attachToRoot has its usual LayoutInflater meaning when root is non-null.
        return (FragmentPrivacyPolicyDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_privacy_policy_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root view is returned detached.
        return (FragmentPrivacyPolicyDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_privacy_policy_dialog, null, false, component);
    }

    public static FragmentPrivacyPolicyDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPrivacyPolicyDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from fragment_privacy_policy_dialog; a view from another
        // layout does not yield this type.
        return (FragmentPrivacyPolicyDialogBinding)bind(component, view, R.layout.fragment_privacy_policy_dialog);
    }
}
