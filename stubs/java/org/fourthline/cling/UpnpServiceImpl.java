package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryImpl;

/**
 * Stand-in for the Cling UPnP library's service (org.fourthline.cling.UpnpServiceImpl): a
 * registry and a control point searching into it; shutdown forgets the devices found.
 */
public class UpnpServiceImpl implements UpnpService {
    private final Registry registry = new RegistryImpl();
    private final ControlPoint controlPoint = new ControlPoint(registry);

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    @Override
    public void shutdown() {
        // Shutdown only empties the registry here; Cling's shutdown also stops its network router
        // and background threads.
        for (Device device : registry.getDevices()) {
            registry.removeDevice(device);
        }
    }
}
