/*
 * Persists appointments being monitored for arrival, and a per-appointment event tracker, in two
 * private SharedPreferences files reached through one shared instance. Appointments are stored as
 * serialized strings under each appointment's storage key. Trackers are stored under the csn
 * passed through EncryptionUtil.encrypt with the scramble key. getAppointments reads every stored
 * appointment, while takeAppointments reads them and also deletes each one, so a second take
 * returns an empty list unless something was saved in between. Every write uses apply, which
 * updates the in-memory preferences at once and writes to disk in the background.
 */
package epic.mychart.android.library.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivitra.patientengagement.core.utilities.EncryptionUtil;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.location.models.AppointmentArrivalEventTracker;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Class used to abstract where we store our arrival info
 */


public class AppointmentArrivalRepository {
    private static final AppointmentArrivalRepository instance = new AppointmentArrivalRepository();

    /**
     * Preference file names; appointments and trackers live in separate files, so clearing one
     * never touches the other.
     */
    private final String storeName = "epic.mychart.android.library.location.AppointmentArrivalStore";
    private final String trackerName = "epic.mychart.android.library.location.AppointmentArrivalTracker";

    public static AppointmentArrivalRepository getInstance() {
        return instance;
    }

    /**
     * Overwrites any appointment already stored under the same storage key; the old entry is
     * removed and the new serialized form is written in a single edit.
     */
    public void saveAppointment(Context context, MonitoredForArrivalAppointment appointmentInfo) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(storeName, Context.MODE_PRIVATE);
        String key = appointmentInfo.getStorageKey();
        SharedPreferences.Editor editor = sharedPref.edit();
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }
        editor.putString(key, appointmentInfo.serialize());
        editor.apply();
    }

    public void saveTracker(Context context, String csn, String trackerString) {
        // A null or whitespace-only csn is ignored silently and nothing is written.
        if (StringUtils.isNullOrWhiteSpace(csn)) {
            return;
        }

        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(trackerName, Context.MODE_PRIVATE);
        // The lookup in getTracker derives its key the same way, so both methods must keep using
        // the same transformation and scramble key.
        String key = EncryptionUtil.encrypt(csn, EncryptionUtil.WP_SCRAMBLE_KEY);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }
        // Stored exactly as passed. getTracker runs it through EncryptionUtil.decrypt and Gson,
        // and any exception there yields a fresh tracker instead of the saved one.
        editor.putString(key, trackerString);
        editor.apply();
    }

    public List<MonitoredForArrivalAppointment> takeAppointments(Context context) {
        return loadAppointments(context, true);
    }

    /**
     * Returns null only for a blank csn; a missing entry or a failure to decrypt or parse produces
     * a new AppointmentArrivalEventTracker instead.
     */
    public AppointmentArrivalEventTracker getTracker(Context context, String csn) {
        if (StringUtils.isNullOrWhiteSpace(csn)) {
            return null;
        }

        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(trackerName, Context.MODE_PRIVATE);
        String key = EncryptionUtil.encrypt(csn, EncryptionUtil.WP_SCRAMBLE_KEY);
        if (sharedPref.contains(key)) {
            String trackerString = sharedPref.getString(key, "");
            try {
                String decryptedValue = EncryptionUtil.decrypt(trackerString);
                return GsonUtil.getGson().fromJson(decryptedValue, AppointmentArrivalEventTracker.class);
            } catch (Exception e) {
                return new AppointmentArrivalEventTracker();
            }
        }

        return new AppointmentArrivalEventTracker();
    }

    /**
     * Nothing is removed when the key is absent, but the empty edit is still applied.
     */
    void removeAppointment(Context context, MonitoredForArrivalAppointment appointmentInfo) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(storeName, Context.MODE_PRIVATE);
        String key = appointmentInfo.getStorageKey();
        SharedPreferences.Editor editor = sharedPref.edit();
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }
        editor.apply();
    }

    public MonitoredForArrivalAppointment getAppointment(Context context, String csnOrKey, boolean isKey) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(storeName, Context.MODE_PRIVATE);
        // With isKey false the argument is treated as a csn and transformed as saveTracker does;
        // with isKey true it is used verbatim as the storage key.
        String key = !isKey ? EncryptionUtil.encrypt(csnOrKey, EncryptionUtil.WP_SCRAMBLE_KEY) : csnOrKey;

        if (sharedPref.contains(key)) {
            String serialized = sharedPref.getString(key, null);
            // An entry that is missing or holds an empty string gives null, the same as an absent
            // key.
            if (!TextHelper.isNullOrEmpty(serialized)) {
                return new MonitoredForArrivalAppointment(serialized);
            }
        }

        return null;
    }

    public List<MonitoredForArrivalAppointment> getAppointments(Context context) {
        return loadAppointments(context, false);
    }

    private List<MonitoredForArrivalAppointment> loadAppointments(Context context, boolean shouldClean) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(storeName, Context.MODE_PRIVATE);
        List<MonitoredForArrivalAppointment> arrivalAppointments = new ArrayList<>();

        // All keys are gathered before the loop, so removals made through the editor do not change
        // which keys are visited.
        Set<String> keys = sharedPref.getAll().keySet();
        SharedPreferences.Editor editor = sharedPref.edit();
        for (String key : keys) {
            if (sharedPref.contains(key)) {
                String serialized = sharedPref.getString(key, null);
                // Empty values are left out of the result, yet when cleaning they are still
                // deleted below.
                if (!TextHelper.isNullOrEmpty(serialized)) {
                    arrivalAppointments.add(new MonitoredForArrivalAppointment(serialized));
                }

                // Each key is removed and applied one at a time inside the loop, so a take clears
                // the whole store.
                if (shouldClean) {
                    editor.remove(key);
                    editor.apply();
                }
            }
        }

        return arrivalAppointments;
    }
}
