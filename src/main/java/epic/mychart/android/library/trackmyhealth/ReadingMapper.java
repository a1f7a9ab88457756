/*
 * Declares a public final class in the track-my-health package that contains no fields or methods.
 */
package epic.mychart.android.library.trackmyhealth;

public final class ReadingMapper {

}
