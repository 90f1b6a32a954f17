package org.fourthline.cling.model.types;

/**
 * Stand-in for the Cling UPnP library's service type (org.fourthline.cling.model.types.ServiceType):
 * "urn:namespace:service:type:version", equal to another of the same namespace, type and version.
 */
public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceType && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}
