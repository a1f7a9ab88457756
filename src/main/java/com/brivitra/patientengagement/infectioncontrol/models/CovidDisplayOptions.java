/*
 * Wraps display options sent by the server. HideQuickAccess is read through isHideQuickAccess and
 * is false when the key is absent.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CovidDisplayOptions implements Serializable {

    @SerializedName("HideQuickAccess")
    private boolean hideQuickAccess;

    public boolean isHideQuickAccess() {
        return hideQuickAccess;
    }

}
