/*
 * Shows care facilities on a Google map, with a results list and a single-facility info panel that
 * a MotionLayout slides in and out. The view model's listState LiveData drives the screen:
 * applyListState maps each state to a MotionLayout transition, and MapTransitionListener then pads
 * the map so its visible area excludes the overlay views. configure() must run before the view is
 * created, because it builds mViewModel, copies the service flags from MyChartLibrary, wires the
 * view model's dependencies and starts the observers. The fragment sets retainInstance, so this
 * object outlives its views: per-view listeners are attached in onViewCreated and dropped in
 * onDestroyView, and each lifecycle callback is forwarded to the MapView by hand. Urgent-care
 * mode, taken from myChartLibrary.patientSelected, hides the results container and bottom
 * navigation, forces the right-hand toggle and shows a back button.
 */
package com.melveria.findcare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.melveria.core.api.moh.http.ucvideovisit.OnBackDetails
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.repositories.SessionValuesRepository
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.NetworkMonitor
import com.melveria.core.widgets.OhioDividerItemDecoration
import com.melveria.core.widgets.TwoWayToggle
import com.melveria.findcare.dagger.findCareComponent
import com.melveria.findcare.databinding.FragmentFindCareBinding
import com.melveria.fragment.navigation.model.transition.SimpleTransition
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.login.fragment.LoginLauncherFragment
import com.melveria.mychartcomponents.patient.SelectPatientFragment
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.telehealth.ucvideovisit.UCAppointmentsFragment
import com.melveria.telehealth.ucvideovisit.UCDataRepository
import com.melveria.telehealth.ucvideovisit.UCTelehealthFragment

class FindCareFragment : LoginLauncherFragment(), OnMapReadyCallback, BackPressHandler {

    /**
     * Runs when the login flow ends: on success it reapplies the action bar, re-evaluates every
     * binding expression and then initialises MyChart; a cancelled login does nothing. configure()
     * replaces this default with mViewModel::onLoginComplete.
     */
    override var loginCallback: (Boolean) -> Unit = { cancelled ->
        if (!cancelled) {
            applyActionBarDefaults()
            mBinding.invalidateAll()
            // after successful Sign On, initMyChart
            mViewModel.initMyChart(context)
        }
    }

    /**
     * On success, goes to patient selection when the account has several patients, otherwise opens
     * test results. Cancelled or not, it then sets the scheduling argument flag to false so the
     * request is not acted on again.
     */
    private val scheduleLoginCallback: (Boolean) -> Unit = { cancelled ->
        if (!cancelled) {
            if (myChartLibrary.hasMultiplePatients()) {
                fragmentCoordinator.transitionForward(SelectPatientFragment.newInstance(1))
            } else {
                myChartLibrary.openTestResults()
            }
        }
        arguments?.putBoolean("user_wants_to_schedule_in_mychart", false)
    }

