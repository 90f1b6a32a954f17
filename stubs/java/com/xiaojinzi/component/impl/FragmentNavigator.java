// Stands in for the Component router library's fragment navigator.
package com.xiaojinzi.component.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.impl.fragment.FragmentManager;
import com.xiaojinzi.component.support.Function1;

import java.io.Serializable;

/**
 * Collects the arguments for the fragment registered under a name and builds it.
 */
public class FragmentNavigator {

    private final String fragmentName;
    private final Bundle bundle = new Bundle();

    FragmentNavigator(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public FragmentNavigator putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public FragmentNavigator putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public FragmentNavigator putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public FragmentNavigator putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /**
     * The fragment built with the collected arguments, or null when no fragment is registered
     * under the name.
     */
    public Fragment navigate() {
        Function1<Bundle, ? extends Fragment> factory =
                fragmentName == null ? null : FragmentManager.get(fragmentName);
        if (factory == null) {
            Component.logError("no fragment registered as " + fragmentName, null);
            return null;
        }
        return factory.apply(bundle);
    }
}
