package epic.mychart.android.library.utilities;

/**
 * Keeps track of our app version.
 */
final public class AppVersion
{
    /**
     * Gets the version name.
     *
     * @return A string representation of the current app version name.
     */
    public static String getVersionName()
    {
        // Hard-coded version string returned to callers.
        return "10.4.3";
    }
}
