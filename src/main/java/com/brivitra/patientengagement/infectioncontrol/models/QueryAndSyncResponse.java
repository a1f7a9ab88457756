/*
 * Wrapper whose only content is the QueryAndSyncInfo object nested under the key of the same name
 * in the response JSON.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QueryAndSyncResponse implements Serializable {

    @SerializedName("QueryAndSyncInfo")
    private QueryAndSyncInfo queryAndSyncInfo;

    public QueryAndSyncInfo getQueryAndSyncInfo() { return queryAndSyncInfo; }
}
