/*
 * Drives a doctor search screen: typed text is matched against a cached autocomplete response
 * (doctors, keywords, conditions, specialties), and a separate location query is sent to Places
 * autocomplete, then resolved to coordinates. Bindable properties are not published automatically;
 * each change reaches the layout only through notifyChange or refreshAll on the private
 * PropertyChangeRegistry. The searchText setter launches updateAndShowAutocomplete, the
 * searchQuery setter runs a debounced Places lookup, and selectPlace resolves a chosen prediction
 * with the same session token. submitSearch and onDoctorSelected build requests from the selected
 * place or, failing that, the last known device location, and navigate through
 * fragmentCoordinator. Every lateinit dependency must be assigned before any of these paths run.
 */
package com.melveria.schedule.doctors.find.search

import android.app.Application
import android.location.Location
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.fad.AutocompleteResponse
import com.melveria.core.api.moh.http.fad.DoctorDetailsRequest
import com.melveria.core.api.moh.http.fad.FindAllDoctorsRequest
import com.melveria.core.location.SettingsCallback
import com.melveria.core.location.model.MelveRiaCoordinates
import com.melveria.core.model.fad.DoctorAutocompleteChoice
import com.melveria.core.repositories.SessionValuesRepository
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.PresentationUtil
import com.melveria.core.util.PresentationUtil.Companion.isVisible
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleBR
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.doctors.DoctorInfo
import com.melveria.schedule.doctors.details.DoctorDetailsFragment
import com.melveria.schedule.doctors.find.FindAllDoctorsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

