/*
 * Declares a final class with no members; Java supplies its default public constructor.
 */
package com.brivitra.patientengagement.core.utilities;

public final class EmptyUtilityL {
}
