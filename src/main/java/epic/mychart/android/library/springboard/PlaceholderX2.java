/*
 * Declares an empty final class with no declared fields or methods.
 */
package epic.mychart.android.library.springboard;

public final class PlaceholderX2 {
}
