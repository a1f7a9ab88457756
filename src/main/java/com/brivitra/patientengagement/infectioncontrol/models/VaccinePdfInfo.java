/*
 * Describes a vaccine PDF document by its id and generation status. The field initializers give an
 * empty id and DocumentNotGenerated, and these remain when Gson finds the keys absent.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VaccinePdfInfo implements Serializable {

    @SerializedName("DocumentID")
    private String documentId = "";

    /**
     * Starts as DocumentNotGenerated, so getDocumentStatus returns it when the JSON omits the key.
     */
    @SerializedName("DocumentStatus")
    private DocumentStatus documentStatus = DocumentStatus.DocumentNotGenerated;

    public String getDocumentId() {
        return documentId;
    }

    public DocumentStatus getDocumentStatus() {
        return documentStatus;
    }
}
