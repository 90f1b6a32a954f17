/*
 * Extends ControlCallback without a type argument, so success, fail and receive all take an
 * IResponse with no type argument.
 */
package com.teltavia.videocomponet.upnp.control.callback;

import com.teltavia.videocomponet.upnp.entity.IResponse;

/**
 * A control action that also returns data; receive gets it before success.
 */
public interface ControlReceiveCallback extends ControlCallback {
    void receive(IResponse response);
}
