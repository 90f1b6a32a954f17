package org.fourthline.cling.model.types;

/**
 * Stand-in for the Cling UPnP library's standard service type (org.fourthline.cling.model.types.UDAServiceType):
 * a service type of the "schemas-upnp-org" namespace, version 1 unless given.
 */
public class UDAServiceType extends ServiceType {
    public UDAServiceType(String type) {
        this(type, 1);
    }

    public UDAServiceType(String type, int version) {
        super("schemas-upnp-org", type, version);
    }
}
