package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

/**
 * Stand-in for the Cling UPnP library's registry listener (org.fourthline.cling.registry.RegistryListener):
 * told when a device is found on the network and when it is gone.
 */
public interface RegistryListener {
    /**
     * Cling's listener has no such method, and has remoteDeviceAdded and localDeviceAdded instead.
     */
    void deviceAdded(Registry registry, Device device);

    void deviceRemoved(Registry registry, Device device);
}
