/*
 * Wrapper that unwraps the QueryInfo key of a response into a RegistryQueryInfo.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QueryInfoResponse implements Serializable {

    @SerializedName("QueryInfo")
    private RegistryQueryInfo queryInfo;

    public RegistryQueryInfo getQueryInfo() { return queryInfo; }
}
