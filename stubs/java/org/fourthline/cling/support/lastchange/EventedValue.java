package org.fourthline.cling.support.lastchange;

/**
 * Stand-in for the Cling UPnP library's evented value (org.fourthline.cling.support.lastchange.EventedValue):
 * the value of one variable in a LastChange event.
 */
public abstract class EventedValue<V> {
    private final V value;

    protected EventedValue(V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }
}
