package epic.mychart.android.library.api.alerts;

/**
 * Contact details to confirm for notifications.
 */
public interface IWPUpdateNotificationPreferencesAlert extends IWPAlert {

    String getEmail();

    String getPhoneNumber();
}
