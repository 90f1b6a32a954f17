package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;
import org.fourthline.cling.support.model.PositionInfo;

/**
 * Stand-in for the Cling UPnP library's AV-transport GetPositionInfo action
 * (org.fourthline.cling.support.avtransport.callback.GetPositionInfo): received gets the
 * renderer's position before success is called.
 */
public abstract class GetPositionInfo extends ActionCallback {
    /**
     * Cling's takes the AV transport Service, and its received gets the invocation.
     */
    public GetPositionInfo(Device device) {
        super(device);
    }

    @Override
    protected void invoke(AVTransportService renderer) {
        received(renderer.getPositionInfo());
    }

    public abstract void received(PositionInfo positionInfo);
}
