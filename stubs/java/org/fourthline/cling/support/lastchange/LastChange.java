package org.fourthline.cling.support.lastchange;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Cling UPnP library's LastChange event (org.fourthline.cling.support.lastchange.LastChange):
 * the LastChange XML read by a parser, asked for a variable's value in an instance.
 */
public class LastChange {
    private final Map<Integer, List<EventedValue<?>>> instances;

    public LastChange(LastChangeParser parser, String xml) throws Exception {
        // Empty or null XML fails here, while Cling's LastChange gives an empty event instead.
        instances = parser.parse(xml);
    }

    /** The instance's value of that type, or null when the event has none. */
    public synchronized <EV extends EventedValue> EV getEventedValue(int instanceID, Class<EV> type) {
        List<EventedValue<?>> values = instances.get(instanceID);
        if (values != null) {
            for (EventedValue<?> value : values) {
                if (type.isInstance(value)) {
                    return type.cast(value);
                }
            }
        }
        return null;
    }
}
