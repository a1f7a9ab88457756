/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package epic.mychart.android.library.alerts;

public final class EmptyAlertsHolderO {
}
