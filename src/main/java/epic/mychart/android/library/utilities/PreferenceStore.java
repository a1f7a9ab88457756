/*
 * Keeps two SharedPreferences files as static state: the app's default preferences and a private
 * file named "_sys". Most getters and setters use "_sys"; only getDefaultBoolean and
 * getDefaultString read the default file. initialize must run before other calls; until then
 * getString returns "" and putBoolean does nothing.
 */
package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import epic.mychart.android.library.general.CustomStrings;

import java.util.HashSet;
import java.util.Set;

/**
 * A class for basic storage and retrieval of values in the app, using a built-in mechanism
 * called {@link android.content.SharedPreferences}.
 */
public final class PreferenceStore {
    /**
     * Set by the first initialize call, so later calls keep the preferences taken from the first
     * context.
     */
    private static boolean initialized;
    private static SharedPreferences defaultPrefs;
    private static SharedPreferences sysPrefs;

    public static void initialize(Context context) {
        if (!initialized) {
            defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Mode 0 is Context.MODE_PRIVATE.
            sysPrefs = context.getSharedPreferences("_sys", 0);
            initialized = true;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static int getInt(String key, int defValue) {
        return sysPrefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sysPrefs.getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        // Before initialize this returns "" instead of defValue, so even a null default comes back
        // as "".
        return initialized ? sysPrefs.getString(key, defValue) : "";
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sysPrefs.getBoolean(key, defValue);
    }

    public static Set<String> getStringSet(String key) {
        // The result is copied, so changes by the caller don't touch the set the preferences
        // returned; a set that isn't a HashSet yields an empty set.
        Set<String> stringSet = sysPrefs.getStringSet(key, new HashSet<String>());
        if (stringSet instanceof HashSet) {
            return new HashSet<>(stringSet);
        } else {
            return new HashSet<>();
        }
    }

    public static boolean getDefaultBoolean(String key) {
        return defaultPrefs.getBoolean(key, false);
    }

    public static String getDefaultString(String key) {
        return defaultPrefs.getString(key, "");
    }

    public static boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        if (sysPrefs == null) {
            return;
        }

        // commit writes synchronously, as putStringSet does; putString, putInt, putLong and
        // removeEntry use apply, which writes in the background.
        SharedPreferences.Editor e = sysPrefs.edit();
        e.putBoolean(key, value);
        e.commit();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor e = sysPrefs.edit();
        e.putString(key, value);
        e.apply();
    }

    public static void putStringSet(String key, Set<String> value) {
        sysPrefs.edit().putStringSet(key, value).commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor e = sysPrefs.edit();
        e.putInt(key, value);
        e.apply();
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor e = sysPrefs.edit();
        e.putLong(key, value);
        e.apply();
    }

    public static boolean contains(String key) {
        return sysPrefs.contains(key);
    }

    public static void removeEntry(String key) {
        SharedPreferences.Editor e = sysPrefs.edit();
        e.remove(key);
        e.apply();
    }

    /**
     * Removes only the entry with exactly this key, the same as removeEntry.
     */
    public static void removeSetting(String keyPrepend) {
        removeEntry(keyPrepend);
    }

    public static String buildSessionKey() {
        // Example: org "A", account "7" and patient "9" give "A^7^9^", ending with a caret.
        return CustomStrings.getOrgId() + "^" + Session.getCurrentAccountId() + "^" + Session.getCurrentPatientAccountId() + "^";
    }
}
