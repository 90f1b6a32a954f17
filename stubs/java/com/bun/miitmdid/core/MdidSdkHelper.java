/*
 * The context and the isGetOAID flag are ignored, and no device id is ever read.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA device-id SDK's entry (com.bun.miitmdid.core.MdidSdkHelper). No device
 * vendor's id service is present, so the listener hears "not supported" (false, no supplier)
 * and the call returns the SDK's device-not-supported code.
 */
public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
