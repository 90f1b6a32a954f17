/*
 * Lazily created singleton holding ClingDevice wrappers. Each method locks the one instance, so
 * calls from the registry listener and from the screens run one at a time. Lookup goes by UDN
 * because BrowseRegistryListener builds a fresh wrapper for every callback, and only the UDN ties
 * a departing Device to the wrapper stored when it arrived.
 */
package com.teltavia.videocomponet.upnp.entity;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The renderers found so far, shared by the registry listener and the device list screen.
 */
public class ClingDeviceList {
    private static ClingDeviceList INSTANCE;

    private Collection<ClingDevice> mClingDeviceList = new ArrayList<>();

    private ClingDeviceList() {
    }

    public static synchronized ClingDeviceList getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ClingDeviceList();
        }
        return INSTANCE;
    }

    public synchronized void addDevice(ClingDevice device) {
        mClingDeviceList.add(device);
    }

    public synchronized void removeDevice(ClingDevice device) {
        mClingDeviceList.remove(device);
    }

    /**
     * The entry of the given Cling device, or null when it is not in the list.
     */
    public synchronized ClingDevice getClingDevice(Device device) {
        for (ClingDevice clingDevice : mClingDeviceList) {
            // The argument must be non-null; entries wrapping a null device are skipped, and the
            // first UDN match wins.
            if (clingDevice.getDevice() != null && clingDevice.getDevice().getUdn().equals(device.getUdn())) {
                return clingDevice;
            }
        }
        return null;
    }

    public synchronized Collection<ClingDevice> getClingDeviceList() {
        return mClingDeviceList;
    }

    public synchronized void setClingDeviceList(Collection<ClingDevice> clingDeviceList) {
        mClingDeviceList = clingDeviceList;
    }

    public synchronized void destroy() {
        // Swaps in a new empty list instead of clearing the old one, so a collection handed out
        // earlier keeps its entries.
        mClingDeviceList = new ArrayList<>();
    }
}
