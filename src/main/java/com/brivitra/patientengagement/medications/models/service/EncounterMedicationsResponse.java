package com.brivitra.patientengagement.medications.models.service;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The medications of one encounter, as ClinicalInfo/GetEncounterSpecificMedications returns them;
 * the warning flag tells that the list may not hold every medication.
 */
public class EncounterMedicationsResponse {
    @SerializedName("Medications")
    private List<EncounterMedication> medications = new ArrayList<>();
    @SerializedName("ShowWarning")
    private boolean showWarning;

    public List<EncounterMedication> getMedications() {
        return medications == null ? new ArrayList<>() : medications;
    }

    public boolean hasMedications() {
        return medications != null && !medications.isEmpty();
    }

    public boolean shouldShowWarning() {
        return showWarning;
    }
}
