package epic.mychart.android.library.general;

/**
 * Whether a person may open a feature of the library, and if not, why. The names match the
 * components' access results so that one converts to the other by name.
 */
public enum AccessResult {
    ACCESS_ALLOWED,
    NOT_AUTHENTICATED,
    MISSING_SECURITY,
    MISSING_SERVER_UPDATE,
    MISSING_APP_PERMISSION,
    FEATURE_SETTING_DISABLED,
    MENUS_NOT_LOADED,
    UNKNOWN_ERROR
}
