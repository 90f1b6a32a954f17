package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;

/**
 * Stand-in for the Cling UPnP library's action callback (org.fourthline.cling.controlpoint.ActionCallback):
 * one action sent to a service's renderer when a control point executes it (ControlPoint.execute),
 * answered by success or by failure with the renderer's message. Run without a control point it
 * throws, as the library's does.
 */
public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;
    private ControlPoint controlPoint;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public synchronized ControlPoint getControlPoint() {
        return controlPoint;
    }

    public synchronized void setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    /** Performs the action on the service's renderer; throws when the renderer refuses it. */
    protected abstract void invoke(AVTransportService renderer);

    @Override
    public void run() {
        if (getControlPoint() == null) {
            throw new IllegalStateException("Callback must be executed through ControlPoint");
        }
        try {
            invoke(AVTransportService.forDevice(actionInvocation.getService().getDevice()));
        } catch (RuntimeException e) {
            failure(actionInvocation, null, e.getMessage());
            return;
        }
        success(actionInvocation);
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
