package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;

/**
 * Stand-in for the Cling UPnP library's rendering-control SetVolume action
 * (org.fourthline.cling.support.renderingcontrol.callback.SetVolume), 0 to 100.
 */
public abstract class SetVolume extends ActionCallback {
    private final long newVolume;

    public SetVolume(Device device, long newVolume) {
        super(device);
        this.newVolume = newVolume;
    }

    @Override
    protected void invoke(AVTransportService renderer) {
        // Calls setVolume directly; Cling's SetVolume sends the RenderingControl action instead.
        renderer.setVolume(newVolume);
    }
}
