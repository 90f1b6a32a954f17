package org.fourthline.cling.model.meta;

/**
 * Stand-in for the Cling UPnP library's device description (org.fourthline.cling.model.meta.DeviceDetails):
 * the name a renderer shows to users.
 */
public class DeviceDetails {
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
