package epic.mychart.android.library.api.enums;

/**
 * How far the user is signed in.
 */
public enum WPAPIAuthenticationStatus {
    NOT_AUTHENTICATED,
    /** Signed in with a limited access token: only some features open. */
    LIMITED_AUTHENTICATION,
    FULLY_AUTHENTICATED
}
