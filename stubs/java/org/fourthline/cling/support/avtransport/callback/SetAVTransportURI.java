package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;

/**
 * Stand-in for the Cling UPnP library's AV-transport SetAVTransportURI action
 * (org.fourthline.cling.support.avtransport.callback.SetAVTransportURI): hands the renderer the
 * media to play.
 */
public abstract class SetAVTransportURI extends ActionCallback {
    private final String uri;

    public SetAVTransportURI(Service service, String uri) {
        super(new ActionInvocation(service, "AVTransport"));
        this.uri = uri;
    }

    @Override
    protected void invoke(AVTransportService renderer) {
        // An empty or null URI is refused here before any renderer sees it; Cling sends the URI as
        // given and leaves the answer to the device.
        if (uri == null || uri.isEmpty()) {
            throw new IllegalArgumentException("No URI");
        }
        renderer.setUri(uri);
    }
}
