package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryImpl;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Cling UPnP library's control point (org.fourthline.cling.controlpoint.ControlPoint):
 * a search brings the registry in line with the devices on the network (RegistryImpl's network
 * devices), adding the new ones and removing those gone; it executes actions and subscriptions on
 * the caller's thread.
 */
public class ControlPoint {
    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public void execute(ActionCallback callback) {
        callback.setControlPoint(this);
        callback.run();
    }

    public void execute(SubscriptionCallback callback) {
        callback.setControlPoint(this);
        callback.run();
    }

    public void search() {
        Set<String> present = new HashSet<>();
        for (Device device : RegistryImpl.getNetworkDevices()) {
            present.add(device.getUdn());
            registry.addDevice(device);
        }
        for (Device device : registry.getDevices()) {
            if (!present.contains(device.getUdn())) {
                registry.removeDevice(device);
            }
        }
    }
}
