/*
 * Makes VideoComponentServiceImpl the VideoComponentService of the videobase host. The interface
 * class is the key both when registering in onCreate and when unregistering in onDestroy.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.teltavia.basecomponet.service.videocomponent.VideoComponentService;
import com.teltavia.videocomponet.interfaceimpl.VideoComponentServiceImpl;
import com.xiaojinzi.component.service.IComponentHostService;

import java.util.concurrent.Callable;

/**
 * Registers the service of the "videobase" host. ServiceCenter loads this class by name when the
 * host starts; each implementation is created on its first ServiceManager.get.
 */
public final class VideobaseServiceGenerated implements IComponentHostService {

    @Override
    public void onCreate(Application application) {
        // Registering a Callable leaves construction for later, and each call of it yields a new
        // VideoComponentServiceImpl.
        ServiceManager.register(VideoComponentService.class, new Callable<VideoComponentService>() {
            @Override
            public VideoComponentService call() {
                return new VideoComponentServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The same class key as onCreate, so the pair has to change together.
        ServiceManager.unregister(VideoComponentService.class);
    }

    @Override
    public String getHost() {
        return "videobase";
    }
}
