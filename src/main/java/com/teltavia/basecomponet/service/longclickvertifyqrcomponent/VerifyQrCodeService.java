/*
 * Contract pairing a LifecycleObserver from getInstance with verifyQr, which takes a Context and a
 * string, and with getInsertJsStr.
 */
package com.teltavia.basecomponet.service.longclickvertifyqrcomponent;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;

public interface VerifyQrCodeService {
    LifecycleObserver getInstance();

    void verifyQr(Context context, String str);

    String getInsertJsStr();
}
