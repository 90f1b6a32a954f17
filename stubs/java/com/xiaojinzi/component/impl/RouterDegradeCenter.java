// Stands in for the Component router library's center of route fallbacks.
package com.xiaojinzi.component.impl;

/**
 * Hosts register here as they start. The tree declares no route fallbacks (no
 * &lt;Host&gt;RouterDegradeGenerated exists), so a host brings nothing to register and a route
 * that no table holds ends in the caller's error callback.
 */
public class RouterDegradeCenter {

    private static final RouterDegradeCenter INSTANCE = new RouterDegradeCenter();

    private RouterDegradeCenter() {
    }

    public static RouterDegradeCenter getInstance() {
        return INSTANCE;
    }

    public void register(String host) {
    }

    public void unregister(String host) {
    }
}
