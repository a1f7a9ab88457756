/*
 * An empty final class with no fields, constructors or methods.
 */
package com.brivitra.patientengagement.careteam;

public final class CareTeamConstants {
}
