/*
 * Wraps one Cling Device behind the IDevice interface; the wrapped device is fixed at construction
 * and is not checked for null.
 */
package com.teltavia.videocomponet.upnp.entity;

import org.fourthline.cling.model.meta.Device;

/**
 * A Cling device shown in the device list.
 */
public class ClingDevice implements IDevice<Device> {
    private final Device device;

    public ClingDevice(Device device) {
        this.device = device;
    }

    @Override
    public Device getDevice() {
        return device;
    }
}
