/*
 * Shows one facility passed as a Parcelable argument. onCreate must run before onCreateView: it
 * injects dependencies, obtains the fragment-scoped FacilityDetailsViewModel and hands it the
 * facility, whose setter fills the hours, message and reserve LiveData. onCreateView binds the
 * view to that model, fills the title and location block, and fetches the facility's current wait
 * in a coroutine. Clicks in the layout become Navigation requests in the model's navigation
 * LiveData, which this fragment takes once, clears, and turns into directions or a fragment
 * transition.
 */
package com.melveria.findcare.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.melveria.core.api.maps.openDirectionsToAddress
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.model.carenow.Facility
import com.melveria.core.repositories.SessionValuesRepository
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.NetworkMonitor
import com.melveria.core.util.PresentationUtil
import com.melveria.findcare.FindCareFragment
import com.melveria.findcare.FindCareRepository
import com.melveria.findcare.ModesOfCareFragment
import com.melveria.findcare.R
import com.melveria.findcare.dagger.findCareComponent
import com.melveria.findcare.databinding.FragmentFacilityDetailsBinding
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.telehealth.ucvideovisit.UCDataRepository
import kotlinx.coroutines.launch

/**
 * Details of one facility (hours, phone, services, directions), given as the ARG_FACILITY argument.
 */
class FacilityDetailsFragment : MelveRiaFragment() {

    lateinit var networkUtil: NetworkMonitor
    lateinit var myChartLibrary: MyChartLibrary
    lateinit var repository: FindCareRepository
    lateinit var locProvider: LocationProvider
    lateinit var sessionValues: SessionValuesRepository
    lateinit var ucDataRepository: UCDataRepository

    lateinit var mViewModel: FacilityDetailsViewModel
    lateinit var mBinding: FragmentFacilityDetailsBinding

    /**
     * Supplies the repositories and helpers; repository is lateinit, so reading it before this
     * call throws UninitializedPropertyAccessException.
     */
    fun initialize(
        myChartLibrary: MyChartLibrary,
        repository: FindCareRepository,
        locProvider: LocationProvider,
        sessionValues: SessionValuesRepository,
        ucDataRepository: UCDataRepository
    ) {
        this.myChartLibrary = myChartLibrary
        this.repository = repository
        this.locProvider = locProvider
        this.sessionValues = sessionValues
        this.ucDataRepository = ucDataRepository
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentManager.findCareComponent().injectFacilityDetails(this)
        // Scoped to this fragment, so the same model comes back after a configuration change.
        mViewModel = ViewModelProvider(this).get(FacilityDetailsViewModel::class.java)
        // Passing through the facility setter fills every derived LiveData; a missing argument
        // gives null, leaving the hours and message sections GONE.
        mViewModel.facility = arguments?.getParcelable(ARG_FACILITY)
        // The override below runs, so the back button is shown from the start.
        applyActionBarDefaults()
    }

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        // Set after super so the base defaults cannot hide the back button again.
        actionBarState.showBackButton.value = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_facility_details_content_main, container, false)
        mBinding.setViewModel(mViewModel)
        // Without a lifecycle owner, bound LiveData would not update the views.
        mBinding.lifecycleOwner = this
        // Without a facility the title, location block and wait fetch are all skipped.
        mViewModel.facility?.let { facility ->
            actionBarState.title.value = facility.name
            actionBarState.menu.value = null // Care Now's filter is not this screen's
            mBinding.locationLayout.locationName = facility.name // facility_details_location_layout
            mBinding.locationLayout.locationAddress = "${facility.address}, ${facility.city}, ${facility.state}"
            mBinding.locationLayout.locationPhoneNumber = facility.phone
            // Runs in the view's lifecycle scope, so the fetch is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { // the wait line reads the facility's current wait
                // Picks the wait entry whose id matches this facility; no list or no match gives
                // null.
                val wait = repository.fetchWaitTimes().waitTimes?.firstOrNull { it.id == facility.id }?.averageWaitTime
                // An empty wait text also hides the info button, through showWaitTime.
                mViewModel.showWaitTime(PresentationUtil.getWaitTimeText(requireContext(), wait))
            }
        }
        mBinding.directionsButton.setOnClickListener { mViewModel.navigateToModesOfCare() } // reserve_your_spot
        // Each request is taken only once: a null value is skipped, and a real one is cleared
        // before handling.
        mViewModel.navigation.observe(viewLifecycleOwner) { navigation ->
            navigation ?: return@observe
            // Clearing first stops a re-created view from replaying the same request when it
            // observes again.
            mViewModel.navigation.value = null
            onNavigation(navigation, mViewModel.facility)
        }
        return mBinding.root
    }

    private fun onNavigation(navigation: FacilityDetailsViewModel.Navigation, facility: Facility?) {
        when (navigation.target) {
            FacilityDetailsViewModel.DIRECTIONS -> facility?.let {
                // Directions use address and city only, while the location line above adds the
                // state.
                openDirectionsToAddress(requireContext(), "${it.address}, ${it.city}")
            }
            FacilityDetailsViewModel.URGENT_CARES -> fragmentCoordinator.showFragment(FindCareFragment())
            FacilityDetailsViewModel.MODES_OF_CARE -> facility?.let {
                // Null optional fields go in as empty strings, since ModesOfCareFragment takes
                // non-null values.
                fragmentCoordinator.transitionForward(ModesOfCareFragment(it.driveUpScheduling, it.inPersonScheduling, it.videoVisitScheduling,
                    it.fadId ?: "", it.schedulingType ?: "", it.startDate ?: "", it.endDate ?: "", it.visitTypeId ?: "",
                    it.departmentId ?: "", it.address, it.name))
            }
        }
    }

    companion object {
        /**
         * The one key that newInstance writes and onCreate reads.
         */
        const val ARG_FACILITY = "facility"

        /**
         * Arguments are restored with the fragment, so the facility outlives recreation.
         */
        fun newInstance(facility: Facility) = FacilityDetailsFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_FACILITY, facility) }
        }
    }
}
