/*
 * Declares an empty final class with no members.
 */
package epic.mychart.android.library.healthadvisories;

public final class HealthAdvisoryUtil {}
