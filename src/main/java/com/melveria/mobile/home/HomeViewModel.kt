/*
 * Builds the home dashboard as an ordered list of cards and publishes it through the cards
 * LiveData. Each time blog, facility, wait-time, appointment or message data arrives, the list is
 * rebuilt. Fetches run on the IO dispatcher through the class's own coroutine context, then switch
 * to Main to write LiveData and call rebuildCards. Facility data goes from fetchLocations into
 * facilityResponse and waitTimeResponse. buildNearestFacilities then keeps the three closest to
 * the user and applyWaitTimesToFacilities fills in wait times, which reach the location card
 * through nearbyLocations. Click handlers turn card taps into deep links, external intents or
 * callbacks to the host screen.
 */
package com.melveria.mobile.home

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.blog.BlogResponse
import com.melveria.core.api.moh.http.carenow.FetchLocationsResponse
import com.melveria.core.api.moh.http.carenow.FetchWaitTimesResponse
import com.melveria.core.api.moh.http.mychart.FutureAppointment
import com.melveria.core.api.moh.http.mychart.UnreadMessage
import com.melveria.core.api.moh.http.remoteconfig.CardData
import com.melveria.core.databinding.DismissListener
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.location.SettingsCallback
import com.melveria.core.location.util.DistanceFormatter
import com.melveria.core.model.blog.BlogModel
import com.melveria.core.model.carenow.Facility
import com.melveria.core.remoteconfig.RemoteConfigRepository
import com.melveria.core.repositories.SessionValuesRepository
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.PresentationUtil
import com.melveria.findcare.FindCareRepository
import com.melveria.findcare.navigation.facilityLink
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.login.repository.LoginRepository
import com.melveria.login.repository.PatientDataRepository
import com.melveria.mobile.home.blog.BlogDetailFragment
import com.melveria.mobile.home.blog.BlogRepository
import com.melveria.mychartlibraries.MyChartAlertManager
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedule.buildScheduleDeepLinkKeyboardOpen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

/**
 * View model for the home dashboard
 */
