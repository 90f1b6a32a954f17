// Stands in for the Component router library's route navigator.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.support.Action;
import com.xiaojinzi.component.support.ParameterSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Builds a route call and runs it: finds the route by "host/path", runs the route's page
 * interceptors and then the call's own interceptors, and starts the route's activity with the
 * extras. A result, where asked for, comes back through RouterFragment.
 */
public class Navigator extends RouterRequest.Builder {

    private static final Random RANDOM = new Random();

    Navigator(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public Navigator host(String host) {
        this.host = host;
        return this;
    }

    public Navigator path(String path) {
        this.path = path;
        return this;
    }

    public Navigator putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Navigator putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Navigator putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public Navigator putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public Navigator putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public Navigator requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * A random request code in the 16 bits that support fragments accept.
     */
    public Navigator requestCodeRandom() {
        this.requestCode = RANDOM.nextInt(0xFFFF) + 1;
        return this;
    }

    public Navigator options(Bundle options) {
        this.options = options;
        return this;
    }

    @SafeVarargs
    public final Navigator interceptors(Class<? extends RouterInterceptor>... interceptors) {
        Collections.addAll(this.interceptors, interceptors);
        return this;
    }

    /**
     * Runs once the screen has been started.
     */
    public Navigator afterAction(Action afterAction) {
        this.afterAction = afterAction;
        return this;
    }

    public void forward() {
        run(build(), false, new Outcome() {
            @Override
            void onError(RouterErrorResult errorResult) {
                Component.logError("route failed", errorResult.getError());
            }
        });
    }

    /**
     * Success when the screen returns the expected result code.
     */
    public void forwardForResultCodeMatch(final Callback callback, final int expectedResultCode) {
        run(build(), true, new Outcome() {
            @Override
            void onResult(RouterResult result, int resultCode, Intent data) {
                if (resultCode == expectedResultCode) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(mismatch(resultCode, expectedResultCode));
                }
            }

            @Override
            void onCancel(RouterRequest originalRequest) {
                callback.onCancel(originalRequest);
            }

            @Override
            void onError(RouterErrorResult errorResult) {
                callback.onError(errorResult);
            }
        });
    }

    /**
     * Success with the Intent the screen returns (an empty one when it set none).
     */
    public void forwardForIntent(final BiCallback<Intent> callback) {
        run(build(), true, new Outcome() {
            @Override
            void onResult(RouterResult result, int resultCode, Intent data) {
                callback.onSuccess(result, data == null ? new Intent() : data);
            }

            @Override
            void onCancel(RouterRequest originalRequest) {
                callback.onCancel(originalRequest);
            }

            @Override
            void onError(RouterErrorResult errorResult) {
                callback.onError(errorResult);
            }
        });
    }

    /**
     * Success with the Intent the screen returns (an empty one when it set none), when it returns
     * the expected result code.
     */
    public void forwardForIntentAndResultCodeMatch(final BiCallback<Intent> callback,
                                                   final int expectedResultCode) {
        run(build(), true, new Outcome() {
            @Override
            void onResult(RouterResult result, int resultCode, Intent data) {
                if (resultCode == expectedResultCode) {
                    callback.onSuccess(result, data == null ? new Intent() : data);
                } else {
                    callback.onError(mismatch(resultCode, expectedResultCode));
                }
            }

            @Override
            void onCancel(RouterRequest originalRequest) {
                callback.onCancel(originalRequest);
            }

            @Override
            void onError(RouterErrorResult errorResult) {
                callback.onError(errorResult);
            }
        });
    }

    private static RouterErrorResult mismatch(int resultCode, int expectedResultCode) {
        return new RouterErrorResult(new IllegalStateException(
                "result code " + resultCode + " does not match " + expectedResultCode));
    }

    /**
     * What a caller hears of its route.
     */
    abstract static class Outcome {

        void onResult(RouterResult result, int resultCode, Intent data) {
        }

        void onCancel(RouterRequest originalRequest) {
        }

        abstract void onError(RouterErrorResult errorResult);
    }

