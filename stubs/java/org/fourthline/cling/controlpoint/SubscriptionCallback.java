package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.gena.CancelReason;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;

/**
 * Stand-in for the Cling UPnP library's event subscription (org.fourthline.cling.controlpoint.SubscriptionCallback)
 * to a service, executed by a control point (ControlPoint.execute). Of the services only a renderer's
 * AV transport sends events (AVTransportService): run subscribes (established, then the event of the
 * current values), each event calls eventReceived, end unsubscribes (ended). Without an AV transport
 * service it fails; without a control point, run throws as the library's does.
 */
public abstract class SubscriptionCallback implements Runnable {
    protected final Service service;
    private GENASubscription subscription;
    private ControlPoint controlPoint;

    protected SubscriptionCallback(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    public synchronized void setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public synchronized void run() {
        if (controlPoint == null) {
            throw new IllegalStateException("Callback must be executed through ControlPoint");
        }
        if (service == null || !new UDAServiceType("AVTransport").equals(service.getServiceType())) {
            failed(null, null, null, "No AV transport service");
            return;
        }
        subscription = new GENASubscription(service) {
            @Override
            protected void eventReceived() {
                SubscriptionCallback.this.eventReceived(this);
            }
        };
        established(subscription);
        AVTransportService.forDevice(service.getDevice()).subscribe(subscription);
    }

    public synchronized void end() {
        if (subscription == null) {
            return;
        }
        AVTransportService.forDevice(service.getDevice()).unsubscribe(subscription);
        ended(subscription, null, null);
        subscription = null;
    }

    protected abstract void failed(GENASubscription subscription, UpnpResponse responseStatus,
                                   Exception exception, String defaultMsg);

    protected abstract void established(GENASubscription subscription);

    protected abstract void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus);

    protected abstract void eventReceived(GENASubscription subscription);

    protected abstract void eventsMissed(GENASubscription subscription, int numberOfMissedEvents);
}
