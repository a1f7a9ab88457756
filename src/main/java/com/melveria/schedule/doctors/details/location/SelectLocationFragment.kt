/*
 * Shows a doctor's locations as map markers with a slide-up list and an info card, switching
 * between them through a MotionLayout with closed, list and info states. When the view is created
 * it wires the view model, list adapter and map; if the repository has no locations yet, it first
 * fetches the doctor's details on a main-thread coroutine and then rebuilds the adapter and map.
 * Marker taps, map taps and the list toggle all go through show(), which sets the view model's
 * selected location and keeps it in the fragment arguments. When a transition finishes, the map's
 * padding and camera are adjusted to the panels' measured heights. The callbacks share
 * listVisible, detailsLoaded and selectedMarker, so each handler updates them alongside the
 * MotionLayout state.
 */
package com.melveria.schedule.doctors.details.location

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melveria.core.widgets.location.LocationLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.melveria.core.api.moh.http.fad.DoctorDetailsRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.location.model.MelveRiaLocation
import com.melveria.core.util.LocationProvider
import com.melveria.core.widgets.OhioDividerItemDecoration
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.schedule.R
import com.melveria.schedule.dagger.doctorDetailsComponent
import com.melveria.schedule.databinding.DoctorLocationsBinding2
import com.melveria.schedule.doctors.details.DoctorDetailsFragment
import com.melveria.schedule.doctors.details.DoctorDetailsRepository
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own map, marker, MotionLayout and back-press listener, and as the coroutine scope
 * for the details fetch.
 */
