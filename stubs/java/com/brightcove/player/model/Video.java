package com.brightcove.player.model;

import java.net.URI;

/**
 * Stand-in for a video of the Brightcove player SDK (not served). The stand-in catalog has no
 * video data, so a video has only the id it was looked up by, and no name or still image.
 */
public class Video {
    private final String id;

    public Video(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return null;
    }

    public URI getStillImageUri() {
        return null;
    }
}
