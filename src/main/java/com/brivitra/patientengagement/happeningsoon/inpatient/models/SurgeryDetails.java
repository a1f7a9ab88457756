/*
 * Holds surgery instructions, procedures and providers read by Gson. It offers checks for which
 * parts have content and a provider list with duplicate IDs removed.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;

public class SurgeryDetails {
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

    @SerializedName("Procedures")
    private ArrayList<Procedure> procedures;

    public ArrayList<Procedure> getProcedures() {
        return procedures;
    }

    @SerializedName("Providers")
    private ArrayList<Provider2> providers;

    /**
     * Keeps the first provider seen for each ID and preserves list order, so providers with IDs A,
     * B, A yield A, B.
     */
    public ArrayList<Provider2> getUniqueProviders() {
        // Get the list of providers with unique IDs.
        ArrayList<Provider2> ApptProviders = new ArrayList <>();
        HashSet appCareProviderIDs = new HashSet<>();

        for (Provider2 provider : providers) {
            if (!appCareProviderIDs.contains(provider.getProviderID())) {
                ApptProviders.add(provider);
                appCareProviderIDs.add(provider.getProviderID());
            }
        }

        return ApptProviders;
    }


    /**
     * True when either the plain text or the HTML form has non-whitespace content.
     */
    public Boolean hasInstructions() {
        return !StringUtils.isNullOrWhiteSpace(this.instructionsPlainText) || !StringUtils.isNullOrWhiteSpace(this.instructionsHtml);
    }

    /**
     * A null procedure list counts as empty, and the same holds for a null provider list below.
     */
    public Boolean hasProcedures() {
        if(procedures != null) {
            return procedures.size() > 0;
        }
        else {
            return false;
        }
    }

    public Boolean hasProviders() {
        if(providers != null) {
            return providers.size() > 0;
        }
        else {
            return false;
        }
    }
}
