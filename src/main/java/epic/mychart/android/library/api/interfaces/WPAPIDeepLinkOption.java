package epic.mychart.android.library.api.interfaces;

/**
 * How a deep link may be run.
 */
public enum WPAPIDeepLinkOption {
    /** The link may switch to the patient it names. */
    SwitchPersonContext
}
