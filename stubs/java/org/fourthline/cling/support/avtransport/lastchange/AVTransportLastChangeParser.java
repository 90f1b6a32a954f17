package org.fourthline.cling.support.avtransport.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.lastchange.LastChangeParser;
import org.fourthline.cling.support.model.TransportState;

/**
 * Stand-in for the Cling UPnP library's AV-transport LastChange parser
 * (org.fourthline.cling.support.avtransport.lastchange.AVTransportLastChangeParser): of the
 * AV transport's variables it knows TransportState.
 */
public class AVTransportLastChangeParser extends LastChangeParser {
    @Override
    protected EventedValue<?> createValue(String name, String val) {
        if ("TransportState".equals(name)) {
            return new AVTransportVariable.TransportState(TransportState.valueOf(val));
        }
        // Every other variable gives null and is dropped; Cling's parser reads all the
        // AV-transport variables.
        return null;
    }
}
