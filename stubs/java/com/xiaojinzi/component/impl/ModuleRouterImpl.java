// Stands in for the Component router library's base of the generated route tables.
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.RouterBean;

import java.util.HashMap;
import java.util.Map;

/**
 * A host's route table (impl.&lt;Host&gt;RouterGenerated): initMap() fills routerBeanMap, keyed
 * "host/path".
 */
public abstract class ModuleRouterImpl {

    protected Map<String, RouterBean> routerBeanMap = new HashMap<>();

    private boolean initialized;

    public void initMap() {
    }

    public abstract String getHost();

    synchronized Map<String, RouterBean> getRouterMap() {
        if (!initialized) {
            initMap();
            initialized = true;
        }
        return routerBeanMap;
    }
}