class SelectLocationFragment : MelveRiaFragment(),
    GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener,
    MotionLayout.TransitionListener,
    CoroutineScope,
    BackPressHandler {

    companion object {

        /**
         * Stores the request and the optional starting location under the two keys that
         * loadDoctorDetails and initMap read back; a null location makes the first draw open the
         * info state with no location selected.
         */
        fun newInstance(
            doctorDetailsRequest: DoctorDetailsRequest,
            currentLocation: MelveRiaLocation?
        ): SelectLocationFragment {
            val fragment = SelectLocationFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("doctor_details_request", doctorDetailsRequest)
                putParcelable("current_location_key", currentLocation)
            }
            return fragment
        }

    }

    /**
     * The Default dispatcher is the scope's base, so any launch that touches views must switch to
     * Dispatchers.Main, as loadDoctorDetails does; SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    override fun getSimpleClassName(): String = "fad_locations"

    lateinit var binding: DoctorLocationsBinding2

    lateinit var viewModel: LocationViewModel

    /**
     * The marker currently drawn highlighted at z-index 10; it is read to restore its icon and to
     * centre the camera in the info state.
     */
    var selectedMarker: Marker? = null
        private set

    /**
     * True only while the MotionLayout is in the list state; the toggle and back press both read
     * and reset it.
     */
    private var listVisible = false
    private var infoVisible = false
    /**
     * Set once a details fetch finishes, so initMap draws the map instead of fetching again even
     * when the repository's lists are still empty; without it setupMap, initMap and
     * loadDoctorDetails could call each other in a loop.
     */
    private var detailsLoaded = false

    @Inject
    lateinit var doctorDetailsRepository: DoctorDetailsRepository

    @Inject
    lateinit var permissionsUtil: LocationProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so doctorDetailsRepository and permissionsUtil are set before
        // onViewCreated reads them.
        ComponentManager.doctorDetailsComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<DoctorLocationsBinding2>(
            inflater, R.layout.fragment_select_location, container, false
        ).apply {
            // Setting the lifecycle owner lets the view model's LiveData values in the layout
            // update the views.
            lifecycleOwner = this@SelectLocationFragment
        }
        return binding.root
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The map view is given the fragment's low-memory and state-saving callbacks, because it
        // does not receive them on its own.
        binding.mMapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mMapView.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The repository and analytics are assigned on every view creation because the view model
        // is obtained from the provider, not built with them.
        viewModel = ViewModelProvider(this).get(LocationViewModel::class.java).apply {
            this.doctorDetailsRepository = this@SelectLocationFragment.doctorDetailsRepository
            this.analytics = this@SelectLocationFragment.analytics
        }
        binding.viewModel = viewModel
        binding.mMotionLayout.setTransitionListener(this)
        binding.mContainer.setOnClickListener(::onListToggleClicked)
        // Forwards the location card's phone-number taps to onPhoneNumberClicked.
        binding.mLocationLayout.phoneNumberClickedListener = object : LocationLayout.PhoneNumberClickedListener { override fun onPhoneNumberClicked(textView: TextView) = this@SelectLocationFragment.onPhoneNumberClicked(textView) }
        binding.mLocationLayout.setOnClickListener(::onContinueClicked)

        // The adapter and view model must be ready before setupMap, which refers to
        // viewModel::getMarkerIconAndZoom and then reads viewModel.locations in initMap.
        setupAdapter()
        setupMap(savedInstanceState)
        binding.executePendingBindings()
    }

    private fun setupMap(savedInstanceState: Bundle?) {
        binding.mMapView.permissionsUtil = permissionsUtil
        // The map view asks the view model for each location's icon, and reports through
        // onMarkersSet when it has placed its markers.
        binding.mMapView.getMarkerIconForLocation = viewModel::getMarkerIconAndZoom
        binding.mMapView.onMarkersSetListener = ::onMarkersSet
        initMap(savedInstanceState)
    }

    private fun setupAdapter() {
        binding.mRecyclerView.adapter = LocationAdapter(viewModel, fragmentCoordinator)
        // setupAdapter runs again after a details fetch, so this check keeps the dividers from
        // being added twice.
        if (binding.mRecyclerView.itemDecorationCount == 0) {
            binding.mRecyclerView.addItemDecoration(OhioDividerItemDecoration(requireContext()))
        }
    }

    /**
     * Without a request in the arguments nothing can be loaded, so the user is sent back to
     * DoctorDetailsFragment.
     */
    private fun loadDoctorDetails(savedInstanceState: Bundle?) {
        val doctorDetailsRequest = arguments?.getParcelable<DoctorDetailsRequest>("doctor_details_request")
        if (doctorDetailsRequest != null) {
            launch(Dispatchers.Main) {
                fragmentCoordinator.showLoadingView(true)

                // The fetch runs off the main thread and its return value is ignored; the
                // following setupMap reads the locations again through the repository and view
                // model.
                withContext(Dispatchers.Default) {
                    doctorDetailsRepository.getDoctorDetails(doctorDetailsRequest)
                }
                // The flag is set before the lifecycle check, so if the view was stopped, the next
                // initMap draws the map instead of fetching again.
                detailsLoaded = true

                // defend against fragment state changes
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    setupAdapter()
                    setupMap(savedInstanceState)

                    binding.executePendingBindings()
                }

                // The loading view is removed whether or not the view was rebuilt.
                fragmentCoordinator.removeLoadingView()
            }
        } else {
            fragmentCoordinator.popToFragmentClass(DoctorDetailsFragment::class.java)
        }
    }

    private fun initMap(savedInstanceState: Bundle?) {
        val locations = doctorDetailsRepository.nearbyLocations
        // Details are fetched only when both the nearby and the full location lists are null or
        // empty and no load has finished yet. Otherwise the map is drawn right away from the view
        // model's locations.
        if (locations.isNullOrEmpty() && doctorDetailsRepository.locations.isNullOrEmpty() && !detailsLoaded) {
            loadDoctorDetails(savedInstanceState)
        } else {
            // The block runs once the map is ready: it registers this fragment for map and marker
            // taps, then opens the info state for the location saved in the arguments.
            binding.mMapView.initMap(viewModel.locations, this, savedInstanceState) {
                binding.mMapView.map.setOnMapClickListener(this)
                binding.mMapView.map.setOnMarkerClickListener(this)

                view?.let { fragmentView ->
                    if (ViewCompat.isLaidOut(fragmentView) && !fragmentView.isLayoutRequested) {
                        show(true, arguments?.getParcelable("current_location_key"))
                    } else {
                        fragmentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // The listener removes itself so the info state is opened only on
                                // the first layout pass.
                                view.removeOnLayoutChangeListener(this)
                                show(true, arguments?.getParcelable("current_location_key"))
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Returning true consumes the back press by closing the list; false lets the default back
     * navigation run.
     */
    override fun onBackPressed(): Boolean {
        return if (listVisible) {
            transitionTo(binding.mMotionLayout, R.id.state_close)
            binding.mToggleView.text = getString(R.string.location_show_list)
            listVisible = false
            true
        } else {
            false
        }
    }

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        actionBarState.title.value = getString(R.string.locations_title)
        actionBarState.showBackButton.value = true
        actionBarState.menu.value = null
    }

    /**
     * Opening the list hides the info card, clears the selection and redraws the selected marker's
     * icon at the normal z-index. Because these are safe calls, their arguments are evaluated only
     * when a marker is selected, so the zero LatLng fallback is never looked up. The marker
     * reference itself is kept.
     */
    private fun onListToggleClicked(view: View) {
        if (!listVisible) {
            show(false, null)
            transitionTo(binding.mMotionLayout, R.id.state_list)
            binding.mToggleView.text = getString(R.string.location_view_map)
            listVisible = true
            selectedMarker?.setIcon(
                binding.mMapView.getMarkerIcon(
                    viewModel.getMarkerIconAndZoom(
                        binding.mMapView.requireLocation(
                            selectedMarker?.position ?: LatLng(0.0, 0.0)
                        )
                    )
                )
            )
            selectedMarker?.setZIndex(0f)
        } else {
            transitionTo(binding.mMotionLayout, R.id.state_close)
            binding.mToggleView.text = getString(R.string.location_show_list)
            listVisible = false
        }
    }

    private fun onPhoneNumberClicked(view: TextView) {
        // The view model gets both the tapped view and the location whose card is showing.
        viewModel.linkPhoneNumber(view, viewModel.selectedLocation.value)
    }

    private fun onContinueClicked(item: View) {
        viewModel.selectLocation(fragmentCoordinator = fragmentCoordinator)
    }

    /**
     * A null location still clears the view model's selection, but only a non-null one overwrites
     * the stored argument, so initMap reopens the last real choice when the view is created again.
     */
    private fun show(visible: Boolean, location: MelveRiaLocation?) {
        if (visible) {
            transitionTo(binding.mMotionLayout, R.id.state_info)
        } else {
            transitionTo(binding.mMotionLayout, R.id.state_close)
        }
        viewModel.selectedLocation.value = location
        if (location != null) {
            arguments?.putParcelable("current_location_key", location)
        }
        infoVisible = visible
    }

    /**
     * The transition is built from whatever state the layout is in now, so any of the three states
     * can move to any other.
     */
    private fun transitionTo(motionLayout: MotionLayout, state: Int) {
        motionLayout.setTransition(motionLayout.currentState, state)
        motionLayout.transitionToEnd()
    }

    override fun onTransitionStarted(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int
    ) {
        // no op
    }

    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) {
        // no op
    }

    /**
     * The map padding keeps markers and the camera centre clear of the title and the bottom
     * panels. With a 120 px title, a 200 px container and a 300 px location card, the bottom
     * padding is 200 in the closed state and 500 in the info state. Finishing in the list state
     * changes nothing.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        when (currentId) {
            R.id.state_close -> view?.let { fragmentView ->
                if (ViewCompat.isLaidOut(fragmentView) && !fragmentView.isLayoutRequested) {
                    binding.mMapView.map.setPadding(
                        0,
                        binding.mTitleView.height,
                        0,
                        +binding.mContainer.height
                    )
                } else {
                    // Before layout the heights are still zero, so the padding waits for the next
                    // layout pass and then removes its listener.
                    fragmentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            binding.mMapView.map.setPadding(
                                0,
                                binding.mTitleView.height,
                                0,
                                binding.mContainer.height
                            )
                        }
                    })
                }
            }
            R.id.state_info -> view?.let { fragmentView ->
                if (ViewCompat.isLaidOut(fragmentView) && !fragmentView.isLayoutRequested) {
                    binding.mMapView.map.setPadding(
                        0,
                        binding.mTitleView.height,
                        0,
                        +binding.mContainer.height + binding.mLocationLayout.height
                    )
                    // Re-centres on the highlighted marker under the new padding, or on a fixed
                    // coordinate when no marker is selected.
                    binding.mMapView.map.moveCamera(
                        CameraUpdateFactory.newLatLng(
                            selectedMarker?.position ?: LatLng(40.367474, -82.996216)
                        )
                    )
                } else {
                    fragmentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            binding.mMapView.map.setPadding(
                                0,
                                binding.mTitleView.height,
                                0,
                                +binding.mContainer.height + binding.mLocationLayout.height
                            )
                            binding.mMapView.map.moveCamera(
                                CameraUpdateFactory.newLatLng(
                                    selectedMarker?.position ?: LatLng(40.367474, -82.996216)
                                )
                            )
                        }
                    })
                }
            }
        }
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {
        // no op
    }

    /**
     * A tap on empty map closes the card and clears the selection, and the selected marker returns
     * to its normal icon and z-index.
     */
    override fun onMapClick(latLng: LatLng) {
        show(false, null)
        selectedMarker?.setIcon(
            binding.mMapView.getMarkerIcon(
                viewModel.getMarkerIconAndZoom(
                    binding.mMapView.requireLocation(
                        selectedMarker?.position ?: LatLng(0.0, 0.0)
                    )
                )
            )
        )
        selectedMarker?.setZIndex(0f)
    }

    /**
     * Returning false lets the map still run its default marker behaviour, which moves the camera
     * and opens the marker's info window.
     */
    override fun onMarkerClick(selectedMarker: Marker): Boolean {
        val location = binding.mMapView.findLocation(selectedMarker.position)
        // A marker with no matching location changes nothing on screen and does not become the
        // selected marker.
        if (location != null) {
            show(true, location)
            selectedMarker.setIcon(
                binding.mMapView.getMarkerIcon(viewModel.getMarkerIconAndZoom(location))
            )
            selectedMarker.setZIndex(10.0f)

            // When a different marker is tapped, the old one gets back its normal icon and
            // z-index; tapping the same marker again skips this.
            if (this.selectedMarker != selectedMarker) {
                this.selectedMarker?.setIcon(
                    binding.mMapView.getMarkerIcon(
                        viewModel.getMarkerIconAndZoom(
                            binding.mMapView.requireLocation(
                                this.selectedMarker?.position ?: LatLng(0.0, 0.0)
                            )
                        )
                    )
                )
                this.selectedMarker?.setZIndex(0.0f)
            }
            this.selectedMarker = selectedMarker
        }
        return false
    }

    /**
     * Called by the map view after it places its markers, since the old Marker objects are gone.
     * It finds the marker at exactly the selected location's coordinates and raises it again. With
     * no selection no coordinates compare equal, and if several markers share those coordinates,
     * the last one in the list becomes selectedMarker.
     */
    fun onMarkersSet() {
        binding.mMapView.mMarkers.forEach { marker ->
            if (marker.position.latitude ==
                viewModel.selectedLocation.value?.coordinates?.latitude &&
                marker.position.longitude ==
                viewModel.selectedLocation.value?.coordinates?.longitude
            ) {
                marker.setZIndex(10f)
                selectedMarker = marker
            }
        }
    }
}
