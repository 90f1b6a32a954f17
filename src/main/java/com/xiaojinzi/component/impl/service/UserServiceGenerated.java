/*
 * Makes UserServiceImpl the UserService of the user host. The factory goes in with onCreate and
 * comes out with onDestroy, under the same interface class.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.teltavia.basecomponet.service.usercomponent.UserService;
import com.teltavia.usercomponent.UserServiceImpl;
import com.xiaojinzi.component.service.IComponentHostService;

import java.util.concurrent.Callable;

/**
 * Registers the service of the "user" host. ServiceCenter loads this class by name when the host
 * starts; each implementation is created on its first ServiceManager.get.
 */
public final class UserServiceGenerated implements IComponentHostService {

    @Override
    public void onCreate(Application application) {
        // The Callable constructs a new UserServiceImpl on each call, so nothing is built during
        // onCreate.
        ServiceManager.register(UserService.class, new Callable<UserService>() {
            @Override
            public UserService call() {
                return new UserServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        ServiceManager.unregister(UserService.class);
    }

    @Override
    public String getHost() {
        return "user";
    }
}
