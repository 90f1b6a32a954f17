package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;

/**
 * Stand-in for the Cling UPnP library's action callback (org.fourthline.cling.controlpoint.ActionCallback):
 * one action sent to a device's renderer when run, answered by success or by failure with the
 * renderer's message. Runs on the caller's thread.
 */
public abstract class ActionCallback implements Runnable {
    protected final Device device;

    protected ActionCallback(Device device) {
        this.device = device;
    }

    /** Performs the action on the device's renderer; throws when the renderer refuses it. */
    protected abstract void invoke(AVTransportService renderer);

    @Override
    public void run() {
        if (device == null) {
            failure("No device");
            return;
        }
        try {
            invoke(AVTransportService.forDevice(device));
        } catch (RuntimeException e) {
            failure(e.getMessage());
            return;
        }
        success();
    }

    public abstract void success();

    /**
     * Gets only the message here, while Cling's failure also gets the action invocation and the
     * device's response.
     */
    public abstract void failure(String defaultMsg);
}
