/*
 * The selection is a plain field that the setter, cleanSelectedDevice and destroy overwrite.
 * registerAVTransport replaces any earlier subscription with a GENA subscription to the selected
 * device's AVTransport service and runs it through ClingManager's control point. Each event's
 * LastChange value is parsed for the transport state, which is mapped to a broadcast action and
 * sent with the application context. Both a selected Cling device and a bound control point must
 * be in place before registerAVTransport, or it returns without subscribing.
 */
package com.teltavia.videocomponet.upnp.service.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teltavia.videocomponet.upnp.Config;
import com.teltavia.videocomponet.upnp.entity.IDevice;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.gena.CancelReason;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.state.StateVariableValue;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.fourthline.cling.support.avtransport.lastchange.AVTransportVariable;
import org.fourthline.cling.support.lastchange.LastChange;
import org.fourthline.cling.support.model.TransportState;

import java.util.Map;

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
        // Only the selection is cleared; a running AVTransport subscription keeps broadcasting
        // until destroy or the next registerAVTransport ends it.
        mSelectedDevice = null;
    }

    @Override
    public void registerAVTransport(final Context context) {
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        // Returns silently, with no log and no callback, so an earlier subscription is left
        // running.
        if (mSelectedDevice == null || !(mSelectedDevice.getDevice() instanceof Device) || controlPoint == null) {
            return;
        }
        // The old subscription is ended first, so events from an earlier renderer stop before the
        // new one's begin and only one subscription is tracked.
        if (mAVTransportSubscriptionCallback != null) {
            mAVTransportSubscriptionCallback.end();
        }
        // The callback may outlive the screen that registered it, so it keeps the application
        // context instead of an Activity.
        final Context appContext = context.getApplicationContext();
        mAVTransportSubscriptionCallback = new SubscriptionCallback(
                ((Device) mSelectedDevice.getDevice()).findService(new UDAServiceType("AVTransport"))) {
            @Override
            protected void eventReceived(GENASubscription subscription) {
                // The current values are keyed by state variable name; LastChange bundles the
                // variables that changed into one document.
                Map values = subscription.getCurrentValues();
                Object lastChangeValue = values == null ? null : values.get("LastChange");
                // An event with no LastChange value, or one of another type, is ignored.
                if (!(lastChangeValue instanceof StateVariableValue)) {
                    return;
                }
                TransportState state;
                try {
                    // The value's string form is the LastChange document, which the AVTransport
                    // parser turns into evented variables.
                    LastChange lastChange = new LastChange(new AVTransportLastChangeParser(), lastChangeValue.toString());
                    AVTransportVariable.TransportState variable =
                            lastChange.getEventedValue(0, AVTransportVariable.TransportState.class);
                    if (variable == null || variable.getValue() == null) {
                        return;
                    }
                    state = variable.getValue();
                } catch (Exception e) {
                    Log.e(Config.TAG, "transport state not read", e);
                    return;
                }
                String action;
                // For example, PLAYING sends com.teltavia.upnp.action.playing. Any other state,
                // such as NO_MEDIA_PRESENT or RECORDING, reaches default and sends nothing.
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
                // The intent carries only the action, with no extras and no package, so any
                // receiver registered for that action gets it.
                appContext.sendBroadcast(new Intent(action));
            }

            @Override
            protected void failed(GENASubscription subscription, UpnpResponse responseStatus,
                                  Exception exception, String defaultMsg) {
                // A failed subscription is only logged: nothing is broadcast or retried, and the
                // field still holds the callback for the next end call.
                Log.e(Config.TAG, "transport subscription failed: " + defaultMsg);
            }

            @Override
            protected void established(GENASubscription subscription) {
            }

            @Override
            protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
            }

            @Override
            protected void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {
            }
        };
        // The subscription starts asynchronously, and eventReceived then runs on the control
        // point's threads, not the caller's.
        controlPoint.execute(mAVTransportSubscriptionCallback);
    }

    @Override
    public void registerRenderingControl(Context context) {
        // The remote control sets the volume itself and shows no renderer volume, so no rendering
        // control events are heard.
    }

    @Override
    public void destroy() {
        // The field is nulled after end, so a second destroy, or a register after it, has nothing
        // to end.
        if (mAVTransportSubscriptionCallback != null) {
            mAVTransportSubscriptionCallback.end();
            mAVTransportSubscriptionCallback = null;
        }
        mSelectedDevice = null;
    }
}
