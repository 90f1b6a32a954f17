package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryImpl;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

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

    /** What the action throws is kept in the returned future, as the library's executor does. */
    public Future execute(ActionCallback callback) {
        FutureTask<Void> task = new FutureTask<>(callback.setControlPoint(this), null);
        task.run();
        return task;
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
