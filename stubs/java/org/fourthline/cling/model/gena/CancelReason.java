package org.fourthline.cling.model.gena;

/**
 * Stand-in for the Cling UPnP library's reason a subscription ended (org.fourthline.cling.model.gena.CancelReason).
 */
public enum CancelReason {
    RENEWAL_FAILED, DEVICE_WAS_REMOVED
}
