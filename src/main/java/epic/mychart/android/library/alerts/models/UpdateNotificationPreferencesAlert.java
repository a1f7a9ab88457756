/*
 * Builds an alert prompting a notification preference update from a DummyAlert's email, phone and
 * cause values. The constructor stores the contact details and parses the caret-separated cause
 * list into two flags, which isFeatureEnabled later reads together with whether the preferences
 * API is available. getLaunchIntent opens a personal-information deep link when the web server
 * supports that feature, or NotificationPreferencesActivity with this alert otherwise.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsApi;
import epic.mychart.android.library.accountsettings.NotificationPreferencesActivity;
import epic.mychart.android.library.alerts.AlertInfo;
import epic.mychart.android.library.api.alerts.IWPUpdateNotificationPreferencesAlert;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.utilities.Session;

import java.util.Arrays;
import java.util.List;

/**
 * Represents an alert asking the user to update their notification preferences.
 */
public class UpdateNotificationPreferencesAlert extends BaseAlert implements IWPUpdateNotificationPreferencesAlert {
    private String email;
    private String phoneNumber;
    /**
     * Set when the causes include the exact token contactInfo; stays false when the cause value is
     * blank.
     */
    private boolean contactInfoRequested;
    private boolean commPrefsRequested;

    /**
     * Constructs an UpdateNotificationPreferencesAlert
     *
     * @param sourceAlert The base dummy alert for this alert
     */
    public UpdateNotificationPreferencesAlert(DummyAlert sourceAlert) {
        super(sourceAlert);
        email = sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.EMAIL);
        phoneNumber = sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.PHONE);
        parseNotificationPreferences(sourceAlert.getAlertInfo().getValue(AlertInfo.AlertInfoKey.NotificationPreferencesCauses));
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        // Feature support is read from the session web server on each call, so the chosen target
        // follows the current session.
        if (Session.getWebServer().isFeatureAvailable(SupportedFeature.MO_PERSONAL_INFORMATION)) {
            // Builds a deep-link URL for the personal information feature with no extra parameters
            // and turns it into an intent.
            return DeepLinkManager.createIntentForUrl(DeepLinkManager.buildUrl("epichttp://",
                                                                               DeepLinkFeatureIdentifier.PERSONAL_INFORMATION, null), context);
        } else {
            // Passes this alert itself to the activity.
            return NotificationPreferencesActivity.newIntent(context, this);
        }
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public int getIconResId() {
        return R.drawable.branding_springboard_accountsettings;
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
        return context.getString(R.string.wp_alert_update_notification_preferences);
    }

    /**
     * @return The email address stored on the account
     */
    @Override
    public String getEmail() {
        return email;
    }

    /**
     * @return The phone number stored on the account
     */
    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    protected boolean isFeatureEnabled() {
        // Decision table: preferences API unavailable gives true; otherwise contactInfo wins over
        // commPrefs, so "commPrefs^contactInfo" gives false, "commPrefs" gives true and a blank
        // cause gives false.
        if(!AccountSettingsApi.isGetPreferencesAvailable()) {
            return true;
        }
        if(contactInfoRequested) {
            return false;
        }
        if(commPrefsRequested) {
            return true;
        }
        return false;
    }

    // The causes are separated by '^'
    private void parseNotificationPreferences(String notificationPreferencesCausesString) {
        // Null or whitespace-only input returns early, leaving both flags false.
        if(StringUtils.isNullOrWhiteSpace(notificationPreferencesCausesString))
            return;
        // The caret is escaped because split takes a regular expression, where a bare ^ is a
        // zero-width start anchor and would not split; tokens are then matched exactly and
        // case-sensitively, with no trimming.
        List<String> orReasonsList = Arrays.asList(notificationPreferencesCausesString.split("\\^"));
        contactInfoRequested = orReasonsList.contains("contactInfo");
        commPrefsRequested = orReasonsList.contains("commPrefs");
    }
}
