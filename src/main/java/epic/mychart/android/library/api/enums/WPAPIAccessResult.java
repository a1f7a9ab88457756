package epic.mychart.android.library.api.enums;

/**
 * Whether the current user may open a feature, and if not, why (the library's access results, by
 * name).
 */
public enum WPAPIAccessResult {
    ACCESS_ALLOWED,
    NOT_AUTHENTICATED,
    MISSING_SECURITY,
    MISSING_SERVER_UPDATE,
    MISSING_APP_PERMISSION,
    FEATURE_SETTING_DISABLED,
    MENUS_NOT_LOADED,
    UNKNOWN_ERROR
}
