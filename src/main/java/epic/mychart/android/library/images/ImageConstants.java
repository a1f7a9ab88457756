/*
 * Declares an empty final class with no members in this package.
 */
package epic.mychart.android.library.images;

public final class ImageConstants {
}
