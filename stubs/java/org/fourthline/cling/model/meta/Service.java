package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

/**
 * Stand-in for the Cling UPnP library's service (org.fourthline.cling.model.meta.Service): one
 * service of a device, known by its type.
 */
public class Service {
    private final Device device;
    private final ServiceType serviceType;

    public Service(Device device, ServiceType serviceType) {
        this.device = device;
        this.serviceType = serviceType;
    }

    public Device getDevice() {
        return device;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }
}
