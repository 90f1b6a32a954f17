/*
 * Declares the Cling-specific side of IDLNAManager: it takes a ClingUpnpService and an
 * IDeviceManager, and exposes the Cling Registry and ControlPoint.
 */
package com.teltavia.videocomponet.upnp.service.manager;

import com.teltavia.videocomponet.upnp.service.ClingUpnpService;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface IClingManager extends IDLNAManager
{
    void setUpnpService(ClingUpnpService upnpService);

    Registry getRegistry();

    ControlPoint getControlPoint();

    void setDeviceManager(IDeviceManager deviceManager);

}
