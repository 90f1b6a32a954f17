// Stands in for the Component router library's registry of fragment factories.
package com.xiaojinzi.component.impl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.xiaojinzi.component.support.Function1;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment factories by name; Router.with(name).navigate() builds the fragment with its bundle.
 */
public class FragmentManager {

    private static final Map<String, Function1<Bundle, ? extends Fragment>> factories = new HashMap<>();

    private FragmentManager() {
    }

    public static synchronized void register(String name, Function1<Bundle, ? extends Fragment> factory) {
        factories.put(name, factory);
    }

    public static synchronized void unregister(String name) {
        factories.remove(name);
    }

    public static synchronized Function1<Bundle, ? extends Fragment> get(String name) {
        return factories.get(name);
    }
}
