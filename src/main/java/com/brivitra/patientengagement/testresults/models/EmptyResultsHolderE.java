/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.brivitra.patientengagement.testresults.models;

public final class EmptyResultsHolderE {
}
