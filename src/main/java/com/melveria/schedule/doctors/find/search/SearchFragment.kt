/*
 * Drives a doctor search screen: a search field, a location field with place autocomplete, a
 * distance spinner and a row of popular-search shortcuts, all bound to a fragment-scoped
 * SearchViewModel. bindViewModel wires the view model's dependencies and observers and reads
 * locationInput, so it has to run after onCreateView. The setup in onViewCreated reads
 * searchViewModel, so bindViewModel must also have run before that setup. Which input has focus is
 * kept in pendingRequestCode (0 for search, 1 for location), saved in onPause and restored in
 * onResume. Location availability is pushed to the view model from the permission callbacks and
 * from the request-code-100 activity result.
 */
package com.melveria.schedule.doctors.find.search

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.api.Places
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.repositories.SessionValuesRepository
import com.melveria.core.util.LocationProvider
import com.melveria.core.widgets.input.MelveRiaInput
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.mychartlibraries.model.MyChartState
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleBR
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.dagger.scheduleFlowComponent
import com.melveria.schedule.databinding.DoctorSearchBaseBinding
import com.melveria.schedule.doctors.find.FindAllDoctorsViewModel

class SearchFragment : MelveRiaFragment(), BackPressHandler {

    /**
     * Hides the search button while the keyboard is showing. Showing it again is posted to the
     * view's message queue, so the change lands after the current layout callback instead of
     * inside it.
     */
    private inner class SearchButtonLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (presentationUtil.isKeyboardVisible(view)) {
                searchButton.visibility = View.GONE
            } else {
                view?.post {
                    searchButton.visibility = View.VISIBLE
                }
            }
        }
    }

    private lateinit var binding: DoctorSearchBaseBinding
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var locationInput: MelveRiaInput
    private lateinit var distanceSpinner: AppCompatSpinner
    private lateinit var searchButton: Button

    lateinit var myChartState: MyChartState

    /**
     * Index into find_distance_values; it defaults to the third entry, so that array needs at
     * least three items. DistanceAdapter reads it on each dropdown draw to pick the highlighted
     * row.
     */
    private var selectedDistanceIndex: Int = 2

    /**
     * Kept in a field so the same instance that is added in registerLayoutListener can be removed
     * in onDestroyView.
     */
    private val globalLayoutListener = SearchButtonLayoutListener()

    override fun getSimpleClassName() = "fad_search"

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()

        actionBarState.visible.value = true
        actionBarState.title.value = getString(R.string.schedule_find_a_new_doctor)
        actionBarState.subtitle.value = null
        actionBarState.menu.value = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 100 is handled here. RESULT_OK marks location as available; any other
        // result, cancel included, marks it unavailable.
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                searchViewModel.updateLocationAvailability(true)
            } else {
                searchViewModel.updateLocationAvailability(false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        binding.lifecycleOwner = this

        locationInput = binding.mLocationSearchInput
        distanceSpinner = binding.mDistanceSpinner
        searchButton = binding.mSearchButton

        // Each callback gets one boolean: the flag for the results or empty state that comes with
        // the focus change.
        binding.mSearchInput.onFocusChangeCallback = ::searchInputFocusChange
        locationInput.onFocusChangeCallback = ::locationFocusChange

        // Makes the keyboard action key a search key, so the editorActionListener attached in
        // bindViewModel receives the search action.
        locationInput.textInputEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches every listener and callback set during setup, so the old views keep no
        // references to this fragment or its view model once the view is gone.
        binding.mPopularSearches.textViewSearch1.setOnClickListener(null)
        binding.mPopularSearches.textViewSearch2.setOnClickListener(null)
        binding.mPopularSearches.textViewSearch3.setOnClickListener(null)
        binding.mPopularSearches.textViewSearch4.setOnClickListener(null)
        binding.mPopularSearches.textViewSearch5.setOnClickListener(null)

        binding.mSearchInput.onFocusChangeCallback = null

        locationInput.onFocusChangeCallback = null

        distanceSpinner.onItemSelectedListener = null
        distanceSpinner.adapter = null

        view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onPause() {
        super.onPause()
        view?.run {
            // A null pendingRequestCode means nothing was focused, and onResume then skips
            // refocusing.
            if (findFocus() != null) {
                saveFocusedInput()
            } else {
                searchViewModel.pendingRequestCode = null
            }
        }
    }

    override fun onResume() {
        super.onResume()

        searchViewModel.pendingRequestCode?.let {
            focusActiveInput()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // myChartState is read on the next lines; if injection has not set this lateinit property,
        // that read throws UninitializedPropertyAccessException.
        ComponentManager.scheduleFlowComponent().injectSearch(this)

        initFindAllDoctorsViewModel()

        // A missing arguments bundle or a missing key both count as false.
        myChartState.cameFromMyChart = arguments?.getBoolean("return_to_my_chart") ?: false

        setupRecyclerView()
        setupDistanceSpinner()
        registerLayoutListener()
        handleKeyboardArgument()

        // Each popular-search TextView is handed to onSearchTextSubmitted as the clicked View.
        binding.mPopularSearches.textViewSearch1.setOnClickListener(searchViewModel::onSearchTextSubmitted)
        binding.mPopularSearches.textViewSearch2.setOnClickListener(searchViewModel::onSearchTextSubmitted)
        binding.mPopularSearches.textViewSearch3.setOnClickListener(searchViewModel::onSearchTextSubmitted)
        binding.mPopularSearches.textViewSearch4.setOnClickListener(searchViewModel::onSearchTextSubmitted)
        binding.mPopularSearches.textViewSearch5.setOnClickListener(searchViewModel::onSearchTextSubmitted)

        // The outcome comes back through onPermissionsGranted or onPermissionsDenied below.
        requestPermissionsWithDelay(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()

        // When permission is granted, the view model checks the device location settings with this
        // context.
        requireContext().let {
            searchViewModel.checkSettings(it)
        }
    }

    override fun onPermissionsDenied(deniedPermissions: List<String>) {
        super.onPermissionsDenied(deniedPermissions)

        searchViewModel.updateLocationAvailability(false)
    }

    fun bindViewModel(scheduleRepository: ScheduleRepository, permissionsUtil: LocationProvider, myChartLibrary: MyChartLibrary, sessionValuesRepository: SessionValuesRepository) {
        // Scoped to the fragment, unlike FindAllDoctorsViewModel, which is scoped to the activity.
        // All dependencies are assigned before fetchAutocompleteChoices runs.
        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        searchViewModel.permissionsUtil = permissionsUtil
        searchViewModel.fragmentCoordinator = fragmentCoordinator
        searchViewModel.scheduleRepository = scheduleRepository
        searchViewModel.presentationUtil = presentationUtil
        searchViewModel.myChartLibrary = myChartLibrary
        searchViewModel.analytics = analytics
        searchViewModel.backNavigationEnabled = arguments?.getBoolean("return_to_my_chart") ?: false
        searchViewModel.mSessionValuesRepo = sessionValuesRepository
        searchViewModel.fetchAutocompleteChoices()

        val placesClient = Places.createClient(requireContext())
        searchViewModel.mPlacesClient = placesClient

        locationInput.textInputEditText.setOnEditorActionListener(searchViewModel.editorActionListener)

        // updates the text in the input when a place is selected
        searchViewModel.selectedPlaceName.observe(this, { name -> onSearchTextChanged(name) })

        // On every hint change, the clear icon is also swapped: the location-clear drawable when
        // locationEnabled is true, otherwise the blue close drawable.
        searchViewModel.locationHint.observe(this, { hint ->
            locationInput.hint = hint
            locationInput.restoreHint()
            locationInput.clearIcon = (
                if (searchViewModel.locationEnabled.value == true) ContextCompat.getDrawable(requireContext(), R.drawable.ic_location_clear)
                else ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_blue)
            )
        })
        // Sets the default no-location hint only when none exists yet, so a hint already held by a
        // retained view model is kept. The assignment fires the observer above.
        searchViewModel.locationHint.value = searchViewModel.locationHint.value ?: getString(R.string.location_field_hint_no_lbs)

        // Assigned last, so the layout binds to a fully configured view model.
        binding.viewModel = searchViewModel
    }

    override fun onBackPressed() = searchViewModel.onBackPressed()

    private fun locationFocusChange(resultsVisible: Boolean) {
        // Always collapses the search results first. Because searchInputFocusChange(false) never
        // calls back here, this mutual call between the two methods stops after one level.
        searchInputFocusChange(false)

        if (!resultsVisible) {
            // selects the first suggested place when the location input loses focus
            val place = searchViewModel.autocompleteItems.value
            // With null or empty suggestions, nothing is selected and the list is simply hidden.
            if (!place.isNullOrEmpty()){
                searchViewModel.selectPlace(place.first())
            }

            binding.mLocationsRecycler.visibility = View.GONE
        } else {
            binding.mLocationsRecycler.visibility = View.VISIBLE
        }
    }

    /**
     * clears out the results of a previous search, since the view model holding the lists of doctors
     * is scoped to the activity
     */
    private fun initFindAllDoctorsViewModel() {
        requireActivity().let { parent ->
            ViewModelProvider(parent).get(FindAllDoctorsViewModel::class.java).apply {
                clearResults()
            }
        }
    }

    /**
     * restores focus to whatever field was focused when the user left the fragment
     */
    private fun focusActiveInput() {
        // 0 is the doctor search input, 1 is the location input
        when (searchViewModel.pendingRequestCode) {
            0 -> showKeyboardFor(binding.mSearchInput)
            1 -> showKeyboardFor(locationInput)
        }
    }

    private fun saveFocusedInput() {
        // Uses the same codes that focusActiveInput reads: 0 for the search input, 1 for the
        // location input, null when neither has focus.
        searchViewModel.pendingRequestCode = when {
            binding.mSearchInput.hasFocus() -> 0
            locationInput.hasFocus() -> 1
            else -> null
        }
    }

    /**
     * updates the visibility of the autocomplete suggestions, the doctors and the progress indicator
     * when the search input gains or loses focus
     */
    private fun searchInputFocusChange(emptyStateVisible: Boolean) {
        // Trace for when the search field gains focus: locationFocusChange(false) runs, which
        // calls back here with false and sets all three visibilities to GONE. Control then returns
        // to this branch, which sets autocomplete and doctors back to VISIBLE where their lists
        // are non-empty.
        if (emptyStateVisible) {
            locationFocusChange(false)

            searchViewModel.autocompleteVisibility = if (searchViewModel.autocompleteSuggestions.isNotEmpty()) View.VISIBLE else View.GONE
            searchViewModel.doctorsVisibility = if (searchViewModel.doctors.isNotEmpty()) View.VISIBLE else View.GONE

            searchViewModel.updateResultsVisibility()
        } else {
            searchViewModel.autocompleteVisibility = View.GONE
            searchViewModel.doctorsVisibility = View.GONE
            searchViewModel.progressVisibility = View.GONE
        }

        // The visibility properties are plain assignments, so the binding only refreshes after
        // these explicit notifications.
        searchViewModel.notifyChange(ScheduleBR.doctorsVisibility)
        searchViewModel.notifyChange(ScheduleBR.autocompleteVisibility)
        searchViewModel.notifyChange(ScheduleBR.progressVisibility)
    }

    private fun applyLocation(locationName: String?) {
        // A null name does nothing. Otherwise the text goes into the location field, and the
        // suggestion list is emptied so it stops showing once a place is chosen.
        locationName?.let {
            locationInput.value = it
            searchViewModel.autocompleteItems.value = null
            searchViewModel.autocompleteAdapter.notifyDataSetChanged()
        }
    }

    private fun onSearchTextChanged(text: String?) {
        // Blank text matters only while loading: it ends loading, clears the location field and
        // hides the suggestions. Blank text while not loading is ignored.
        if (!text.isNullOrBlank()) {
            applyLocation(text)
        } else {
            if (searchViewModel.loading.value == true) {
                searchViewModel.loading.value = false
                locationInput.value = ""
                binding.mLocationsRecycler.visibility = View.GONE
            }
        }
    }

    private fun setupDistanceSpinner() {
        val distanceStrings = arrayListOf<String>()
        // Each integer in find_distance_values is substituted into the location_miles format, so
        // label i matches the radius value at position i.
        requireContext().resources.getIntArray(R.array.find_distance_values)
                .forEach {
                    distanceStrings.add(getString(R.string.location_miles).format(it))
                }

        distanceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedDistanceIndex = position
                // The resource array is read again on each selection, and position indexes the
                // same array, so the label shown and the radius used stay aligned.
                searchViewModel.searchRadius.value = requireContext().resources.getIntArray(R.array.find_distance_values)[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        distanceSpinner.adapter = DistanceAdapter(distanceStrings, this, requireContext())
        // Selects the last label, measures the spinner with unspecified constraints and fixes its
        // minimum width to that size. The spinner then keeps that width when a shorter label is
        // chosen, and afterwards the real selection is restored.
        distanceSpinner.setSelection(distanceStrings.size - 1)
        distanceSpinner.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        distanceSpinner.minimumWidth = distanceSpinner.measuredWidth
        distanceSpinner.setSelection(selectedDistanceIndex)
    }

    private fun setupRecyclerView() {
        binding.mLocationsRecycler.apply {
            // The input divider is passed as mEmptyView. Children are returned to the recycled
            // pool when the list is detached.
            mEmptyView = binding.mInputDivider
            adapter = searchViewModel.autocompleteAdapter
            layoutManager = LinearLayoutManager(this@SearchFragment.context).apply {
                setRecycleChildrenOnDetach(true)
            }
        }
    }

    /**
     * tracks layout changes so that the search button is hidden while the keyboard is visible
     */
    private fun registerLayoutListener() {
        view?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * brings up the keyboard for the search input when the arguments ask for it
     */
    private fun handleKeyboardArgument() {
        if (arguments?.getBoolean("key_keyboard_open") == true) {
            // The key is removed after use, so recreating the view with the same arguments does
            // not open the keyboard again.
            arguments?.remove("key_keyboard_open")
            showKeyboardFor(binding.mSearchInput)
        }
    }

    private fun showKeyboardFor(view: View) {
        view.requestFocus()
        presentationUtil.toggleKeyboard()
    }

    /**
     * ArrayAdapter uses simple_spinner_dropdown_item for both the closed view and the dropdown
     * rows, and that layout is a TextView, so both casts below hold. In the dropdown, the row at
     * the fragment's selectedDistanceIndex is blue and every other row is dark gray. The closed
     * spinner is always blue.
     */
    class DistanceAdapter constructor(values: ArrayList<String>, val fragment: SearchFragment, context: Context)
        : ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, values) {
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val textView: TextView = super.getDropDownView(position, convertView, parent) as TextView
            if (position == fragment.selectedDistanceIndex) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.oh_blue))
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.oh_dark_gray_text))
            }
            return textView
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item: TextView = super.getView(position, convertView, parent) as TextView
            item.setTextColor(ContextCompat.getColor(context, R.color.oh_blue))
            return item
        }
    }

    companion object {
        /**
         * Matched against requestCode in onActivityResult.
         */
        private const val LOCATION_REQUEST_CODE = 100
    }
}
