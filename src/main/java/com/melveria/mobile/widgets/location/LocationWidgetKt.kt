/*
 * Builds and pushes RemoteViews for a location widget that shows nearby facilities read from a
 * stored info file. refreshWidgets sends each id through refreshWidget into updateWidget, which
 * picks an error, large or small layout from the stored state and the widget's size options.
 * Facility photos load through Picasso, and a successful load can trigger one delayed re-render.
 * The scope and imageJob are shared by every widget and image. LocationWidget.scale is also
 * shared: updateWidget halves it when an update fails, and setImage reads it.
 */
package com.melveria.mobile.widgets.location

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.widget.RemoteViews
import com.melveria.core.util.dpToPxInt
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Main-thread scope, so the delayed image callbacks run on the main thread.
 */
private val scope = MainScope()
/**
 * One pending post-load job shared by all widgets and images; each new successful load cancels
 * whatever is still waiting.
 */
private var imageJob: Job? = null

fun refreshWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, allowRefresh: Boolean) {
    updateWidget(context, appWidgetManager, appWidgetId, allowRefresh)
}

/**
 * Each id is refreshed with allowRefresh true, so its image loads may schedule one follow-up
 * render.
 */
fun refreshWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    for (appWidgetId in appWidgetIds) {
        refreshWidget(context, appWidgetManager, appWidgetId, true)
    }
}

/**
 * Fills the three facility cards only when at least three entries exist; with fewer, only the
 * refresh button is wired and the cards keep whatever the layout defines.
 */
private fun createLargeWidgetView(context: Context, facilityInfo: List<FacilityInfo>, appWidgetManager: AppWidgetManager, appWidgetId: Int, allowRefresh: Boolean): RemoteViews {
    val views = RemoteViews(context.packageName, R.layout.facility_widget_location_large)
    views.setOnClickPendingIntent(
        R.id.refresh_widget,
        FacilityIntents.createRefreshPendingIntent(context)
    )

    if (facilityInfo.size >= 3) {
        val fac1 = facilityInfo[0]
        val fac2 = facilityInfo[1]
        val fac3 = facilityInfo[2]

        // After this photo loads, the callback re-renders once with allowRefresh false, so the
        // second render's loads do nothing further and the cycle stops.
        views.setImage(R.id.facility_bg, fac1.photoUrl, appWidgetId) {
            if (allowRefresh) refreshWidget(context, appWidgetManager, appWidgetId, false)
        }
        // Only the first card shows a distance.
        views.setTextViewText(R.id.distance, context.getString(R.string.distance_text, fac1.distance.toString()))
        views.setTextViewText(R.id.facility_name, fac1.name)
        views.setTextViewText(R.id.address, fac1.address)
        views.setOnClickPendingIntent(
            R.id.facility_1,
            FacilityIntents.createFacilityPendingIntent(fac1.id, fac1.name, context)
        )

        views.setImage(R.id.facility_bg_2, fac2.photoUrl, appWidgetId) {
            if (allowRefresh) refreshWidget(context, appWidgetManager, appWidgetId, false)
        }
        views.setTextViewText(R.id.facility_name_2, fac2.name)
        views.setTextViewText(R.id.address_2, fac2.address)
        views.setOnClickPendingIntent(
            R.id.facility_2,
            FacilityIntents.createFacilityPendingIntent(fac2.id, fac2.name, context)
        )

        views.setImage(R.id.facility_bg_3, fac3.photoUrl, appWidgetId) {
            if (allowRefresh) refreshWidget(context, appWidgetManager, appWidgetId, false)
        }
        views.setTextViewText(R.id.facility_name_3, fac3.name)
        views.setTextViewText(R.id.address_3, fac3.address)
        views.setOnClickPendingIntent(
            R.id.facility_3,
            FacilityIntents.createFacilityPendingIntent(fac3.id, fac3.name, context)
        )
    }

    return views
}

/**
 * Shows the first facility only; an empty list yields the layout with just the refresh button
 * wired.
 */
private fun createSmallWidgetView(context: Context, facilityInfo: List<FacilityInfo>, appWidgetManager: AppWidgetManager, appWidgetId: Int, allowRefresh: Boolean): RemoteViews {
    val views = RemoteViews(context.packageName, R.layout.facility_widget_location_small)
    views.setOnClickPendingIntent(
        R.id.refresh_widget,
        FacilityIntents.createRefreshPendingIntent(context)
    )

    if (facilityInfo.isNotEmpty()) {
        val fac = facilityInfo[0]

        views.setImage(R.id.facility_bg, fac.photoUrl, appWidgetId) {
            if (allowRefresh) refreshWidget(context, appWidgetManager, appWidgetId, false)
        }
        views.setTextViewText(R.id.distance, context.getString(R.string.distance_text, fac.distance.toString()))
        views.setTextViewText(R.id.facility_name, fac.name)
        views.setTextViewText(R.id.address, fac.address)
        // Here the whole background is the tap target, unlike the per-card containers of the large
        // layout.
        views.setOnClickPendingIntent(
            R.id.facility_bg,
            FacilityIntents.createFacilityPendingIntent(fac.id, fac.name, context)
        )
    }

    return views
}

