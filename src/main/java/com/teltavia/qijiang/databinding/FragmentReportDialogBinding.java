/*
 * Holds typed references to the views of the fragment_report_dialog layout and provides the static
 * entry points that inflate that layout or attach to a view already inflated from it. Each
 * overload without a component passes the default component to its deprecated twin. That twin
 * calls inflateInternal, or the base bind, with the layout id. The layout declares no variables,
 * so the class exposes only view fields, filled once by the constructor.
 */
package com.teltavia.qijiang.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.qijiang.R;

/**
 * Abstract: a concrete subclass finds the views and passes them up, and callers get instances only
 * through inflate or bind.
 */
public abstract class FragmentReportDialogBinding extends ViewDataBinding {

    /**
     * The binding attaches no listener to this button, so the caller has to set its click
     * handling.
     */
    @NonNull
    public final android.widget.Button btreportsubmit;

    @NonNull
    public final android.widget.LinearLayout llrepotlayout;

    /**
     * Each RelativeLayout field shares a suffix with a TextView field, for example rlTypos and
     * tvTypos. rlclosedialog has no matching TextView.
     */
    @NonNull
    public final android.widget.RelativeLayout rlErropointview;

    @NonNull
    public final android.widget.RelativeLayout rlObscene;

    @NonNull
    public final android.widget.RelativeLayout rlTitleexaggeration;

    @NonNull
    public final android.widget.RelativeLayout rlTypos;

    @NonNull
    public final android.widget.RelativeLayout rladvertisement;

    @NonNull
    public final android.widget.RelativeLayout rlclosedialog;

    @NonNull
    public final android.widget.RelativeLayout rlobsolete;

    @NonNull
    public final android.widget.RelativeLayout rlopposedfact;

    @NonNull
    public final android.widget.RelativeLayout rlrepeat;

    @NonNull
    public final android.widget.TextView tvErropointview;

    @NonNull
    public final android.widget.TextView tvObscene;

    @NonNull
    public final android.widget.TextView tvTitleexaggeration;

    @NonNull
    public final android.widget.TextView tvTypos;

    @NonNull
    public final android.widget.TextView tvadvertisement;

    @NonNull
    public final android.widget.TextView tvobsolete;

    @NonNull
    public final android.widget.TextView tvopposedfact;

    @NonNull
    public final android.widget.TextView tvrepeat;

    /**
     * Stores each view exactly as given. _localFieldCount sizes the base class's table of observed
     * fields; the subclass passes 0.
     */
    protected FragmentReportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btreportsubmit
        , android.widget.LinearLayout llrepotlayout
        , android.widget.RelativeLayout rlErropointview
        , android.widget.RelativeLayout rlObscene
        , android.widget.RelativeLayout rlTitleexaggeration
        , android.widget.RelativeLayout rlTypos
        , android.widget.RelativeLayout rladvertisement
        , android.widget.RelativeLayout rlclosedialog
        , android.widget.RelativeLayout rlobsolete
        , android.widget.RelativeLayout rlopposedfact
        , android.widget.RelativeLayout rlrepeat
        , android.widget.TextView tvErropointview
        , android.widget.TextView tvObscene
        , android.widget.TextView tvTitleexaggeration
        , android.widget.TextView tvTypos
        , android.widget.TextView tvadvertisement
        , android.widget.TextView tvobsolete
        , android.widget.TextView tvopposedfact
        , android.widget.TextView tvrepeat
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btreportsubmit = btreportsubmit;
        this.llrepotlayout = llrepotlayout;
        this.rlErropointview = rlErropointview;
        this.rlObscene = rlObscene;
        this.rlTitleexaggeration = rlTitleexaggeration;
        this.rlTypos = rlTypos;
        this.rladvertisement = rladvertisement;
        this.rlclosedialog = rlclosedialog;
        this.rlobsolete = rlobsolete;
        this.rlopposedfact = rlopposedfact;
        this.rlrepeat = rlrepeat;
        this.tvErropointview = tvErropointview;
        this.tvObscene = tvObscene;
        this.tvTitleexaggeration = tvTitleexaggeration;
        this.tvTypos = tvTypos;
        this.tvadvertisement = tvadvertisement;
        this.tvobsolete = tvobsolete;
        this.tvopposedfact = tvopposedfact;
        this.tvrepeat = tvrepeat;
    }

    @NonNull
    public static FragmentReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes any Object as the component and hands it to inflateInternal unchanged.
     */
    @NonNull
    @Deprecated
    public static FragmentReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<FragmentReportDialogBinding>inflateInternal(inflater, R.layout.fragment_report_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<FragmentReportDialogBinding>inflateInternal(inflater, R.layout.fragment_report_dialog, null, false, component);
    }

    /**
     * Expects view to be the root of an inflated fragment_report_dialog, since the lookup uses
     * that layout id.
     */
    public static FragmentReportDialogBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReportDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentReportDialogBinding)bind(component, view, R.layout.fragment_report_dialog);
    }
}
