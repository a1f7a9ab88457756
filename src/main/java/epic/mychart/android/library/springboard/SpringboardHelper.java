/*
 * Declares an empty final class with no fields or methods.
 */
package epic.mychart.android.library.springboard;

public final class SpringboardHelper {
}
