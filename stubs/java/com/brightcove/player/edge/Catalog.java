package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

/**
 * Stand-in for the video catalog of the Brightcove player SDK, which no registry here serves. It
 * reaches no video service: a lookup answers, on the main thread, with a video of the given id,
 * or with an error when the id is empty.
 */
public class Catalog {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    Catalog() {
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        mainThread.post(() -> {
            if (videoId == null || videoId.trim().isEmpty()) {
                listener.onError("No video id given");
            } else {
                listener.onVideo(new Video(videoId));
            }
        });
    }

    public static class Builder {
        /** The emitter and account would reach the video service, which this stand-in has none of. */
        public Builder(EventEmitter eventEmitter, String account) {
        }

        public Builder setPolicy(String policyKey) {
            return this;
        }

        public Catalog build() {
            return new Catalog();
        }
    }
}
