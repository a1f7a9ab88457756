/*
 * Builds an alert whose text is formatted with a brand name and whose launch intent opens
 * WebCommunityManageMyAccountsActivity with its toast flag set. The patient is taken from Session
 * index 0, not from the alert's patient index. isFeatureEnabled returns false in every case.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.alerts.IWPNewCommunityConnectionAlert;
import epic.mychart.android.library.community.WebCommunityManageMyAccountsActivity;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * Represents a new community connection alert.
 */
public class NewCommunityConnectionAlert extends BaseAlert implements IWPNewCommunityConnectionAlert {

    /**
     * Constructs a NewCommunityConnectionAlert
     *
     * @param context the application context
     * @param alert   the base dummy alert for this alert
     */
    public NewCommunityConnectionAlert(Context context, DummyAlert alert) {
        super(alert);
        // Overrides the inherited patient index with -1 after the base constructor runs;
        // getPatient below does not read it.
        patientIndex = -1;
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        return WebCommunityManageMyAccountsActivity.newIntentWithToast(context, true);
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public int getIconResId() {
        return R.drawable.wp_colored_external_data_icon;
    }

    @Override
    public PatientAccess getPatient() {
        // Fixed at the first patient access in Session, whatever patientIndex holds.
        return Session.getPatientAccess(0);
    }

    @Override
    public boolean isNavigable() {
        return true;
    }

    @Override
    public boolean isAccountRelated() {
        return false;
    }

    @Override
    public String getDisplayString(Context context) {
        // Falls back to the app_name string when the session brand name is null or empty.
        String brandName = !TextHelper.isNullOrEmpty(Session.getBrandName())
                ? Session.getBrandName() : context.getString(R.string.app_name);
        return context.getString(R.string.wp_alert_happy_together_onboarding, brandName);
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }
}
