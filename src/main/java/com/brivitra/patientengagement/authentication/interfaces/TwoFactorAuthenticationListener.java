package com.brivitra.patientengagement.authentication.interfaces;

/**
 * Implemented by the activity that hosts the two-factor screens, which are told of it when they
 * attach.
 */
public interface TwoFactorAuthenticationListener {
    /**
     * The code screen is done: success when the code was accepted.
     */
    void onTwoFactorAuthenticationFinished(boolean success, boolean userCanceled);

    /**
     * The enrollment workflow is done: complete when it ran to its end (enrolled or skipped).
     */
    void onTwoFactorWorkflowComplete(boolean complete, boolean userCanceled);
}
