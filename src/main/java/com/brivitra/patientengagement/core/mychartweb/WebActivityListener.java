package com.brivitra.patientengagement.core.mychartweb;

/**
 * Told when the user is active in a web page, so that the page can be told too.
 */
public interface WebActivityListener {
    void onActivity();
}
