// Stands in for the Component router library's callback of a route that returns a value.
package com.xiaojinzi.component.impl;

public interface BiCallback<T> {

    void onSuccess(RouterResult result, T t);

    void onCancel(RouterRequest originalRequest);

    void onError(RouterErrorResult errorResult);

    /**
     * Does nothing on each outcome; callers override the ones they need.
     */
    class BiCallbackAdapter<T> implements BiCallback<T> {

        @Override
        public void onSuccess(RouterResult result, T t) {
        }

        @Override
        public void onCancel(RouterRequest originalRequest) {
        }

        @Override
        public void onError(RouterErrorResult errorResult) {
        }
    }
}
