/*
 * Registers two independent services for the PRIVACYPOLICY host. PrivacyService is backed by
 * PrivacyServiceImpl and ProtocolPrivacyService by ProtocolPrivacyServiceImpl. Each pair is keyed
 * by its own interface class.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.teltavia.basecomponet.service.privacypolicycomponent.PrivacyService;
import com.teltavia.basecomponet.service.privacypolicycomponent.ProtocolPrivacyService;
import com.teltavia.privacypolicydialog.service.impl.PrivacyServiceImpl;
import com.teltavia.privacypolicydialog.service.impl.ProtocolPrivacyServiceImpl;
import com.xiaojinzi.component.service.IComponentHostService;

import java.util.concurrent.Callable;

/**
 * Registers the services of the "PRIVACYPOLICY" host. ServiceCenter loads this class by name when
 * the host starts; each implementation is created on its first ServiceManager.get.
 */
public final class PRIVACYPOLICYServiceGenerated implements IComponentHostService {

    @Override
    public void onCreate(Application application) {
        // Each Callable builds a new implementation when called, so registration alone constructs
        // neither service.
        ServiceManager.register(PrivacyService.class, new Callable<PrivacyService>() {
            @Override
            public PrivacyService call() {
                return new PrivacyServiceImpl();
            }
        });
        // This is a separate key from PrivacyService, so the two registrations do not replace each
        // other.
        ServiceManager.register(ProtocolPrivacyService.class, new Callable<ProtocolPrivacyService>() {
            @Override
            public ProtocolPrivacyService call() {
                return new ProtocolPrivacyServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Both keys are removed, matching the two registrations in onCreate, and leaving one out
        // would keep that entry after the host is gone.
        ServiceManager.unregister(PrivacyService.class);
        ServiceManager.unregister(ProtocolPrivacyService.class);
    }

    @Override
    public String getHost() {
        return "PRIVACYPOLICY";
    }
}
