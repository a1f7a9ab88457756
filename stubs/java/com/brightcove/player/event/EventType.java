package com.brightcove.player.event;

/**
 * Stand-in for the event names of the Brightcove player SDK (not served): the ones the app emits
 * or listens for.
 */
public final class EventType {
    public static final String DID_SET_VIDEO = "didSetVideo";
    public static final String ENTER_FULL_SCREEN = "enterFullScreen";
    public static final String EXIT_FULL_SCREEN = "exitFullScreen";

    private EventType() {
    }
}
