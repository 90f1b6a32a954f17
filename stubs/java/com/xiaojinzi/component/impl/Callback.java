// Stands in for the Component router library's callback of a route.
package com.xiaojinzi.component.impl;

public interface Callback {

    void onSuccess(RouterResult result);

    void onCancel(RouterRequest originalRequest);

    void onError(RouterErrorResult errorResult);
}
