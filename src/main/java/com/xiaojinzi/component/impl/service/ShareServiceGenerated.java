/*
 * Binds ShareService to ShareServiceImpl. onCreate adds a factory under the interface class,
 * onDestroy removes that key, and getHost names the share host.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.alrilia.umengsharecomponent.shareserviceimpl.ShareServiceImpl;
import com.teltavia.basecomponet.service.umengsharecomponent.ShareService;
import com.xiaojinzi.component.service.IComponentHostService;

import java.util.concurrent.Callable;

/**
 * Registers the service of the "share" host. ServiceCenter loads this class by name when the host
 * starts; each implementation is created on its first ServiceManager.get.
 */
public final class ShareServiceGenerated implements IComponentHostService {

    @Override
    public void onCreate(Application application) {
        // Only the factory is registered, and each call of the Callable returns a new
        // ShareServiceImpl.
        ServiceManager.register(ShareService.class, new Callable<ShareService>() {
            @Override
            public ShareService call() {
                return new ShareServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        ServiceManager.unregister(ShareService.class);
    }

    @Override
    public String getHost() {
        // The host string is matched exactly, including its case.
        return "share";
    }
}
