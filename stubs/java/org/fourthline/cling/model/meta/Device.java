package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;

/**
 * Stand-in for the Cling UPnP library's device (org.fourthline.cling.model.meta.Device): a
 * renderer on the network, known by its unique id, with its details and a renderer's services
 * (AVTransport, RenderingControl, ConnectionManager).
 */
public class Device {
    private final String udn;
    private final DeviceDetails details;
    /**
     * Every device gets these three services, while a Cling device has those its description
     * lists.
     */
    private final Service[] services = {
            new Service(this, new UDAServiceType("AVTransport")),
            new Service(this, new UDAServiceType("RenderingControl")),
            new Service(this, new UDAServiceType("ConnectionManager"))};

    public Device(String udn, DeviceDetails details) {
        this.udn = udn;
        this.details = details;
    }

    public String getUdn() {
        return udn;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /** The device's service of that type, or null when it has none. */
    public Service findService(ServiceType serviceType) {
        for (Service service : services) {
            if (service.getServiceType().equals(serviceType)) {
                return service;
            }
        }
        return null;
    }
}
