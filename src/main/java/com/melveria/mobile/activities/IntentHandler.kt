package com.melveria.mobile.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melveria.core.MelveRiaAnalytics
import com.melveria.findcare.navigation.facilityLink
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.deeplink.DeepLinkHandler
import com.melveria.login.repository.LoginRepository
import com.melveria.mobile.home.DeepLinkRouter
import com.melveria.mobile.splash.SplashActivity
import com.melveria.mychartlibraries.MyChartLibrary

/**
 * Turns the intent that opens MainActivity into navigation: a launcher shortcut or its trampoline
 * (the "navigate" extra that MainActivityLauncher sets), a sign-in from onboarding ("logged_in"),
 * a facility of the location widget ("LocationId"), or an in-app link that names a tab and a
 * destination screen.
 */
class IntentHandler(
    private val myChartLibrary: MyChartLibrary,
    private val fragmentCoordinator: FragmentCoordinator,
    private val analytics: MelveRiaAnalytics,
    private val deepLinkRegistry: DeepLinkHandler,
    private val loginRepository: LoginRepository,
    private val deepLinkRouter: DeepLinkRouter
) {

    /**
     * True from the intent that asked for the doctor search until the activity pauses.
     */
    var scheduleRequested = false

    fun handleIntent(intent: Intent, savedInstanceState: Bundle?, activity: MainActivity) {
        // A recreated activity keeps the screens it had.
        if (savedInstanceState != null) return
        val data = intent.data
        val locationId = intent.getStringExtra(EXTRA_LOCATION_ID)?.toIntOrNull()
        when {
            intent.hasExtra(EXTRA_NAVIGATE) -> navigate(intent.getIntExtra(EXTRA_NAVIGATE, 0))
            locationId != null -> {
                deepLinkRegistry.register(LOCATIONS, facilityLink(locationId))
                fragmentCoordinator.deepLink(LOCATIONS)
            }
            data?.getQueryParameter(PARAM_TAB) != null -> {
                deepLinkRouter.registerDeepLink(data.getQueryParameter(PARAM_TAB), data.getQueryParameter(PARAM_DESTINATION), deepLinkRegistry)
                fragmentCoordinator.deepLink(CUSTOM)
            }
            intent.getBooleanExtra(EXTRA_LOGGED_IN, false) && myChartLibrary.isFullyAuthenticated() ->
                fragmentCoordinator.deepLink(PORTAL)
        }
    }

    private fun navigate(target: Int) {
        when (target) {
            NAVIGATE_FIND_A_DOCTOR -> {
                scheduleRequested = true
                fragmentCoordinator.deepLink(FIND_A_DOCTOR)
            }
            NAVIGATE_CARE_NOW -> fragmentCoordinator.deepLink(CARE_NOW)
            NAVIGATE_PORTAL -> fragmentCoordinator.deepLink(PORTAL)
        }
    }

    companion object {
        private const val EXTRA_NAVIGATE = "navigate"
        private const val EXTRA_LOGGED_IN = "logged_in"
        private const val EXTRA_LOCATION_ID = "LocationId"
        private const val PARAM_TAB = "tab"
        private const val PARAM_DESTINATION = "destination"

        // The targets of MainActivityLauncher's "navigate" extra.
        private const val NAVIGATE_FIND_A_DOCTOR = 2225
        private const val NAVIGATE_CARE_NOW = 2227
        private const val NAVIGATE_PORTAL = 2228

        // Keys that MainActivity registers, and the two registered here.
        private const val FIND_A_DOCTOR = "find_a_doc_search"
        private const val CARE_NOW = "care_now"
        private const val PORTAL = "mychart"
        private const val LOCATIONS = "locations"
        private const val CUSTOM = "custom"

        /**
         * The doctor-search shortcut: through the splash screen, which checks for updates and
         * terms before MainActivity opens the search.
         */
        fun fadIntent(context: Context): Intent =
            Intent(context, SplashActivity::class.java).setAction("com.melveria.mobile.shortcuts.FAD")

        /**
         * The Home shortcut: the splash screen with no target, which ends on the Home tab.
         */
        fun homeIntent(context: Context): Intent = Intent(context, SplashActivity::class.java)
    }
}
