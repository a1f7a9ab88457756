/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.brivitra.patientengagement.careteam.models;

public final class ProviderDetailsModel {}
