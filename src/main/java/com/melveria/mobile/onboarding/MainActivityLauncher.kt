/*
 * Starts MainActivity from the current screen and then finishes that screen. The new intent
 * carries the host intent's data and extras, a navigation code picked from a launcher shortcut
 * action, and an optional logged-in flag.
 */
package com.melveria.mobile.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melveria.mobile.activities.MainActivity

class MainActivityLauncher {

    fun launchMainActivity(activity: Context, loggedIn: Boolean = false) {
        // If the Context is not an Activity, the method does nothing and no activity is started.
        val hostActivity = activity as? Activity
        if (hostActivity is Activity) {

            // Launcher shortcut actions map to in-app navigation targets
            var navigate: Int? = when (hostActivity.intent.action) {
                "com.melveria.mobile.shortcuts.CARE_NOW" -> 2227
                "com.melveria.mobile.shortcuts.FAD" -> 2225
                "com.melveria.mobile.shortcuts.MYCHART" -> 2228
                else -> null
            }

            val intent = Intent(activity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                data = hostActivity.intent?.data
                // All of the host's extras are copied first, and the navigate and logged_in extras
                // are put afterwards, so they overwrite copied extras with the same names.
                // logged_in is only put when it is true.
                replaceExtras(hostActivity.intent)
                if(navigate != null) putExtra("navigate", navigate)
                if(loggedIn) putExtra("logged_in", loggedIn)
            }

            activity.startActivity(intent)

            // Finishing the host after startActivity removes it from the task.
            hostActivity.finish()
        }
    }
}
