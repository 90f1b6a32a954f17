/*
 * Hooks the webview module into the framework's lifecycle under the host name from getHost.
 * onCreate registers that host with the router, service, interceptor, degrade and fragment
 * centers. onDestroy unregisters it from the same five centers in the same order and then clears
 * ClassCache.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.RouterDegradeCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

/**
 * 创建路由,服务等对象
 */
public final class WebviewModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public void onCreate( Application application) {
        // Base class setup runs before any center is told about the host.
        super.onCreate(application );
        // 注册路由
        RouterCenter.getInstance().register(getHost());
        //注册服务
        ServiceCenter.getInstance().register(getHost());
        //注册拦截器
        InterceptorCenter.getInstance().register(getHost());
        // 注册降级对象
        RouterDegradeCenter.getInstance().register(getHost());
        FragmentCenter.getInstance().register(getHost());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering starts only once super.onDestroy has returned, and its order mirrors the
        // registrations in onCreate.
        RouterCenter.getInstance().unregister(getHost());
        ServiceCenter.getInstance().unregister(getHost());
        InterceptorCenter.getInstance().unregister(getHost());
        RouterDegradeCenter.getInstance().unregister(getHost());
        FragmentCenter.getInstance().unregister(getHost());
        //清理一遍缓存
        ClassCache.clear();
    }

    @Override
    public String getHost() {
        return "webview";
    }

}
