/*
 * Cling registry callbacks that mirror device arrivals and departures into the ClingDeviceList
 * singleton, then notify one optional DeviceListChangedListener. The shared list is updated before
 * the listener runs, so the listener already sees the change. DefaultRegistryListener funnels
 * local and remote additions and removals into these two overrides.
 */
package com.teltavia.videocomponet.upnp.listener;

import com.teltavia.videocomponet.upnp.entity.ClingDevice;
import com.teltavia.videocomponet.upnp.entity.ClingDeviceList;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.DefaultRegistryListener;

/**
 * Keeps the shared device list in step with the registry and tells the listener of each change.
 */
public class BrowseRegistryListener extends DefaultRegistryListener {

    private DeviceListChangedListener mOnDeviceListChangedListener;

    public void setOnDeviceListChangedListener(DeviceListChangedListener listener) {
        mOnDeviceListChangedListener = listener;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        // Each call makes a new wrapper and addDevice appends it unconditionally, so a device
        // announced twice is stored twice.
        ClingDevice clingDevice = new ClingDevice(device);
        ClingDeviceList.getInstance().addDevice(clingDevice);
        if (mOnDeviceListChangedListener != null) {
            mOnDeviceListChangedListener.onDeviceAdded(clingDevice);
        }
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        // Finds the stored wrapper by UDN; a device that was never added is ignored and the
        // listener is not called.
        ClingDevice clingDevice = ClingDeviceList.getInstance().getClingDevice(device);
        if (clingDevice != null) {
            ClingDeviceList.getInstance().removeDevice(clingDevice);
            if (mOnDeviceListChangedListener != null) {
                mOnDeviceListChangedListener.onDeviceRemoved(clingDevice);
            }
        }
    }
}
