/*
 * Hosts the app's tab shell. onCreate builds the activity's dependency component before the
 * framework restores fragments, then injects the fields, starts four tab containers, registers
 * named deep links, and passes the launch intent to both the dynamic link handler and the
 * IntentHandler. Later intents reach the same two handlers through onNewIntent, in the reverse
 * order. Other screens call setupToolbar and setupBottomNavigation to attach the action bar and
 * bottom navigation view, which then observe this activity's lifecycle. LiveData observers react
 * to connectivity changes, finished update downloads and network retries, while onResume rechecks
 * Play services, the MyChart patient and the deep link table.
 */
package com.melveria.mobile.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.libraries.places.api.Places
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.repositories.AppUpdateRepository
import com.melveria.core.remoteconfig.RemoteConfigRepository
import com.melveria.core.util.NetworkMonitor
import com.melveria.core.util.NetworkRetryUtil
import com.melveria.core.util.PresentationUtil
import com.melveria.core.util.RatingPrompt
import com.melveria.core.util.VibrationHelper
import com.melveria.core.widgets.actionbar.MelveRiaActionBar
import com.melveria.core.widgets.actionbar.model.ActionBarState
import com.melveria.core.widgets.bottomnavigation.model.BottomNavigationState
import com.melveria.findcare.FindCareNavigation
import com.melveria.findcare.navigation.defaultLink
import com.melveria.findcare.navigation.urgentCaresLink
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.deeplink.DeepLinkHandler
import com.melveria.login.LoginStateListener
import com.melveria.login.dagger.LoginApplicationComponent
import com.melveria.login.repository.LoginRepository
import com.melveria.mobile.AppUpdater
import com.melveria.mobile.showForcedUpdateDialog
import com.melveria.mobile.R
import com.melveria.mobile.dagger.ApplicationComponent
import com.melveria.mobile.dagger.appComponent
import com.melveria.mobile.home.DeepLinkRouter
import com.melveria.mobile.home.HomeNavigationItem
import com.melveria.mobile.home.disclosure.ProminentDisclosureFragment
import com.melveria.mobile.navigation.DeepLinkRoutes
import com.melveria.mobile.navigation.DynamicLinkHandler
import com.melveria.mobile.navigation.MelveRiaBottomNavigationView
import com.melveria.mychartcomponents.MyChartNavigation
import com.melveria.mychartcomponents.navigation.MyChartDeepLinks
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedule.ScheduleNavigation
import com.melveria.schedule.buildScheduleDeepLink
import com.melveria.schedule.buildScheduleDeepLinkKeyboardOpen
import com.melveria.zoomlibraries.ZoomLinkResolver

import java.util.LinkedList

import javax.inject.Inject

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Main activity of the app. Incoming intents and deep links are routed through [IntentHandler].
 */
class MainActivity : AppCompatActivity(), LoginStateListener {

    /**
     * Found in onCreate and used as the scene root for the no-network banner's slide transition,
     * so it must be set before setupNoNetworkBanner runs.
     */
    lateinit var mainRootView: LinearLayout

    /**
     * Built in onCreate after injection, because it takes injected objects. Its scheduleRequested
     * flag is cleared in onPause and read in onResume to decide on the rating prompt.
     */
    private lateinit var intentHandler: IntentHandler
    /**
     * Assigned only through setAppUpdater. onActivityResult and the retry callback read it, so
     * setAppUpdater must have run before either is reached.
     */
    private lateinit var mAppUpdater: AppUpdater
    /**
     * Assigned in setupBottomNavigation. onBackPressed and onDestroy read it, so that method has
     * to be called while the activity is being set up.
     */
    lateinit var mBottomNavigationItemView: MelveRiaBottomNavigationView
    lateinit var noNetworkBanner: TextView

    @Inject
    lateinit var fragmentCoordinator: FragmentCoordinator

    @Inject
    lateinit var mLoginRepository: LoginRepository

    @Inject
    lateinit var myChartLibrary: MyChartLibrary

    @Inject
    lateinit var analytics: MelveRiaAnalytics

    /**
     * Holds the name-to-route table that registerDeepLinks fills, checked again in onResume, and
     * is passed to IntentHandler.
     */
    @Inject
    lateinit var deepLinkRegistry: DeepLinkHandler

    @Inject
    lateinit var bottomNavigationState: BottomNavigationState

    @Inject
    lateinit var deepLinkHandler: DynamicLinkHandler

    @Inject
    lateinit var networkUtil: NetworkMonitor

    @Inject
    lateinit var networkRetryUtil: NetworkRetryUtil

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    private val logTag = "MainActivity"
    private lateinit var mActionBar: MelveRiaActionBar

