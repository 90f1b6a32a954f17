// Stands in for the Component router library's center of service tables.
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.service.IComponentHostService;
import com.xiaojinzi.component.support.GeneratedClasses;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts a host's service table (impl.service.&lt;Host&gt;ServiceGenerated), which registers the
 * host's services with ServiceManager, and stops it again.
 */
public class ServiceCenter {

    private static final ServiceCenter INSTANCE = new ServiceCenter();

    private final Map<String, IComponentHostService> tables = new HashMap<>();

    private ServiceCenter() {
    }

    public static ServiceCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        if (tables.containsKey(host)) {
            return;
        }
        IComponentHostService table = GeneratedClasses.newInstance(
                GeneratedClasses.className("com.xiaojinzi.component.impl.service", host, "ServiceGenerated"),
                IComponentHostService.class);
        if (table != null) {
            tables.put(host, table);
            table.onCreate(Component.getApplication());
        }
    }

    public synchronized void unregister(String host) {
        IComponentHostService table = tables.remove(host);
        if (table != null) {
            table.onDestroy();
        }
    }
}
