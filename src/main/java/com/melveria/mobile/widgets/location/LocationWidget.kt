/*
 * The home-screen widget provider. Enabling the widget schedules the periodic LocationDataWorker,
 * and the refresh action runs a one-off fetch. The update action, which the worker broadcasts
 * after writing the info file, redraws every instance. Disabling the widget cancels the scheduled
 * work.
 */
package com.melveria.mobile.widgets.location

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.work.WorkManager
import java.util.UUID
import java.util.concurrent.TimeUnit

class LocationWidget : AppWidgetProvider() {

    /**
     * Each provider instance builds its own request. onEnabled saves that request's id in the
     * companion workId, so onDisabled, running on another instance, can still cancel it.
     */
    private val refreshRequest = LocationDataWorker.buildPeriodicRequest(15, TimeUnit.MINUTES)

    private fun refreshData(context: Context){
        LocationDataWorker.enqueueRefresh(context)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.d("TAGLocationWidget", "onAppWidgetOptionsChanged")
        refreshWidget(context, appWidgetManager, appWidgetId, false)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them

        refreshWidgets(context, appWidgetManager, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        Log.d("TAGLocationWidget", "onDisabled")
        val workManager = WorkManager.getInstance(context)
        Log.d("TAGLocationWidget", "onDisabled: cancel: work($workId)")
        // When no id is recorded, for instance after the process restarted and the companion value
        // was reset, all of the app's WorkManager work is cancelled, not only this worker.
        if(workId == null || workManager.cancelWorkById(workId!!) == null){
            workManager.cancelAllWork()
        }
    }

    override fun onEnabled(context: Context) {
        val workManager = WorkManager.getInstance(context)
        workId = refreshRequest.id

        workManager.enqueue(refreshRequest)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // super routes the standard widget broadcasts to onUpdate, onEnabled and the other
        // overrides; the custom actions are handled after that.
        super.onReceive(context, intent)

        intent?: return

        Log.d("TAGLocationWidget", "onReceive: Action - ${intent.action}")

        if(intent.action == "com.melveria.location_widget_action_refresh"){
            refreshData(context)
        }

        if (intent.action == "com.ohiohealh.location_widget_action_update"){
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val thisAppWidget = ComponentName(context, LocationWidget::class.java)
            // The update broadcast carries no widget ids, so every placed instance is looked up
            // and redrawn.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget)

            refreshWidgets(context, appWidgetManager, appWidgetIds)
        }
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        Log.d("TAGLocationWidget", "onRestored")
    }

    companion object{
        private var workId: UUID? = null
        /**
         * A shared multiplier read by ImageScaleTransform, where 1.0 means images are not resized;
         * nothing shown here changes it.
         */
        var scale = 1.0f
    }
}
