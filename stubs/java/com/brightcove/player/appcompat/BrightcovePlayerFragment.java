package com.brightcove.player.appcompat;

import androidx.fragment.app.Fragment;

import com.brightcove.player.view.BaseVideoView;

/**
 * Stand-in for the player fragment of the Brightcove player SDK (not served): a fragment whose
 * subclass puts its video view in {@link #baseVideoView}.
 */
public class BrightcovePlayerFragment extends Fragment {
    protected BaseVideoView baseVideoView;
}
