package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for FirebaseRemoteConfig of firebase-config, which no registry here serves. It holds
 * the defaults that setDefaultsAsync reads from an XML resource
 * ({@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}) and returns
 * them through the getters. There is no remote template behind it, so the defaults are the active
 * values, and a fetch activates nothing newer.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    /** One worker, so a fetch runs after the defaults asked for before it are in place. */
    private final Executor worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });

    private volatile Map<String, String> values = Collections.emptyMap();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Replaces the defaults with the entries of the given XML resource, off the calling thread. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        return Tasks.call(worker, () -> {
            XmlResourceParser parser = application().getResources().getXml(resourceId);
            try {
                values = readDefaults(parser);
            } finally {
                parser.close();
            }
            return null;
        });
    }

    /**
     * Fetches and activates: true only when newer values were activated, which never happens
     * without a remote template, so it succeeds with false once pending defaults are set.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(worker, () -> false);
    }

    /** The value as a boolean: "1", "true", "t", "yes", "y" and "on" are true; anything else false. */
    public boolean getBoolean(String key) {
        String value = values.get(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    /** The value as a double, or 0 when absent or not a number. */
    public double getDouble(String key) {
        String value = values.get(key);
        try {
            return value == null ? 0d : Double.parseDouble(value);
        } catch (NumberFormatException notNumber) {
            return 0d;
        }
    }

    /** The value as a long, or 0 when absent or not a whole number. */
    public long getLong(String key) {
        String value = values.get(key);
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException notNumber) {
            return 0L;
        }
    }

    /** The value as a string, or "" when absent. */
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> readDefaults(XmlPullParser parser) throws Exception {
        Map<String, String> defaults = new HashMap<>();
        String tag = null;
        String key = null;
        String value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT) {
                if ("key".equals(tag)) {
                    key = parser.getText().trim();
                } else if ("value".equals(tag)) {
                    value = parser.getText();
                }
            } else if (event == XmlPullParser.END_TAG) {
                if ("entry".equals(parser.getName()) && key != null) {
                    defaults.put(key, value == null ? "" : value);
                    key = null;
                    value = null;
                }
                tag = null;
            }
        }
        return defaults;
    }

    /** The app's context: getInstance() is handed none, so it is asked of the running process. */
    private static Context application() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
    }
}
