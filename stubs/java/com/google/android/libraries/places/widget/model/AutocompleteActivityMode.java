package com.google.android.libraries.places.widget.model;

/**
 * Stand-in for the display mode of the place search screen, which the served places artifact
 * (6.x) no longer has: the one mode the app asks for.
 */
public enum AutocompleteActivityMode {
    FULLSCREEN
}
