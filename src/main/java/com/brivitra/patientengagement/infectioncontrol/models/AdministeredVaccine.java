/*
 * Holds one administered vaccine dose as Gson reads it from the server's JSON, with each field
 * bound to its @SerializedName key and exposed through read-only getters. It is Serializable, so a
 * list of these can travel inside a CovidStatus put into a Bundle. Only the administration date is
 * converted on read; every other getter returns its field as stored.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.brivitra.patientengagement.core.utilities.DateUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class AdministeredVaccine implements Serializable{

    /**
     * Kept in the server's date format and parsed each time getAdministrationDate is called.
     */
    @SerializedName("AdministrationDate")
    private String administrationDate;

    @SerializedName("DoseNumber")
    private int doseNumber;

    @SerializedName("GivenBy")
    private String givenBy;

    /**
     * Read together with isReconciled by CovidStatus.countHealthWalletReconciledVaccines.
     */
    @SerializedName("IsHealthWalletSupported")
    private boolean isHealthWalletSupported;
    @SerializedName("IsReconciled")
    private boolean isReconciled;

    @SerializedName("Location")
    private String location;

    @SerializedName("LotNumber")
    private String lotNumber;

    @SerializedName("Manufacturer")
    private String manufacturer;

    @SerializedName("Name")
    private String name;

    /**
     * Read by CovidStatus.hasReconcilableVaccine.
     */
    @SerializedName("CanBeReconciled")
    private boolean canBeReconciled;

    @SerializedName("HasPendingReconciliation")
    private boolean hasPendingReconciliation;

    @SerializedName("URI")
    private String uri;

    @SerializedName("HasJustBeenAdded")
    private boolean hasJustBeenAdded;

    @SerializedName("HasJustBeenDiscarded")
    private boolean hasJustBeenDiscarded;

    public boolean canBeReconciled() {
        return canBeReconciled;
    }

    /**
     * Parses the stored string through DateUtil on every call instead of caching the result.
     */
    public Date getAdministrationDate() {
        return DateUtil.getDateFromServerDateFormat(administrationDate);
    }

    public int getDoseNumber() {
        return doseNumber;
    }

    public String getGivenBy() {
        return givenBy;
    }

    public boolean isHealthWalletSupported() {
        return isHealthWalletSupported;
    }

    public boolean isReconciled(){
        return isReconciled;
    }

    public String getLocation() {
        return location;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public boolean hasJustBeenAdded() {
        return hasJustBeenAdded;
    }

    public boolean hasJustBeenDiscarded() {
        return hasJustBeenDiscarded;
    }

    public boolean hasPendingReconciliation() {
        return hasPendingReconciliation;
    }

}
