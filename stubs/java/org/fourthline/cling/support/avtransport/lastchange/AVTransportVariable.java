package org.fourthline.cling.support.avtransport.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;

/**
 * Stand-in for the Cling UPnP library's AV-transport evented variables
 * (org.fourthline.cling.support.avtransport.lastchange.AVTransportVariable): the transport state.
 */
public class AVTransportVariable {

    /**
     * Only variable defined here; Cling's class defines many more.
     */
    public static class TransportState extends EventedValue<org.fourthline.cling.support.model.TransportState> {
        public TransportState(org.fourthline.cling.support.model.TransportState value) {
            super(value);
        }
    }
}