class HomeViewModel(
    app: Application
) : AndroidViewModel(app),
    SettingsCallback,
    CoroutineScope {

    /**
     * These dependencies are lateinit and assigned from outside. Touching one before it is set
     * throws UninitializedPropertyAccessException, so the host must set them all before calling
     * any fetch, rebuild or click method.
     */
    lateinit var mBlogRepository: BlogRepository
    lateinit var mFindCareRepository: FindCareRepository
    lateinit var mLoginRepository: LoginRepository
    lateinit var mFragmentCoordinator: FragmentCoordinator
    lateinit var mPermissionsUtil: LocationProvider
    lateinit var analytics: MelveRiaAnalytics
    lateinit var myChartAlertManager: MyChartAlertManager
    lateinit var myChartLibrary: MyChartLibrary
    lateinit var patientDataRepository: PatientDataRepository
    lateinit var remoteConfigRepository: RemoteConfigRepository
    lateinit var coreRepository: SessionValuesRepository
    /**
     * Called with true when a "mychart" link is tapped and MyChart is not fully authenticated; the
     * default does nothing.
     */
    var onMyChartLinkRequested: (Boolean) -> Unit = {}
    /**
     * Called with the permission names to request when the location card's button is in the
     * ENABLE_GPS state; the default does nothing.
     */
    var onLocationPermissionRequest: (Array<String>) -> Unit = {}

    private var refreshPending = false
    /**
     * Plain launch calls inherit viewModelScope's job, so they are cancelled when the view model
     * is cleared, but they run on Dispatchers.IO. Any LiveData value write inside them must switch
     * to Main first.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.IO

    val blogResult = MutableLiveData<BlogResponse>()
    /**
     * Both responses start as default objects and are replaced only by fetchLocations. Card
     * builders and facility builders read whatever is stored at that moment.
     */
    private var facilityResponse = FetchLocationsResponse()
    private var waitTimeResponse = FetchWaitTimesResponse()
    /**
     * Stays null until facilities are first built. hasLocations and hasPermissionsPending read
     * that null as "not loaded yet".
     */
    val nearbyLocations = MutableLiveData<Array<FacilityLocationInfo>>()

    val loggedIn = MutableLiveData<Boolean>()

    val notificationCount = MutableLiveData<Int>()

    /**
     * True when the last appointment fetch reported failure; the appointments card then shows its
     * error state.
     */
    val hasAppointmentAlerts = MutableLiveData<Boolean>()
    val futureAppointments = MutableLiveData<List<FutureAppointment>>()

    /**
     * True when the last unread-message fetch reported failure; the messages card then shows its
     * error state.
     */
    val hasUnreadNotifications = MutableLiveData<Boolean>()
    val unreadMessages = MutableLiveData<List<UnreadMessage>>()

    /**
     * Cards for the home screen
     */
    val cards = MutableLiveData<List<HomeListItem>>(listOf(
        createSearchCard(),
        createBlogCard()
    ))
    /**
     * Turns the appointment, action and message models into HomeListItems inside rebuildCards.
     */
    private val cardAdapter = HomeScreenMapper()

    /**
     * Uses the cached last-known location when there is one. Otherwise it asks the provider for a
     * fresh fix and updates only if a non-null location comes back, so a null result leaves
     * nearbyLocations and the cards as they were. Must run on Main because it sets LiveData values
     * directly.
     */
    private fun loadNearbyFacilities() {
        val location = mPermissionsUtil.lastKnownLocation2
        if (location != null) {
            val updatedLocations = applyWaitTimesToFacilities(buildNearestFacilities(location))
            nearbyLocations.value = updatedLocations
            rebuildCards()
        } else {
            mPermissionsUtil.requestLocation {
                if (it != null) {
                    val newLocations = buildNearestFacilities(it)
                    nearbyLocations.value = applyWaitTimesToFacilities(newLocations)
                    rebuildCards()
                }
            }
        }
    }

    /**
     * Returns a list of up to three of the nearest facilities
     * to the given location, but may return an empty array
     * if the repositories contain no facilities
     */
    private fun buildNearestFacilities(
        location: Location
    ): Array<FacilityLocationInfo> {
        // Sorts every facility by straight-line distance and keeps indices 0 to 2. For example,
        // facilities at 4, 1, 9, 2 and 7 km give the ones at 1, 2 and 4 km. A null facility list
        // gives an empty array. Wait times are left null here for applyWaitTimesToFacilities to
        // fill.
        return facilityResponse.facilities
            ?.sortedBy {
                distanceTo(it, location)
            }?.toTypedArray()
            ?.let { sortedFacilities ->
                sortedFacilities.mapIndexedNotNull { index, facility ->
                    if (index > 2) {
                        null
                    } else {
                        FacilityLocationInfo(
                            id = facility.id,
                            name = facility.name,
                            distanceFromUser = DistanceFormatter.formatDistance(
                                location,
                                Location("").apply {
                                    // Missing coordinates become 0.0, so such a facility is
                                    // measured and displayed as if it sat at latitude and
                                    // longitude zero, both here and in distanceTo's sort.
                                    latitude = facility.latitude?.toDouble() ?: 0.0
                                    longitude = facility.longitude?.toDouble() ?: 0.0
                                }
                            ),
                            waitTime = null,
                            isEmergencyCare = facility.type == "EmergencyCare"
                        )
                    }
                }
            }?.toTypedArray() ?: emptyArray()
    }

    /**
     * The banner's dismissed flag comes from MelveRiaFragment.permissionGranted. Dismissing
     * triggers rebuildCards, where shouldShowRemoteConfigCard checks that same flag again.
     */
    private fun createRemoteConfigCard(): HomeListItem {
        return HomeListItem.AlertBannerItemData(
            remoteConfigRepository.remoteConfig.alertData,
            isAlertDismissed = MelveRiaFragment.permissionGranted,
            analytics = this.analytics,
            alertDismissedListener = object : DismissListener {
                override fun onDismissed() {
                    rebuildCards()
                }
            },
            uniqueId = 1230
        )
    }

    /**
     * Reached from rebuildCards only when isAlertCardVisible returned true, and that requires
     * non-null cardData. Under that precondition the non-null assertion holds; with null cardData
     * it throws NullPointerException.
     */
    private fun createAlertCard(): HomeListItem {
        val remoteConfig = remoteConfigRepository.remoteConfig
        return HomeListItem.AlertCardItemData(
            remoteConfig?.cardData!!,
            onClick = this::onAlertCardClicked,
            uniqueId = 1235
        )
    }

    /**
     * Shown only when the alert's enabled flag is exactly true and permissionGranted is false.
     * Null alert data or a null flag hides it.
     */
    private fun shouldShowRemoteConfigCard(): Boolean {
        val alert = remoteConfigRepository.remoteConfig.alertData
        return if (alert?.enabled == true) {
            MelveRiaFragment.permissionGranted.not()
        } else {
            false
        }
    }

    /**
     * With no blog result yet, the card has empty content and no error. The error state appears
     * only when a response explicitly reports success as false.
     */
    private fun createBlogCard(): HomeListItem {
        return HomeListItem.BlogCardItemData(
            promotionalContent = blogResult.value?.promotionalContent ?: emptyList(),
            onBlogItemClicked = this::readArticle,
            errorEnabled = blogResult.value?.success == false,
            uniqueId = 1239
        )
    }

    /**
     * Picks the logged-in or the guest flag from the login state. Null cardData or a null flag
     * counts as hidden.
     */
    private fun isAlertCardVisible(): Boolean {
        val loggedIn = mLoginRepository.isLoggedIn()
        return if (loggedIn) {
            remoteConfigRepository.remoteConfig.cardData?.enabledLoggedIn == true
        } else {
            remoteConfigRepository.remoteConfig.cardData?.enabledGuest == true
        }
    }

    /**
     * Availability and the error flag are read at build time. The card shows an error whenever the
     * last location fetch failed or carried an error message, even if older nearbyLocations are
     * still present.
     */
    private fun createLocationCard(
        autoRequestLocationOnMount: Boolean
    ): HomeListItem {
        val locations = nearbyLocations.value?.toList() ?: emptyList()
        return HomeListItem.LocationCardData(
            facilities = locations,
            onFacilityClicked = this::onFacilityClicked,
            onButtonClicked = this::onLocationCardButtonClicked,
            isLocationAvailable = mPermissionsUtil.isLocationAvailable(),
            errorEnabled = !facilityResponse.success || facilityResponse.errorMessage != null,
            uniqueId = 1238
        )
    }

    private fun createSearchCard(): HomeListItem {
        return HomeListItem.SearchItemData(
            onClick = this::onSearchClicked,
            uniqueId = 1234
        )
    }

    /**
     * For each wait-time entry, finds the first facility with the same id, sets its text (null
     * when averageWaitTime is null) and stops searching for that entry. Entries with no matching
     * facility are ignored. For example, wait times for ids 7 and 12 over facilities 3, 7 and 9
     * update only facility 7. The array's items are changed in place and the same array is
     * returned.
     */
    private fun applyWaitTimesToFacilities(
        facilities: Array<FacilityLocationInfo>
    ): Array<FacilityLocationInfo> {
        waitTimeResponse.waitTimes?.forEach { wait ->
            for (it in facilities) {
                if (it.id == wait.id) {
                    it.waitTime = wait.averageWaitTime?.let {
                        PresentationUtil.getWaitTimeText(getApplication(), it)
                    }
                    break
                }
            }
        }

        return facilities
    }

    /**
     * Returns the distance, in meters, between this facility
     * and the given location
     */
    private fun distanceTo(
        facility: Facility,
        location: Location
    ): Float {
        // Location.distanceTo returns meters; the value is used only as a sort key.
        return location.distanceTo(Location("").apply {
            latitude = facility.latitude?.toDouble() ?: 0.0
            longitude = facility.longitude?.toDouble() ?: 0.0
        })
    }

    /**
     * A null or empty url does nothing. The literal "mychart" is handled specially: it opens the
     * MyChart homepage when fully authenticated, and otherwise asks the host to start MyChart
     * login through the callback.
     */
    private fun handleLink(isPhone: Boolean?, url: String?) {
        if (url.isNullOrEmpty()) return

        if (url == "mychart") {
            if (myChartLibrary.isFullyAuthenticated) {
                myChartLibrary.openHomepageIfAllowed()
            } else {
                onMyChartLinkRequested(true)
            }
        } else {
            openLink(isPhone, url)
        }
    }

    /**
     * A true isPhone opens the dialer, while null or false uses a view intent.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not from an Activity. If no installed app resolves the intent, nothing launches and
     * beforeLaunch is not called.
     */
    private fun openLink(isPhone: Boolean?, url: String?, beforeLaunch: () -> Unit = {}) {
        val action = if (isPhone == true) Intent.ACTION_DIAL else Intent.ACTION_VIEW
        val viewIntent = Intent(action)
            .setData(Uri.parse(url ?: ""))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (viewIntent.resolveActivity(getApplication<Application>().packageManager) != null) {
            beforeLaunch()
            ContextCompat.startActivity(getApplication(), viewIntent, null)
        }
    }

    /**
     * Launches the BlogDetailFragment for the given model
     */
    fun readArticle(model: BlogModel?) {
        // When the last blog fetch failed, tapping acts as a retry: it refetches the list instead
        // of opening an article.
        if (blogResult.value.let { it?.success  == false }) {
            fetchBlogListAsync()
        } else {
            if (model == null) {
                return
            }

            // Returns without navigating only when there is no blog result or no content list.
            val index = blogResult.value
                ?.promotionalContent
                ?.indexOf(model)
                ?: return

            mFragmentCoordinator.showFragment(BlogDetailFragment.newInstance(model ?: return))
        }
    }

    fun setRefreshPending(refreshPending: Boolean) {
        this.refreshPending = refreshPending
    }

    fun initMyChart(context: Context) {
        myChartLibrary.showBedsideDialog(context, null, null)
    }

    /**
     * Sets both lists to null. The cards reflect this only on the next rebuildCards, and the
     * method must be called on Main because it uses setValue.
     */
    fun clearBlogAndMyChartData() {
        unreadMessages.value = null
        futureAppointments.value = null
    }

    /**
     * Fetches the blog response asynchronously
     */
    fun fetchBlogListAsync() {
        // The blog fetch runs on IO, then the result is stored and the cards are rebuilt on Main,
        // where rebuildCards reads blogResult.
        launch(coroutineContext) {
            mBlogRepository.getBlogs().let {
                withContext(Dispatchers.Main) {
                    blogResult.value = it
                    rebuildCards()
                }
            }
        }
    }

    /**
     * Launches fetch jobs or delegates to loadNearbyFacilities()
     */
    suspend fun fetchLocations(): Unit = coroutineScope {
        // Locations are fetched first, and wait times only if that succeeds. On a location failure
        // the cards are rebuilt so the location card shows its error, and wait times are skipped.
        facilityResponse = mFindCareRepository.fetchLocations()

        if (!facilityResponse.success || facilityResponse.errorMessage != null) {
            withContext(Dispatchers.Main) {
                rebuildCards()
            }
            return@coroutineScope
        }

        waitTimeResponse = mFindCareRepository.fetchWaitTimes()

        if (waitTimeResponse.errorMessage == null) {
            withContext(Dispatchers.Main) {
                loadNearbyFacilities()
            }
        } else {
            withContext(Dispatchers.Main) {
                // A failed wait-time fetch still shows the nearest facilities, only without
                // wait-time text. Location handling matches loadNearbyFacilities.
                val location = mPermissionsUtil.lastKnownLocation2
                if (location != null) {
                    val updatedLocations = buildNearestFacilities(location)
                    nearbyLocations.value = updatedLocations
                    rebuildCards()
                } else {
                    mPermissionsUtil.requestLocation {
                        if (it != null) {
                            val newLocations = buildNearestFacilities(it)
                            nearbyLocations.value = newLocations
                            rebuildCards()
                        }
                    }
                }
            }
        }
    }

    /**
     * The user may be waiting for permissions if the permission has been granted
     * and the facility list has not be fetched yet
     */
    fun hasPermissionsPending() = mPermissionsUtil.isLocationAvailable() && nearbyLocations.value == null

    /**
     * Returns true if the disclosure has not been accepted by the user
     */
    fun isDisclosureNotAccepted(): Boolean {
        // A missing preference key reads as false, so a user who has never answered counts as not
        // having accepted.
        val sharedPreferences =
            getApplication<Application>().getSharedPreferences(
                "disclosure-shared-prefs",
                Context.MODE_PRIVATE
            )
        return sharedPreferences.getBoolean(
            "key_disclosure_accepted", false
        ).not()
    }

    /**
     * Rebuilds the list for the home dashboard
     */
    fun rebuildCards(
        autoRequestLocationOnMount: Boolean = false
    ) {
        // Card order is: the optional remote banner, search, the optional alert card, then either
        // the member trio (appointments, actions, messages) or the guest virtual-health card, then
        // location and blog. Every call builds fresh items from current state and replaces cards,
        // so it must run on Main.
        val cardsList = mutableListOf<HomeListItem>()

        if (shouldShowRemoteConfigCard()) {
            cardsList.add(createRemoteConfigCard())
        }

        cardsList.add(createSearchCard())

        if (isAlertCardVisible()) {
            cardsList.add(createAlertCard())
        }

        if (mLoginRepository.isLoggedIn()) {
            cardsList.add(
                cardAdapter.createCard(
                    AppointmentsCardModel(
                        applicationContext = getApplication(),
                        myChartLibrary = this.myChartLibrary,
                        analytics = this.analytics,
                        hasError = hasAppointmentAlerts.value == true,
                        items2 = futureAppointments.value
                    )
                )
            )

            // The member actions card also receives the future appointments; the guest version in
            // the else branch passes null.
            cardsList.add(
                cardAdapter.createActionsCard(
                    HomeScreenActionHandler(
                        applicationContext = getApplication(),
                        analytics = this.analytics,
                        fragmentCoordinator = this.mFragmentCoordinator
                    ),
                    futureAppointments.value
                )
            )


            cardsList.add(
                cardAdapter.createCard(
                    MyChartMessagesProvider(
                        applicationContext = getApplication(),
                        myChartLibrary = this.myChartLibrary,
                        analytics = this.analytics,
                        errorState = hasUnreadNotifications.value == true,
                        messages = unreadMessages.value
                    )
                )
            )
        } else {
            cardsList.add(
                cardAdapter.createActionsCard(
                    VirtualHealthCardModel(
                        applicationContext = getApplication(),
                        analytics = this.analytics,
                        fragmentCoordinator = this.mFragmentCoordinator
                    ),
                    null
                )
            )
        }

        cardsList.add(createLocationCard(autoRequestLocationOnMount))
        cardsList.add(createBlogCard())
        cards.value = cardsList
    }

    /**
     * Refetches in the background only when nearby locations were already loaded. In that case
     * hasPermissionsPending is necessarily false, since it needs nearbyLocations to be null. Cards
     * are rebuilt right away from current data, before any refetch finishes.
     */
    fun updateLocationVisibility(autoRequestLocationOnMount: Boolean = false ) {
        if (!hasPermissionsPending() && hasLocations()) {
            launch {
                fetchLocations()
            }
        }

        rebuildCards(autoRequestLocationOnMount)
    }

    /**
     * Updates the notification count if the MyChart user is authenticated
     */
    fun updateNotificationNumber() {
        // viewModelScope runs on Main, so the count can be set directly. When MyChart is not fully
        // authenticated nothing runs and the previous count stays.
        viewModelScope.launch {
            if (myChartLibrary.isFullyAuthenticated) {
                myChartAlertManager.fetchAlertsForPatients()
                notificationCount.value = myChartAlertManager.countAllAlerts()
            }
        }
    }


    fun getFutureAppointments() {
        launch {
            // Uses only the first patient. With no patient or no accountId it returns silently,
            // leaving the LiveData and cards untouched.
            val patient = myChartLibrary.patients.getOrNull(0) ?: return@launch
            val patientId = patient.accountId ?: return@launch

            val result = patientDataRepository.getFutureAppointmentData(patientId)

            // viewModelScope's context runs on the main thread, so the LiveData writes are legal
            // here. On failure the error flag is set and the previous appointment list is kept.
            withContext(viewModelScope.coroutineContext) {
                hasAppointmentAlerts.value = !result.success
                if (result.success) {
                    futureAppointments.value = result.futureAppointments
                }
                withContext(Dispatchers.Main) {
                    rebuildCards()
                }
            }
        }
    }

    /**
     * Refresh the home page after getting approval to get location data
     */
    override fun onSettingsSatisfied(locationSettingsResponse: LocationSettingsResponse) {
        // Location settings are now satisfied, so facilities are fetched again on IO.
        // fetchLocations switches to Main itself before touching LiveData.
        GlobalScope.launch(Dispatchers.IO) {
            fetchLocations()
        }
    }

    /**
     * Stores the logged in state and returns the menu resource for it
     */
    fun getToolbarMenuRes(isLoggedIn: Boolean): Int {
        // Besides choosing the menu, this records the login state in loggedIn as a side effect.
        loggedIn.value = isLoggedIn
        return if (isLoggedIn) R.menu.menu_home_member else R.menu.menu_home_guest
    }

    override fun onResolutionRequired(exception: ResolvableApiException) {
        // Hands the settings resolution to the current fragment, which receives the outcome in its
        // activity-result handling under request code 100. With no current fragment nothing
        // happens.
        mFragmentCoordinator
            .getCurrentFragment()
            .let {
                it?.startIntentSenderForResult(
                    exception.resolution.intentSender,
                    100,
                    null,
                    0,
                    0,
                    0,
                    null
                )
            }
    }

    fun getUnreadMessages() {
        launch {
            val patient = myChartLibrary.patients.getOrNull(0) ?: return@launch
            val patientId = patient.accountId ?: return@launch

            val result = patientDataRepository.getUnreadMessagesData(patientId)

            withContext(viewModelScope.coroutineContext) {
                hasUnreadNotifications.value = !result.success
                // Unlike appointments, messages are replaced even on failure, so the list can
                // become null along with the error flag.
                unreadMessages.value = result.unreadMessages
                withContext(Dispatchers.Main) {
                    rebuildCards()
                }
            }
        }
    }

    /**
     * True if the view model loaded the nearby facilities
     */
    fun hasLocations() = nearbyLocations.value != null

    //region Click Handlers
    /**
     * Opens the phone dialer app if the phone flag is true,
     * or fires an open URL intent if it's false
     */
    fun onAlertCardClicked(cardData: CardData) {
        // Full MyChart authentication picks the member phone flag and url; otherwise the guest
        // ones are used. Phone links are tracked as calls with the formatted number, and other
        // links as tile selections.
        val isPhone = if (myChartLibrary.isFullyAuthenticated) {
            cardData.isPhoneUrl
        } else {
            cardData.isPhoneUrlGuest
        }

        val url = if (myChartLibrary.isFullyAuthenticated) {
            cardData.linkUrl
        } else {
            cardData.linkUrlGuest
        }

        if (isPhone == true) {
            analytics.trackCall(
                number = PresentationUtil.formatPhoneNumber(url),
                contentType = MelveRiaAnalytics.ContentType.BUTTON,
                flow = MelveRiaAnalytics.ScheduleType.FindDoctorSchedule
            )
        } else {
            analytics.trackTileSelected(cardData.title, cardData.body)
        }
        handleLink(isPhone, url)
    }

    /**
     * Opens the facilities fragment with the given facility selected
     */
    fun onFacilityClicked(facility: FacilityLocationInfo) {
        // A facility without an id is ignored. The facility's link is registered under the
        // "locations" key before deepLink navigates to that key, so the registration must come
        // first.
        val facilityId = facility.id ?: return
        mFragmentCoordinator
            .getDeepLinkRegistry()
            .register(
                "locations",
                facilityLink(facilityId)
            )

        mFragmentCoordinator.deepLink("locations")
    }

    /**
     * Called when the button on the location card is clicked
     */
    fun onLocationCardButtonClicked(state: LocationCard.State) {
        // HAS_LOCATIONS opens the care_now screen, ENABLE_GPS asks the host for coarse location
        // permission, RETRY refetches facilities, and any other state does nothing.
        when (state) {
            LocationCard.State.HAS_LOCATIONS -> {
                mFragmentCoordinator.deepLink("care_now")
            }
            LocationCard.State.ENABLE_GPS -> {
                onLocationPermissionRequest(arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION))
            }
            LocationCard.State.RETRY -> {
                viewModelScope.launch(coroutineContext) {
                    fetchLocations()
                }
            }
            else -> {}
        }
    }

    fun onMyChartClicked() {
        mFragmentCoordinator.deepLink("mychart")
    }

    /**
     * Opens the search screen
     */
    fun onSearchClicked() {
        // As with facilities, the schedule link that opens the keyboard is registered under its
        // key before navigating to it.
        mFragmentCoordinator
            .getDeepLinkRegistry()
            .register(
                "find_a_doc_search_toggle_keyboard",
                buildScheduleDeepLinkKeyboardOpen()
            )
        mFragmentCoordinator.deepLink("find_a_doc_search_toggle_keyboard")
    }

    /**
     * waitTime is mutable so applyWaitTimesToFacilities can fill it after construction.
     * distanceFromUser holds text already formatted for display.
     */
    data class FacilityLocationInfo(
        val id: Int?,
        val name: String,
        val distanceFromUser: String,
        var waitTime: String?,
        val isEmergencyCare: Boolean
    )
    //endregion

    companion object
}