    /**
     * After a transition settles, sets map padding for the end state. In state_close, only the top
     * bars and the footer are kept clear. In state_info, the location item's height is added to
     * the bottom. Any other end state leaves the padding unchanged.
     */
    inner class MapTransitionListener : TransitionAdapter() {
        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            super.onTransitionCompleted(motionLayout, currentId)

            when (currentId) {
                R.id.state_close -> scheduleMapPadding()
                // Posting waits for the next layout pass, so the measured heights reflect the
                // finished transition. Example: filter 48, toggle 56, location 120 and footer 64
                // give padding (0, 104, 0, 184).
                R.id.state_info -> view?.post {
                    val filterInfoHeight = mBinding.filterInfoView.root.height
                    val listToggleHeight = mBinding.listToggleView.root.height
                    val locationInfoHeight = mBinding.locationItem.height
                    val footerHeight = mBinding.findCareBannerView.root.height
                    mGoogleMap.setPadding(
                        0, filterInfoHeight + listToggleHeight,
                        0, locationInfoHeight + footerHeight
                    )
                }

            }
        }

    }

    companion object

    /**
     * One listener per fragment object, attached to each new MotionLayout in onViewCreated. It is
     * nulled in onDestroy.
     */
    private var transitionListener: MapTransitionListener? =
        MapTransitionListener()
    /**
     * The first centring on a facility in a view jumps the camera; later ones animate.
     * onViewCreated resets this for each new view.
     */
    private var markerShown = false
    private val TAG:String="FindCareFragment"

    private var listEnabled: Boolean = true


    lateinit var mBinding: FragmentFindCareBinding

    lateinit var mViewModel: FindCareViewModel

    /**
     * Set only in onMapReady, which arrives asynchronously, so callers check isInitialized before
     * padding the map.
     */
    lateinit var mGoogleMap: GoogleMap


    /**
     * Must be assigned before configure() runs, because observeViewModel reads it.
     */
    lateinit var networkUtil: NetworkMonitor

    /**
     * These flags are copied from MyChartLibrary in configure() and written back to the library in
     * onResume. urgentCare selects urgent-care mode throughout the fragment.
     */
    private var urgentCare:Boolean=false
    private var videoVisitEnabled: Boolean =false

    private var inPersonEnabled: Boolean =false

    private var driveUpEnabled: Boolean=false


    /**
     * Sets the button text to "show list" and picks the closing transition that matches where the
     * panel currently is: from the list, or from the info panel.
     */
    private fun hideAll() {
        Log.d(TAG,"configureViewModel: in hideall of Findcare "+urgentCare)


        val currentState = mBinding.motionLayout.currentState
        mBinding.findCareBannerView.toggleListButton.setText(R.string.location_show_list)
        mBinding.motionLayout.setTransition(
            if (currentState == R.id.state_list) R.id.transition_list_close else R.id.transition_info_close
        )
        mBinding.motionLayout.transitionToEnd()
    }

    /**
     * Attaches the click and toggle handlers to the current view's widgets. onDestroyView detaches
     * the list button and toggle handlers again.
     */
    private fun initClickListeners() {

        Log.d(TAG,"configureViewModel: in initClickListeners of Findcare "+urgentCare)

        // From SHOWING_LIST this closes the list. From any other state, including SHOWING_INFO, it
        // opens the list.
        mBinding.findCareBannerView.toggleListButton.setOnClickListener {
            if (mViewModel.listState.value == ListState.SHOWING_LIST)
                mViewModel.listState.value = ListState.CLOSED
            else
                mViewModel.listState.value = ListState.SHOWING_LIST
        }
        mBinding.emptyLocationsView.goToFiltersButton.setOnClickListener {
            mViewModel.openFilter()
        }

        // In urgent-care mode the toggle is forced to RIGHT. Padding is applied here only if the
        // map already exists; otherwise onMapReady applies it.
        if (urgentCare) {
            mBinding.resultsContainer.visibility = View.GONE

            mViewModel.onToggleChanged(TwoWayToggle.Toggle.RIGHT)
            if (::mGoogleMap.isInitialized)
                scheduleMapPadding()

        } else {
            mBinding.resultsContainer.visibility = View.VISIBLE

        }

        mBinding.modeToggle.selectedItemChangeListener =
            object : TwoWayToggle.SelectedItemChangeListener {
                override fun onSelectedItemChanged(toggle: TwoWayToggle.Toggle) {

                    mViewModel.onToggleChanged(toggle)
                    if (::mGoogleMap.isInitialized)
                        scheduleMapPadding()
                }
            }

        // The badge acts only when video visits are enabled. In urgent-care mode it shows the
        // eligibility dialog, whose click goes to onGuestEligibleClickedUCVideoVisit; otherwise it
        // opens the telehealth screen.
        mBinding.filterInfoView.badgeView.setOnClickListener {
            if (videoVisitEnabled) {
                if (urgentCare) {
                    mViewModel.myChartLibrary.needsRefresh=true
                    fragmentCoordinator.showFragment(
                        FindcareEligibilityFragment(
                            OnBackDetails(
                                true,
                                false,
                                false,
                                false,
                                false
                            )
                        ).apply {
                            setClickHandler(this@FindCareFragment::onGuestEligibleClickedUCVideoVisit)
                        }
                    )
                }
                else
                    fragmentCoordinator.transitionForward(UCTelehealthFragment())
            }
        }

    }

    /**
     * Keeps the top filter and toggle bars and the bottom footer clear of map controls. Example:
     * filter 48, toggle 56 and footer 64 give padding (0, 104, 0, 64). The posted block reads
     * mGoogleMap, so callers only schedule it once the map is set.
     */
    private fun scheduleMapPadding() {
        view?.post {
            val filterInfoHeight = mBinding.filterInfoView.root.height
            val listToggleHeight = mBinding.listToggleView.root.height
            val footerHeight = mBinding.findCareBannerView.root.height
            mGoogleMap.setPadding(
                0, filterInfoHeight + listToggleHeight,
                0, footerHeight
            )
        }
    }


    /**
     * Starts the observers; only the listState observer is tied to a view. Each new view lifecycle
     * owner gets its own listState observer, which is removed when that view is destroyed; a null
     * owner is ignored. The other observers use the fragment itself as owner.
     */
    private fun observeViewModel() {
        Log.d(TAG,"configureViewModel: in setupObservers of Findcare "+urgentCare)

        // Each view of the retained instance (as on the way back from a facility's details) takes the current list state.
        viewLifecycleOwnerLiveData.observe(this, { viewOwner ->
            viewOwner?.let { mViewModel.listState.observe(viewOwner, { state -> state?.let { applyListState(it) } }) }
        })
        // Each wait-time update re-binds the location item so the displayed time stays current.
        mViewModel.waitTime.observe(this, {
            mViewModel.bindLocationLayout(mBinding.locationItem)
        })

        // Invalidating the menu makes onPrepareOptionsMenu refresh the filter title.
        mViewModel.openNowOnly.observe(this, { activity?.invalidateOptionsMenu() })
        // Locations reload only when connectivity becomes available; a false value is ignored.
        networkUtil.getConnectivityLiveData().observe(this, { available ->

            if (available) {
                mViewModel.reloadLocations()
            }
        })
    }


    /**
     * Opens the info panel for the selected facility. If no marker matches the selected id,
     * nothing happens: no camera move and no transition.
     */
    private fun showInfo() {
        Log.d(TAG,"configureViewModel: in showinfo of Findcare "+urgentCare)

        val marker =
            mViewModel.facilityMarkers.firstOrNull { it.facility.id == mViewModel.selectedFacilityId.value }

        marker?.let { pin ->
            mViewModel.showLocationDetails(mBinding.locationItem, pin)
            // A marker without a map marker skips the camera step, but the panel still opens.
            pin.marker?.let {
                if (markerShown) {
                    mGoogleMap.animateCamera(
                        CameraUpdateFactory.newLatLng(it.position)
                    )
                } else
                    mGoogleMap.moveCamera(
                        CameraUpdateFactory.newLatLng(it.position)
                    )
            }
            markerShown = true

            // The opening transition depends on whether the panel starts closed or starts from the
            // list.
            val currentState = mBinding.motionLayout.currentState
            mBinding.motionLayout.setTransition(
                if (currentState == R.id.state_close) R.id.transition_close_info else R.id.transition_list_info
            )
            mBinding.motionLayout.transitionToEnd()
        }
    }

    /**
     * Re-selects the current facility, switches the button text to "show map" and runs the
     * transition to the list.
     */
    private fun showList() {
        Log.d(TAG,"configureViewModel: in showlist of Findcare "+urgentCare)

        mViewModel.selectFacility(mViewModel.selectedFacilityId.value)
        val transition: Int
        val currentState = mBinding.motionLayout.currentState
        mBinding.findCareBannerView.toggleListButton.setText(R.string.location_show_map)

        // Any state other than state_close, including a transition still in progress, uses the
        // info-to-list transition.
        transition = when (currentState) {
            R.id.state_close -> {
                R.id.transition_close_list
            }

            else -> {
                R.id.transition_info_list
            }
        }
        mBinding.motionLayout.setTransition(transition)
        mBinding.motionLayout.transitionToEnd()
    }

    /**
     * Maps each list state to its transition. The filter info is refreshed after every state
     * change.
     */
    private fun applyListState(listState: ListState) {
        when (listState) {
            ListState.SHOWING_LIST -> showList()
            ListState.CLOSED -> hideAll()
            ListState.SHOWING_INFO -> showInfo()
        }
        mViewModel.updateFilterInfo()
    }

    /**
     * Restores the FragmentState that onSaveInstanceState stored under "key_state_fcn". If the
     * bundle is null, the key is missing or the value is not a FragmentState,
     * mViewModel.observeState() runs instead.
     */
    private fun restoreStates(savedState: Bundle?) {
        Log.d(TAG,"updateStates: In Findcare    "+urgentCare)

        (savedState?.get("key_state_fcn") as? FragmentState)?.let {
            // Setting listState here reaches applyListState through the view's listState observer.
            mViewModel.listState.value = it.listState
            mViewModel.sortState.value = it.sortState
            it.filterState?.let { filterState ->
                mViewModel.applyFilter(it.filterState)
                // Only EMERGENCY_CARE and URGENT_CARE move the toggle, to LEFT and RIGHT
                // respectively. Other filters leave it unchanged.
                when (filterState) {
                    FilterState.EMERGENCY_CARE ->
                        mBinding.modeToggle.toggleSelectedItem = TwoWayToggle.Toggle.LEFT

                    FilterState.URGENT_CARE ->
                        mBinding.modeToggle.toggleSelectedItem = TwoWayToggle.Toggle.RIGHT

                    else -> {} // no op for other values
                }
            }
            mViewModel.openNowOnly.value = it.showOnlyOpen
            mViewModel.selectedFacilityId.value = it.pinState

            mViewModel.toggleState.value = it.selectedToggle
            mViewModel.cameraPosition = it.cameraPosition
            mViewModel.sorted = it.locationTurnedOn

        } ?: mViewModel.observeState()
    }

    /**
     * Set as the view model's onPatientSelectRequired in configure(). It opens patient selection,
     * and the chosen patient arrives in onPatientSelected.
     */
    fun launchPatientSelect() {

        Log.d(TAG,"launchPatientSelect: in Schedule Fragment")

        val selectPatientFragment =
            SelectPatientFragment.newInstance(4)

        selectPatientFragment.patientSelectedCallback=this::onPatientSelected

        fragmentCoordinator.transitionForward(
            selectPatientFragment,
             SimpleTransition.NAVIGATE_FORWARD
        )
    }



    /**
     * Click handler for the eligibility dialog: it marks the library for refresh, sets the visit
     * code, moves forward to the appointments screen and dismisses the dialog.
     */
    fun onGuestEligibleClickedUCVideoVisit(view: View, dialog: DialogFragment) {
        mViewModel.myChartLibrary.needsRefresh=true
        mViewModel.myChartLibrary.visitCode = "1408"
        fragmentCoordinator.transitionForward(
            UCAppointmentsFragment.FACTORY.newInstance(
                true,
                false,
                false
            )
        )
        dialog.dismiss()
    }


    /**
     * Opens test results at once. Popping back to the telehealth screen is posted to run 200 ms
     * later.
     */
    fun onPatientSelected(patientId: String) {

        Log.d(TAG,"onPatientSelected: in Schedule Fragment")

        Handler().postDelayed({
            fragmentCoordinator.popToFragmentClass(UCTelehealthFragment::class.java)
        }, 200) // 200 ms delay

        myChartLibrary.openTestResults()

    }

    /**
     * While the list is showing, Back closes it and consumes the event. Otherwise the event passes
     * on; in urgent-care mode the current fragment's child back stack is popped first and
     * patientSelected is cleared.
     */
    override fun onBackPressed(): Boolean {
        Log.d(TAG,"configureViewModel: in onBack of Findcare "+urgentCare)

        return if (mViewModel.listState.value == ListState.SHOWING_LIST) {
            mViewModel.listState.value = ListState.CLOSED
            true
        } else {
            if (urgentCare) {
                fragmentCoordinator.getCurrentFragment()?.childFragmentManager?.popBackStack()
                mViewModel.myChartLibrary.patientSelected = false
            }
            return false // does not consume the event
        }
    }

    /**
     * Both modes use the filter menu. They differ in bottom navigation visibility, the back button
     * and the title string.
     */
    override fun applyActionBarDefaults() {
        Log.d(TAG,"configureViewModel: in configureActionBar of Findcare "+urgentCare)

        super.applyActionBarDefaults()
        if (urgentCare) {
            bottomNavigationState.visibility.value = View.GONE

            actionBarState.showBackButton.value = true

            actionBarState.title.value = getString(R.string.urgentcare_item_care_now)

            actionBarState.menu.value = R.menu.menu_filter
        } else {
            bottomNavigationState.visibility.value = View.VISIBLE

            actionBarState.showBackButton.value = false

            actionBarState.title.value = getString(R.string.navigation_item_care_now)

            actionBarState.menu.value = R.menu.menu_filter
        }
    }

    /**
     * Repeats the mode's bottom-navigation visibility after the base reset.
     */
    override fun resetBottomNavigation() {
        Log.d(TAG,"configureBottomNavBar: in Findcare Configure Bottom nav bar"+urgentCare)

        super.resetBottomNavigation()
        if (urgentCare) {
            bottomNavigationState.visibility.value = View.GONE
        } else {
            bottomNavigationState.visibility.value = View.VISIBLE
        }    }

    /**
     * After the base class handles the grant, the view model is told it may use location.
     */
    override fun onPermissionsGranted() {
        Log.d(TAG,"configureViewModel: in onPermissionsAccepted of Findcare "+urgentCare)

        super.onPermissionsGranted()
        mViewModel.onLocationPermissionGranted(requireContext())
    }

    override fun getSimpleClassName(): String {
        Log.d(TAG,"configureViewModel: in onRequestScreenName of Findcare "+urgentCare)

        return "locations"
    }

    override val isLoginEnabled: Boolean
        get() = super.isLoginEnabled

    /**
     * Stores the map, pads it, passes it to the view model, registers the view model for lifecycle
     * events and then asks for coarse location.
     */
    override fun onMapReady(map: GoogleMap) {
        Log.d(TAG,"configureViewModel: in onMapReady of Findcare "+urgentCare)

        this.mGoogleMap = map
        mGoogleMap.getUiSettings().setZoomControlsEnabled(true)
        scheduleMapPadding()
        mViewModel.onMapReady(map)
        // The view model is registered here and removed again in onDetach.
        lifecycle.addObserver(mViewModel)
        requestPermissionsWithDelay("android.permission.ACCESS_COARSE_LOCATION")

    }

    /**
     * Only request code 100 with RESULT_OK triggers a location fetch; every other result is passed
     * to super only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG,"configureViewModel: in onActivityResult of Findcare "+urgentCare)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mViewModel.fetchCurrentLocation()
        }
    }

    override fun onAttach(context: Context) {
        Log.d(TAG,"configureViewModel: in onAttach of Findcare ")
        super.onAttach(context)
        // The instance survives configuration changes, so the view model reference and the flags
        // persist while views are recreated.
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG,"configureViewModel: in oncreate of Findcare "+urgentCare)

        super.onCreate(savedInstanceState)
        // Injection runs before any view exists, so configure() has set mViewModel by the time
        // onCreateView binds it.
        ComponentManager.findCareComponent().injectFindCare(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(TAG,"configureViewModel: in oncreateview of Findcare "+urgentCare)

        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_findcare,
            container,
            false
        )
        // MapView needs each lifecycle call forwarded, starting with onCreate and the saved state.
        mBinding.mapView.onCreate(savedInstanceState)
        mBinding.viewModel = mViewModel
        mBinding.lifecycleOwner = this

        return mBinding.root
    }

    /**
     * Drops the listener so the fragment object no longer holds it.
     */
    override fun onDestroy() {
        Log.d(TAG,"configureViewModel: in onDestroy of Findcare "+urgentCare)

        super.onDestroy()
        transitionListener = null
    }

    /**
     * Detaches listeners from the old views and destroys the MapView. The view model's marker
     * lists are cleared because their markers belong to the destroyed map.
     */
    override fun onDestroyView() {
        Log.d(TAG,"configureViewModel: in onDestroyView of Findcare "+urgentCare)

        super.onDestroyView()
        mBinding.lifecycleOwner = null
        mBinding.mapView.onDestroy()
        mBinding.findCareBannerView.toggleListButton.setOnClickListener(null)
        mBinding.motionLayout.setTransitionListener(null)
        mBinding.modeToggle.selectedItemChangeListener =  null

        mViewModel.facilityMarkers.clear()
        mViewModel.visibleMarkers.clear()

        mBinding.modeToggle.onToggleOneClickListener = {}
        mBinding.modeToggle.onToggleTwoClickListener = {}

    }

    /**
     * Removes the lifecycle observer that onMapReady added.
     */
    override fun onDetach() {
        Log.d(TAG,"configureViewModel: in onDetach of Findcare "+urgentCare)

        super.onDetach()
        lifecycle.removeObserver(mViewModel)
    }

    override fun onLowMemory() {
        Log.d(TAG,"configureViewModel: in onLowMemory of Findcare "+urgentCare)

        super.onLowMemory()
        mBinding.mapView.onLowMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d(TAG,"configureViewModel: in onOptionsItemSelected of Findcare "+urgentCare)

        if (item.itemId == R.id.filter_item) mViewModel.openFilter()
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        Log.d(TAG,"configureViewModel: in onPause of Findcare "+urgentCare)

        super.onPause()
        mBinding.mapView.onPause()
    }

    /**
     * The filter title comes from the view model and is refreshed whenever openNowOnly changes.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        Log.d(TAG,"configureViewModel: in onPrepareOptionsMenu of Findcare "+urgentCare)

        menu.findItem(R.id.filter_item)?.setTitle(mViewModel.getFilterButtonTitle(requireContext()))
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {

        Log.d(TAG,"configureViewModel: in onResume of Findcare "+urgentCare)

        super.onResume()
        mBinding.mapView.onResume()
        // In the info state the bottom padding covers the location item and footer. For example,
        // 120 and 64 give 184; the top padding is 0.
        if (mViewModel.listState.value == ListState.SHOWING_INFO) {
            val locationInfoHeight = mBinding.locationItem.height
            val footerHeight = mBinding.findCareBannerView.root.height
            if (::mGoogleMap.isInitialized)
                mGoogleMap.setPadding(0, 0, 0, locationInfoHeight + footerHeight)
        }

        // Writes the fragment's copies of the service flags back to the library and hands that
        // library to the view model again.
        myChartLibrary.videoVisit=videoVisitEnabled
        myChartLibrary.driveUp=driveUpEnabled
        myChartLibrary.inPerson=inPersonEnabled
        mViewModel.myChartLibrary=myChartLibrary

    }

    /**
     * Saves the state that restoreStates reads. The MapView state is saved only if a binding
     * exists, because the state can be saved before any view was created.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Log.d(TAG,"configureViewModel: in onSaveInstanceState of Findcare "+urgentCare)

        outState.putParcelable("key_state_fcn", mViewModel.fragmentState)
        if (::mBinding.isInitialized)
            mBinding.mapView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        Log.d(TAG,"configureViewModel: in onStart of Findcare "+urgentCare)

        super.onStart()
        mBinding.mapView.onStart()
    }

    override fun onStop() {
        Log.d(TAG,"configureViewModel: in onStop of Findcare "+urgentCare)

        super.onStop()
        mBinding.mapView.onStop()
    }

    /**
     * The map is requested asynchronously before the listeners are attached. Saved state is
     * restored last, after the adapter, empty view and transition listener are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG,"configureViewModel: in onViewCreated of Findcare "+urgentCare)

        super.onViewCreated(view, savedInstanceState)
        mBinding.mapView.getMapAsync(this)
        initClickListeners()
        mBinding.locationsList.setAdapter(mViewModel.adapter)
        mBinding.locationsList.addItemDecoration(
            OhioDividerItemDecoration(
                context
            )
        )
        mBinding.locationsList.mEmptyView = mBinding.emptyLocationsView.root
        mBinding.motionLayout.setTransitionListener(transitionListener)
        markerShown = false
        restoreStates(savedInstanceState)
    }

    /**
     * Must run before onCreateView. It creates a view model scoped to this fragment, copies the
     * MyChart flags and injects the repositories and utilities.
     */
    fun configure(
        myChartLibrary: MyChartLibrary,
        findCareRepository: FindCareRepository,
        permissionsUtil: LocationProvider,
        sessionValuesRepository: SessionValuesRepository,
        ucDataRepository: UCDataRepository
    ) {
        mViewModel = ViewModelProvider(this).get(FindCareViewModel::class.java)
        urgentCare=myChartLibrary.patientSelected
        videoVisitEnabled=myChartLibrary.videoVisit
        inPersonEnabled=myChartLibrary.inPerson
        driveUpEnabled=myChartLibrary.driveUp
        mViewModel.findCareRepository = findCareRepository
        mViewModel.permissionsUtil = permissionsUtil
        mViewModel.analytics=analytics
        mViewModel.fragmentCoordinator = fragmentCoordinator
        mViewModel.presentationUtil=presentationUtil
        mViewModel.sessionValuesRepository = sessionValuesRepository
        mViewModel.ucDataRepository = ucDataRepository
        mViewModel.myChartLibrary=myChartLibrary
        Log.d(TAG,"configureViewModel: FIND care fragment in configureViewModel of Findcare two   "+urgentCare+"VideoVisit "+videoVisitEnabled+"InPerson "+inPersonEnabled+"Driveup "+driveUpEnabled)


        mViewModel.urgentOnly=urgentCare
        // Urgent-care mode turns off shouldOpenDirectly in the view model and clears listEnabled.
        if(urgentCare)
        {
            mViewModel.shouldOpenDirectly = false
            listEnabled=false
        }
        else
        {
            mViewModel.shouldOpenDirectly=true
            listEnabled = true
        }
        mViewModel.reasonForVisitQuestions = UcReasonForVisitQuestions(mViewModel,fragmentCoordinator,analytics)
        // Bundle.getInt returns 0 when the key is absent, so the selected id is 0 in that case. It
        // is null only when there are no arguments.
        mViewModel.selectedFacilityId.value=arguments?.getInt("key_location_id")
        mViewModel.onToggleSwitch(arguments?.getBoolean("key_urgent_cares_initial",false) ?: false);
        // Resetting the argument to -1 keeps a later configure() call from selecting the same
        // facility again.
        arguments?.putInt("key_location_id",-1)
        observeViewModel()
        mViewModel.onPatientSelectRequired = this::launchPatientSelect
        // Replaces the default loginCallback, so a completed login goes to the view model.
        loginCallback = mViewModel::onLoginComplete

    }
}
