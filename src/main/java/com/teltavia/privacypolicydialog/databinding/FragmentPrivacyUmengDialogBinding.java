/*
 * Exposes the dialog layout's five views as final fields and provides the static ways to get a
 * binding, either by inflating a new tree or by attaching to one already inflated. Every overload
 * ends in inflateInternal or bind with R.layout.fragment_privacy_umeng_dialog, and the shorter
 * forms supply DataBindingUtil's default component. The protected constructor only stores the
 * views its subclass looked up, so all lookup work happens before these fields are set.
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

/**
 * Binding for fragment_privacy_umeng_dialog: plain view references and no variables.
 */
public abstract class FragmentPrivacyUmengDialogBinding extends ViewDataBinding {
    /**
     * Each field is final and set once in the constructor, so it always refers to a view of the
     * tree this binding was made for.
     */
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
     * No included layouts, so nothing is registered as a contained binding.
     */
    protected FragmentPrivacyUmengDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, BLTextView btnAccept, BLTextView btnReject, ScrollView scrollView, TextView tvContent, TextView tvTitle) {
        // _localFieldCount is how many observable slots the subclass tracks; this layout's
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.btnReject = btnReject;
        this.scrollView = scrollView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    /**
     * With a non-null root the inflated view gets layout params from it; attachToRoot true also
     * adds it to root.
     */
    @NonNull
    public static FragmentPrivacyUmengDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPrivacyUmengDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid only because this layout inflates to this binding type.
        return (FragmentPrivacyUmengDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_privacy_umeng_dialog, root, attachToRoot, component);
    }

    /**
     * Parentless form; the caller attaches the returned root view itself.
     */
    @NonNull
    public static FragmentPrivacyUmengDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPrivacyUmengDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so root layout params are not applied.
        return (FragmentPrivacyUmengDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_privacy_umeng_dialog, null, false, component);
    }

    /**
     * The view has to be the root of this layout, or binding fails.
     */
    public static FragmentPrivacyUmengDialogBinding bind(@NonNull View view) {
        // Delegates with the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPrivacyUmengDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPrivacyUmengDialogBinding)bind(component, view, R.layout.fragment_privacy_umeng_dialog);
    }
}
