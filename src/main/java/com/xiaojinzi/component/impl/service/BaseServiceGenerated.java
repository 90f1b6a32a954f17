/*
 * Ties EasyPhotoService to BaseComponentServiceImpl. onCreate registers a factory keyed by the
 * interface class, onDestroy removes that same key, and getHost names the host.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.alrilia.easyphotos.componentservice.EasyPhotoService;
import com.teltavia.basecomponet.componentimpl.BaseComponentServiceImpl;
import com.xiaojinzi.component.service.IComponentHostService;

import java.util.concurrent.Callable;

/**
 * Registers the service of the "base" host. ServiceCenter loads this class by name when the host
 * starts; each implementation is created on its first ServiceManager.get.
 */
public final class BaseServiceGenerated implements IComponentHostService {

    @Override
    public void onCreate(Application application) {
        // The Callable builds a new implementation each time it is called, so nothing is
        // constructed while the host starts.
        ServiceManager.register(EasyPhotoService.class, new Callable<EasyPhotoService>() {
            @Override
            public EasyPhotoService call() {
                return new BaseComponentServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        ServiceManager.unregister(EasyPhotoService.class);
    }

    @Override
    public String getHost() {
        return "base";
    }
}
