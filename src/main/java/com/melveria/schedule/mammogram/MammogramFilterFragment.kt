/*
 * A full-screen dialog where the user builds a mammogram search filter from a place picked through
 * Places autocomplete, a day picked in a calendar dialog, and time-range flags held in
 * MammogramFilterViewModel. newInstance packs a start state into arguments. onViewCreated injects
 * first, because initialize creates the view model, and then restoreArguments copies that state
 * into it. After that, every observed LiveData change calls publishFilterState. It builds a
 * FilterState, passes it to the listener's compareFilterState, and writes the returned count back
 * to the view model. Reset swaps in a fresh calendar dialog, and refreshDateCalendar then rewires
 * it.
 */
package com.melveria.schedule.mammogram

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.PlaceResultParser
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.appointment.CalendarPickerDialog
import com.melveria.schedule.appointment.DaySelectionListener
import com.melveria.schedule.dagger.scheduleComponent
import com.melveria.schedule.databinding.AppointmentFormBinding
import com.melveria.schedule.mammogram.locations.IFilterStateListener
import com.melveria.schedule.mammogram.locations.IFilterStateListener.FilterState
import com.melveria.schedule.mammogram.locations.LocationFilter
import com.prolificinteractive.materialcalendarview.CalendarDay
import javax.inject.Inject

/**
 * Handles back presses itself and receives day picks from the calendar dialog through
 * DaySelectionListener.
 */
