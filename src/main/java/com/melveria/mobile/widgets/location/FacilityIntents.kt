/*
 * Builds what the location widget sends: a PendingIntent that opens SplashActivity for one
 * facility, a broadcast PendingIntent for refresh, and a plain update Intent. Both broadcasts
 * target LocationWidget, whose onReceive matches these exact action strings.
 */
package com.melveria.mobile.widgets.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.melveria.mobile.splash.SplashActivity

/**
 * The intents of the location widget: open a facility, refresh, update.
 */
object FacilityIntents {

fun createFacilityPendingIntent(id: String, locationName: String, context: Context): PendingIntent {

    // A numeric id gives each facility its own request code, so one facility's PendingIntent does
    // not stand in for another's. For example "12" gives 8092, while a non-numeric "abc" falls
    // back to 8080.
    val requestCode = id.toIntOrNull() ?: 0
    val locationIntent = Intent(context, SplashActivity::class.java).apply {
        putExtra("LocationId", id)
        putExtra("widget_location_name", locationName)
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }

    return PendingIntent.getActivity(
        context,
        requestCode + 8080,
        locationIntent,
        PendingIntent.FLAG_IMMUTABLE
    )
}

fun createRefreshPendingIntent(context: Context) : PendingIntent {

    val intent = Intent(context, LocationWidget::class.java)
    intent.apply { action = "com.melveria.location_widget_action_refresh" }

    return PendingIntent.getBroadcast(
        context, 9999, intent, PendingIntent.FLAG_IMMUTABLE
    )
}

fun createUpdateIntent(context: Context) : Intent{
    // The action must stay identical to the string LocationWidget.onReceive compares against, or
    // updates are ignored.
    return Intent(context, LocationWidget::class.java).apply { action = "com.ohiohealh.location_widget_action_update" }
}
}
