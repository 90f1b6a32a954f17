// Stands in for the Component router library's center of route tables.
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.support.GeneratedClasses;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the route tables of the registered hosts and finds a route by its "host/path" key.
 */
public class RouterCenter {

    private static final RouterCenter INSTANCE = new RouterCenter();

    private final Map<String, ModuleRouterImpl> tables = new LinkedHashMap<>();

    private RouterCenter() {
    }

    public static RouterCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        if (tables.containsKey(host)) {
            return;
        }
        ModuleRouterImpl table = GeneratedClasses.newInstance(
                GeneratedClasses.className("com.xiaojinzi.component.impl", host, "RouterGenerated"),
                ModuleRouterImpl.class);
        if (table != null) {
            tables.put(host, table);
        }
    }

    public synchronized void unregister(String host) {
        tables.remove(host);
    }

    synchronized RouterBean getRouterBean(String key) {
        for (ModuleRouterImpl table : tables.values()) {
            RouterBean routerBean = table.getRouterMap().get(key);
            if (routerBean != null) {
                return routerBean;
            }
        }
        return null;
    }
}
