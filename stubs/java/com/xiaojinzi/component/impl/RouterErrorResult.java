// Stands in for the Component router library's failure result of a route.
package com.xiaojinzi.component.impl;

/**
 * Why a route failed: no such route, a failing interceptor, no activity to start from, or a
 * result that does not match.
 */
public class RouterErrorResult {

    private final Throwable error;

    RouterErrorResult(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
