/*
 * Declares a final class with no members, methods or state.
 */
package epic.mychart.android.library.scheduling;

public final class SchedulingHelpers
{
}
