/*
 * Routes library deep links to app screens. Constructing a handler registers its inner listener
 * with the library's deep-link manager. When a link arrives whose URL is in a fixed table, the
 * listener starts the named activity by reflection from the currently assigned activity. The
 * activity must be set before the link arrives, or the link is reported unhandled.
 */
package com.melveria.mychartlibraries

import android.app.Activity
import android.content.Intent
import epic.mychart.android.library.api.classes.WPAPIDeepLinkManager
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.listeners.IWPDeepLinkActionListener

class DeepLinkHandler {
    inner class DeepLinkActionListener : IWPDeepLinkActionListener {
        override fun onDeepLinkInvoked(
            epicDeepLink: IWPDeepLink?,
            deepLinkData: Map<String?, String?>?
        ): Boolean {
            if (epicDeepLink == null) {
                return false
            }

            if (deepLinkMap.containsKey(epicDeepLink.getUrl())) {
                try {
                    // The table value is a fully qualified class name; a name that does not
                    // resolve is caught below and reported as unhandled.
                    val activityClass: Class<*> = Class.forName(deepLinkMap[epicDeepLink.getUrl()]!!)
                    if (activity != null) {
                        activity!!.startActivity(Intent(activity, activityClass))
                    } else {
                        return false
                    }
                } catch (e: ClassNotFoundException) {
                    return false
                }
                // True tells the library the link was handled; every other branch returns false.
                return true
            }

            return false
        }
    }

    private val deepLinkMap: MutableMap<String, String?> = HashMap<String, String?>(
        mapOf<String, String?>(
            Pair<String, String>(
                "epichttp://core.activity.NavigateToFADActivity",
                "com.melveria.mobile.core.activity.NavigateToFADActivity"
            ),
            Pair<String, String>(
                "epichttp://core.activity.NavigateToHomeActivity",
                "com.melveria.mobile.core.activity.NavigateToHomeActivity"
            )
        )
    )
    var activity: Activity? = null

    private val actionListener = DeepLinkActionListener()

    init {
        // Kotlin runs initializers in declaration order, so actionListener already exists here.
        WPAPIDeepLinkManager.setDeepLinkActionListener(actionListener)
    }
}
