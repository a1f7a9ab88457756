/*
 * Empty final class holding no members and never instantiated elsewhere here.
 */
package epic.mychart.android.library.personalize;

public final class PersonalizeUtil {
}
