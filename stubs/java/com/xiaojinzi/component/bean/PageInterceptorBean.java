// Stands in for the Component router library's page-interceptor entry of a route.
package com.xiaojinzi.component.bean;

import com.xiaojinzi.component.impl.RouterInterceptor;

/**
 * An interceptor of one route, by class; a higher priority runs earlier.
 */
public class PageInterceptorBean {

    private final int priority;
    private final Class<? extends RouterInterceptor> interceptorClass;

    public PageInterceptorBean(int priority, Class<? extends RouterInterceptor> interceptorClass) {
        this.priority = priority;
        this.interceptorClass = interceptorClass;
    }

    public int getPriority() {
        return priority;
    }

    public Class<? extends RouterInterceptor> getInterceptorClass() {
        return interceptorClass;
    }
}
