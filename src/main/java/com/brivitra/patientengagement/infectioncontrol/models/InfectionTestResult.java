/*
 * Carries one infection test result as Gson binds it from server JSON: status, organization,
 * ordering provider, resulting lab, and collection and resulting times. Date strings stay raw and
 * DateUtil parses them on every getter call, so each read parses again. The hasCollectTime and
 * hasResultingTime flags come from the server separately from the timestamp strings.
 * hasResultingInfo decides whether any resulting detail exists from the parsed dates and the lab
 * name.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class InfectionTestResult implements Serializable {

    @SerializedName("Id")
    private String id;

    @SerializedName("Key")
    private String key;

    @SerializedName("Name")
    private String name;

    @SerializedName("ResultDate")
    private String resultDate;

    @SerializedName("Status")
    private TestResultStatus status;

    @SerializedName("OrganizationInfo")
    private PEOrganizationInfo organizationInfo;

    @SerializedName("IsHealthWalletSupported")
    private boolean isHealthWalletSupported;

    @SerializedName("OrderingProviderId")
    private String orderingProviderId;

    @SerializedName("OrderingProviderName")
    private String orderingProviderName;

    @SerializedName("ResultingLabName")
    private String resultingLabName;

    @SerializedName("StatusHoursAgo")
    private String statusHoursAgo;

    @SerializedName("HasCollectTime")
    private boolean hasCollectTime;

    @SerializedName("CollectInstISO")
    private String collectInstISO;

    @SerializedName("CollectTZ")
    private String collectTZ;

    @SerializedName("HasResultingTime")
    private boolean hasResultingTime;

    @SerializedName("ResultingInstISO")
    private String resultingInstISO;

    @SerializedName("ResultingTZ")
    private String resultingTZ;

    @SerializedName("CanShowH2GDetailsLocally")
    private boolean canShowH2GDetailsLocally;

    public boolean getCanShowH2GDetailsLocally() {
        return canShowH2GDetailsLocally;
    }

    /**
     * Parses the ISO collection instant with the date-time parser. The separate CollectTZ string
     * is returned unchanged by its own getter and is not applied here.
     */
    public Date getCollectDate() {
        return DateUtil.getDateTimeFromServerDateFormat(collectInstISO);
    }

    public String getCollectTZ() {
        return collectTZ;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getOrderingProviderName() {
        return orderingProviderName;
    }

    public PEOrganizationInfo getOrganizationInfo() {
        return organizationInfo;
    }

    /**
     * Uses the date-only parser, unlike the collection and resulting getters, which use the
     * date-time variant.
     */
    public Date getResultDate() {
        return DateUtil.getDateFromServerDateFormat(resultDate);
    }

    public Date getResultingResultDate() {
        return DateUtil.getDateTimeFromServerDateFormat(resultingInstISO);
    }

    public String getResultingLabName() {
        return resultingLabName;
    }

    public String getResultingTZ() {
        return resultingTZ;
    }

    public TestResultStatus getStatus() {
        return status;
    }

    public String getStatusHoursAgo() {
        return statusHoursAgo;
    }

    public boolean hasCollectTime() {
        return hasCollectTime;
    }

    /**
     * True if either parsed timestamp is non-null or the lab name has non-whitespace text; a lab
     * name of only spaces counts as absent. It checks the parsed dates, not the hasCollectTime or
     * hasResultingTime flags.
     */
    public boolean hasResultingInfo() {
        return getCollectDate() != null || (getResultingResultDate() != null)
                || !StringUtils.isNullOrWhiteSpace(resultingLabName);
    }

    public boolean hasResultingTime() {
        return hasResultingTime;
    }
}