class MammogramFilterFragment : FullScreenDialogFragment(), BackPressHandler,
    DaySelectionListener {

    private lateinit var viewModel: MammogramFilterViewModel

    // Location bias for the place autocomplete search
    private val locationBounds = RectangularBounds.newInstance(
        LatLng(38.3000, -84.9000),
        LatLng(42.0000, -80.5000)
    )

    /**
     * Set by the caller. While it is null, publishFilterState does nothing, so the result count is
     * never recomputed.
     */
    var filterStateListener: IFilterStateListener? = null
    /**
     * Supplies the enabled days for the calendar. When it is null, refreshDateCalendar passes null
     * to populateEnabledDays.
     */
    var locationFilter: LocationFilter? = null
    lateinit var dateCalendar: CalendarPickerDialog
    private lateinit var binding: AppointmentFormBinding
    /**
     * Default visit type, kept when the arguments carry no visit type or carry a null one.
     * Bundle.getString with a default returns the default in both cases.
     */
    private var visitType = "1341"

    private val applyButton get() = binding.submitButton
    /**
     * The view bound as divider is cast on every access, so it must be a Toolbar or this getter
     * throws ClassCastException.
     */
    private val closeButton get() = binding.divider as Toolbar
    private val weekendSwitch get() = binding.notifySwitch
    private val dayEditText get() = binding.nameInput
    private val locationEditText get() = binding.phoneInput
    private val locationLayout get() = binding.secondInputLayout

    private fun setupToolbar() {
        closeButton.title = getString(R.string.filter_title)
        closeButton.setNavigationOnClickListener { dismissWithResult(true) }
        closeButton.setNavigationIcon(R.drawable.ic_close_blue)
        closeButton.inflateMenu(R.menu.menu_reset)
        // Returning true marks the reset item as handled. Any other item returns false and is left
        // to other handlers.
        closeButton.setOnMenuItemClickListener {
            if (it.itemId == R.id.reset_item) {
                viewModel.resetFilters()
                // A new dialog drops the old highlighted day. refreshDateCalendar must follow so
                // the new instance gets its enabled days, this fragment as listener, and the view
                // model's date.
                dateCalendar = CalendarPickerDialog()
                refreshDateCalendar()
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }
    }

    private fun refreshDateCalendar() {
        // 6 and 1 are passed through unchanged. Only the available days depend on locationFilter.
        dateCalendar.populateEnabledDays(locationFilter?.getAvailableDays(), 6, 1)
        dateCalendar.setDaySelectionListener(this)
        // Runs after the listener is set, so the picker shows the date parsed from the view
        // model's current text.
        dateCalendar.setSelectedDate(viewModel.parseSelectedDate())
    }

    private fun setupLocationField() {
        locationEditText.setOnClickListener {
            Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN,
                listOf(Place.Field.DISPLAY_NAME, Place.Field.ADDRESS_COMPONENTS, Place.Field.LOCATION)
            )
                .setLocationBias(locationBounds)
                .setCountry("US")
                .apply {
                    // Prefills the search with the current location text so the user can refine
                    // it. Empty or null text opens a blank search.
                    if (!locationEditText.text.isNullOrEmpty()) {
                        setInitialQuery(locationEditText.editableText.toString())
                    }
                }
                .build(requireContext())
                .let { startActivityForResult(it, AUTOCOMPLETE_REQUEST_CODE) }
        }
    }

    private fun restoreArguments() {
        // Holds the FilterState passed by newInstance. It is null when no state was given, and
        // then the view model keeps its own defaults.
        val latLng = arguments?.getParcelable<FilterState>(KEY_FILTER_STATE)
        val filterResultCount = arguments?.getInt(KEY_INITIAL_RESULT_COUNT)
        arguments?.getString(KEY_VISIT_TYPE, visitType)?.let { visitType = it }
        if (latLng != null) {
            viewModel.latLng.value = latLng.targetLocation
            viewModel.dateFilterEnabled = latLng.isWeekendHours
            viewModel.locationText.value = latLng.targetLocationName
            viewModel.appointments = latLng.selectedDayInfo
            viewModel.selectedDateText.value = latLng.selectedDayString
            // When the state carries no times, each of the four flags falls back to false rather
            // than keeping an earlier value.
            viewModel.sixToNine = latLng.times?.sixToNine ?: false
            viewModel.anytimeFilter = latLng.times?.nineToTwelve ?: false
            viewModel.twelveToThree = latLng.times?.twelveToThree ?: false
            viewModel.threeToSix = latLng.times?.threeToSix ?: false
        }
        // A missing arguments bundle yields null here, so the count starts at 0.
        viewModel.updateResultsCount(filterResultCount ?: 0)
        viewModel.updateLocationIcon()
    }

    private fun hasFilterState(): Boolean {
        // True only when newInstance was given a non-null filterState. initialize uses this to
        // skip the device-location lookup.
        return arguments?.getParcelable<FilterState>(KEY_FILTER_STATE) != null
    }

    companion object Factory {
        private const val KEY_FILTER_STATE = "key.filter.state"
        private const val KEY_INITIAL_RESULT_COUNT = "key.initial.result.count"
        private const val KEY_VISIT_TYPE = "key.visit.type"
        private const val AUTOCOMPLETE_REQUEST_CODE = 7890
        private const val TAG = "MammoFilterFragment"

        fun newInstance(
            visitType: String?,
            initialResultCount: Int,
            filterState: FilterState?
        ) = MammogramFilterFragment().apply {
            val bundle = Bundle()
            bundle.putInt(KEY_INITIAL_RESULT_COUNT, initialResultCount)
            // A null filterState is stored as null, and hasFilterState then reports false.
            bundle.putParcelable(KEY_FILTER_STATE, filterState)
            bundle.putString(KEY_VISIT_TYPE, visitType)
            arguments = bundle
        }
    }

    private fun setupClickListeners() {
        applyButton.setOnClickListener {
            // Dismisses only when filterActive holds exactly false. A true or unset value does not
            // reach dismissWithResult in this listener.
            if (viewModel.filterActive.value == false) {
                dismissWithResult(false)
            }
        }
        dayEditText.setOnClickListener {
            // When the fragment has no manager, the picker is not shown.
            fragmentManager?.also { fm ->
                dateCalendar.show(fm, "")
                // On cancel, the picker reselects the day parsed from the view model, so an
                // abandoned pick does not stay highlighted.
                dateCalendar.setCancelListener {
                    dateCalendar.selectDay(CalendarDay.from(viewModel.parseSelectedDate()))
                }
            }
        }
    }

    private fun observeViewModel() {
        // LiveData delivers its current value on observe, so each of these sources that already
        // holds a value triggers a publish when observation starts.
        viewModel.selectedPlace.observe(viewLifecycleOwner) { publishFilterState() }
        viewModel.latLng.observe(viewLifecycleOwner) { publishFilterState() }
        viewModel.dateFilterChecked.observe(viewLifecycleOwner) { publishFilterState() }
        viewModel.appointmentsLiveData.observe(viewLifecycleOwner) { publishFilterState() }
        viewModel.timeRanges.observe(viewLifecycleOwner) { publishFilterState() }
        viewModel.clearIcon.observe(viewLifecycleOwner) {
            if (it == null) {
                // Removal is posted 100 ms later through the view's handler. If the view is
                // already gone, nothing is posted.
                view?.postDelayed({ locationLayout.setEndIconOnClickListener(null) }, 100)
            } else {
                locationLayout.setEndIconOnClickListener { v -> viewModel.onClearLocationClick(v) }
            }
        }
        viewModel.selectedDateText.observe(viewLifecycleOwner) { dateText ->
            if (dateText.isNullOrEmpty()) {
                dateCalendar.setSelectedDate(null)
                dateCalendar.selectDay(null)
            } else {
                dateCalendar.selectDay(CalendarDay.from(viewModel.parseSelectedDate()))
            }
            publishFilterState()
        }
    }

    override fun onBackPressed(): Boolean {
        // Always dismisses and reports the press as handled, so it is not passed further.
        dismiss()
        return true
    }

    fun publishFilterState() {
        filterStateListener?.also {
            viewModel.updateResultsCount(
                it.compareFilterState(
                    FilterState(
                        isWeekendHours = weekendSwitch.isChecked,
                        targetLocation = viewModel.latLng.value,
                        targetLocationName = viewModel.locationText.value ?: "",
                        selectedDayString = viewModel.selectedDateText.value ?: "",
                        selectedDayInfo = viewModel.appointmentsLiveData.value,
                        times = viewModel.timeRanges.value
                    )
                )
            )
        }
    }

    override fun onDaySelected(position: Int) {
        // The position argument is ignored. The day is always read from dateCalendar.selectedDay.
        Log.d(TAG, "Date Selected: ${dateCalendar.selectedDay}")
        // Appointment times are requested for the picked day before the view model stores that day
        // as the selected date.
        viewModel.loadAppointmentTimes(visitType, dateCalendar.selectedDay)
        viewModel.setSelectedDate(dateCalendar.selectedDay)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results from the autocomplete request are handed to the view model. Every result
        // still reaches the superclass.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            viewModel.onPlaceResult(resultCode,data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mammogram_filters, container, false)
        binding.lifecycleOwner = this
        // Each new view gets its own calendar dialog, so a picker from an earlier view is not
        // reused.
        dateCalendar = CalendarPickerDialog()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared at destroy so the caller's listener is no longer held or called by this
        // fragment.
        filterStateListener = null
    }

    override fun onDestroyView() {
        // Click and menu listeners are cleared while the binding's views are still reachable,
        // before the superclass tears down the view.
        applyButton.setOnClickListener(null)
        locationLayout.setEndIconOnClickListener(null)
        closeButton.setNavigationOnClickListener(null)
        closeButton.setOnMenuItemClickListener(null)
        locationEditText.setOnClickListener(null)
        super.onDestroyView()
        viewModel.selectedPlace.removeObservers(this)
        viewModel.latLng.removeObservers(this)
        viewModel.timeRanges.removeObservers(this)
        viewModel.dateFilterChecked.removeObservers(this)
        viewModel.appointmentsLiveData.removeObservers(this)
        viewModel.clearIcon.removeObservers(this)
        viewModel.selectedDateText.removeObservers(this)
    }

    override fun onPause() {
        super.onPause()
        // The initialization check guards against dateCalendar never having been assigned. The
        // picker is dismissed only if it is currently attached.
        if (::dateCalendar.isInitialized && dateCalendar.isAdded)
            dateCalendar.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the calls below, because injection runs initialize, which creates
        // viewModel. initialize also reads binding, so onCreateView must already have run.
        ComponentManager.scheduleComponent().inject(this)
        restoreArguments()
        setupClickListeners()
        observeViewModel()
        setupToolbar()
        setupLocationField()
        refreshDateCalendar()
        // Focusable and clickable keep taps on empty areas of the dialog from falling through to
        // views beneath it.
        view.isFocusable = true
        view.isClickable = true
    }

    @Inject
    fun initialize(
        permissionsUtil: LocationProvider,
        placesAutocomplete: PlaceResultParser,
        scheduleRepository: ScheduleRepository
    ) {
        // The view model is scoped to this fragment through ViewModelProvider(this).
        viewModel = ViewModelProvider(this).get(MammogramFilterViewModel::class.java)
        viewModel.permissionsUtil = permissionsUtil
        viewModel.placesAutocomplete = placesAutocomplete
        viewModel.scheduleRepository = scheduleRepository
        viewModel.fragmentCoordinator = fragmentCoordinator
        viewModel.updateLocationHint()
        // The device location is used only when no saved filter state exists, so a restored
        // location is not overwritten.
        if (!hasFilterState()) {
            viewModel.updateLocationFromDevice()
        }
        binding.viewModel = viewModel
    }
}
