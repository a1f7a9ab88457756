/*
 * A procedure listed in appointment details that also serves as an inline education source, looked
 * up under the PROCEDURES context by its procedure ID.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import com.brivitra.patientengagement.core.inlineeducation.IInlineEducationSource;
import com.brivitra.patientengagement.core.inlineeducation.InlineEducationContextProvider;
import com.google.gson.annotations.SerializedName;

public class Procedure implements IInlineEducationSource{

    @SerializedName("Name")
    private String name;
    @SerializedName("ProcedureID")
    private String procedureId;
    @SerializedName("HasEducationSource")
    private boolean hasEducationSourceFlag;

    public String getName() {
        return name;
    }

    @Override
    public InlineEducationContextProvider.InlineEducationType getInlineEducationContext() {
        return InlineEducationContextProvider.InlineEducationType.PROCEDURES;
    }

    @Override
    public String getInlineEducationContextID() {
        return procedureId;
    }

    @Override
    public String getInlineEducationSearchTerm() {
        return "";
    }

    /**
     * True when the shared education provider has any PROCEDURES content available, or when the
     * server set HasEducationSource for this procedure. The provider is checked first, so the flag
     * matters only when the provider reports nothing.
     */
    @Override
    public boolean hasEducationSource()
    {
        return InlineEducationContextProvider.getInlineEducationContextProviderInstance().isContextAvailable(getInlineEducationContext()) || hasEducationSourceFlag;
    }
}
