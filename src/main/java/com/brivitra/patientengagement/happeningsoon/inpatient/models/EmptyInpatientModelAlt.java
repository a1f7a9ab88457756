/*
 * A second empty final class, holding no fields or methods at all.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

public final class EmptyInpatientModelAlt {

}
