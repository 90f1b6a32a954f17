// Stands in for the Component router library's interceptor of routes.
package com.xiaojinzi.component.impl;

/**
 * Runs before a route opens its screen. It continues the route with chain.proceed(request), now
 * or later; it stops it by not proceeding, or with an error by throwing.
 */
public interface RouterInterceptor {

    void intercept(Chain chain) throws Exception;

    interface Chain {

        RouterRequest request();

        void proceed(RouterRequest request);
    }
}
