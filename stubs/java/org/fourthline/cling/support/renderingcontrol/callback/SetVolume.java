package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;

/**
 * Stand-in for the Cling UPnP library's rendering-control SetVolume action
 * (org.fourthline.cling.support.renderingcontrol.callback.SetVolume), 0 to 100.
 */
public abstract class SetVolume extends ActionCallback {
    private final long newVolume;

    public SetVolume(Service service, long newVolume) {
        super(new ActionInvocation(service, "RenderingControl"));
        this.newVolume = newVolume;
    }

    @Override
    protected void invoke(AVTransportService renderer) {
        // No range check happens here. Cling wraps the volume as an unsigned two-byte integer,
        // which throws for numbers outside 0 to 65535.
        renderer.setVolume(newVolume);
    }
}
