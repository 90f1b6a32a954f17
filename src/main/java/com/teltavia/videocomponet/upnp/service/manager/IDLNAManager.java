/*
 * Selection and subscription contract with no Cling types in its signatures, so callers hold only
 * IDevice and Context.
 */
package com.teltavia.videocomponet.upnp.service.manager;

import android.content.Context;

import com.teltavia.videocomponet.upnp.entity.IDevice;

/**
 * Finding renderers and keeping the one chosen for casting.
 */
public interface IDLNAManager {

    void searchDevices();

    IDevice getSelectedDevice();

    void setSelectedDevice(IDevice device);

    void cleanSelectedDevice();

    void registerAVTransport(Context context);

    void registerRenderingControl(Context context);

    void destroy();
}
