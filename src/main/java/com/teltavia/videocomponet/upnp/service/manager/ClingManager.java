/*
 * A lazily built singleton that forwards to two collaborators set from outside: the bound UPnP
 * service, which supplies the registry and control point, and the device manager, which holds the
 * selection and the event subscriptions. Until the matching setter has run, each getter returns
 * null and each action does nothing, so callers such as ClingPlayControl check for null rather
 * than catching errors. destroy reaches only the device manager.
 */
package com.teltavia.videocomponet.upnp.service.manager;

import android.content.Context;

import com.teltavia.videocomponet.upnp.entity.IDevice;
import com.teltavia.videocomponet.upnp.service.ClingUpnpService;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * The cast screens' access to the bound UPnP service and to the chosen renderer.
 */
public class ClingManager implements IClingManager {

    private static ClingManager INSTANCE;

    private ClingUpnpService mUpnpService;
    private IDeviceManager mDeviceManager;

    private ClingManager() {
    }

    public static synchronized ClingManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ClingManager();
        }
        return INSTANCE;
    }

    @Override
    public void setUpnpService(ClingUpnpService upnpService) {
        // Passing null puts getRegistry and getControlPoint back to returning null, which makes
        // ClingPlayControl answer "No device".
        mUpnpService = upnpService;
    }

    @Override
    public void setDeviceManager(IDeviceManager deviceManager) {
        mDeviceManager = deviceManager;
    }

    @Override
    public Registry getRegistry() {
        return mUpnpService == null ? null : mUpnpService.getRegistry();
    }

    @Override
    public ControlPoint getControlPoint() {
        return mUpnpService == null ? null : mUpnpService.getControlPoint();
    }

    @Override
    public void searchDevices() {
        if (mUpnpService != null) {
            // search sends a UPnP discovery request; renderers that answer appear in the registry
            // later and are not returned here.
            mUpnpService.getControlPoint().search();
        }
    }

    @Override
    public IDevice getSelectedDevice() {
        return mDeviceManager == null ? null : mDeviceManager.getSelectedDevice();
    }

    @Override
    public void setSelectedDevice(IDevice device) {
        if (mDeviceManager != null) {
            mDeviceManager.setSelectedDevice(device);
        }
    }

    @Override
    public void cleanSelectedDevice() {
        if (mDeviceManager != null) {
            mDeviceManager.cleanSelectedDevice();
        }
    }

    @Override
    public void registerAVTransport(Context context) {
        if (mDeviceManager != null) {
            mDeviceManager.registerAVTransport(context);
        }
    }

    @Override
    public void registerRenderingControl(Context context) {
        if (mDeviceManager != null) {
            mDeviceManager.registerRenderingControl(context);
        }
    }

    @Override
    public void destroy() {
        // Neither collaborator is dropped, so the UPnP service stays set and searching and control
        // keep working after destroy.
        if (mDeviceManager != null) {
            mDeviceManager.destroy();
        }
    }
}
