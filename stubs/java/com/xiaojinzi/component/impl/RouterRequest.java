// Stands in for the Component router library's route request.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.support.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * One route call: where it starts from, the route, its extras and how the screen is started.
 */
public class RouterRequest {

    static final String SCHEME = "router";

    final Context context;
    final Fragment fragment;
    final String host;
    final String path;
    final Bundle bundle;
    final Integer requestCode;
    final Bundle options;
    final Action afterAction;
    final List<Class<? extends RouterInterceptor>> interceptors;

    RouterRequest(Builder builder) {
        context = builder.context;
        fragment = builder.fragment;
        host = builder.host;
        path = builder.path;
        bundle = builder.bundle;
        requestCode = builder.requestCode;
        options = builder.options;
        afterAction = builder.afterAction;
        interceptors = builder.interceptors;
    }

    /**
     * The extras the screen receives; interceptors may change them.
     */
    public Bundle getBundle() {
        return bundle;
    }

    public Uri getUri() {
        return new Uri.Builder().scheme(SCHEME).authority(host).path(path).build();
    }

    /**
     * The caller's activity, else the top activity; null when there is none.
     */
    public Activity getRawOrTopActivity() {
        Activity activity = null;
        if (fragment != null) {
            activity = fragment.getActivity();
        } else {
            Context c = context;
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                activity = (Activity) c;
            }
        }
        return activity != null ? activity : Component.getTopActivity();
    }

    /**
     * A builder holding a copy of this request, with its own bundle.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.context = context;
        builder.fragment = fragment;
        builder.host = host;
        builder.path = path;
        builder.bundle = new Bundle(bundle);
        builder.requestCode = requestCode;
        builder.options = options;
        builder.afterAction = afterAction;
        builder.interceptors = new ArrayList<>(interceptors);
        return builder;
    }

    public static class Builder {

        Context context;
        Fragment fragment;
        String host;
        String path;
        Bundle bundle = new Bundle();
        Integer requestCode;
        Bundle options;
        Action afterAction;
        List<Class<? extends RouterInterceptor>> interceptors = new ArrayList<>();

        Builder() {
        }

        public RouterRequest build() {
            return new RouterRequest(this);
        }
    }
}
