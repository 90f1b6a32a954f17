package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;

/**
 * Stand-in for the Cling UPnP library's AV-transport Play action (org.fourthline.cling.support.avtransport.callback.Play).
 */
public abstract class Play extends ActionCallback {
    public Play(Service service) {
        super(new ActionInvocation(service, "AVTransport"));
    }

    @Override
    protected void invoke(AVTransportService renderer) {
        // Cling's Play(Service) sends instance id 0 and speed "1" to the device; this renderer
        // call passes neither.
        renderer.play();
    }
}
