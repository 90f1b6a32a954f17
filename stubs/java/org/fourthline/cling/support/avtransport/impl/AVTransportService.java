package org.fourthline.cling.support.avtransport.impl;

import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.state.StateVariableValue;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportState;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cling UPnP library's renderer side of AV transport and rendering control
 * (org.fourthline.cling.support.avtransport.impl.AVTransportService). No network renderer exists,
 * so each device (by its unique id) has one of these, which the actions change: the media URI, the
 * transport state, the played time, the volume. The length of the media is set by the start or a
 * test (setMediaDuration), as a renderer would read it from the media. Subscribers get an event of
 * every change of the transport state, and of the current one when they subscribe: its "LastChange"
 * value is the LastChange XML, as a renderer sends it.
 */
public class AVTransportService {
    /**
     * Cling has no such table by device; its AVTransportService is a local service that a renderer
     * device hosts and that remote actions reach.
     */
    private static final Map<String, AVTransportService> RENDERERS = new HashMap<>();

    private String uri;
    private TransportState state = TransportState.NO_MEDIA_PRESENT;
    /**
     * Never advances while PLAYING, since only seek and setUri change it, whereas a real
     * renderer's RelTime moves on during playback.
     */
    private long relSeconds;
    private String mediaDuration = "00:00:00";
    private long volume = -1;
    private final List<GENASubscription> subscribers = new CopyOnWriteArrayList<>();

    public static AVTransportService forDevice(Device device) {
        synchronized (RENDERERS) {
            AVTransportService service = RENDERERS.get(device.getUdn());
            if (service == null) {
                service = new AVTransportService();
                RENDERERS.put(device.getUdn(), service);
            }
            return service;
        }
    }

    /** Forgets every renderer's state. */
    public static void reset() {
        synchronized (RENDERERS) {
            RENDERERS.clear();
        }
    }

    public synchronized String getUri() {
        return uri;
    }

    public synchronized TransportState getState() {
        return state;
    }

    public synchronized long getVolume() {
        return volume;
    }

    public synchronized void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public synchronized PositionInfo getPositionInfo() {
        return new PositionInfo(uri == null ? "00:00:00" : mediaDuration, format(relSeconds));
    }

    public void setUri(String uri) {
        synchronized (this) {
            this.uri = uri;
            this.relSeconds = 0;
        }
        changeState(TransportState.STOPPED);
    }

    public void play() throws IllegalStateException {
        if (getUri() == null) {
            throw new IllegalStateException("No media");
        }
        changeState(TransportState.PLAYING);
    }

    public void pause() {
        if (getState() != TransportState.PLAYING) {
            throw new IllegalStateException("Not playing");
        }
        changeState(TransportState.PAUSED_PLAYBACK);
    }

    public void stop() {
        if (getUri() == null) {
            throw new IllegalStateException("No media");
        }
        changeState(TransportState.STOPPED);
    }

    public synchronized void seek(String relTime) {
        if (uri == null) {
            throw new IllegalStateException("No media");
        }
        long seconds = 0;
        for (String part : relTime.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        relSeconds = seconds;
    }

    /**
     * In Cling, volume belongs to the RenderingControl service, not to AV transport.
     */
    public synchronized void setVolume(long volume) {
        if (volume < 0 || volume > 100) {
            throw new IllegalArgumentException("Volume out of range: " + volume);
        }
        this.volume = volume;
    }

    public void subscribe(GENASubscription subscription) {
        subscribers.add(subscription);
        sendEvent(subscription, getState());
    }

    public void unsubscribe(GENASubscription subscription) {
        subscribers.remove(subscription);
    }

    /**
     * Events go out at once on the caller's thread, whereas Cling sends GENA events on its own
     * threads.
     */
    private void changeState(TransportState newState) {
        synchronized (this) {
            state = newState;
        }
        for (GENASubscription subscription : subscribers) {
            sendEvent(subscription, newState);
        }
    }

    private static void sendEvent(GENASubscription subscription, TransportState state) {
        subscription.receive(Collections.singletonList(new StateVariableValue("LastChange",
                "<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/AVT/\"><InstanceID val=\"0\">"
                        + "<TransportState val=\"" + state + "\"/></InstanceID></Event>")));
    }

    private static String format(long seconds) {
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
