/*
 * Runs a five-minute countdown from each startTimer call. When the countdown ends, one
 * ticket-update request goes out through IdleLogoutRequest, and its response clears the pending
 * flag and starts the countdown again. lastActivity records when a full five-minute countdown last
 * began. checkIdle compares that time with a grace period derived from the timeout passed to
 * setTimeoutMillis, then either reports an idle timeout or resumes the countdown for the time
 * left.
 */
package epic.mychart.android.library.timer;

import android.os.CountDownTimer;
import android.os.SystemClock;

import epic.mychart.android.library.api.interfaces.listeners.IWPOnIdleTimeoutListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the server session alive while the app is idle and reports an idle timeout once the grace period has passed.
 */
public final class InactivityTimer {
    private static long timeoutMillis = 0;
    private static long lastActivity;
    private static CountDownTimer timer = null;
    private static final AtomicBoolean pending = new AtomicBoolean(false);
    private static final TimeoutCallback callback = new TimeoutCallback() {
        @Override
        public void onTimeout() {
            getPendingFlag().set(false);
            startTimer();
        }
    };

    interface TimeoutCallback {
        void onTimeout();
    }

    private static long getDefaultTimeout() {
        return 5 * 60 * 1000; // 5 minutes
    }

    private static void scheduleTimer(long duration) {
        if (timer != null) {
            timer.cancel();
        }

        timer = new CountDownTimer(duration, duration) {
            @Override
            public void onFinish() {
                onTimeoutFired();
            }

            @Override
            public void onTick(long millisUntilFinished) { }
        };

        timer.start();
        // Only a full-length schedule stamps lastActivity, so the shorter reschedule from
        // checkIdle keeps measuring from the original start.
        if (duration == getDefaultTimeout()) {
            lastActivity = SystemClock.elapsedRealtime();
        }
    }

    private static boolean isTimerRunning() {
        // cancelTimer and an idle timeout in checkIdle both zero lastActivity, so checkIdle
        // returns early until startTimer runs again.
        return timer != null && lastActivity != 0;
    }

    public static boolean isWithinGrace() {
        return SystemClock.elapsedRealtime() - lastActivity <= getGraceMillis();
    }


    private static void performLogout() {
        // getAndSet stops repeat firings from sending a second request until the callback or
        // cancelTimer clears the flag.
        if (!pending.getAndSet(true)) {
            IdleLogoutRequest.request(callback);
        }
    }

    public static void startTimer() {
        scheduleTimer(getDefaultTimeout());
    }

    public static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            pending.set(false);
        }

        lastActivity = 0;
    }

    static AtomicBoolean getPendingFlag() {
        return pending;
    }

    static void onTimeoutFired() {
        performLogout();
    }

    public static void setTimeoutMillis(long timeoutMillis) {
        InactivityTimer.timeoutMillis = timeoutMillis <= 0 ? 0 : timeoutMillis;
    }

    public static void checkIdle(IWPOnIdleTimeoutListener callback) {
        if (!isTimerRunning()) return;

        if (!isWithinGrace()) {
            callback.onIdleTimeout();
            lastActivity = 0;

        } else {
            long elapsed = SystemClock.elapsedRealtime() - lastActivity;
            // For example, 2 minutes after the stamp, remaining is 3 minutes and a 3-minute timer
            // is scheduled; at 5 minutes or more, the request is sent at once.
            long remaining = getDefaultTimeout() - elapsed;
            if (remaining > 0) {
                scheduleTimer(remaining);
            } else {
                performLogout();
            }
        }
    }

    private static long getGraceMillis() {
        // For example, a 600000 ms timeout gives max(540000, 300000) = 540000, 80000 gives 40000,
        // and an unset 0 gives 0.
        return Math.max(timeoutMillis - 60_000, timeoutMillis / 2);
    }
}
