/*
 * Request body describing the current device for trust registration, serialized with Gson. It is
 * filled once from DeviceUtil and the user's app ID and has no getters.
 */
package com.brivitra.patientengagement.authentication.models;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.utilities.DeviceUtil;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TrustedDevice {
    @SerializedName("ID")
    private String _ID;
    @SerializedName("Name")
    private String _name;
    @SerializedName("Model")
    private String _model;
    @SerializedName("App")
    private String _appID;

    public TrustedDevice(@NonNull IPEUser user) {
        // The device ID depends on the user passed in, while name and model come from the device
        // alone.
        this._ID = DeviceUtil.getID(user);
        this._name = DeviceUtil.getName();
        this._model = DeviceUtil.getModel();
        this._appID = user.getAppID();
    }
}
