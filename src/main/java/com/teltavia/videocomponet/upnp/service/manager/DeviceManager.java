package com.teltavia.videocomponet.upnp.service.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teltavia.videocomponet.upnp.Config;
import com.teltavia.videocomponet.upnp.entity.IDevice;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.model.TransportState;

/**
 * Keeps the chosen renderer and, once casting runs, hears its transport state and announces each
 * change as a broadcast (com.teltavia.upnp.action.*) that the remote control screen receives.
 */
public class DeviceManager implements IDeviceManager {

    private IDevice mSelectedDevice;
    private SubscriptionCallback mAVTransportSubscriptionCallback;

    @Override
    public void setSelectedDevice(IDevice item) {
        mSelectedDevice = item;
    }

    @Override
    public IDevice getSelectedDevice() {
        return mSelectedDevice;
    }

    @Override
    public void cleanSelectedDevice() {
        mSelectedDevice = null;
    }

    @Override
    public void registerAVTransport(final Context context) {
        if (mSelectedDevice == null || !(mSelectedDevice.getDevice() instanceof Device)) {
            return;
        }
        if (mAVTransportSubscriptionCallback != null) {
            mAVTransportSubscriptionCallback.end();
        }
        final Context appContext = context.getApplicationContext();
        mAVTransportSubscriptionCallback = new SubscriptionCallback((Device) mSelectedDevice.getDevice()) {
            @Override
            public void eventReceived(TransportState state) {
                String action;
                switch (state) {
                    case PLAYING:
                        action = "com.teltavia.upnp.action.playing";
                        break;
                    case PAUSED_PLAYBACK:
                        action = "com.teltavia.upnp.action.paused_playback";
                        break;
                    case STOPPED:
                        action = "com.teltavia.upnp.action.stopped";
                        break;
                    case TRANSITIONING:
                        action = "com.teltavia.upnp.action.transitioning";
                        break;
                    default:
                        return;
                }
                Log.i(Config.TAG, "transport state " + state);
                appContext.sendBroadcast(new Intent(action));
            }
        };
        mAVTransportSubscriptionCallback.run();
    }

    @Override
    public void registerRenderingControl(Context context) {
        // The remote control sets the volume itself and shows no renderer volume, so no rendering
        // control events are heard.
    }

    @Override
    public void destroy() {
        if (mAVTransportSubscriptionCallback != null) {
            mAVTransportSubscriptionCallback.end();
            mAVTransportSubscriptionCallback = null;
        }
        mSelectedDevice = null;
    }
}
