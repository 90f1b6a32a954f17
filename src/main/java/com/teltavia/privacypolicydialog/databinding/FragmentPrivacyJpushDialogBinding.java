/*
 * Declares the binding for the fragment_privacy_jpush_dialog layout. It exposes a title, a content
 * text inside a scroll view, and accept and reject buttons as final view fields, with no bindable
 * variables. Static inflate and bind factories build it. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which inflate or bind the layout
 * through ViewDataBinding and cast the result to this type.
 */
package com.teltavia.privacypolicydialog.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.teltavia.privacypolicydialog.R;

public abstract class FragmentPrivacyJpushDialogBinding extends ViewDataBinding {
    @NonNull
    public final BLTextView btnAccept;
    @NonNull
    public final BLTextView btnReject;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    /**
     * The views are stored as given; none is an included binding, so setContainedBinding is not
     * called.
     */
    protected FragmentPrivacyJpushDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, BLTextView btnAccept, BLTextView btnReject, ScrollView scrollView, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.btnReject = btnReject;
        this.scrollView = scrollView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentPrivacyJpushDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPrivacyJpushDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because the inflated layout is fragment_privacy_jpush_dialog;
        // attachToRoot has its usual LayoutInflater meaning when root is non-null.
        return (FragmentPrivacyJpushDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_privacy_jpush_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPrivacyJpushDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPrivacyJpushDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root view is returned detached.
        return (FragmentPrivacyJpushDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_privacy_jpush_dialog, null, false, component);
    }

    public static FragmentPrivacyJpushDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPrivacyJpushDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from fragment_privacy_jpush_dialog; a view from another
        // layout does not yield this type.
        return (FragmentPrivacyJpushDialogBinding)bind(component, view, R.layout.fragment_privacy_jpush_dialog);
    }
}
