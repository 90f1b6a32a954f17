/*
 * Pairs DouYinComponentService with DouYinComponentServiceImpl for the dyvideo4B host. The
 * interface class is the key in both register and unregister.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.teltavia.basecomponet.service.dyvideocomponent.DouYinComponentService;
import com.teltavia.dyvideobusiness.impl.DouYinComponentServiceImpl;
import com.xiaojinzi.component.service.IComponentHostService;

import java.util.concurrent.Callable;

/**
 * Registers the service of the "dyvideo4B" host. ServiceCenter loads this class by name when the
 * host starts; each implementation is created on its first ServiceManager.get.
 */
public final class Dyvideo4BServiceGenerated implements IComponentHostService {

    @Override
    public void onCreate(Application application) {
        // Only the factory is stored here, and the Callable creates a new
        // DouYinComponentServiceImpl on each call.
        ServiceManager.register(DouYinComponentService.class, new Callable<DouYinComponentService>() {
            @Override
            public DouYinComponentService call() {
                return new DouYinComponentServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Uses the same class key as onCreate, so the two must change together or the entry
        // outlives the host.
        ServiceManager.unregister(DouYinComponentService.class);
    }

    @Override
    public String getHost() {
        return "dyvideo4B";
    }
}
