/*
 * Maps each validate-code result to the title and message of the error shown for it. Titles exist
 * only for MustLogout and AccountDisabled. The MustLogout message also depends on whether the
 * workflow runs after login.
 */
package com.brivitra.patientengagement.authentication.enums;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.authentication.R;

/**
 * The result of a validate-code request.
 */
public enum TwoFactorAuthenticationStatus {
    Unknown,
    Success,
    InvalidCode,
    CodeExpired,
    AccountDisabled,
    MustLogout;

    @NonNull
    public String getTitleForErrorMessage(@NonNull Context context) {
        if (this == MustLogout) {
            return context.getString(R.string.wp_two_factor_error_must_logout_title);
        }
        if (this == AccountDisabled) {
            return context.getString(R.string.wp_two_factor_error_account_disabled_title);
        }
        // Every other status, Success included, gets an empty string rather than null, which keeps
        // the @NonNull contract.
        return "";
    }

    @NonNull
    public String getErrorMessage(@NonNull Context context, @NonNull TwoFactorWorkflow workflow) {
        switch (this) {
            case InvalidCode:
                return context.getString(R.string.wp_two_factor_error_invalid_code);
            case CodeExpired:
                return context.getString(R.string.wp_two_factor_error_code_expired);
            case AccountDisabled:
                return context.getString(R.string.wp_two_factor_error_account_disabled_message);
            case MustLogout:
                // OPT_IN and OPT_OUT get the password wording. LOGIN, ENROLLMENT and the other
                // workflows get the plain one.
                return context.getString(workflow.isPostLoginWorkflow() ? R.string.wp_two_factor_error_must_logout_message_password
                        : R.string.wp_two_factor_error_must_logout_message);
            // Reached by Unknown and also by Success, which both get the unknown-error text.
            default:
                return context.getString(R.string.wp_two_factor_error_unknown);
        }
    }
}
