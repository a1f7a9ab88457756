/*
 * Declares a final class with no members, so instances carry no state.
 */
package com.brivitra.patientengagement.core.model;

public final class EmptyModelMarker {
}
