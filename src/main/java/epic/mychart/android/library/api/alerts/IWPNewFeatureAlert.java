package epic.mychart.android.library.api.alerts;

/**
 * A new feature of the app, told once.
 */
public interface IWPNewFeatureAlert extends IWPAlert {

    /** The features that are announced this way. */
    enum WPAPINewFeatureKey {
        FamilyAccess,
        HappyTogether
    }
}
