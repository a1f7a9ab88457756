/*
 * Holds one comment string that Gson fills from the JSON key Comments, exposed only through a
 * getter.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.google.gson.annotations.SerializedName;

public class EventComment {
    @SerializedName("Comments")
    private String comments;

    public String getComments() {
        return comments;
    }
}
