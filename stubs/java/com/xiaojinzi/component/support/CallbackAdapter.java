// Stands in for the Component router library's empty Callback implementation.
package com.xiaojinzi.component.support;

import com.xiaojinzi.component.impl.Callback;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;

/**
 * Does nothing on each outcome; callers override the ones they need.
 */
public class CallbackAdapter implements Callback {

    @Override
    public void onSuccess(RouterResult result) {
    }

    @Override
    public void onCancel(RouterRequest originalRequest) {
    }

    @Override
    public void onError(RouterErrorResult errorResult) {
    }
}
