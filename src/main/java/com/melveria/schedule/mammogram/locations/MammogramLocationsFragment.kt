/*
 * Shows the mammogram locations search results in a list and lets the user open a filter screen
 * over them. The view model holds the data: this fragment hands it the injected dependencies and
 * arguments, starts the fetch, observes the location list and loading state, and passes it to the
 * filter screen as listener, filter and callback. The applied filter is saved in the instance
 * state and restored on recreation, and the location permission request starts location updates
 * once it is granted. The companion builds the argument bundle that the other members read back.
 */
package com.melveria.schedule.mammogram.locations

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melveria.core.api.moh.http.mammogram.MammogramLocationsRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.repositories.SessionValuesRepository
import com.melveria.core.util.LocationProvider
import com.melveria.core.widgets.OhioDividerItemDecoration
import com.melveria.core.widgets.MelveRiaRecyclerView
import com.melveria.schedule.LoadingState
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.appointment.Date
import com.melveria.schedule.dagger.scheduleComponent
import com.melveria.schedule.mammogram.MammogramFilterFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MammogramLocationsFragment : MelveRiaFragment() {

    private lateinit var mEmptyView: View
    private lateinit var mViewModel: MammogramLocationsViewModel
    private lateinit var mResultsCount: TextView
    private lateinit var mRecyclerView: MelveRiaRecyclerView
    /**
     * Handle to the fetch launched in loadLocations; cancelled in onDestroyView.
     */
    private var job: Job? = null
    /**
     * Ensures the empty view is attached to the list only once across filter openings.
     */
    private var emptyViewAttached = false

    /**
     * mViewModel is lateinit and assigned only here, so every member that reads it needs this to
     * have run first or it throws UninitializedPropertyAccessException.
     */
    fun inject(scheduleRepository: ScheduleRepository, permissionsUtil: LocationProvider, sessionValuesRepository: SessionValuesRepository) {
        mViewModel = ViewModelProvider(this).get(MammogramLocationsViewModel::class.java)
        // The date is null when there are no arguments or newInstance received a null dob.
        mViewModel.setAppointmentDate(arguments?.getParcelable<Date>(MAMMOGRAM_DOB_KEY))
        mViewModel.permissionsUtil = permissionsUtil
        mViewModel.mScheduleRepository = scheduleRepository
        mViewModel.mFragmentCoordinator = fragmentCoordinator
        mViewModel.analytics = analytics
        mViewModel.repository = sessionValuesRepository

        arguments?.let {
            // Defaults to true if the key is missing; newInstance always stores it from
            // allowScheduling.
            val firstLoad = it.getBoolean(MAMMOGRAM_ALLOW_SCHEDULING, true)
            mViewModel.setFirstLoad(firstLoad)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes nearby locations after any activity result, whatever the request or result
        // code.
        mViewModel.refreshNearbyLocations()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentManager.scheduleComponent().inject(this)

        // Only a recreated fragment has saved state; a fresh one starts with no applied filter.
        if (savedInstanceState != null) {
            restoreFilterState(savedInstanceState)
        }

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mammogram_locations, container, false)
        mResultsCount = view.findViewById(R.id.mammogram_location_result_count)
        mRecyclerView = view.findViewById(R.id.mammogram_location_recycler_view)
        mEmptyView = view.findViewById(R.id.mammogram_empty_view)
        view.findViewById<Button>(R.id.adjust_filters_button).setOnClickListener {
            showFilterFragment()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The job runs in GlobalScope, which is not tied to any lifecycle, so it is cancelled here
        // explicitly.
        job?.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filter_item) {
            showFilterFragment()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.filter_item)
        // A null or empty location list hides the filter item; the title is set only when the item
        // is shown.
        val visible = mViewModel.getLocations().getValue()?.isNotEmpty() ?: false
        item?.setVisible(visible)
        if (visible && item != null) item.title = mViewModel.getFilterLabel(requireContext())

        super.onPrepareOptionsMenu(menu)
    }

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()
        // Runs after the coarse location permission requested in onViewCreated is granted.
        mViewModel.startLocationUpdates(requireContext())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key that restoreFilterState reads.
        outState.putParcelable(MAMMOGRAM_FILTER_STATE_KEY, mViewModel.getAppliedFilter())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the fetch starts, so results delivered by loadLocations
        // reach them.
        requestPermissionsWithDelay(Manifest.permission.ACCESS_COARSE_LOCATION)
        observeViewModel()
        loadLocations()
        setupRecyclerView()
    }

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        actionBarState.title.setValue(getString(R.string.mammo_title))
        actionBarState.showBackButton.setValue(true)
        actionBarState.menu.setValue(R.menu.menu_filter)
    }

    override fun getSimpleClassName(): String = SIMPLE_CLASS_NAME

    private fun restoreFilterState(saveInstanceState: Bundle) {
        mViewModel.setAppliedFilter(saveInstanceState.getParcelable<IFilterStateListener.FilterState>(MAMMOGRAM_FILTER_STATE_KEY))
    }

    private fun loadLocations() {
        job = GlobalScope.launch {
            // Only fetch when no locations have been loaded yet
            if (mViewModel.getLocations().value == null) {
                val locationsRequest = arguments?.getParcelable<MammogramLocationsRequest>(MAMMOGRAM_LOCATIONS_KEY) ?: return@launch
                mViewModel.fetchLocations(locationsRequest)
            }
        }
    }

    private fun setupRecyclerView() {
        mRecyclerView.setAdapter(mViewModel.getAdapter())
        mRecyclerView.addItemDecoration(OhioDividerItemDecoration(context))

        // With a filter already applied, the empty view is attached now but starts hidden, leaving
        // the list to toggle it.
        if (mViewModel.getAppliedFilter() != null) {
            mRecyclerView.setEmptyView(mEmptyView)
            mEmptyView.visibility = View.GONE
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.setRecycleChildrenOnDetach(true)
        mRecyclerView.layoutManager = linearLayoutManager
    }

    private fun observeViewModel() {
        mViewModel.getLocationList().observe(viewLifecycleOwner) {
            it?.let {
                // Picks the plural form for the count and formats it in, e.g. size 3 gives the "3
                // results" style text.
                mResultsCount.text = resources.getQuantityString(
                    R.plurals.mammo_results_number, it.size, it.size
                )
                // Rebuilds the menu so onPrepareOptionsMenu can show the filter item once there
                // are locations.
                if (it.isNotEmpty()) requireActivity().invalidateOptionsMenu()
            }
        }

        mViewModel.getLoadingState().observe(viewLifecycleOwner) { state ->
            when (state) {
                LoadingState.LOADING -> {
                    mResultsCount.visibility = View.VISIBLE
                    // Shows the count line with blank text while loading; a failure hides it, and
                    // other states leave it unchanged.
                    mResultsCount.text = ""
                }
                LoadingState.FAILED -> {
                    mResultsCount.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    private fun showFilterFragment() {
        if (!emptyViewAttached) {
            mRecyclerView.setEmptyView(mEmptyView)
            emptyViewAttached = true
        }
        // Null when the arguments or the request are missing.
        val visitType = arguments?.getParcelable<MammogramLocationsRequest>(MAMMOGRAM_LOCATIONS_KEY)?.visitType
        // Counts the location list currently shown, or 0 before anything loads.
        val locSize = mViewModel.getLocationList().value?.size ?: 0
        val fragment = MammogramFilterFragment.Factory.newInstance(visitType, locSize, mViewModel.getAppliedFilter())

        // The view model serves as both the state listener and the location filter, and receives
        // the applied state through the callback.
        fragment.filterStateListener = mViewModel
        fragment.locationFilter = mViewModel
        fragmentCoordinator.showFragment(fragment)
        fragment.callback = mViewModel::applyFilterState
    }

    /**
     * Argument and state keys shared by newInstance, inject, restoreFilterState and
     * onSaveInstanceState.
     */
    companion object FACTORY {
        private const val MAMMOGRAM_DOB_KEY = "mammogram_dob_key"
        private const val MAMMOGRAM_FILTER_STATE_KEY = "mammogram_filter_state"
        private const val SIMPLE_CLASS_NAME = "scheduling_mammo_locations_results"
        private const val MAMMOGRAM_LOCATIONS_KEY: String = "mammogram_locations_key"
        private const val MAMMOGRAM_ALLOW_SCHEDULING: String = "mammogram_allow_scheduling"

        fun newInstance(mammogramLocationsRequest: MammogramLocationsRequest,
                        dob: Date?,
                        allowScheduling: Boolean): MammogramLocationsFragment {
            val bundle = Bundle()
            bundle.putParcelable(MAMMOGRAM_LOCATIONS_KEY, mammogramLocationsRequest)
            // inject reads this value back as the appointment date.
            bundle.putParcelable(MAMMOGRAM_DOB_KEY, dob)
            bundle.putBoolean(MAMMOGRAM_ALLOW_SCHEDULING, allowScheduling)
            val fragment = MammogramLocationsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
