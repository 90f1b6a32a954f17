package com.teltavia.videocomponet.upnp.control;

import com.teltavia.videocomponet.upnp.control.callback.ControlCallback;
import com.teltavia.videocomponet.upnp.control.callback.ControlReceiveCallback;
import com.teltavia.videocomponet.upnp.entity.ClingResponse;
import com.teltavia.videocomponet.upnp.entity.IDevice;
import com.teltavia.videocomponet.upnp.service.manager.ClingManager;
import com.teltavia.videocomponet.upnp.util.Utils;

import org.fourthline.cling.model.meta.Device;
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

    public static synchronized ClingPlayControl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ClingPlayControl();
        }
        return INSTANCE;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setCurrentState(int currentState) {
        mCurrentState = currentState;
    }

    /**
     * Hands the renderer a new URL and starts it.
     */
    public void playNew(final String url, final ControlCallback callback) {
        final Device device = selectedDevice();
        new SetAVTransportURI(device, url) {
            @Override
            public void success() {
                play(callback);
            }

            @Override
            public void failure(String defaultMsg) {
                fail(callback, defaultMsg);
            }
        }.run();
    }

    public void play(final ControlCallback callback) {
        new Play(selectedDevice()) {
            @Override
            public void success() {
                ok(callback, null);
            }

            @Override
            public void failure(String defaultMsg) {
                fail(callback, defaultMsg);
            }
        }.run();
    }

    public void pause(final ControlCallback callback) {
        new Pause(selectedDevice()) {
            @Override
            public void success() {
                ok(callback, null);
            }

            @Override
            public void failure(String defaultMsg) {
                fail(callback, defaultMsg);
            }
        }.run();
    }

    public void stop(final ControlCallback callback) {
        new Stop(selectedDevice()) {
            @Override
            public void success() {
                ok(callback, null);
            }

            @Override
            public void failure(String defaultMsg) {
                fail(callback, defaultMsg);
            }
        }.run();
    }

    /**
     * Moves the renderer to the given play time in milliseconds.
     */
    public void seek(int pos, final ControlCallback callback) {
        new Seek(selectedDevice(), Utils.getStringTime(pos)) {
            @Override
            public void success() {
                ok(callback, null);
            }

            @Override
            public void failure(String defaultMsg) {
                fail(callback, defaultMsg);
            }
        }.run();
    }

    public void setVolume(int volume, final ControlCallback callback) {
        new SetVolume(selectedDevice(), volume) {
            @Override
            public void success() {
                ok(callback, null);
            }

            @Override
            public void failure(String defaultMsg) {
                fail(callback, defaultMsg);
            }
        }.run();
    }

    /**
     * receive gets the renderer's {@link PositionInfo} before success.
     */
    public void getPositionInfo(final ControlReceiveCallback callback) {
        new GetPositionInfo(selectedDevice()) {
            @Override
            public void received(PositionInfo positionInfo) {
                if (callback != null) {
                    callback.receive(new ClingResponse<>(positionInfo));
                }
            }

            @Override
            public void success() {
                ok(callback, null);
            }

            @Override
            public void failure(String defaultMsg) {
                fail(callback, defaultMsg);
            }
        }.run();
    }

    private Device selectedDevice() {
        IDevice device = ClingManager.getInstance().getSelectedDevice();
        if (device != null && device.getDevice() instanceof Device) {
            return (Device) device.getDevice();
        }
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
