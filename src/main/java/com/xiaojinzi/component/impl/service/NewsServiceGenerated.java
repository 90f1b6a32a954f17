/*
 * Makes NewsRequestServiceImpl the NewsComponentService of the news host. The factory is added in
 * onCreate and removed in onDestroy under the same interface class.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.teltavia.basecomponet.service.newscomponent.NewsComponentService;
import com.teltavia.newscomponet.NewsRequestServiceImpl;
import com.xiaojinzi.component.service.IComponentHostService;

import java.util.concurrent.Callable;

/**
 * Registers the service of the "news" host. ServiceCenter loads this class by name when the host
 * starts; each implementation is created on its first ServiceManager.get.
 */
public final class NewsServiceGenerated implements IComponentHostService {

    @Override
    public void onCreate(Application application) {
        // The Callable returns a new NewsRequestServiceImpl on every call, so onCreate itself
        // constructs no service.
        ServiceManager.register(NewsComponentService.class, new Callable<NewsComponentService>() {
            @Override
            public NewsComponentService call() {
                return new NewsRequestServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The key must match the one used in onCreate.
        ServiceManager.unregister(NewsComponentService.class);
    }

    @Override
    public String getHost() {
        return "news";
    }
}
