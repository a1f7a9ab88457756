/*
 * Gson reads the AuthenticationStatus key of a two-factor code check, and the getter turns an
 * absent or null status into Unknown, so callers never see null.
 */
package com.brivitra.patientengagement.authentication.models;

import com.brivitra.patientengagement.authentication.enums.TwoFactorAuthenticationStatus;
import com.google.gson.annotations.SerializedName;

public class AuthenticateTwoFactorCodeResponse {
    @SerializedName("AuthenticationStatus")
    private TwoFactorAuthenticationStatus _authenticationStatus;

    public TwoFactorAuthenticationStatus getAuthenticationStatus() {
        return _authenticationStatus == null ? TwoFactorAuthenticationStatus.Unknown : _authenticationStatus;
    }
}
