/*
 * Each command asks selectedService for the chosen renderer's AVTransport or RenderingControl
 * service, builds the matching Cling action callback, and runs it on ClingManager's control point.
 * The result comes back through ok or fail as a ClingResponse, and both do nothing when the
 * callback is null. playNew chains two actions, setting the URI and then playing. mCurrentState
 * lives in the one shared instance and is read and written only through its getter and setter; no
 * command here changes it.
 */
package com.teltavia.videocomponet.upnp.control;

import com.teltavia.videocomponet.upnp.control.callback.ControlCallback;
import com.teltavia.videocomponet.upnp.control.callback.ControlReceiveCallback;
import com.teltavia.videocomponet.upnp.entity.ClingResponse;
import com.teltavia.videocomponet.upnp.entity.IDevice;
import com.teltavia.videocomponet.upnp.service.manager.ClingManager;
import com.teltavia.videocomponet.upnp.util.Utils;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.renderingcontrol.callback.SetVolume;

/**
 * Sends the remote control's commands to the renderer chosen in {@link ClingManager}.
 */
public class ClingPlayControl {

    /**
     * The renderer's state as the screen last heard it: 1 playing, 2 paused, 3 stopped. Stopped at
     * first, so the first play hands the renderer the video URL.
     */
    private int mCurrentState = 3;

    private static ClingPlayControl INSTANCE;

    private ClingPlayControl() {
    }

    /**
     * Lazily built and synchronized, so every caller shares one instance and therefore one
     * mCurrentState.
     */
    public static synchronized ClingPlayControl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ClingPlayControl();
        }
        return INSTANCE;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * No command in this class writes the state, so whoever reacts to a command's result or to the
     * renderer's events must call this to keep it current.
     */
    public void setCurrentState(int currentState) {
        mCurrentState = currentState;
    }

    /**
     * Hands the renderer a new URL and starts it.
     */
    public void playNew(final String url, final ControlCallback callback) {
        // A null service means fail has already told the callback "No device", so the method only
        // returns.
        Service service = selectedService("AVTransport", callback);
        if (service == null) {
            return;
        }
        // The control point runs the action asynchronously: playNew returns before the renderer
        // answers, and success or failure is called later, not from the caller's thread.
        ClingManager.getInstance().getControlPoint().execute(new SetAVTransportURI(service, url) {
            @Override
            public void success(ActionInvocation invocation) {
                // Play is sent only after the renderer has accepted the URI. The callback gets one
                // success, from play, and play looks up the service again, so it reports "No
                // device" if the selection was cleared in between.
                play(callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                // A rejected URI ends the chain here; Play is never sent.
                fail(callback, defaultMsg);
            }
        });
    }

    public void play(final ControlCallback callback) {
        Service service = selectedService("AVTransport", callback);
        if (service == null) {
            return;
        }
        ClingManager.getInstance().getControlPoint().execute(new Play(service) {
            @Override
            public void success(ActionInvocation invocation) {
                // Success carries no data, so callers get a ClingResponse wrapping null.
                ok(callback, null);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, defaultMsg);
            }
        });
    }

    public void pause(final ControlCallback callback) {
        Service service = selectedService("AVTransport", callback);
        if (service == null) {
            return;
        }
        ClingManager.getInstance().getControlPoint().execute(new Pause(service) {
            @Override
            public void success(ActionInvocation invocation) {
                ok(callback, null);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, defaultMsg);
            }
        });
    }

    public void stop(final ControlCallback callback) {
        Service service = selectedService("AVTransport", callback);
        if (service == null) {
            return;
        }
        ClingManager.getInstance().getControlPoint().execute(new Stop(service) {
            @Override
            public void success(ActionInvocation invocation) {
                ok(callback, null);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, defaultMsg);
            }
        });
    }

    /**
     * Moves the renderer to the given play time in milliseconds.
     */
    public void seek(int pos, final ControlCallback callback) {
        Service service = selectedService("AVTransport", callback);
        if (service == null) {
            return;
        }
        // Cling's two-argument Seek seeks in REL_TIME mode, so the target is a play time string
        // built from the millisecond position, not a byte or track offset.
        ClingManager.getInstance().getControlPoint().execute(new Seek(service, Utils.getStringTime(pos)) {
            @Override
            public void success(ActionInvocation invocation) {
                ok(callback, null);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, defaultMsg);
            }
        });
    }

    public void setVolume(int volume, final ControlCallback callback) {
        // Volume goes to the RenderingControl service, so a renderer lacking it gets "No device"
        // here even when the AVTransport commands work.
        Service service = selectedService("RenderingControl", callback);
        if (service == null) {
            return;
        }
        // The volume is passed on unchanged; this method checks no range.
        ClingManager.getInstance().getControlPoint().execute(new SetVolume(service, volume) {
            @Override
            public void success(ActionInvocation invocation) {
                ok(callback, null);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, defaultMsg);
            }
        });
    }

    /**
     * receive gets the renderer's {@link PositionInfo} before success.
     */
    public void getPositionInfo(final ControlReceiveCallback callback) {
        Service service = selectedService("AVTransport", callback);
        if (service == null) {
            return;
        }
        ClingManager.getInstance().getControlPoint().execute(new GetPositionInfo(service) {
            @Override
            public void received(ActionInvocation invocation, PositionInfo positionInfo) {
                // receive is called only for a non-null callback, with the position wrapped in a
                // ClingResponse.
                if (callback != null) {
                    callback.receive(new ClingResponse<>(positionInfo));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                // super.success reads the action's output and calls received; without it receive
                // would never run. ok follows it, so receive always comes first.
                super.success(invocation);
                ok(callback, null);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, defaultMsg);
            }
        });
    }

    /**
     * The chosen renderer's service of that type, or null, the callback told "No device", when no
     * renderer is chosen or the UPnP service that reaches it is not bound.
     */
    private Service selectedService(String serviceType, ControlCallback callback) {
        IDevice device = ClingManager.getInstance().getSelectedDevice();
        // The instanceof check allows the cast below and also rejects a null getDevice; a null
        // control point means the UPnP service has not been bound through ClingManager.
        if (device != null && device.getDevice() instanceof Device && ClingManager.getInstance().getControlPoint() != null) {
            Service service = ((Device) device.getDevice()).findService(new UDAServiceType(serviceType));
            if (service != null) {
                return service;
            }
        }
        // A chosen renderer that lacks the requested service gets the same "No device" message as
        // having no renderer at all.
        fail(callback, "No device");
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void ok(ControlCallback callback, Object data) {
        if (callback != null) {
            callback.success(new ClingResponse<>(data));
        }
    }

    @SuppressWarnings("unchecked")
    private static void fail(ControlCallback callback, String msg) {
        if (callback != null) {
            callback.fail(new ClingResponse<>(msg));
        }
    }
}
