/*
 * Pairs a URI with a ChangeAction under the JSON keys URI and Action. The values are set only
 * through the constructor, and the class has no getters.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkAction implements Serializable {
    public LinkAction(String Uri, ChangeAction action){
        this.uri = Uri;
        this.action = action;
    }

    @SerializedName("Action")
    private ChangeAction action;

    @SerializedName("URI")
    private String uri;
}
