package org.fourthline.cling.model.state;

/**
 * Stand-in for the Cling UPnP library's state variable value (org.fourthline.cling.model.state.StateVariableValue):
 * a service's named state variable and its value, which toString gives as the service sent it.
 */
public class StateVariableValue {
    private final String name;
    private final String value;

    public StateVariableValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return value;
    }
}
