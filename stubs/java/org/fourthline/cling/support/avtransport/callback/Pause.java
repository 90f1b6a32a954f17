package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;

/**
 * Stand-in for the Cling UPnP library's AV-transport Pause action (org.fourthline.cling.support.avtransport.callback.Pause).
 */
public abstract class Pause extends ActionCallback {
    public Pause(Service service) {
        super(new ActionInvocation(service, "AVTransport"));
    }

    @Override
    protected void invoke(AVTransportService renderer) {
        // Cling's Pause(Service) sends the request to the device with instance id 0; this renderer
        // call carries no instance id.
        renderer.pause();
    }
}
