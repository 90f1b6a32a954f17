package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.Collection;

/**
 * Stand-in for the Cling UPnP library's registry (org.fourthline.cling.registry.Registry): the
 * devices known on the network, and the listeners told of changes.
 */
public interface Registry {
    void addListener(RegistryListener listener);

    void removeListener(RegistryListener listener);

    Collection<Device> getDevices();

    void addDevice(Device device);

    void removeDevice(Device device);
}