class SearchViewModel(application: Application) :
    AndroidViewModel(application),
    Observable,
    SettingsCallback {

    lateinit var permissionsUtil: LocationProvider

    lateinit var fragmentCoordinator: FragmentCoordinator
    lateinit var scheduleRepository: ScheduleRepository
    lateinit var presentationUtil: PresentationUtil
    lateinit var myChartLibrary: MyChartLibrary
    lateinit var analytics: MelveRiaAnalytics
    lateinit var mSessionValuesRepo: SessionValuesRepository

    var pendingRequestCode: Int? = null
    var findAllDoctorsResponse: AutocompleteResponse? = null
    private var searchJob: Job? = null
    private var autocompleteJob: Job? = null
    lateinit var mPlacesClient: PlacesClient
    var sessionToken: AutocompleteSessionToken? = null

    var backNavigationEnabled = false

    /**
     * Coordinates of the place resolved by selectPlace; cleared whenever the location query
     * changes, so a stale place is never sent with a new query.
     */
    private var selectedLatLng = MutableLiveData<LatLng?>()

    var selectedPlaceName = MutableLiveData<String?>()

    var loading = MutableLiveData<Boolean>()

    val searchRadius = MutableLiveData<Int>()

    var autocompleteItems = MutableLiveData<ArrayList<MelveRiaPlace>?>()

    /**
     * The adapter receives this view model and is told to redraw whenever autocompleteItems
     * changes.
     */
    val autocompleteAdapter = LocationSearchAdapter(this)

    val locationEnabled = MutableLiveData<Boolean>()

    val locationHint = MutableLiveData<String?>()

    private val propertyRegistry = PropertyChangeRegistry()

    /**
     * Jobs launched with this context still belong to viewModelScope, so they are cancelled when
     * the view model is cleared, but their bodies run on the IO dispatcher.
     */
    private var scope = viewModelScope.coroutineContext + Dispatchers.IO

    @Bindable
    var autocompleteVisibility = View.GONE

    @Bindable
    var doctorsVisibility = View.GONE

    @Bindable
    var emptyStateVisibility = View.GONE

    private var searchEnabled = true

    @Bindable
    var progressVisibility = View.VISIBLE

    @Bindable
    var searchText = ""
        set(value) {

            // Skipping an unchanged value stops a binding write-back from relaunching the same
            // search.
            if (value == field) {
                return
            }

            // Clearing the text empties both lists and hides them at once, without waiting for a
            // coroutine, then pushes every affected property to the bindings.
            if (value.isEmpty()) {
                field = value
                doctors = emptyList()
                autocompleteSuggestions = emptyList()
                autocompleteVisibility = View.GONE
                doctorsVisibility = View.GONE
                updateResultsVisibility()
                notifyChange(ScheduleBR.autocompleteSuggestions)
                notifyChange(ScheduleBR.doctors)
                notifyChange(ScheduleBR.autocompleteVisibility)
                notifyChange(ScheduleBR.doctorsVisibility)
                notifyChange(ScheduleBR.progressVisibility)
            } else {
                field = value

                // Only the newest keystroke's refresh survives; an earlier job still inside its
                // 100 ms delay is cancelled before it notifies.
                searchJob?.cancel()
                // searchEnabled is false only while selectSuggestionText sets the text, so
                // choosing a suggestion does not reopen the suggestion lists.
                searchJob = if (searchEnabled) {
                    viewModelScope.launch {
                        updateAndShowAutocomplete()
                    }
                } else {
                    null
                }
            }
        }

    var searchQuery = ""
    set(value) {

            if (value == field) {
                return
            }

            field = value
        // Every distinct query change goes through the debounced Places lookup; the equality check
        // above keeps repeated writes of the same text from restarting the debounce.
        updateLocationAutocomplete()
        }

    // Current suggestions
    var autocompleteSuggestions: List<String> = emptyList()

    var doctors: List<DoctorAutocompleteChoice> = emptyList()



    /**
     * Only the IME search action is consumed, returning true; other actions return false and fall
     * through to the default handling.
     */
    val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        when (actionId) {
            android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH -> {
                // Trigger the search
                submitSearch()
                true
            }

            else -> false
        }
    }

    private fun areSuggestionsHidden(): Boolean {
        // True when either result list is showing; updateResultsVisibility uses it to decide
        // whether the progress indicator can go.
        return doctorsVisibility == View.VISIBLE ||
                autocompleteVisibility == View.VISIBLE
    }

    /**
     * Keywords come first; conditions and then specialties are appended only while fewer than five
     * entries exist, but each group can add up to five, so the result may exceed five. For
     * example, 3 keywords and 4 conditions give 7 entries and specialties are skipped;
     * computeAutocompleteSuggestions then trims this to 5.
     */
    private fun getCombinedSuggestions(): ArrayList<String> {
        val combined = arrayListOf<String>()
        combined.addAll(getDoctorNameSuggestions())
        getLocationSuggestions()
            .takeIf { combined.size < 5 }
            ?.let { combined.addAll(it) }
        getSpecialtySuggestions()
            .takeIf { combined.size < 5 }
            ?.let { combined.addAll(it) }
        return combined
    }

    // Keeps the items matching the predicate, at most `limit` of them (-1 for no limit)
    private fun <T> List<T>.filterLimited(
        predicate: (T) -> Boolean = { consumer -> consumer.toString().contains(searchText, ignoreCase = true) },
        limit: Int = -1
    ): List<T> {
        // The default predicate matches toString() against searchText case-insensitively, so
        // callers that pass no predicate filter strings directly.
        val result = ArrayList<T>()
        var count = 0
        for (item in this) {
            // Once count reaches limit the predicate is no longer evaluated; with limit 5 and
            // eight matching items, only the first five in list order are kept.
            val matches = !(limit != -1 && count >= limit) && predicate(item)
            if (matches) {
                count++
            }
            if (matches) {
                result.add(item)
            }
        }
        return result
    }

    private fun getSelectedLatLng() = selectedLatLng.value

    private fun getLocationSuggestions(): List<String> {
        // Reads the conditions list of the cached response, up to five entries matching
        // searchText; empty when no response has loaded yet.
        return findAllDoctorsResponse?.choices?.conditions
            ?.filterLimited(limit = 5) ?: emptyList()
    }

    private fun getDoctorNameSuggestions(): List<String> {
        val specialties = arrayListOf<String>()

        // Reads the keywords list of the cached response, again capped at five matches.
        findAllDoctorsResponse?.choices?.keywords
            ?.filterLimited(limit = 5)
            ?.forEach {
                specialties.add(it)
            }

        return specialties
    }

    /**
     * Refreshes the suggestions and notifies the bindings
     */
    private suspend fun updateAndShowAutocomplete() {
        // Both lists must be refreshed before updateResultsVisibility, because it reads their
        // visibility fields.
        refreshDoctorList()
        refreshAutocompleteSuggestions()
        updateResultsVisibility()

        // The bindings only see the new values after this delay; if a newer keystroke cancels the
        // job here, none of these notifications are sent.
        delay(100)
        notifyChange(ScheduleBR.autocompleteSuggestions)
        notifyChange(ScheduleBR.doctors)
        notifyChange(ScheduleBR.autocompleteVisibility)
        notifyChange(ScheduleBR.doctorsVisibility)
        notifyChange(ScheduleBR.progressVisibility)
    }

    private fun refreshDoctorList() {
        // The list and its visibility are replaced only when the filtered result differs by
        // equality from the current one.
        filterDoctors()
            .takeIf { it != doctors }
            ?.let { newDoctors ->
                doctors = Collections.synchronizedList(newDoctors)
                // Default to gone if empty
                doctorsVisibility = when {
                    // Even with matches, an empty searchText keeps the doctor list hidden.
                    searchText.isEmpty() -> View.GONE
                    else -> doctors.isVisible()
                }
            }
    }

    private fun updateLocationAutocomplete() {
        // Predictions are biased toward this fixed rectangle and restricted to US results.
        val bounds = RectangularBounds.newInstance(
            LatLng(38.3, -84.9), // Southwest corner of Ohio
            LatLng(42.0, -80.5)  // Northeast corner of Ohio
        )

        // When the field shows exactly the place that selectPlace just stored, nothing is
        // re-queried and the selection is kept.
        if (searchQuery.isNotEmpty() && searchQuery.contentEquals(selectedPlaceName.value ?: "")) {
            return
        }

        // Cancelling the previous job during its 400 ms delay discards the outdated query before
        // any Places request is sent.
        autocompleteJob?.cancel()

        selectedLatLng.value = null
        selectedPlaceName.value = null

        // Launch new request (cancels any previous one waiting)
        autocompleteJob = viewModelScope.launch(scope) {
            delay(400) // Debounce

            // One token is reused for every prediction request until selectPlace clears it after
            // fetching a place, so predictions and the fetch share a session.
            if (sessionToken == null) {
                sessionToken = AutocompleteSessionToken.newInstance()
            }

            val request = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(bounds)
                .setCountries("US")
                .setSessionToken(sessionToken)
                .setQuery(searchQuery)
                .build()


            // Places task listeners added without an executor run on the main thread, which is why
            // the LiveData values can be set directly here.
            mPlacesClient.findAutocompletePredictions(request)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val response = task.result
                        val predictions = response?.getAutocompletePredictions()
                        val places = ArrayList<MelveRiaPlace>()
                        predictions!!.forEach {
                            places.add(MelveRiaPlace(it.getFullText(null).toString(), it.placeId))
                        }
                        autocompleteItems.value = places
                        // emptyStateVisibility becomes VISIBLE when at least one prediction came
                        // back and GONE otherwise.
                        emptyStateVisibility = if (places.size > 0) View.VISIBLE else View.GONE
                        notifyChange(ScheduleBR.emptyStateVisibility)
                        autocompleteAdapter.notifyDataSetChanged()
                    } else {
                        // A failed request clears the dropdown instead of leaving the previous
                        // predictions on screen.
                        autocompleteItems.value = arrayListOf()
                        emptyStateVisibility = View.GONE
                        notifyChange(ScheduleBR.emptyStateVisibility)
                        autocompleteAdapter.notifyDataSetChanged()
                    }
                }
        }
    }

    private fun filterDoctors(): List<DoctorAutocompleteChoice> {
        val allDocs = findAllDoctorsResponse?.choices?.doctors

        // A blank searchText or a missing doctor list yields no matches, so whitespace alone never
        // lists doctors.
        if (searchText.isBlank() || allDocs.isNullOrEmpty()) {
            return emptyList()
        }

        // Filter the list
        return allDocs
            .filterLimited(
                predicate = { doctor ->
                    val fullName = "${doctor.firstName} ${doctor.lastName}"
                    fullName.contains(searchText, ignoreCase = true)
                },
                limit = 5
            )
    }

    private fun computeAutocompleteSuggestions(): List<String> {
        val suggestions = getCombinedSuggestions()

        // Limit the list to the top 5
        return if (suggestions.isNotEmpty()) {
            // Keeps the first five combined entries, or all of them when there are fewer.
            val limit = if (suggestions.size < 5) suggestions.size else 5
            suggestions.subList(0, limit).toList()
        } else {
            emptyList()
        }
    }


    private fun refreshAutocompleteSuggestions() {
        // As with doctors, nothing is reassigned when the trimmed suggestions equal the current
        // ones.
        computeAutocompleteSuggestions()
            .takeIf { it != autocompleteSuggestions }
            ?.let { newSuggestions ->
                autocompleteSuggestions = Collections.synchronizedList(newSuggestions)
                autocompleteVisibility = when {
                    searchText.isEmpty() -> View.GONE
                    else -> autocompleteSuggestions.isVisible()
                }
            }
    }

    private fun getSpecialtySuggestions(): List<String> {
        val specialties = arrayListOf<String>()

        // Specialties are matched on their name and returned as names only.
        findAllDoctorsResponse?.choices?.specialties
            ?.filterLimited(
                predicate = { specialty -> specialty.name.contains(searchText, ignoreCase = true) },
                limit = 5
            )
            ?.forEach {
                specialties.add(it.name)
            }

        return specialties
    }

    fun onSearchTextSubmitted(textView: View) {
        if (textView is TextView) {
            // Setting searchText may also launch the suggestion refresh before navigation to the
            // results screen.
            searchText = textView.text.toString()
            searchDoctors(searchText, true)
        }
    }

    /**
     * When predictions exist, the first one is resolved first and the search runs only in the
     * fetch callback, so it carries that place's coordinates; otherwise it runs at once with
     * whatever place is already selected.
     */
    fun submitSearch() {
        // 1. Attempt to auto-select the first result
        if (!autocompleteItems.value.isNullOrEmpty()) {

            autocompleteItems.value!![0].let { firstPlace ->

                selectPlace(firstPlace) {
                    searchDoctors(searchText)
                }

            }
        } else {
            // 2. No results found? Search text only.
            searchDoctors(searchText)
        }
    }

    fun fetchAutocompleteChoices(): AutocompleteResponse? {
        // Choices are reloaded unless a previous response reported success.
        viewModelScope.launch(scope) {
            findAllDoctorsResponse?.let {
                if (it.success) {
                    return@launch
                }
            }

            findAllDoctorsResponse = scheduleRepository.getAutocompleteChoices()
            // The refresh is switched back to the main dispatcher so bindings are notified there,
            // and it only runs if text was typed while loading.
            withContext(Dispatchers.Main) {
                if (searchText.isNotEmpty()) {
                    updateAndShowAutocomplete()
                }
            }
        }
        // This returns the cached value as it stands now, before the coroutine above finishes; on
        // the first call it is still null.
        return findAllDoctorsResponse
    }

    fun updateResultsVisibility() {
        // The progress view stays VISIBLE only while both lists are hidden and searchText is
        // empty.
        progressVisibility = when {
            (areSuggestionsHidden() || searchText.isNotEmpty()) -> View.GONE
            else -> View.VISIBLE
        }
        notifyChange(ScheduleBR.progressVisibility)
    }

    fun onBackPressed(): Boolean {
        // Returns true when the press was handled here; false leaves it to the caller.
        return when {
            backNavigationEnabled && myChartLibrary.isFullyAuthenticated -> {
                myChartLibrary.openHomepageIfAllowed()
                // For a fully authenticated user the homepage is opened first, and the stack reset
                // and home deep link follow after 250 ms.
                Handler().postDelayed({
                    fragmentCoordinator.popToRoot()
                    fragmentCoordinator.deepLink("home")
                }, 250)
                true
            }

            backNavigationEnabled && !myChartLibrary.isFullyAuthenticated -> {
                fragmentCoordinator.popToRoot()
                fragmentCoordinator.deepLink("home")
                true
            }

            else -> false
        }
    }

    fun onDoctorSelected(physicianId: String) {
        fragmentCoordinator.showLoadingView()

        // Location precedence: the selected place, then the last known device location, then none;
        // anchorLocation is set only from the selected place.
        val latLng = getSelectedLatLng()

        // The doctor's name and photo are taken from the currently displayed doctors list by id.
        val doctor = doctors.find {
            it.id == physicianId
        }

        val fragment = DoctorDetailsFragment.newInstance(
            DoctorDetailsRequest(
                // Send explicit location for search results view
                // Get the user's current location if they didn't select a different one explicitly
                userLocation = latLng?.let {
                    MelveRiaCoordinates(latLng.latitude, latLng.longitude)
                } ?: permissionsUtil.lastKnownLocation2?.let {
                    MelveRiaCoordinates(it.latitude, it.longitude)
                },
                physicianId = physicianId,
                anchorLocation = latLng
            ),
            DoctorInfo(
                name = "${doctor?.firstName} ${doctor?.lastName}",
                photoUrl = "${findAllDoctorsResponse?.choices?.basePhotoUrl}${doctor?.photo}"
            )
        )

        fragmentCoordinator.showFragment(fragment)
    }

    fun selectSuggestionText(text: String) {
        fragmentCoordinator.showLoadingView()
        // searchEnabled is false while the text is set, so the setter does not launch a refresh;
        // refreshAll then pushes every property to the layout before searching is re-enabled.
        searchEnabled = false
        searchText = text
        autocompleteVisibility = View.GONE
        doctorsVisibility = View.GONE
        refreshAll()
        searchEnabled = true
    }

    fun selectPlace(place: MelveRiaPlace?, onComplete: (() -> Unit)? = null) {
        // A null place clears the current selection and marks loading instead of fetching.
        if (place == null) {
            loading.value = true
            selectedLatLng.value = null
            selectedPlaceName.value = null
            return
        }

        val placeId = place.id
        // Only the location field is requested, since only coordinates are stored.
        val placeFields = listOf(Place.Field.LOCATION)

        val request = FetchPlaceRequest.builder(placeId, placeFields)
            .setSessionToken(sessionToken) // Must use the same token as Autocomplete
            .build()

        // The token is dropped whatever the outcome, so the next prediction request starts a new
        // session.
        mPlacesClient.fetchPlace(request).addOnCompleteListener { task ->
            sessionToken = null

            if (task.isSuccessful) {
                val response = task.result
                val fetchedPlace = response?.place

                selectedLatLng.value = fetchedPlace?.location
                // Storing the prediction's full text lets updateLocationAutocomplete recognize
                // this name when the query field is set to it, and skip a new lookup.
                selectedPlaceName.value = place.fullText

                // Limpa a lista para esconder a dropdown
                autocompleteItems.value = null
                autocompleteAdapter.notifyDataSetChanged()
            } else {
                Log.w("SearchViewModel", "Fetching place details failed")
                selectedLatLng.value = null
                selectedPlaceName.value = null
            }

            // onComplete runs after both success and failure; on failure the search proceeds
            // without a selected place.
            onComplete?.invoke()
        }
    }

    private fun searchDoctors(text: String, searchText: Boolean = false) {
        fragmentCoordinator.showLoadingView()

        val latLng = getSelectedLatLng()

        val request = FindAllDoctorsRequest(
            userLocation = latLng?.let {
                MelveRiaCoordinates(latLng.latitude, latLng.longitude)
            } ?: permissionsUtil.lastKnownLocation2?.let {
                MelveRiaCoordinates(it.latitude, it.longitude)
            },
            searchCriteria = text,
            distance = "${searchRadius.value}",
            anchorLocation = latLng
        )

        val fragment = FindAllDoctorsFragment.newInstance(
            request = request
        )

        fragmentCoordinator.transitionForward(fragment)
    }

    // region Location Checks

    fun updateLocationAvailability(response: Boolean) {
        // A true response updates the hint only when a last known location exists; otherwise the
        // current state is left unchanged.
        if (response) {
            permissionsUtil.lastKnownLocation2?.let {
                onLocationChanged(it)
            }
        } else {
            locationEnabled.value = false
            locationHint.value = getApplication<Application>().getString(R.string.location_field_hint_no_lbs)
        }
    }

    /**
     * A non-null location enables the location field with the current-location hint; null disables
     * it with the no-location hint.
     */
    fun onLocationChanged(location: Location?) {
        if (location != null) {
            locationEnabled.value = true
            locationHint.value = getApplication<Application>().getString(R.string.location_field_current_location)
        } else {
            locationEnabled.value = false
            locationHint.value = getApplication<Application>().getString(R.string.location_field_hint_no_lbs)
        }
    }

    override fun onSettingsSatisfied(response: LocationSettingsResponse) {
        // All location settings are satisfied. The client can initialize location
        // requests here.
        Log.d("SearchViewModel", "Settings Turned On!")
        updateLocationAvailability(true)
    }

    /**
     * The resolution dialog is shown at most once while the session flag stays set; after that the
     * screen falls back to the no-location state.
     */
    override fun onResolutionRequired(exception: ResolvableApiException) {
        // Location settings are not satisfied. But could be fixed by showing the
        // user a dialog.
        if (!mSessionValuesRepo.wasLocationResolutionRequested()) {
            // Show the dialog by calling startIntentSenderForResult(),
            // and check the result in onActivityResult().
            mSessionValuesRepo.setLocationResolutionRequested(true)
            // The dialog is launched from the current fragment with request code 100, so that
            // fragment receives the result.
            fragmentCoordinator.getCurrentFragment()?.startIntentSenderForResult(
                exception.resolution.intentSender,
                100,
                null,
                0,
                0,
                0,
                null
            )
        } else {
            updateLocationAvailability(false)
        }
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        propertyRegistry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        propertyRegistry.remove(callback)
    }

    /**
     * Force all bindings in the layout to update
     */
    fun refreshAll() {
        // Field id 0 tells data binding that every property changed, so all bound expressions are
        // re-evaluated.
        propertyRegistry.notifyCallbacks(this, 0, null)
    }

    /**
     * Bindable properties here have plain setters, so each change must be published through this
     * call to reach the layout.
     */
    fun notifyChange(fieldId: Int) {
        propertyRegistry.notifyCallbacks(this, fieldId, null)
    }


    // endregion Location Checks

    class MelveRiaPlace(val fullText: String, val id: String) {

        /**
         * Two places are equal only when both their text and their Places id match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MelveRiaPlace) return false

            return fullText == other.fullText && id == other.id
        }

        /**
         * Hashes the same two fields that equals compares, so equal places hash alike.
         */
        override fun hashCode(): Int {
            var result = fullText.hashCode()
            result =  31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "MelveRiaPlace(fullText=$fullText, id=$id)"
        }

    }
}
