package com.brivitra.patientengagement.core.mychartweb;

/**
 * Told whether Google Pay can be offered on this device.
 */
public interface IGooglePayListener {
    void onGooglePayCheckComplete(boolean isEnabled);
}
