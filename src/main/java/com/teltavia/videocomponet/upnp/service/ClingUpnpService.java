/*
 * Android bound service that owns one Cling UpnpService for its lifetime, creating it in onCreate
 * and shutting it down in onDestroy. Clients bind, cast the returned binder to LocalBinder, and
 * call getService, then reach the registry and the control point through it. Both getters assume
 * onCreate has already run.
 */
package com.teltavia.videocomponet.upnp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * Runs the UPnP stack while a cast screen is bound to it.
 */
public class ClingUpnpService extends Service {

    private UpnpService mUpnpService;

    private final Binder mBinder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        mUpnpService = new UpnpServiceImpl();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mUpnpService.shutdown();
        super.onDestroy();
    }

    public Registry getRegistry() {
        return mUpnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return mUpnpService.getControlPoint();
    }

    /**
     * An inner class, so getService can return the enclosing service; the cast to it only works
     * for clients in the same process.
     */
    public class LocalBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }
}
