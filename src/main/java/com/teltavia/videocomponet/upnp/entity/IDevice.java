/*
 * Lets code hold a device of any type T behind one getter.
 */
package com.teltavia.videocomponet.upnp.entity;

/**
 * A renderer found on the network.
 */
public interface IDevice<T> {
    T getDevice();
}