    private static void run(final RouterRequest request, final boolean forResult, final Outcome outcome) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Navigator.run(request, forResult, outcome);
                }
            });
            return;
        }
        final RouterBean routerBean = RouterCenter.getInstance().getRouterBean(request.host + "/" + request.path);
        if (routerBean == null) {
            outcome.onError(new RouterErrorResult(new IllegalStateException("no route " + request.getUri())));
            return;
        }
        List<RouterInterceptor> interceptors = new ArrayList<>();
        List<PageInterceptorBean> pageInterceptors = new ArrayList<>();
        if (routerBean.getPageInterceptors() != null) {
            pageInterceptors.addAll(routerBean.getPageInterceptors());
        }
        Collections.sort(pageInterceptors, new Comparator<PageInterceptorBean>() {
            @Override
            public int compare(PageInterceptorBean a, PageInterceptorBean b) {
                return Integer.compare(b.getPriority(), a.getPriority());
            }
        });
        try {
            for (PageInterceptorBean pageInterceptor : pageInterceptors) {
                interceptors.add(ClassCache.get(pageInterceptor.getInterceptorClass()));
            }
            for (Class<? extends RouterInterceptor> interceptorClass : request.interceptors) {
                interceptors.add(ClassCache.get(interceptorClass));
            }
        } catch (RuntimeException e) {
            outcome.onError(new RouterErrorResult(e));
            return;
        }
        new RealChain(interceptors, 0, request, new Target() {
            @Override
            public void start(RouterRequest finalRequest) {
                startActivity(request, finalRequest, routerBean, forResult, outcome);
            }

            @Override
            public void fail(Throwable error) {
                outcome.onError(new RouterErrorResult(error));
            }
        }).proceed(request);
    }

    private static void startActivity(final RouterRequest original, RouterRequest request, RouterBean routerBean,
                                      boolean forResult, final Outcome outcome) {
        final RouterResult result = new RouterResult(original, request);
        try {
            Activity activity = request.getRawOrTopActivity();
            Context from = request.context != null ? request.context
                    : activity != null ? activity : Component.getApplication();
            Intent intent = new Intent(from, routerBean.getTargetClass());
            intent.putExtras(request.bundle);
            ParameterSupport.putUri(intent, request.getUri());
            if (forResult) {
                if (!(activity instanceof FragmentActivity)) {
                    throw new IllegalStateException("a result needs a FragmentActivity to start from");
                }
                int code = request.requestCode != null ? request.requestCode : RANDOM.nextInt(0xFFFF) + 1;
                RouterFragment.startForResult((FragmentActivity) activity, intent, code, request.options,
                        new RouterFragment.ResultListener() {
                            @Override
                            public void onResult(int resultCode, Intent data) {
                                outcome.onResult(result, resultCode, data);
                            }

                            @Override
                            public void onCancel() {
                                outcome.onCancel(original);
                            }
                        });
            } else if (request.requestCode != null) {
                if (request.fragment != null) {
                    request.fragment.startActivityForResult(intent, request.requestCode, request.options);
                } else if (activity != null) {
                    activity.startActivityForResult(intent, request.requestCode, request.options);
                } else {
                    throw new IllegalStateException("a request code needs an activity to start from");
                }
            } else if (request.fragment != null) {
                request.fragment.startActivity(intent, request.options);
            } else if (activity != null) {
                activity.startActivity(intent, request.options);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                from.startActivity(intent, request.options);
            }
        } catch (RuntimeException e) {
            outcome.onError(new RouterErrorResult(e));
            return;
        }
        if (request.afterAction != null) {
            request.afterAction.run();
        }
    }

    interface Target {

        void start(RouterRequest request);

        void fail(Throwable error);
    }

    /**
     * Hands the request to the interceptor at index; past the last one, the screen starts.
     */
    static final class RealChain implements RouterInterceptor.Chain {

        private final List<RouterInterceptor> interceptors;
        private final int index;
        private final RouterRequest request;
        private final Target target;

        RealChain(List<RouterInterceptor> interceptors, int index, RouterRequest request, Target target) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
            this.target = target;
        }

        @Override
        public RouterRequest request() {
            return request;
        }

        @Override
        public void proceed(final RouterRequest next) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        proceed(next);
                    }
                });
                return;
            }
            if (index >= interceptors.size()) {
                target.start(next);
                return;
            }
            try {
                interceptors.get(index).intercept(new RealChain(interceptors, index + 1, next, target));
            } catch (Exception e) {
                target.fail(e);
            }
        }
    }
}
