package com.teltavia.videocomponet.upnp;

/**
 * Constants of the TV cast screens: the log tag and the handler messages for the renderer's
 * transport states.
 */
public class Config {
    public static final String TAG = "ClingUpnp";

    public static final int PLAY_ACTION = 161;
    public static final int PAUSE_ACTION = 162;
    public static final int STOP_ACTION = 163;
    public static final int TRANSITIONING_ACTION = 164;
}
