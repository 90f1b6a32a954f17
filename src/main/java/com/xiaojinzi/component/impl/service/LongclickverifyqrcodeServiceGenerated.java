/*
 * Pairs VerifyQrCodeService with VerifyQrCodeServiceImpl. onCreate adds the factory, onDestroy
 * removes it by the same interface class, and getHost gives the host name.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.teltavia.basecomponet.service.longclickvertifyqrcomponent.VerifyQrCodeService;
import com.teltavia.longclickvertifyqrcomponent.VerifyQrCodeServiceImpl;
import com.xiaojinzi.component.service.IComponentHostService;

import java.util.concurrent.Callable;

/**
 * Registers the service of the "longclickverifyqrcode" host. ServiceCenter loads this class by
 * name when the host starts; each implementation is created on its first ServiceManager.get.
 */
public final class LongclickverifyqrcodeServiceGenerated implements IComponentHostService {

    @Override
    public void onCreate(Application application) {
        // Registering a Callable defers building VerifyQrCodeServiceImpl, and each call of the
        // Callable makes a new one.
        ServiceManager.register(VerifyQrCodeService.class, new Callable<VerifyQrCodeService>() {
            @Override
            public VerifyQrCodeService call() {
                return new VerifyQrCodeServiceImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        ServiceManager.unregister(VerifyQrCodeService.class);
    }

    @Override
    public String getHost() {
        // The host string is matched exactly, including its case.
        return "longclickverifyqrcode";
    }
}
