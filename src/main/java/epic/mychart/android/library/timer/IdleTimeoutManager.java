package epic.mychart.android.library.timer;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.brivitra.patientengagement.core.utilities.DeviceUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnIdleTimeoutListener;
import epic.mychart.android.library.springboard.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the idle timeout and notifies the registered IWPOnIdleTimeoutListener instances when it expires.
 */
public final class IdleTimeoutManager {
    /**
     * All listener and timer state changes in the public methods below are guarded by this
     * monitor; the timer callback reads the listener list without it.
     */
    private static final Object lock = new Object();
    private static final List<IWPOnIdleTimeoutListener> listeners = new ArrayList<>();

    /**
     * Defaults to enabled until init reads the branding flag; while disabled, every public method
     * returns early and nothing is ever registered or started.
     */
    private static boolean idleEnabled = true;
    private static boolean initialized = false;

    private static boolean timerStopped = true;
    private static boolean timedOut = false;

    private static IWPOnIdleTimeoutListener idleListener;
    private static long timeoutMillis = 0;
    private static long startTime = 0;

    private static CountDownTimer idleTimer = null;
    private static Context appContext = null;

    //region Timer Methods

    /**
     * Set the application context and whether or not idle timeout is enabled. Only the first call has an effect.
     * @param context Context of the application
     */
    public static void init(Context context) {
        if (!initialized) {
            idleEnabled = context.getResources().getBoolean(R.bool.Branding_Enable_Idle_Timer);
            appContext = context;
            initialized = true;
        }
    }

    /**
     * Set the timeout value in milliseconds.
     * @param timeoutMillis Timeout value in milliseconds.
     */
    public static void setTimeoutMillis(long timeoutMillis) {
        // Negative or zero input is stored as 0, so a started timer would finish almost at once.
        IdleTimeoutManager.timeoutMillis = timeoutMillis <= 0 ? 0 : timeoutMillis;
    }

    /**
     * Register the idle timeout listener that is notified when the idle timer finishes.
     *
     * @param listener Implemented interface used to respond to a timeout.
     */
    public static void setIdleListener(IWPOnIdleTimeoutListener listener) {
        synchronized (lock) {
            if (!idleEnabled) {
                return;
            }

            idleListener = listener;
        }
    }

    /**
     * Registers an IWPOnIdleTimeoutListener that will be notified when the idle timeout reaches the timeLimit.
     * @param listener Implemented interface used to respond to a timeout.
     */
    public static boolean addListener(IWPOnIdleTimeoutListener listener) {
        synchronized (lock) {
            if (!idleEnabled) {
                return false;
            }

            // Duplicates are rejected, so a listener is notified at most once per timeout; returns
            // false for a repeat add.
            if (!listeners.contains(listener)) {
                return listeners.add(listener);
            }

            return false;
        }
    }

    /**
     * Clears an IWPOnIdleTimeoutListener so that it won't be notified when the idle timeout reaches the timeLimit.
     * @param listener Implemented interface used to respond to a timeout.
     */
    public static boolean removeListener(IWPOnIdleTimeoutListener listener) {
        synchronized (lock) {
            if (!idleEnabled) {
                return false;
            }

            return listeners.remove(listener);
        }
    }

    /**
     * Clear out the IdleListener reference.
     */
    public static void clearIdleListener() {
        synchronized (lock) {
            if (!idleEnabled) {
                return;
            }

            idleListener = null;
        }
    }

    /**
     * Starts the idle timeout timer.
     */
    public static void start() {
        synchronized (lock) {
            if (!idleEnabled) {
                return;
            }

            // An earlier timer, running or finished, is cancelled and discarded so that the new one
            // picks up the current timeoutMillis.
            if (idleTimer != null) {
                idleTimer.cancel();
                idleTimer = null;
            }

            if (idleTimer == null) {
                // The tick interval equals the total, so onTick does no useful work and only
                // onFinish matters.
                idleTimer = new CountDownTimer(timeoutMillis, timeoutMillis) {
                    @Override
                    public void onTick(long l) { }

                    @Override
                    public void onFinish() {
                        synchronized (lock) {
                            timerStopped = true;
                        }

                        // If a custom tab is open, bring the main activity back to the front.
                        if (DeviceUtil.getCustomTabsOpened()) {
                            DeviceUtil.setCustomtabsOpened(false);
                            Intent intent = new Intent(getAppContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getAppContext().startActivity(intent);
                        }

                        // Order matters: every registered listener gets onIdleTimeout first, then
                        // the single idle listener, then every registered listener gets
                        // onIdleTimeoutComplete.
                        for (IWPOnIdleTimeoutListener listener : (List<IWPOnIdleTimeoutListener>) getListeners()) {
                            listener.onIdleTimeout();
                        }

                        IWPOnIdleTimeoutListener listener = getIdleListener();
                        if (listener != null) {
                            listener.onIdleTimeout();
                        } else {
                            // With no idle listener present, the timeout is remembered so
                            // fireIfTimedOut can deliver it later.
                            setTimedOut(true);
                        }

                        for (IWPOnIdleTimeoutListener l : (List<IWPOnIdleTimeoutListener>) getListeners()) {
                            l.onIdleTimeoutComplete();
                        }
                    }
                };
            }

            timerStopped = false;
            // Uses elapsedRealtime so the expiry check in isExpired keeps counting through device
            // sleep and is unaffected by wall-clock changes.
            startTime = SystemClock.elapsedRealtime();
            idleTimer.start();
        }
    }

    /**
     * Stops the idle timeout timer.
     */
    public static void stop() {
        synchronized (lock) {
            if (!idleEnabled) {
                return;
            }

            timerStopped = true;

            if (idleTimer != null) {
                idleTimer.cancel();
                idleTimer = null;
            }
        }
    }

    static void setTimedOut(boolean timedOut) {
        IdleTimeoutManager.timedOut = timedOut;
    }

    public static boolean isExpired() {
        // False until the first start; e.g. started at 10000 with a 60000 timeout, expired once
        // elapsed time passes 70000.
        return startTime != 0 && SystemClock.elapsedRealtime() - startTime > timeoutMillis;
    }

    static List getListeners() {
        return listeners;
    }

    static IWPOnIdleTimeoutListener getIdleListener() {
        return idleListener;
    }

    static Context getAppContext() {
        return appContext;
    }

    /**
     * Resets the idle countdown timer.
     */
    public static void reset() {
        synchronized (lock) {
            if (!idleEnabled) {
                return;
            }

            // Only a running timer is restarted; reset on a stopped timer does nothing.
            if (!timerStopped) {
                if (idleTimer != null) {
                    idleTimer.cancel();
                    idleTimer = null;
                }

                // Marks the timer stopped first so start does not cancel the timer again, then
                // restarts it with a fresh start time.
                timerStopped = true;
                start();
            }
        }
    }

    /**
     * Fires the idle timeout if it has already timed out or the running timer has expired.
     * @return true if the timeout was fired.
     */
    public static boolean fireIfTimedOut() {
        synchronized (lock) {
            if (!idleEnabled) {
                return false;
            }

            // Covers a timeout that fired with no idle listener, and a timer whose countdown was
            // missed, for example while callbacks were not delivered.
            if (timedOut || (!timerStopped && isExpired())) {
                // Cleared before onFinish runs, because onFinish may set it again when no idle
                // listener is present.
                timedOut = false;
                if (idleTimer != null) {
                    // With no timer object, the flag is still cleared and true is returned, yet no
                    // listener is notified.
                    idleTimer.onFinish();
                }

                return true;
            }

            return false;
        }
    }
    // endregion
}
