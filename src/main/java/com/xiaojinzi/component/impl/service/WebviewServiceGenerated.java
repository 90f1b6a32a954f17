/*
 * Binds WebComponentService to WebComponentServiceImpl for the webview host. onCreate adds the
 * factory, onDestroy removes it by the same interface class, and getHost returns the host name.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService;
import com.teltavia.x5webviewcomponent.serviceimpl.WebComponentServiceImpl;
import com.xiaojinzi.component.service.IComponentHostService;

import java.util.concurrent.Callable;

/**
 * Registers the service of the "webview" host. ServiceCenter loads this class by name when the
 * host starts; each implementation is created on its first ServiceManager.get.
 */
public final class WebviewServiceGenerated implements IComponentHostService {

    @Override
    public void onCreate(Application application) {
        // Each call of the Callable creates a new WebComponentServiceImpl, so onCreate only stores
        // the factory.
        ServiceManager.register(WebComponentService.class, new Callable<WebComponentService>() {
            @Override
            public WebComponentService call() {
                return new WebComponentServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        ServiceManager.unregister(WebComponentService.class);
    }

    @Override
    public String getHost() {
        // The host string is matched exactly, including its case.
        return "webview";
    }
}
