/*
 * Holds one patient's identity and display data, filled either by Gson from a patientAccesses
 * entry or by copying the matching fields of an AuthenticateResponse, so both sources reach
 * callers through the same getters.
 */
package com.brivitra.patientengagement.authentication.login.models;

import com.google.gson.annotations.SerializedName;

/**
 * A patient the signed-in user may act for: the user's own record, or a proxy patient from
 * patientAccesses.
 */
public class PatientAccess {
    @SerializedName("AccountID")
    private String _accountID;
    @SerializedName("Name")
    private String _name;
    @SerializedName("LegalName")
    private String _legalName;
    @SerializedName("DisplayName")
    private String _displayName;
    /**
     * A ColorIndex absent from the JSON leaves 0, and absent booleans leave false.
     */
    @SerializedName("ColorIndex")
    private int _colorIndex;
    @SerializedName("PhotoBase64")
    private String _photoBase64;
    @SerializedName("IsAdmitted")
    private boolean _isAdmitted;
    @SerializedName("IsInED")
    private boolean _isInED;
    /**
     * Can be null after Gson parsing when the key is absent; read it through getFeatureInformation
     * instead.
     */
    @SerializedName("FeatureInformation")
    private AuthenticateResponse.FeatureInformation _featureInformation;

    /**
     * The user's own record, as the authenticate response gives it.
     */
    public PatientAccess(AuthenticateResponse response) {
        // A field added to this class needs a copy line here, or the user's own record leaves it
        // at its default.
        _accountID = response.getAccountID();
        _name = response.getName();
        _legalName = response.getLegalName();
        _displayName = response.getDisplayName();
        _colorIndex = response.getColorIndex();
        _photoBase64 = response.getPhotoBase64();
        _isAdmitted = response.isAdmitted();
        _isInED = response.isInED();
        _featureInformation = response.getFeatureInformation();
    }

    public String getAccountID() {
        return _accountID;
    }

    public String getName() {
        return _name;
    }

    public String getLegalName() {
        return _legalName;
    }

    public String getDisplayName() {
        return _displayName;
    }

    public int getColorIndex() {
        return _colorIndex;
    }

    public String getPhotoBase64() {
        return _photoBase64;
    }

    public boolean isAdmitted() {
        return _isAdmitted;
    }

    public boolean isInED() {
        return _isInED;
    }

    public AuthenticateResponse.FeatureInformation getFeatureInformation() {
        // Never returns null: with no stored value, each call builds a new empty
        // FeatureInformation, so changes made to that object are not kept on this access.
        return _featureInformation == null ? new AuthenticateResponse.FeatureInformation() : _featureInformation;
    }
}
