package io.freshpaint.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Freshpaint analytics SDK, which no registry here serves. It keeps the
 * shortened names that the app calls whose real names are not known (h, and the builder's d and c)
 * and sends nothing anywhere: an event is only written to the log when the log level asks for it.
 */
public class Freshpaint {

    public enum LogLevel { VERBOSE }

    private static final String TAG = "Freshpaint";

    private static Freshpaint singleton;

    private final LogLevel logLevel;

    private Freshpaint(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /** Starts a client for the given write key; with no service behind it, the key is unused. */
    public static Builder h(Context context, String writeKey) {
        return new Builder();
    }

    /** Makes the given client the one that {@link #with} returns. */
    public static synchronized void setSingletonInstance(Freshpaint freshpaint) {
        singleton = freshpaint;
    }

    /** The client set with {@link #setSingletonInstance}, or a quiet one when none was set. */
    public static synchronized Freshpaint with(Context context) {
        if (singleton == null) {
            singleton = new Freshpaint(null);
        }
        return singleton;
    }

    /** Tracks an event with its properties (which may be null). */
    public void track(String event, Properties properties) {
        if (logLevel == LogLevel.VERBOSE) {
            Log.v(TAG, "track " + event + " " + properties);
        }
    }

    public static class Builder {
        private LogLevel logLevel;

        /** An option the app turns on; the stand-in records no automatic events for it. */
        public Builder d() {
            return this;
        }

        /** An option the app turns on; the stand-in records no automatic events for it. */
        public Builder c() {
            return this;
        }

        public Builder logLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Freshpaint build() {
            return new Freshpaint(logLevel);
        }
    }
}
