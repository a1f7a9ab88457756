/*
 * Declares a public final class in this package whose body is empty, so it holds no state or
 * behavior.
 */
package epic.mychart.android.library.trackmyhealth;

public final class FlowsheetFormatter {

}
