/*
 * Only isSupported and getOAID exist here; the MSA SDK's supplier also gives VAID and AAID.
 */
package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-id SDK's id source (com.bun.miitmdid.interfaces.IdSupplier).
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
