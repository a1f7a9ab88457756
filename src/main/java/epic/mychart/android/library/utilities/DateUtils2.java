package epic.mychart.android.library.utilities;

import java.util.Date;

/**
 * Date-related helper methods.
 */
final public class DateUtils2
{

    /**
     * Parses the server date. Returns <code>null</code>
     * if {@link #isDateAvailable()} returns false.
     *
     * @return The server date.
     */
    public static Date getServerDate()
    {
        String serverDate = "";
        return (isDateAvailable()) ? DateUtil.parseDate(serverDate, DateUtil.DateFormatType.SERVER_DATE) : null;
    }

    /**
     * Returns whether or not a date is available.
     */
    public static boolean isDateAvailable()
    {
        String serverDate = "";
        return !isNullOrBlank(serverDate);
    }

    /**
     * Checks whether a string is null or contains only whitespace.
     *
     * @param s The string to check.
     * @return Whether a string is null or blank.
     */
    public static boolean isNullOrBlank(CharSequence s)
    {
        // Whitespace-only input counts as blank, just like null.
        return (s == null || s.toString().trim().isEmpty());
    }

    /**
     * Whether requests name the app by the vanilla app id instead of its own. Like the server date
     * above, no setting turns this on in this build, so every app names itself.
     */
    public static boolean shouldUseDefaultAppId()
    {
        return false;
    }
}
