/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

public final class TouchAccessibilityHelper {}
