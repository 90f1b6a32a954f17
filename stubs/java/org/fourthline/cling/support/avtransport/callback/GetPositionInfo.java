package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;
import org.fourthline.cling.support.model.PositionInfo;

/**
 * Stand-in for the Cling UPnP library's AV-transport GetPositionInfo action
 * (org.fourthline.cling.support.avtransport.callback.GetPositionInfo): its success hands the
 * renderer's position to received.
 */
public abstract class GetPositionInfo extends ActionCallback {
    private PositionInfo positionInfo;

    public GetPositionInfo(Service service) {
        super(new ActionInvocation(service, "AVTransport"));
    }

    @Override
    protected void invoke(AVTransportService renderer) {
        positionInfo = renderer.getPositionInfo();
    }

    @Override
    public void success(ActionInvocation invocation) {
        // This passes on whatever position invoke stored, which is null if invoke never ran.
        // Cling's success instead builds the position from the action's output arguments.
        received(invocation, positionInfo);
    }

    public abstract void received(ActionInvocation invocation, PositionInfo positionInfo);
}
