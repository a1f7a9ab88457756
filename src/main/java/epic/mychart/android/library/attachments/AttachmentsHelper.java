/*
 * Declares an empty final class with no fields or methods.
 */
package epic.mychart.android.library.attachments;

public final class AttachmentsHelper {
}
