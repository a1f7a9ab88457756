package com.brivitra.patientengagement.authentication.login.models;

import java.util.ArrayList;

/**
 * The answer of patientAccesses: the proxy patients of the signed-in user, as a JSON array.
 */
public class GetPatientAccessesResponse extends ArrayList<PatientAccess> {
}
