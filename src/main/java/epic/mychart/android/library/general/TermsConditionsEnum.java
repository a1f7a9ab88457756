package epic.mychart.android.library.general;

/**
 * Whether the terms and conditions are to be shown after login, as the login response says
 * (its text in upper case).
 */
public enum TermsConditionsEnum {
    UNKNOWN,
    SHOW,
    DONOTSHOW
}
