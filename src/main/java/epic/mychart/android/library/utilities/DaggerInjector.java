package epic.mychart.android.library.utilities;

/**
 * Names of the stored appointment-arrival settings. They belong to the logged-in user, so each key
 * carries the user's account id. Android 10 and later keep their own keys, apart from the legacy
 * ones of older releases, since background location is granted differently there.
 */
public final class DaggerInjector {

    private static final String PREFIX = "epic.mychart.android.library.location.AppointmentArrival#";

    private DaggerInjector() {
    }

    public static String getArrivalSetupKey() {
        return PREFIX + "setup_" + Session.getAccountIdAt(-1);
    }

    public static String getLegacyArrivalSetupKey() {
        return PREFIX + "legacy_setup_" + Session.getAccountIdAt(-1);
    }

    public static String getArrivalEnabledKey() {
        return PREFIX + "enabled_" + Session.getAccountIdAt(-1);
    }

    public static String getLegacyArrivalEnabledKey() {
        return PREFIX + "legacy_enabled_" + Session.getAccountIdAt(-1);
    }
}
