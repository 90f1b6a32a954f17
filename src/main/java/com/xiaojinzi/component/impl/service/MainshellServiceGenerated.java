/*
 * Makes ShellImpl the ShellService of the mainshell host. The interface class keys the factory
 * that onCreate adds and that onDestroy later removes.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.teltavia.basecomponet.service.shellcomponent.ShellService;
import com.teltavia.qijiang.impl.ShellImpl;
import com.xiaojinzi.component.service.IComponentHostService;

import java.util.concurrent.Callable;

/**
 * Registers the service of the "mainshell" host. ServiceCenter loads this class by name when the
 * host starts; each implementation is created on its first ServiceManager.get.
 */
public final class MainshellServiceGenerated implements IComponentHostService {

    @Override
    public void onCreate(Application application) {
        // A new ShellImpl is built each time the Callable is called, not when the host starts.
        ServiceManager.register(ShellService.class, new Callable<ShellService>() {
            @Override
            public ShellService call() {
                return new ShellImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        ServiceManager.unregister(ShellService.class);
    }

    @Override
    public String getHost() {
        // Matches the host name of MainshellFragmentGenerated.
        return "mainshell";
    }
}
