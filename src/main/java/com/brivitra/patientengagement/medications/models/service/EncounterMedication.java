package com.brivitra.patientengagement.medications.models.service;

import com.brivitra.patientengagement.core.inlineeducation.IInlineEducationSource;
import com.brivitra.patientengagement.core.inlineeducation.InlineEducationContextProvider;
import com.google.gson.annotations.SerializedName;

/**
 * One medication ordered in an encounter; it links to inline education by its medication ID.
 */
public class EncounterMedication implements IInlineEducationSource {
    @SerializedName("Name")
    private String name;
    @SerializedName("Instructions")
    private String instructions;
    @SerializedName("MedicationID")
    private String medicationId;
    @SerializedName("HasEducationSource")
    private boolean hasEducationSourceFlag;

    public String getName() {
        return name;
    }

    public String getInstructions() {
        return instructions;
    }

    @Override
    public InlineEducationContextProvider.InlineEducationType getInlineEducationContext() {
        return InlineEducationContextProvider.InlineEducationType.MEDICATIONS;
    }

    @Override
    public String getInlineEducationContextID() {
        return medicationId;
    }

    @Override
    public String getInlineEducationSearchTerm() {
        return name;
    }

    @Override
    public boolean hasEducationSource() {
        return InlineEducationContextProvider.getInlineEducationContextProviderInstance().isContextAvailable(getInlineEducationContext()) || hasEducationSourceFlag;
    }
}
