package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;

/**
 * Stand-in for the Cling UPnP library's AV-transport Seek action
 * (org.fourthline.cling.support.avtransport.callback.Seek) to a played time "HH:MM:SS".
 */
public abstract class Seek extends ActionCallback {
    private final String relativeTimeTarget;

    public Seek(Service service, String relativeTimeTarget) {
        super(new ActionInvocation(service, "AVTransport"));
        this.relativeTimeTarget = relativeTimeTarget;
    }

    @Override
    protected void invoke(AVTransportService renderer) {
        // Cling sends this target as a REL_TIME seek on instance id 0; the renderer here gets only
        // the bare string.
        renderer.seek(relativeTimeTarget);
    }
}
