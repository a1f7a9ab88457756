package com.brightcove.player.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.Video;

/**
 * Stand-in for the video view of the Brightcove player SDK, which no registry here serves: a
 * black frame with an event emitter, which tells its listeners when a video is set. It keeps the
 * video set and whether it was started, and plays nothing.
 */
public class BaseVideoView extends FrameLayout {

    /** Stand-in for the player's analytics: it sends nothing. */
    public static class Analytics {
        public void setAccount(String account) {
        }
    }

    private final EventEmitter eventEmitter = new EventEmitter();
    private final Analytics analytics = new Analytics();
    private Video currentVideo;
    private boolean playing;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public void add(Video video) {
        currentVideo = video;
        eventEmitter.emit(EventType.DID_SET_VIDEO);
    }

    /** There is no player behind the view: only the state changes. */
    public void start() {
        playing = true;
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setMediaController(MediaController mediaController) {
    }
}
