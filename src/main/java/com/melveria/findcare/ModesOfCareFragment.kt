/*
 * Screen where the user picks a visit type (video, in-person or drive-up) for an appointment. The
 * scheduling flags and appointment values come in through the constructor and are copied into
 * ModesOfCareViewModel by configureViewModel. That call must run before onCreateView, because
 * onCreateView reads mViewModel. The view's RecyclerView uses the view model's adapter. Each
 * onResume rebuilds the mode list from the flags, and onDestroyView empties it again. The fragment
 * also sets its action bar and hides bottom navigation.
 */
package com.melveria.findcare

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.repositories.SessionValuesRepository
import com.melveria.core.util.LocationProvider
import com.melveria.core.widgets.OhioDividerItemDecoration
import com.melveria.findcare.dagger.findCareComponent
import com.melveria.findcare.databinding.FragmentModesOfCareBinding
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.telehealth.ucvideovisit.UCDataRepository

class ModesOfCareFragment(
    private var driveUpScheduling: Boolean,
    private var inPersonScheduling: Boolean,
    private var videoVisitScheduling: Boolean,
    private var physicianId: String,
    private var schedulingType: String,
    private var startDate: String,
    private var endDate: String,
    private var visitTypeId: String,
    private var departmentId: String,
    private var addressFacility: String,
    private var appointmentTitle: String
) : MelveRiaFragment(), BackPressHandler {

  /**
   * Assigned only in configureViewModel; any read before that call throws, because the property is
   * lateinit.
   */
  lateinit var mViewModel: ModesOfCareViewModel
  lateinit var mBinding: FragmentModesOfCareBinding

  private var viewCreated = false

  private val listState = MutableLiveData<ListState>().apply {
    value = ListState.CLOSED
  }

  private val tag = "ModesOfCareFragment"

  override fun applyActionBarDefaults() {
    actionBarState.visibility.value = View.VISIBLE
    actionBarState.title.value = "Choose a Visit Type"
    actionBarState.backEnabled.value = true
    actionBarState.actionButton.value = null
    actionBarState.navigationIcon.value = com.melveria.core.R.drawable.ic_arrow_back_blue
  }

  override fun onBackPressed(): Boolean {
    return false
  }

  override fun resetBottomNavigation() {
    super.resetBottomNavigation()
    // Runs after the base reset, so the GONE setting wins over whatever the base class applied.
    bottomNavigationState.visibility.value = View.GONE
  }

  override fun getSimpleClassName(): String {
    return "locations"
  }

  fun configureViewModel(
      myChartLibrary: MyChartLibrary,
      findCareRepository: FindCareRepository,
      permissionsUtil: LocationProvider,
      sessionValuesRepository: SessionValuesRepository,
      ucDataRepository: UCDataRepository
  ) {
    // ViewModelProvider returns the same instance for this fragment on repeated calls. A second
    // configureViewModel therefore overwrites fields on the existing view model rather than making
    // a new one.
    mViewModel = ViewModelProvider(this).get(ModesOfCareViewModel::class.java)
    mViewModel.apply {
      this.findCareRepository = findCareRepository
      this.permissionsUtil = permissionsUtil
      analytics = this@ModesOfCareFragment.analytics
      this.myChartLibrary = myChartLibrary
      fragmentCoordinator = this@ModesOfCareFragment.fragmentCoordinator
      presentationUtil = this@ModesOfCareFragment.presentationUtil
      this.ucDataRepository = ucDataRepository
      // The three flags decide which modes populateModes offers; the string values are kept until
      // a mode is chosen.
      driveUpEnabled = driveUpScheduling
      inPersonEnabled = inPersonScheduling
      videoVisitEnabled = videoVisitScheduling
      addressFacility = this@ModesOfCareFragment.addressFacility
      appointmentTitle = this@ModesOfCareFragment.appointmentTitle
      physicianId = this@ModesOfCareFragment.physicianId
      schedulingType = this@ModesOfCareFragment.schedulingType
      startDate = this@ModesOfCareFragment.startDate
      endDate = this@ModesOfCareFragment.endDate
      visitTypeId = this@ModesOfCareFragment.visitTypeId
      departmentId = this@ModesOfCareFragment.departmentId
    }
    Log.d(
      tag, "configureViewModel: check   " + inPersonScheduling +driveUpScheduling +videoVisitScheduling + ""
    )
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Keeps this fragment instance, and with it the constructor values, across configuration
    // changes.
    retainInstance = true
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // Injects this fragment's dependencies in onCreate, ahead of onCreateView and onViewCreated.
    ComponentManager.findCareComponent().injectModesOfCare(this@ModesOfCareFragment)
    applyActionBarDefaults()
    setHasOptionsMenu(false)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.potential_modes_of_care, container, false)
    mBinding.setViewModel(mViewModel)
    mBinding.lifecycleOwner = this

    return mBinding.root
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the lifecycle owner so the binding stops observing once the view is gone.
    mBinding.lifecycleOwner = null
    // Empties the shared mode list; the next onResume replaces it through populateModes.
    mViewModel.getModes().clear()
  }

  override fun onLowMemory() {
    super.onLowMemory()
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Rebuilds the modes each time the screen returns. For example, with only in-person and
    // drive-up enabled, the list shows those two rows in that order.
    mViewModel.populateModes()
  }

  override fun onStart() {
    super.onStart()
  }

  override fun onStop() {
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    mBinding.modesList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    // The adapter belongs to the view model, so the list shows whatever getModes() returns.
    mBinding.modesList.adapter = mViewModel.adapter
    mBinding.modesList.addItemDecoration(OhioDividerItemDecoration(context))
    mBinding.modesList.mEmptyView = mBinding.emptyLocationsView.root

    viewCreated = false
  }
}
