package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cling UPnP library's registry (org.fourthline.cling.registry.RegistryImpl).
 * No network is searched: the devices that answer a search (ControlPoint.search) are the ones the
 * start or a test sets through setNetworkDevices. Listeners are called on the caller's thread.
 */
public class RegistryImpl implements Registry {
    private static final List<Device> NETWORK = new ArrayList<>();

    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    /** Sets the devices present on the network. */
    public static void setNetworkDevices(List<Device> devices) {
        synchronized (NETWORK) {
            NETWORK.clear();
            if (devices != null) {
                NETWORK.addAll(devices);
            }
        }
    }

    /** The devices present on the network. */
    public static List<Device> getNetworkDevices() {
        synchronized (NETWORK) {
            return new ArrayList<>(NETWORK);
        }
    }

    @Override
    public void addListener(RegistryListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices.values());
    }

    @Override
    public void addDevice(Device device) {
        synchronized (this) {
            if (devices.containsKey(device.getUdn())) {
                return;
            }
            devices.put(device.getUdn(), device);
        }
        // Each listener finishes before addDevice returns, unlike Cling, which notifies listeners
        // through its executor.
        for (RegistryListener listener : listeners) {
            listener.deviceAdded(this, device);
        }
    }

    @Override
    public void removeDevice(Device device) {
        synchronized (this) {
            if (devices.remove(device.getUdn()) == null) {
                return;
            }
        }
        for (RegistryListener listener : listeners) {
            listener.deviceRemoved(this, device);
        }
    }
}
