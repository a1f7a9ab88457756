/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.brivitra.patientengagement.core.ui.stickyheader;

public final class StickyHeaderHelper {
}
