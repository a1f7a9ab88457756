/*
 * Declares a public final class in this package whose body holds no members.
 */
package epic.mychart.android.library.trackmyhealth;

public final class ReadingFormatter {
}
