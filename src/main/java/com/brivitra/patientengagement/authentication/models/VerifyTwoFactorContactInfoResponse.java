/*
 * Gson-mapped result of verifying two-factor contact info. It exposes each server flag through a
 * getter and turns the flags into a localized error message and title. Must-logout takes
 * precedence in both.
 */
package com.brivitra.patientengagement.authentication.models;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.google.gson.annotations.SerializedName;

public class VerifyTwoFactorContactInfoResponse {
    @SerializedName("Success")
    private boolean _success;
    @SerializedName("PhoneInvalid")
    private boolean _phoneInvalid;
    @SerializedName("EmailInvalid")
    private boolean _emailInvalid;
    @SerializedName("PasswordVerified")
    private boolean _passwordVerified;
    @SerializedName("MustLogout")
    private boolean _mustLogout;

    public boolean wasSuccessful() {
        return _success;
    }

    public boolean wasPhoneInvalid() {
        return _phoneInvalid;
    }

    public boolean wasEmailInvalid() {
        return _emailInvalid;
    }

    public boolean wasPasswordVerified() {
        return _passwordVerified;
    }

    public boolean mustLogout() {
        return _mustLogout;
    }

    @NonNull
    public String getErrorMessage(@NonNull Context context, @NonNull TwoFactorWorkflow workflow) {
        // The checks run in this order: must-logout, then invalid email, then invalid phone, then
        // incorrect password (only for post-login workflows), else the unknown-error string. With
        // both email and phone invalid, the email message is shown. An unverified password in a
        // pre-login workflow gives the unknown message. The success flag is not consulted here.
        return context.getString(
                mustLogout() ? R.string.wp_two_factor_error_must_logout_message_password :
                        wasEmailInvalid() ? R.string.wp_two_factor_error_invalid_email :
                                wasPhoneInvalid() ? R.string.wp_two_factor_error_invalid_phone :
                                        !wasPasswordVerified() && workflow.isPostLoginWorkflow() ? R.string.wp_two_factor_error_incorrect_password :
                                                R.string.wp_two_factor_error_unknown);
    }

    @NonNull
    public String getTitleForErrorMessage(@NonNull Context context) {
        if (mustLogout()) {
            return context.getString(R.string.wp_two_factor_error_must_logout_title);
        }
        // An empty title is returned in every case except must-logout.
        return "";
    }
}
