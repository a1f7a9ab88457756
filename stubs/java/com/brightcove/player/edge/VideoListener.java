package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

/** Stand-in for the Brightcove player SDK's (not served) answer to a catalog lookup. */
public abstract class VideoListener {
    public abstract void onVideo(Video video);

    public void onError(String error) {
    }
}
