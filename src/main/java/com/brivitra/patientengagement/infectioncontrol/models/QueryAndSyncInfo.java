/*
 * Describes the state of a vaccine registry query and sync as the server reports it. It holds
 * permission flags, progress, a timeout flag, and what the last query covered.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QueryAndSyncInfo implements Serializable {

    @SerializedName("CanShowUpdateBanner")
    private boolean canShowUpdateBanner;

    @SerializedName("QueryAndSyncTimedOut")
    private boolean queryAndSyncTimedOut;

    @SerializedName("CanQueryRegistry")
    private boolean canQueryRegistry;

    @SerializedName("CanSyncH2GVaccines")
    private boolean canSyncH2GVaccines;

    @SerializedName("QueryAndSyncStatus")
    private ProgressStatus queryAndSyncStatus;

    @SerializedName("LastQueriedOrganizations")
    private List<UnreconciledOrganizationInfo> lastQueriedOrganizations;

    @SerializedName("LastQueryHadUnsupportedOrgs")
    private boolean lastQueryHadUnsupportedOrgs;

    @SerializedName("LastQueryIncludedRegistries")
    private boolean lastQueryIncludedRegistries;

    public boolean getCanQueryRegistry() { return canQueryRegistry; }

    public boolean getCanShowUpdateBanner() { return canShowUpdateBanner; }

    public boolean getCanSyncH2GVaccines() { return canSyncH2GVaccines; }

    /**
     * True when either capability is granted. For example, canQueryRegistry false and
     * canSyncH2GVaccines true gives true.
     */
    public boolean canQueryOrSyncVaccines() { return (canQueryRegistry || canSyncH2GVaccines); }

    /**
     * Null when the JSON omits this key, since Gson leaves absent fields unset.
     */
    public List<UnreconciledOrganizationInfo> getLastQueriedOrganizations() { return lastQueriedOrganizations; }

    public ProgressStatus getQueryAndSyncStatus() { return queryAndSyncStatus; }

    public boolean getLastQueryHadUnsupportedOrgs() { return lastQueryHadUnsupportedOrgs; }

    public boolean getLastQueryIncludedRegistries() { return lastQueryIncludedRegistries; }

    public boolean isQueryAndSyncTimedOut() { return queryAndSyncTimedOut; }
}
