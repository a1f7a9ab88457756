package com.brivitra.patientengagement.authentication.enums;

/**
 * The two-factor workflow a screen runs in. It is sent to the server as the "Workflow" parameter of
 * the send-code request. Opt-in and opt-out run after login, from the account settings.
 */
public enum TwoFactorWorkflow {
    UNKNOWN,
    LOGIN,
    LOGIN_WITHOUT_DELIVERY_SELECTION,
    ENROLLMENT,
    OPT_IN,
    OPT_OUT;

    public boolean isPostLoginWorkflow() {
        return this == OPT_IN || this == OPT_OUT;
    }
}
