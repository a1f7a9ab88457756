package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Audits that the person was shown these Explore More items, by their encrypted content ids.
 */
public class ExploreMoreRequest {
    @SerializedName("EncryptedCctIds")
    private final List<String> encryptedCctIds;

    public ExploreMoreRequest(List<String> encryptedCctIds) {
        this.encryptedCctIds = encryptedCctIds;
    }

    public List<String> getEncryptedCctIds() {
        return encryptedCctIds;
    }
}
