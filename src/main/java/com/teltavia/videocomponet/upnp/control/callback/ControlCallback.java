/*
 * Two-way result callback: success and fail both receive an IResponse typed by the same T.
 */
package com.teltavia.videocomponet.upnp.control.callback;

import com.teltavia.videocomponet.upnp.entity.IResponse;

/**
 * The answer of the renderer to one control action.
 */
public interface ControlCallback<T> {
    void success(IResponse<T> response);

    void fail(IResponse<T> response);
}
