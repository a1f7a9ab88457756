/*
 * Server-sent state of a registry query alone: its progress, whether a query may be started, and
 * whether the query banner may be shown.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistryQueryInfo implements Serializable {

    @SerializedName("RegistryQueryStatus")
    private ProgressStatus registryQueryStatus;

    @SerializedName("CanQueryRegistry")
    private boolean canQueryRegistry;

    @SerializedName("CanShowQueryBanner")
    private boolean canShowQueryBanner;

    public boolean getCanQueryRegistry() { return canQueryRegistry; }

    public boolean getCanShowQueryBanner() { return canShowQueryBanner; }

    public ProgressStatus getRegistryQueryStatus() { return registryQueryStatus; }
}
