package org.fourthline.cling.model.gena;

import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.state.StateVariableValue;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Cling UPnP library's event subscription (org.fourthline.cling.model.gena.GENASubscription)
 * to a service: the current values of its evented state variables, by name, renewed by each event.
 */
public abstract class GENASubscription {
    private final Service service;
    private final Map<String, StateVariableValue> currentValues = new LinkedHashMap<>();

    protected GENASubscription(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    public synchronized Map<String, StateVariableValue> getCurrentValues() {
        return new LinkedHashMap<>(currentValues);
    }

    /** An event of the service: its values replace the current ones, then eventReceived runs. */
    public void receive(Collection<StateVariableValue> newValues) {
        synchronized (this) {
            for (StateVariableValue value : newValues) {
                currentValues.put(value.getName(), value);
            }
        }
        eventReceived();
    }

    protected abstract void eventReceived();
}