    /**
     * Set to true in onResume and to false in onPause, so it is true only while the activity is
     * resumed.
     */
    private var resumed = false

    /**
     * Uses the main looper, so the delayed disclosure task runs on the UI thread. onDestroy clears
     * every callback posted to it.
     */
    private val disclosureHandler = Handler(Looper.getMainLooper())

    /**
     * Set in onCreate only, from the launching intent's data URI. Intents that arrive later
     * through onNewIntent never change it.
     */
    var intentDataPresent =  false

    /**
     * Observes the updater's state with this activity as lifecycle owner, so the callback runs
     * only while the activity is started and stops when it is destroyed. A true value shows a
     * cancelable dialog: Restart dismisses it and completes the update, and Later simply closes
     * it.
     */
    fun setAppUpdater(appUpdater: AppUpdater) {
        this.mAppUpdater = appUpdater
        this.mAppUpdater.getUpdateState().observe(this) { downloadComplete ->
            if (downloadComplete) {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.appUpdateCompleteTitle))
                    .setMessage(getString(R.string.appUpdateCompleteDescription))
                    .setNegativeButton(
                        getString(R.string.later)
                    ) { _, _ -> }
                    .setPositiveButton(
                        getString(R.string.restart)
                    ) { dialog, _ ->
                        dialog.dismiss()
                        mAppUpdater.completeUpdate()
                    }
                    .setCancelable(true)
                    .show()
                // Setting the state back to false right after the dialog is shown means a later
                // delivery of the stored value, such as after re-observing, does not show the
                // dialog again. The false delivery this triggers falls through the if and does
                // nothing.
                mAppUpdater.getUpdateState().value = false
            }
        }
    }

    /**
     * Binds a version-check retry listener to this lifecycle. Its first callback shows the
     * forced-update dialog, where both choices finish the activity. Its second callback checks
     * update availability in a coroutine and starts the update flow.
     */
    private fun listenForNetworkRetry() {
        networkRetryUtil.observe(this, AppUpdateRepository.RetryCheckAppVersionStatusListener(
            {
                showForcedUpdateDialog({ finish() }, { finish() })
            },
            {
                // Tied to the activity lifecycle; the work is cancelled when the activity is
                // destroyed.
                lifecycleScope.launch {
                    if (mAppUpdater.isUpdateTypeAvailable(0)) {
                        // The same type value is passed here as in the check above, so the flow
                        // started is the one just found available.
                        mAppUpdater.startUpdateFlow(this@MainActivity, 0)
                    }
                }
            }
        ))
        // Remote config retries are observed with the same lifecycle owner, so both observers stop
        // when the activity is destroyed.
        remoteConfigRepository.observeRetryResults(this)
    }

    /**
     * Both login and logout take this path, since loggedIn is ignored. The schedule container's
     * saved state is cleared so it is not restored into the new session.
     */
    override fun onLoginStateChanged(loggedIn: Boolean) {
        fragmentCoordinator.clearSavedState(ScheduleNavigation::class.java)
    }

    /**
     * Results are dispatched by request code, and unmatched codes go to super. The update result
     * is handled as a background install with an empty callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // in-app update flow
            AppUpdater.UPDATE_REQUEST_CODE ->
                mAppUpdater.handleActivityResult(requestCode, resultCode, AppUpdater.InstallType.BACKGROUND, {})
            // MyChart login
            55249 ->
                myChartLibrary.handleLoginResult("", "", requestCode, resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The coordinator handles back first. If it does not consume the press, a tab other than Home
     * switches to Home instead of leaving. Only on Home are all saved states cleared before super
     * closes the activity. For example, on the Find Care tab with nothing to pop, the first press
     * selects Home and the second exits.
     */
    override fun onBackPressed() {
        if (!fragmentCoordinator.handleBackPress()) {
            if (mBottomNavigationItemView.selectedItemId != R.id.navigationHome) {
                mBottomNavigationItemView.selectedItemId = R.id.navigationHome
            } else {
                fragmentCoordinator.clearSavedStates()
                super.onBackPressed()
            }
        }
    }

    /**
     * Component setup runs before super.onCreate so that fragments restored by the framework
     * during super.onCreate can find the activity component. The whole body sits in a catch that
     * logs and rethrows any exception.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            ComponentManager.initActivityComponent(
                this,
                ApplicationComponent::class,
                LoginApplicationComponent::class
            )

            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_main)
            // Only the launching intent is checked here.
            if(intent.data!=null){
                intentDataPresent = true
            }
            // Inject the dependencies of this activity
            ComponentManager.appComponent.inject(this)

            // Found before setupNoNetworkBanner, whose transitions use it as the scene root.
            mainRootView = findViewById(R.id.linear_layout_root)

            // The containers, the deep link routes and the IntentHandler are all in place before
            // either handler sees the launch intent.
            registerTabFragments()
            registerDeepLinks()
            initIntentHandler()
            setupNoNetworkBanner()
            Places.initializeWithNewPlacesApiEnabled(applicationContext, getString(R.string.google_maps_key))

            // Here the dynamic link handler gets the intent before IntentHandler. onNewIntent
            // calls them in the opposite order.
            deepLinkHandler.handleIntent(intent)
            VibrationHelper.initialize(applicationContext)
            // Only this call passes the saved state. onNewIntent passes null.
            intentHandler.handleIntent(intent, savedInstanceState, this)

            listenForNetworkRetry()
            createNotificationChannel()
            showDisclosureIfNeeded()
        } catch (e:Exception){
            Log.e(logTag, "onCreate failed", e)
            throw e
        }
    }

    /**
     * applyMenu reads mActionBar, so setupToolbar must have run before the options menu is
     * created.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        mActionBar.applyMenu()
        Log.d(logTag, "onCreateOptionsMenu: IN MAIN ACTIVITY inflateMenu")
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Removing the pending callbacks keeps the disclosure fragment from being shown after the
     * activity is gone. Keeping only the application and login components drops the activity-level
     * one, and the next onCreate builds it again.
     */
    override fun onDestroy() {
        super.onDestroy()
        disclosureHandler.removeCallbacksAndMessages(null)
        lifecycle.removeObserver(mBottomNavigationItemView)

        ComponentManager.retainOnlyClasses(ApplicationComponent::class, LoginApplicationComponent::class)
    }

    /**
     * A null intent skips both handlers but still reaches super.
     */
    override fun onNewIntent(intent: Intent?) {
        if (intent != null) {
            intentHandler.handleIntent(intent, null, this)

            deepLinkHandler.handleIntent(intent)
        }

        super.onNewIntent(intent)
    }

    /**
     * Unregistering here means login changes made while the activity is paused never reach
     * onLoginStateChanged. The schedule flag is cleared so each resume starts without it.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        intentHandler.scheduleRequested = false
        LoginStateListener.unregister(this)
    }

    override fun onResume() {

        super.onResume()
        // The routes are registered again only when the registry is missing one of its own routes,
        // and register is called again with the same eight names.
        if (!deepLinkRegistry.containsAllKeys(deepLinkRegistry.getRoutes())) {
            registerDeepLinks()
        }

        resumed = true

        // The result is ignored. A failed check may finish the activity, but the rest of onResume
        // still runs.
        checkPlayServices()

        if (myChartLibrary.isLoggedIn()) {

            // The current patient is preferred; the first patient in the list is the fallback when
            // none is selected.
            val patient = myChartLibrary.currentPatient.takeIf { it.patient != null }
                ?: myChartLibrary.patients.getOrNull(0)
            // When there is no current patient and the list is empty, no patient is selected.
            patient?.let { myChartLibrary.selectPatient(it) }


            // The rating prompt is skipped when an intent has asked for the schedule since the
            // last pause.
            if (!intentHandler.scheduleRequested) {
                showPrompt()
            }
        }

        LoginStateListener.register(this)

        // Zoom is initialized on every resume while it is enabled, not just once.
        if (ZoomLinkResolver.isEnabled()) {
            ZoomLinkResolver.initialize(applicationContext)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Any touch or key event resets the MyChart idle timer.
        MyChartLibrary.resetIdleTimer()
    }

    private fun showPrompt() {
        RatingPrompt.maybePromptRating(this)
    }

    //It is possible for the user's device to become disabled, be removed from the Google Play Services allowlist, or located in a country which is not supported.
    //In these cases, checkPlayServices will present the user with a dialog so that he/she can either attempt to resolve the problem (if possible) or exit the application.
    //checkPlayServices should be called in Activity.onResume to ensure the user always has a supported device.
    private fun checkPlayServices(): Boolean {
        val googleAPI: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val result: Int = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                // Dismissing the error dialog finishes the activity whether or not the user
                // resolved the problem. Both error paths return false, and only SUCCESS returns
                // true.
                val errorDialog: Dialog = googleAPI.getErrorDialog(this, result,
                    9000
                )!!
                errorDialog.setOnDismissListener {
                    finish()
                }
                errorDialog.show()
            } else {
                Log.i("Acme MainActivity", "This device is not supported.")
                finish()
            }
            return false
        }
        return true
    }

    private fun registerDeepLinks() {
        // Eight names are mapped to routes. find_a_doc_search and its toggle_keyboard variant
        // differ only in which schedule builder creates the link.
        deepLinkRegistry.register("home", DeepLinkRoutes.homeRoute)
        deepLinkRegistry.register("care_now", defaultLink)
        deepLinkRegistry.register(
            "care_now_urgent_cares",
            urgentCaresLink
        )
        deepLinkRegistry.register("mychart_into_schedule", DeepLinkRoutes.scheduleRoute)
        deepLinkRegistry.register("find_a_doc_search", buildScheduleDeepLink())
        deepLinkRegistry.register(
            "find_a_doc_search_toggle_keyboard",
            buildScheduleDeepLinkKeyboardOpen()
        )
        deepLinkRegistry.register("mychart", MyChartDeepLinks.deepLink)
        deepLinkRegistry.register(
            "uc_telehealth",
            DeepLinkRoutes.telehealthRoute
        )
    }

    private fun registerTabFragments() {
                // The four containers are started in this order: Home, Schedule, Find Care,
                // MyChart.
                fragmentCoordinator.startContainers(
            LinkedList(
                listOf(
                    HomeNavigationItem::class.java,
                    ScheduleNavigation::class.java,
                    FindCareNavigation::class.java,
                    MyChartNavigation::class.java
                )
            )
        )
    }

    private fun initIntentHandler() {
        // Each call builds a new handler with its own DeepLinkRouter, which replaces any earlier
        // one and its flags.
        intentHandler = IntentHandler(
            myChartLibrary, fragmentCoordinator,
            analytics, deepLinkRegistry, mLoginRepository, DeepLinkRouter()
        )
    }

    private fun setupNoNetworkBanner() {
        noNetworkBanner = findViewById(R.id.no_network_banner)
        // The observer is bound to this lifecycle. True hides the banner and false shows it, and
        // both changes animate with the same slide_down transition on the root layout.
        networkUtil.getConnectivityLiveData().observe(this) {
            if (it) {
                val transition: Transition = TransitionInflater.from(this).inflateTransition(R.transition.slide_down)
                TransitionManager.beginDelayedTransition(mainRootView, transition)
                noNetworkBanner.visibility = View.GONE
            } else {
                val transition: Transition = TransitionInflater.from(this).inflateTransition(R.transition.slide_down)
                TransitionManager.beginDelayedTransition(mainRootView, transition)
                noNetworkBanner.visibility = View.VISIBLE
            }
        }
    }

    private fun createNotificationChannel() {
        // The channel ID and name come from resources. Registration repeats on every onCreate, and
        // creating a channel whose ID already exists does not fail.
        val channelId = getString(R.string.notification_channel_id)
        val name = getString(R.string.notification_channel_name)
        val importance = NotificationManagerCompat.IMPORTANCE_DEFAULT
        val channel = NotificationChannelCompat.Builder(channelId, importance)
            .setName(name)
            .build()

        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.createNotificationChannel(channel)
    }

    private fun showDisclosureIfNeeded() {
        val prefs = application.getSharedPreferences("disclosure-shared-prefs", MODE_PRIVATE)
        // A missing key reads as false, so the disclosure is shown until the flag is stored as
        // true.
        val accepted = prefs.getBoolean("key_disclosure_accepted", false)
        if (!accepted) {
            // The one second delay lets the tab containers finish starting before the disclosure
            // fragment is shown above them. The posted task is cancelled in onDestroy if the
            // activity is destroyed first.
            disclosureHandler.postDelayed({
                fragmentCoordinator.showFragment(ProminentDisclosureFragment())
            }, 1000)
        }
    }

    /**
     * Finds the action bar, gives it this activity and the state, and adds it as a lifecycle
     * observer. This must run before onCreateOptionsMenu.
     */
    fun setupToolbar(actionBarState: ActionBarState) {
        mActionBar = findViewById(R.id.layout_app_bar)
        mActionBar.activity = this
        mActionBar.actionBarState = actionBarState
        lifecycle.addObserver(mActionBar)
        Log.d(logTag, "setupToolbar: IN MAIN ACTIVITY")
    }

    /**
     * Wires the view to the injected coordinator and shared navigation state, plus the caller's
     * presentation helper and analytics. The lifecycle observer added here is removed in
     * onDestroy.
     */
    fun setupBottomNavigation(
        presentationUtil: PresentationUtil,
        melveRiaAnalytics: MelveRiaAnalytics
    ) {
        mBottomNavigationItemView = findViewById(R.id.bottom_navigation_view)
        mBottomNavigationItemView.mFragmentCoordinator = fragmentCoordinator
        mBottomNavigationItemView.mBottomNavigationState = bottomNavigationState
        mBottomNavigationItemView.presentationUtil = presentationUtil
        mBottomNavigationItemView.analytics = melveRiaAnalytics
        lifecycle.addObserver(mBottomNavigationItemView)
    }
}