private fun createErrorWidgetView(context: Context, errors: WidgetErrors): RemoteViews {
    val views = RemoteViews(context.packageName, R.layout.facility_widget_location_error)

    // The message is built from whichever flags are false. With both false it is the permission
    // text, a newline, then the location text; with only location disabled it is the location text
    // alone.
    val errorTxt = (if (!errors.permissionsAvailable) context.getString(R.string.error_permission) + "\n" else "") +
            (if (!errors.locationEnabled) context.getString(R.string.error_location_setting) else "")

    views.setTextViewText(R.id.error_message, errorTxt)

    // open app settings when the settings button is clicked
    val appSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package", context.packageName, null)
    appSettingsIntent.data = uri
    // Request code 0 with FLAG_IMMUTABLE, so the settings intent is fixed once created.
    val openAppSettingsPending = PendingIntent.getActivity(context, 0, appSettingsIntent, PendingIntent.FLAG_IMMUTABLE)
    views.setOnClickPendingIntent(
        R.id.error_settings_btn,
        openAppSettingsPending
    )
    views.setOnClickPendingIntent(
        R.id.refresh_widget,
        FacilityIntents.createRefreshPendingIntent(context)
    )

    return views
}

/**
 * At scale 0.5 or less the bundled drawable replaces the network photo. Otherwise Picasso loads
 * into the widget view, and on success block runs after 500 ms unless another success replaces
 * imageJob first. For example, if three photos finish within 500 ms of each other, only the last
 * block runs.
 */
private fun RemoteViews.setImage(viewId: Int, imageUrl: String, appWidgetId: Int, allowRefresh: Boolean = true, block: (suspend () -> Unit) = {}) {
    // at half scale or below, use the bundled background instead of loading the image
    if(LocationWidget.scale <= 0.5F) {
        setImageViewResource(viewId, R.drawable.facility_widget_bg_500x500)
    } else {
        Picasso.get()
            .load(imageUrl)
            .transform(ImageScaleTransform(imageUrl, allowRefresh))
            .into(this, viewId, intArrayOf(appWidgetId), object : Callback {
                override fun onSuccess() {
                    imageJob?.cancel()
                    imageJob = scope.launch {
                        // wait briefly before running the callback
                        delay(500)
                        block()
                    }
                }

                override fun onError(e: Exception) {
                    setImageViewResource(viewId, R.drawable.facility_widget_bg_500x500)
                }

            })
    }
}

private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, allowRefresh: Boolean) {
    // Width uses the minimum and height the maximum reported size, both in dp; each defaults to 0
    // when absent, which selects the small layout.
    val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
    val minWidth: Int = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
    val maxHeight: Int = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0)

    val facilityInfo = getInfoFile(context).readFacilityInfos()
    // Widget state is read only when no facilities are stored, so stored facilities always keep
    // the error view from showing.
    val errorState = if (facilityInfo.isNullOrEmpty()) getInfoFile(context).readWidgetState() else null

    // With 340 dp height and 280 dp width the large layout is chosen; exactly 337 dp height falls
    // to small, because the comparisons are strict.
    val views = if (errorState != null && (!errorState.locationEnabled || !errorState.permissionsAvailable)) {
        createErrorWidgetView(context, errorState)
    } else if (maxHeight > 337 && minWidth > 276) {
        // large enough for the three-facility layout
        createLargeWidgetView(context, facilityInfo, appWidgetManager, appWidgetId, allowRefresh)
    } else {
        createSmallWidgetView(context, facilityInfo, appWidgetManager, appWidgetId, allowRefresh)
    }

    Log.d("LocationWidget", "Height(dp): ${dpToPxInt(context, maxHeight)}, Width(dp): ${dpToPxInt(context, minWidth)}")
    Log.d("LocationWidget", "Height: $maxHeight, Width: $minWidth")

    // retry with halved image scale until the update succeeds or the scale gets too small
    var success: Boolean
    // Each try resends the same views object; the halved scale only affects images set by later
    // setImage calls. Starting at 1.0, one failure halves the scale to 0.5 and the loop ends with
    // success still false.
    do {
        try {
            Log.d("TAGLocationWidget", "Trying updateAppWidget, ImageResizePercent=${LocationWidget.scale}")
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
            success = true
        } catch (e: Exception) {
            LocationWidget.scale /= 2
            Log.d("TAGLocationWidget", "Failed updateAppWidget, New ImageResizePercent=${LocationWidget.scale}")
            success = false
        }
    } while (LocationWidget.scale > 0.5F && !success)
}
