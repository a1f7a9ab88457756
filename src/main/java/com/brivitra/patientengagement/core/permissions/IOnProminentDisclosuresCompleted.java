package com.brivitra.patientengagement.core.permissions;

/**
 * Told whether the user went on past the prominent disclosures or dismissed them.
 */
public interface IOnProminentDisclosuresCompleted {
    void onCompleted();

    void onDismissed();
}
