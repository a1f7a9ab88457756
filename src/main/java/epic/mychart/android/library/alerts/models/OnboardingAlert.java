package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import epic.mychart.android.library.alerts.AlertType;
import epic.mychart.android.library.api.alerts.IWPNewFeatureAlert;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.Session;

/**
 * A local alert that tells of a new feature once, with its text and icon, and opens the feature.
 */
public class OnboardingAlert extends BaseAlert implements IWPNewFeatureAlert {
    private final String text;
    private final int iconResId;
    private final Intent launchIntent;

    /**
     * @param patientIndex the patient the alert belongs to; -1 for the account, which then reads
     *                     as the first patient
     */
    public OnboardingAlert(String text, int iconResId, Intent launchIntent, int patientIndex, IWPNewFeatureAlert.WPAPINewFeatureKey featureKey) {
        super(null);
        this.alertType = AlertType.NEW_FEATURE;
        this.count = 1;
        this.patientIndex = patientIndex;
        this.text = text;
        this.iconResId = iconResId;
        this.launchIntent = launchIntent;
    }

    @Override
    public PatientAccess getPatient() {
        return Session.getPatientAccess(patientIndex < 0 ? 0 : patientIndex);
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        return launchIntent;
    }

    @Override
    public String getDisplayString(Context context) {
        return text;
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    @Override
    public boolean isNavigable() {
        return true;
    }

    @Override
    public boolean isAccountRelated() {
        return true;
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }
}
