/*
 * Holds appointment details that Gson reads from JSON: instructions as plain text and as HTML,
 * patient notes, procedures, providers and visit type names. The has-methods let display code test
 * each section for content before showing it. getUniqueProviders hands back the provider list with
 * repeated IDs removed.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;

public class AppointmentDetails {
    @SerializedName("InstructionsPlainText")
    private String instructionsPlainText;

    public String getInstructionsPlainText() {
        return instructionsPlainText;
    }

    @SerializedName("InstructionsHTML")
    private String instructionsHtml;

    public String getInstructionsHtml() {
        return instructionsHtml;
    }

    @SerializedName("PatientNotes")
    private String patientNotes;

    public String getPatientNotes() {
        return patientNotes;
    }

    @SerializedName("Procedures")
    private ArrayList<Procedure> procedures;

    public ArrayList<Procedure> getProcedures() {
        return procedures;
    }

    @SerializedName("Providers")
    private ArrayList<Provider2> providers;

    /**
     * Keeps the first provider for each ID, in list order, and uses the set to remember IDs
     * already taken. getProviderID trims, so IDs "12" and " 12 " count as one and only the first
     * of them is kept.
     */
    public ArrayList<Provider2> getUniqueProviders() {
        ArrayList<Provider2> uniqueProviders = new ArrayList<>();
        HashSet<String> providerIds = new HashSet<>();

        for (Provider2 provider : this.providers) {
            if (providerIds.contains(provider.getProviderID()) == false) {
                uniqueProviders.add(provider);
                providerIds.add(provider.getProviderID());
            }
        }
        return uniqueProviders;
    }

    @SerializedName("VisitTypeNames")
    private ArrayList<String> visitTypeNames;

    public ArrayList<String> getVisitTypeNames() {
        return visitTypeNames;
    }


    /**
     * True when either form of the instructions has non-whitespace text, so a payload with only
     * HTML still counts.
     */
    public boolean hasInstructions()
    {
        return (!StringUtils.isNullOrWhiteSpace(instructionsPlainText) || !StringUtils.isNullOrWhiteSpace(instructionsHtml));
    }

    public boolean hasPatientNotes()
    {
        return !StringUtils.isNullOrWhiteSpace(patientNotes);
    }

    /**
     * A null list and an empty list both count as absent, and the same rule holds for providers
     * and visit types below.
     */
    public Boolean hasProcedures()
    {
        return (procedures != null && procedures.size() > 0);
    }

    public Boolean hasProviders()
    {
        return (providers != null && providers.size() > 0);
    }

    public Boolean hasVisitTypes()
    {
        return (visitTypeNames != null && visitTypeNames.size() > 0);
    }
}
