/*
 * One getter that returns the result typed as T.
 */
package com.teltavia.videocomponet.upnp.entity;

/**
 * What a control action returned.
 */
public interface IResponse<T> {
    T getResponse();
}
