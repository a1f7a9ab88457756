package epic.mychart.android.library.alerts;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.models.AppointmentCountAlert;
import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.alerts.models.CountAlert;
import epic.mychart.android.library.alerts.models.DummyAlert;
import epic.mychart.android.library.alerts.models.IndexedAlert;
import epic.mychart.android.library.alerts.models.OnboardingAlert;
import epic.mychart.android.library.alerts.models.UpcomingAppointmentsAlert;
import epic.mychart.android.library.alerts.models.WebOnlyAlert;
import epic.mychart.android.library.api.alerts.IWPNewFeatureAlert;
import epic.mychart.android.library.community.CommunityOnboardingActivity;
import epic.mychart.android.library.community.WebCommunityManageMyAccountsActivity;
import epic.mychart.android.library.familyaccess.WebFamilyAccessActivity;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.ThisDevice;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AlertHelper {

    /**
     * Surgically remove certain appointment alerts so we don't show two at once.
     * @param list A list of WPAlert
     */
    /*package*/ static void removeDuplicateAppointmentAlerts(List<? extends BaseAlert> list) {
        Map<String, BaseAlert> seenAlerts = new HashMap<>();

        //Iterate the list backwards while removing items
        //Must either iterate backwards or use an iterator for this to work.
        for (int i = list.size() - 1; i >= 0; i--) {
            // Walking backwards means the surviving entry for an appointment is the later one in
            // the list, unless an AppointmentCountAlert displaces it.
            BaseAlert alert = list.get(i);
            // Only alerts with a count of exactly 1 and a non-empty appointment id take part; all
            // other alerts are left alone.
            if (alert instanceof UpcomingAppointmentsAlert) {
                if (alert.getCount() == 1) {
                    String alertAppointmentId = ((UpcomingAppointmentsAlert)alert).getAppointmentId();
                    if (!TextHelper.isNullOrEmpty(alertAppointmentId)) {
                        //Remove it if we've already seen an alert for that appointment
                        if (seenAlerts.containsKey(alertAppointmentId)) {
                            // remove(Object) drops the first equal element. Because indices above
                            // i were already visited, the next iteration at i-1 still sees an
                            // unvisited element.
                            list.remove(alert);
                        } else {
                            //We haven't seen one before, so keep it
                            seenAlerts.put(alertAppointmentId, alert);
                        }
                    }
                }
            } else if (alert instanceof AppointmentCountAlert) {
                if (alert.getCount() == 1) {
                    // A count alert always wins over an upcoming alert for the same appointment,
                    // whichever comes first in the list.
                    String alertAppointmentId = ((AppointmentCountAlert)alert).getAppointmentId();
                    if (!TextHelper.isNullOrEmpty(alertAppointmentId)) {
                        //Remove the one we've already seen for that appointment
                        if (seenAlerts.containsKey(alertAppointmentId)) {
                            // The removed entry sits at an index above i, so removing it shifts
                            // only visited items, and i-1 still points at the next unvisited one.
                            list.remove(seenAlerts.get(alertAppointmentId));
                        }

                        //Always keep the *non-upcoming* appointment alert
                        seenAlerts.put(alertAppointmentId, alert);
                    }
                }
            }
        }
    }

    /**
     * Removes the suppressed alerts from the given list.
     * This method will remove alerts from the given list, please pass in a copy of your initial list first.
     * @param alerts The list of alerts to filter
     * @return The indexes of the patients that had alerts removed
     */
    public static Set<Integer> removeDismissedAlerts(List<BaseAlert> alerts) {
        //Also track the patients that had alerts removed
        Set<Integer> patientsWithDismissedAlerts = new HashSet<>();
        // Backwards iteration lets remove(i) run without skipping the element that would shift
        // into position i.
        for (int i = alerts.size() - 1; i >= 0; i--) {
            BaseAlert alert = alerts.get(i);
            if (alert.isSuppressed()) {
                // The result is a set, so a patient with several suppressed alerts appears once.
                patientsWithDismissedAlerts.add(alert.getPatientIndex());
                alerts.remove(i);
            }
        }
        return patientsWithDismissedAlerts;
    }

    /**
     * Create a list of WPAlert objects out of a list of WPDummyAlert objects
     * @param context Context of the app
     * @param dummyAlerts The list of dummy objects
     * @return The built alerts
     */
    /*package*/ static List<BaseAlert> createAlertsFromDummies(Context context, List<DummyAlert> dummyAlerts) {
        // An empty list is returned rather than null when there is no context, so callers can
        // iterate without a check.
        List<BaseAlert> alerts = new LinkedList<>();
        if (context == null) {
            return alerts;
        }
        for (DummyAlert dummyAlert : dummyAlerts) {
            // Each alert type builds its own alert. Types that return null are dropped, so the
            // result can be shorter than the input.
            BaseAlert alert = dummyAlert.getAlertType().createAlert(context, dummyAlert);
            if (alert != null) {
                alerts.add(alert);
            }
        }

        return alerts;
    }

    /**
     * Returns an indexed alert for the given string
     * @param stringId ID of the string to use in the alert
     * @return An appropriate alert object
     */
    /*package*/ static BaseAlert createIndexedAlert(int stringId, String epicContextHeader) {
        return new IndexedAlert(stringId, epicContextHeader);
    }

    /**
     * Creates an empty alert that normally is not even shown to the user.
     */
    public static BaseAlert createEmptyAlert() {
        // A count of zero marks this alert as having nothing to show.
        return new CountAlert(0);
    }

    /**
     * Returns an alert for a list of names and a single alert string or subtitle.
     * @param names Names to be shown on the alert
     * @param stringId String Id to be used as the alert or subtitle
     * @return An appropriate alert object
     */
    public static BaseAlert createAlertFromNames(Context context, List<String> names, int stringId) {
        // The count is the number of names, so an empty list yields a count of 0.
        return new WebOnlyAlert(TextHelper.joinLocalized(context, names), names.size(), stringId);
    }

    /**
     * Create a new feature alert
     * @param context Context of app
     * @param alert   New feature alert
     * @return        A MyChart alert
     */
    /*package*/ static BaseAlert createNewFeatureAlert(Context context, IWPNewFeatureAlert.WPAPINewFeatureKey alert) {
        BaseAlert newFeatureAlert = null;
        Intent launchIntent = null;
        switch (alert) {
            case HappyTogether:
                AuthenticateResponse.Available2017Features h2gFeature = AuthenticateResponse.Available2017Features.H2G_ENABLED;
                boolean isH2GEnabled = Session.hasFeature2017(h2gFeature);
                // Managing external accounts takes priority over the older H2G flag. The web app
                // decides between the web screen and native onboarding.
                if (Session.hasFeature2018(AuthenticateResponse.Available2018Features.COMMUNITY_MANAGE_EXTERNAL_ACCOUNTS)) {
                    launchIntent = !Session.isWebAppEnabled()
                            ? CommunityOnboardingActivity.createIntent(context, R.string.wp_community_onboarding_title_generic, R.string.wp_community_onboarding_go_to_website)
                            : WebCommunityManageMyAccountsActivity.newIntentWithToast(context, true);
                } else if (isH2GEnabled && !ThisDevice.shouldShowNewFeatureAlert(String.valueOf(h2gFeature))) {
                    launchIntent = CommunityOnboardingActivity.createIntent(context, R.string.wp_community_onboarding_title_generic, R.string.wp_community_onboarding_go_to_website);
                }
                break;
            case FamilyAccess:
                if (BaseFeatureType.FAMILY_ACCESS.isFeatureEnabled() && !ThisDevice.shouldShowNewFeatureAlert(String.valueOf(IWPNewFeatureAlert.WPAPINewFeatureKey.FamilyAccess))) {
                    launchIntent = WebFamilyAccessActivity.newIntent(context);
                }
                break;
            default:
                break;
        }
        // No alert is built unless one of the cases above produced an intent; other keys and unmet
        // conditions return null.
        if (launchIntent != null) {
            // The session brand name is preferred. The app name is the fallback when the brand
            // name is null or empty.
            String name = !TextHelper.isNullOrEmpty(Session.getBrandName())
                    ? Session.getBrandName()
                    : context.getString(R.string.app_name);
            if (alert == IWPNewFeatureAlert.WPAPINewFeatureKey.FamilyAccess) {
                newFeatureAlert = new OnboardingAlert(context.getString(R.string.wp_family_access_onboarding_alert_text, name), R.drawable.wp_icon_familyaccess_colored, launchIntent, -1, alert);
            } else {
                newFeatureAlert = new OnboardingAlert(context.getString(R.string.wp_alert_happy_together_onboarding, name), R.drawable.wp_colored_external_data_icon, launchIntent, -1, alert);
            }
        }
        return newFeatureAlert;
    }

    /**
     * Should we show a new alert for the feature indicated
     * @param alert     The new feature alert we are checking for
     * @return          If the feature should be shown
     */
    /*package*/ static boolean isNewFeatureAlertNeeded(IWPNewFeatureAlert.WPAPINewFeatureKey alert) {
        boolean isFeatureNeeded = false;
        switch (alert) {
            case HappyTogether:
                // Should be consent status Prompt
                isFeatureNeeded = (Session.getCommunityConsentStatus() == CommunityUtil.CommunityConsentStatus.Prompt);
                // Need permissions; every check is evaluated
                isFeatureNeeded = isFeatureNeeded & Session.getUser().getPersonAttributes().contains("MANAGEEXTERNALACCOUNTS");
                // Should not have the 2019 feature flag
                isFeatureNeeded = isFeatureNeeded & !(Session.hasFeature2019(AuthenticateResponse.Available2019Features.NewCommunityConnectionAlert));
                break;
            case FamilyAccess:
                isFeatureNeeded = BaseFeatureType.FAMILY_ACCESS.isFeatureEnabled();
                break;

            default:
                break;
        }
        return isFeatureNeeded;
    }
}
