// Stands in for the Component router library's center of named interceptors.
package com.xiaojinzi.component.impl.interceptor;

/**
 * Hosts register here as they start. The tree names no interceptors (no
 * &lt;Host&gt;InterceptorGenerated exists; every interceptor is given by class, in the route tables
 * or on the call), so a host brings nothing to register.
 */
public class InterceptorCenter {

    private static final InterceptorCenter INSTANCE = new InterceptorCenter();

    private InterceptorCenter() {
    }

    public static InterceptorCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Empty here, while the library's center loads the host's generated interceptors.
     */
    public void register(String host) {
    }

    public void unregister(String host) {
    }
}
