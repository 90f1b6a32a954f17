package org.fourthline.cling.model.message;

/**
 * Stand-in for the Cling UPnP library's response of a device (org.fourthline.cling.model.message.UpnpResponse).
 * No network device answers, so subscription callbacks get none (null).
 */
public class UpnpResponse {
}
