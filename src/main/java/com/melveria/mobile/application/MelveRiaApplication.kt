/*
 * Application-wide startup and per-activity hooks. onCreate sets up the component manager first,
 * registers this object for every activity's lifecycle events, then configures Freshpaint
 * analytics, MyChartLibrary with its idle-timeout screen, the rating-prompt launch counter and any
 * placed location widgets. After that, the lifecycle callbacks keep deepLinkManager pointed at the
 * latest started activity, block screenshots on each created activity and swap the exit animation
 * when the idle timeout applies.
 */
package com.melveria.mobile.application

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle
import android.util.Log
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.util.RatingPrompt
import com.melveria.mobile.R
import com.melveria.mobile.activities.TimeoutActivity
import com.melveria.mobile.widgets.location.LocationWidget
import com.melveria.mobile.widgets.location.refreshWidgets
import com.melveria.mychartlibraries.DeepLinkHandler
import com.melveria.mychartlibraries.MyChartLibrary
import io.freshpaint.android.Freshpaint

class MelveRiaApplication : Application(), Application.ActivityLifecycleCallbacks {
    private val TAG = "MelveRiaApplication"

    /**
     * Resolved only on first read, so it relies on initApplicationComponent having already run in
     * onCreate.
     */
    private val analytics: MelveRiaAnalytics by lazy {
        ComponentManager.coreApplicationComponent.analytics
    }

    /**
     * Assigned in onCreate and then updated by onActivityStarted, so it holds the activity started
     * most recently.
     */
    lateinit var deepLinkManager: DeepLinkHandler

    override fun onCreate() {
        // Runs before callback registration and super.onCreate so every step below finds the
        // component manager ready; registering callbacks here means the first activity is already
        // observed.
        ComponentManager.initApplicationComponent(this)
        registerActivityLifecycleCallbacks(this)
        super.onCreate()

        deepLinkManager = DeepLinkHandler()

        val fpKey = getString(R.string.freshpaint_key)
        Log.d("FRESHPAINT KEY", fpKey.take(4))
        val fpConfig = Freshpaint.h(
            applicationContext,
            fpKey
        ).d().c().logLevel(Freshpaint.LogLevel.VERBOSE).build()
        Freshpaint.setSingletonInstance(fpConfig)


        MyChartLibrary.initialize(this)
        MyChartLibrary.setIdleTimeoutActivity(TimeoutActivity::class.java)

        RatingPrompt.incrementLaunchCount(this)

        updateLocationWidgets()
    }

    /**
     * Collects the ids of every LocationWidget instance on the home screen and hands them to
     * refreshWidgets; with none placed the id array is empty.
     */
    private fun updateLocationWidgets() {
        val componentName = ComponentName(this, LocationWidget::class.java)
        AppWidgetManager.getInstance(this).let { refreshWidgets(this, it, it.getAppWidgetIds(componentName)) }
    }

    override fun onActivityPaused(activity: Activity) {
        // Enter animation 0 means none; the exit uses R.anim.rest only for activities the library
        // puts under idle timeout.
        if (MyChartLibrary.isIdleTimeoutApplicable(activity)) {
            activity.overridePendingTransition(0, R.anim.rest)
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        deepLinkManager.activity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Applied to every activity as it is created, before it shows any content.
        MyChartLibrary.setScreenshotEnabled(activity, false)
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
