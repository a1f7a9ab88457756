/*
 * Wrapper that exposes the VaccinePdfInfo object found under the VaccinePdfInfo key of a response.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VaccinePdfResponse implements Serializable {

    @SerializedName("VaccinePdfInfo")
    private VaccinePdfInfo pdfInfo;

    public VaccinePdfInfo getVaccinePdfInfo() {
        return pdfInfo;
    }
}
