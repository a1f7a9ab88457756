/*
 * Declares an empty final class with no members.
 */
package epic.mychart.android.library.utilities;

final public class ReservedUtilitiesTwo
{
}
