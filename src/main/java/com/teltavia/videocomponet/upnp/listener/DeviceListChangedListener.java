/*
 * Takes IDevice without a type argument, so implementers cast getDevice() to the device type
 * themselves.
 */
package com.teltavia.videocomponet.upnp.listener;

import com.teltavia.videocomponet.upnp.entity.IDevice;

/**
 * Told when a renderer appears on the network or leaves it.
 */
public interface DeviceListChangedListener {
    void onDeviceAdded(IDevice device);

    void onDeviceRemoved(IDevice device);
}
