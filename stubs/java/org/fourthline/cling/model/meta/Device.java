package org.fourthline.cling.model.meta;

/**
 * Stand-in for the Cling UPnP library's device (org.fourthline.cling.model.meta.Device): a
 * renderer on the network, known by its unique id, with its details.
 */
public class Device {
    private final String udn;
    private final DeviceDetails details;

    public Device(String udn, DeviceDetails details) {
        this.udn = udn;
        this.details = details;
    }

    public String getUdn() {
        return udn;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
