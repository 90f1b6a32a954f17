/*
 * Declares how a caller sets, reads and clears the selected IDevice, registers AV transport and
 * rendering control against an Android Context, and calls destroy.
 */
package com.teltavia.videocomponet.upnp.service.manager;

import android.content.Context;

import com.teltavia.videocomponet.upnp.entity.IDevice;

public interface IDeviceManager
{
    public void setSelectedDevice(IDevice item);

    public IDevice getSelectedDevice();

    public void cleanSelectedDevice();

    public void registerAVTransport(Context context);

    public void registerRenderingControl(Context context);

    public void destroy();
}
