package com.brightcove.player.model;

import java.net.URI;

/**
 * Stand-in for a video of the Brightcove player SDK (not served). The stand-in catalog has no
 * video data, so a video has no name or still image.
 */
public class Video {
    public String getName() {
        return null;
    }

    public URI getStillImageUri() {
        return null;
    }
}
