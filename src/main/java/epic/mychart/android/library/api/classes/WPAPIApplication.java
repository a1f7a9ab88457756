package epic.mychart.android.library.api.classes;

import android.app.Activity;
import android.app.Application;

import epic.mychart.android.library.api.interfaces.listeners.IWPProminentDisclosureListener;
import epic.mychart.android.library.customobjects.MyChartManager;

/**
 * The library's start as a host app calls it: one instance per process, made and initialized by
 * initializeApplication. A host may subclass it to hand in its own listeners.
 */
public class WPAPIApplication extends MyChartManager {

    private Class<? extends Activity> idleTimeoutActivityClass;

    /**
     * Starts the library for the application: registers its components, preferences, idle timer
     * and receivers. Later calls keep the first start.
     */
    public static void initializeApplication(Application application) {
        if (sMyChartManager == null) {
            sMyChartManager = new WPAPIApplication();
            sMyChartManager.init(application);
        }
    }

    /**
     * The started library, or null before initializeApplication.
     */
    public static WPAPIApplication getApplication() {
        return sMyChartManager instanceof WPAPIApplication ? (WPAPIApplication) sMyChartManager : null;
    }

    /**
     * Allows or blocks screenshots of the activity, and remembers the choice.
     */
    public static void setScreenshotEnabled(Activity activity, boolean enabled) {
        if (sMyChartManager != null) {
            sMyChartManager.setScreenshotEnabledInternal(activity, enabled);
        }
    }

    /**
     * The activity that the app returns to after an idle timeout.
     */
    public void setIdleTimeoutActivityClass(Class<? extends Activity> activityClass) {
        idleTimeoutActivityClass = activityClass;
    }

    @Override
    public Class<? extends Activity> getIdleTimeoutActivityClass() {
        return idleTimeoutActivityClass != null ? idleTimeoutActivityClass : super.getIdleTimeoutActivityClass();
    }

    /**
     * The host's explanation shown before a permission request; none unless a subclass gives one.
     */
    public IWPProminentDisclosureListener getProminentDisclosureListener() {
        return null;
    }
}
