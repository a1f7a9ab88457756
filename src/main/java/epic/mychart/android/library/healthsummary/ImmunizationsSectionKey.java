/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package epic.mychart.android.library.healthsummary;

public final class ImmunizationsSectionKey {
}
