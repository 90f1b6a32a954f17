package org.fourthline.cling.support.model;

/**
 * Stand-in for the Cling UPnP library's transport state (org.fourthline.cling.support.model.TransportState):
 * what a renderer's AV transport is doing.
 */
public enum TransportState {
    /**
     * Cling's enum also has RECORDING, PAUSED_RECORDING and CUSTOM; valueOf throws on those names
     * here.
     */
    STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK, NO_MEDIA_PRESENT
}
