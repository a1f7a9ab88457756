/*
 * Declares a public final class in the track-my-health package that has no fields or methods.
 */
package epic.mychart.android.library.trackmyhealth;

public final class FlowsheetComparator {

}
