/*
 * Gson-mapped reply whose Success flag says whether removing the restricted-access tokens
 * succeeded; a missing field reads as false.
 */
package com.brivitra.patientengagement.authentication.models;

import com.google.gson.annotations.SerializedName;

public class RemoveRestrictedAccessTokensResponse {
    @SerializedName("Success")
    private boolean _success;

    public boolean wasSuccessful() {
        return _success;
    }
}
