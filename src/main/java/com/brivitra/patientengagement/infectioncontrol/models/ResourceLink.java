/*
 * Holds a named link from the server, read by Gson from the keys Name and URL. CovidStatus carries
 * a list of these and one Health Wallet link of this type.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResourceLink implements Serializable {

    @SerializedName("Name")
    private String name;

    @SerializedName("URL")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
