// Stands in for the Component router library's success result of a route.
package com.xiaojinzi.component.impl;

/**
 * The request as the caller made it and as the interceptors passed it on to the screen.
 */
public class RouterResult {

    private final RouterRequest originalRequest;
    private final RouterRequest finalRequest;

    RouterResult(RouterRequest originalRequest, RouterRequest finalRequest) {
        this.originalRequest = originalRequest;
        this.finalRequest = finalRequest;
    }

    public RouterRequest getOriginalRequest() {
        return originalRequest;
    }

    public RouterRequest getFinalRequest() {
        return finalRequest;
    }
}
