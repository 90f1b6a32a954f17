// Stands in for the Component router library's center of fragment tables.
package com.xiaojinzi.component.impl.fragment;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.fragment.IComponentHostFragment;
import com.xiaojinzi.component.support.GeneratedClasses;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts a host's fragment table (impl.fragment.&lt;Host&gt;FragmentGenerated), which registers its
 * factories with FragmentManager, and stops it again.
 */
public class FragmentCenter {

    private static final FragmentCenter INSTANCE = new FragmentCenter();

    private final Map<String, IComponentHostFragment> tables = new HashMap<>();

    private FragmentCenter() {
    }

    public static FragmentCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        if (tables.containsKey(host)) {
            return;
        }
        IComponentHostFragment table = GeneratedClasses.newInstance(
                GeneratedClasses.className("com.xiaojinzi.component.impl.fragment", host, "FragmentGenerated"),
                IComponentHostFragment.class);
        if (table != null) {
            tables.put(host, table);
            table.onCreate(Component.getApplication());
        }
    }

    public synchronized void unregister(String host) {
        IComponentHostFragment table = tables.remove(host);
        if (table != null) {
            table.onDestroy();
        }
    }
}
