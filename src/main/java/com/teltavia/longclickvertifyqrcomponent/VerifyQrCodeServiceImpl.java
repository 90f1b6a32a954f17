/*
 * Implements VerifyQrCodeService by delegating to the VertifyQrCodeTools singleton. getInstance
 * returns that same object as a LifecycleObserver, and getInsertJsStr returns a javascript: URL
 * whose function body is empty.
 */
package com.teltavia.longclickvertifyqrcomponent;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;

import com.teltavia.basecomponet.service.longclickvertifyqrcomponent.VerifyQrCodeService;

public class VerifyQrCodeServiceImpl  implements VerifyQrCodeService {
    @Override
    public void verifyQr(Context mContext, String code) {
        VertifyQrCodeTools.getInstance().vertifyQrCode(mContext,code);
    }

    @Override
    public LifecycleObserver getInstance() {
        return VertifyQrCodeTools.getInstance();
    }

    @Override
    public String getInsertJsStr() {
        return "javascript:((function () {})())";
    }
}
