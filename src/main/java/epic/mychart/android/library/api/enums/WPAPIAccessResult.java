package epic.mychart.android.library.api.enums;

/**
 * Whether the current user may open a feature, and if not, why.
 */
public enum WPAPIAccessResult {
    ACCESS_ALLOWED,
    /** The feature is off for the organization or the person. */
    NO_ACCESS,
    /** The user is not signed in. */
    NOT_AUTHENTICATED
}
