/*
 * A Gson-filled problem that serves as a source of inline education for diagnoses. Its diagnosis
 * ID is the education context ID, and its name doubles as the display text and the education
 * search term.
 */
package com.brivitra.patientengagement.problemlist.models;

import com.brivitra.patientengagement.core.inlineeducation.IInlineEducationSource;
import com.brivitra.patientengagement.core.inlineeducation.InlineEducationContextProvider;
import com.google.gson.annotations.SerializedName;

/**
 * One problem of an encounter; it links to inline education by its diagnosis ID.
 */
public class Problem implements IInlineEducationSource {
    @SerializedName("Name")
    private String name;
    @SerializedName("DiagnosisID")
    private String diagnosisId;
    @SerializedName("HasEducationSource")
    private boolean hasEducationSourceFlag;

    public String getName() {
        return name;
    }

    @Override
    public InlineEducationContextProvider.InlineEducationType getInlineEducationContext() {
        return InlineEducationContextProvider.InlineEducationType.DIAGNOSES;
    }

    @Override
    public String getInlineEducationContextID() {
        return diagnosisId;
    }

    @Override
    public String getInlineEducationSearchTerm() {
        return name;
    }

    @Override
    public boolean hasEducationSource() {
        // Education counts as available when the shared provider reports the diagnoses context
        // available, or when the server flagged this problem; either one is enough.
        return InlineEducationContextProvider.getInlineEducationContextProviderInstance().isContextAvailable(getInlineEducationContext()) || hasEducationSourceFlag;
    }
}
