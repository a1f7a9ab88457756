package com.brivitra.patientengagement.core.session;

/**
 * A patient that has an index among the signed-in user's patients; web service paths carry it.
 */
public interface IPEPatientIndex {
    int getPatientIndex();
}
