/*
 * Declares a public final class in the track-my-health package; its body has no fields,
 * constructors or methods.
 */
package epic.mychart.android.library.trackmyhealth;

public final class FlowsheetFilter {

}
