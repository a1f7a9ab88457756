/*
 * Declares a public final class in this package with an empty body and no behavior of its own.
 */
package epic.mychart.android.library.trackmyhealth;

public final class FlowsheetValidator {

}
