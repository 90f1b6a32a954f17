package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;
import org.fourthline.cling.support.model.TransportState;

/**
 * Stand-in for the Cling UPnP library's event subscription (org.fourthline.cling.controlpoint.SubscriptionCallback)
 * to a renderer's AV transport: run subscribes, eventReceived hears the transport state (first the
 * current one), end unsubscribes.
 */
public abstract class SubscriptionCallback implements Runnable {
    protected final Device device;

    protected SubscriptionCallback(Device device) {
        this.device = device;
    }

    @Override
    public void run() {
        AVTransportService.forDevice(device).subscribe(this);
    }

    public void end() {
        AVTransportService.forDevice(device).unsubscribe(this);
    }

    public abstract void eventReceived(TransportState state);
}
