/*
 * Declares an empty, non-extendable class with no fields, constructors or methods of its own.
 */
package epic.mychart.android.library.healthsummary;

public final class AllergiesSectionKey {}
