package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;

/**
 * Stand-in for the Cling UPnP library's call of one action on a service
 * (org.fourthline.cling.model.action.ActionInvocation). As the library's, it cannot be made for an
 * action the service lacks: here, for a service of another type than the action's.
 */
public class ActionInvocation {
    private final Service service;

    public ActionInvocation(Service service, String serviceType) {
        if (!new UDAServiceType(serviceType).equals(service.getServiceType())) {
            throw new IllegalArgumentException("No such action on " + service.getServiceType());
        }
        this.service = service;
    }

    public Service getService() {
        return service;
    }
}
