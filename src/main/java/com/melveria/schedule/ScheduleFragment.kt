/*
 * Hosts the scheduling screen and routes login results. initialize must run before the view is
 * created: it builds the fragment-scoped ScheduleViewModel, wires in the library, coordinator and
 * repositories, and sets the default login callback. loginCallback is swapped between that default
 * and scheduleLoginCallback. The user_wants_to_schedule_in_mychart argument records which of the
 * two should be in place after a resume. The action bar menu switches between log-in and log-out
 * with the authentication state, and logout runs off the main thread before the bar is refreshed
 * on it.
 */
package com.melveria.schedule

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.remoteconfig.RemoteConfigRepository
import com.melveria.fragment.navigation.model.transition.SimpleTransition
import com.melveria.login.fragment.LoginLauncherFragment
import com.melveria.login.repository.LoginRepository
import com.melveria.mychartcomponents.patient.SelectPatientFragment
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedule.dagger.scheduleComponent
import com.melveria.schedule.databinding.ScheduleBaseBinding
import com.melveria.telehealth.ucvideovisit.UCDataRepository
import com.melveria.telehealth.ucvideovisit.UCTelehealthFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScheduleFragment : LoginLauncherFragment() {
  companion object {}
  lateinit var mBinding: ScheduleBaseBinding

  /**
   * Assigned only in initialize; onViewCreated and the callbacks fail if initialize has not run
   * first.
   */
  lateinit var mViewModel: ScheduleViewModel

  lateinit var remoteConfigRepository: RemoteConfigRepository


  private val TAG = "ScheduleFragment"

  /**
   * Acts only when called with false: it resets the action bar, rebinds the layout and asks the
   * view model to set up MyChart.
   */
  override var loginCallback: ((Boolean) -> Unit) = {
    if (!it) {
      applyActionBarDefaults()
      mBinding.invalidateAll()
      mViewModel.initMyChart(requireContext())

    }
  }

  /**
   * When called with false, it opens patient selection if several patients exist and otherwise
   * opens test results. In every case it clears the scheduling flag, but only if arguments already
   * exist.
   */
  private val scheduleLoginCallback: ((Boolean) -> Unit) = {
    if (!it) {
      if (myChartLibrary.hasMultiplePatients()) {
        fragmentCoordinator.transitionForward(SelectPatientFragment.newInstance(1))
      } else {
        myChartLibrary.openTestResults()
      }
    }
    arguments?.putBoolean("user_wants_to_schedule_in_mychart", false )
  }

  private fun onScheduleMyChartClick(view: View){
    val title = mBinding.includedMammAlert.titleText
    val caption = mBinding.includedMammAlert.captionText

    // Login is launched only when the view model returns true for the alert's current title and
    // caption.
    if (mViewModel.onBackTriggered(title, caption)) {
      launchLoginForScheduling()
    }

  }

  private fun launchLoginForScheduling() {
    Log.d(TAG,"launchLoginForScheduling: in Schedule Fragment")
    // The callback is swapped before the login screen is shown, so that login's result reaches the
    // scheduling branch.
    loginCallback = scheduleLoginCallback
    showLoginFragment()
    // A Bundle is created when there are no arguments, so onResume can still find the flag later.
    val args = arguments ?: Bundle()
    args.putBoolean("user_wants_to_schedule_in_mychart", true)
    arguments = args
  }

  private fun onLoginOptionsItemClicked(): Boolean {
    Log.d(TAG,"onLoginOptionsItemClicked: in Schedule Fragment")
    showLoginFragment()
    return true
  }

  private fun onLogoutOptionsItemClicked(): Boolean {
    Log.d(TAG,"onLogoutOptionsItemClicked: in Schedule Fragment")
    if (myChartLibrary.isFullyAuthenticated()) {
      // The logout call and the demographics refresh run on the Default dispatcher. Only the
      // action bar update switches back to Main.
      mViewModel.viewModelScope.launch(Dispatchers.Default) {
        mViewModel.loginRepository.logout(myChartLibrary)
        mViewModel.getPatientDemographics()
        withContext(Dispatchers.Main) {
          applyActionBarDefaults()
        }
      }
    }

    // Returns true even when nobody was logged in, so the menu item counts as handled.
    return true
  }

  private fun openUcTelehealth() {
    fragmentCoordinator.popToFragmentClass(UCTelehealthFragment::class.java)

  }

  override fun applyActionBarDefaults() {
    Log.d(TAG,"configureActionBar: in Schedule Fragment")
    super.applyActionBarDefaults()
    actionBarState.showBackButton.value = false
    actionBarState.title.value = getString(R.string.navigation_item_scheduling)
    // Any state short of full authentication still shows the log-in menu.
    actionBarState.menu.value = if (!myChartLibrary.isFullyAuthenticated()) {
      R.menu.menu_log_in
    } else {
      R.menu.menu_log_out
    }
  }

  fun onRequestScreenName(): String? {
    Log.d(TAG,"onRequestScreenName: in Schedule Fragment")
    return "scheduling"
  }

  override fun onAttach(context: Context) {
    Log.d(TAG,"scheduleFragment: in onAttach of Schedule fragment ")
    super.onAttach(context)
    // Runs after super.onAttach, so the injected fields are filled before onCreate and the view
    // callbacks.
    ComponentManager.scheduleComponent().inject(this)
    
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    Log.d(TAG,"onCreate: in Schedule Fragment")
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    Log.d(TAG,"onCreateView: in Schedule Fragment")
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule, container, false)
    // Binding expressions observe LiveData only while this fragment's lifecycle is active.
    mBinding.lifecycleOwner = this
    return mBinding.root
  }

  override fun onDestroyView() {
    Log.d(TAG,"onDestroyView: in Schedule Fragment")
    super.onDestroyView()
    // Drops the listener that references this fragment's method once the view is gone.
    mBinding.includedMammAlert.root.setOnClickListener(null)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    Log.d(TAG,"onOptionsItemSelected: in Schedule Fragment")
    return when (item.itemId) {
      R.id.login_item -> onLoginOptionsItemClicked()
      R.id.logout_item -> onLogoutOptionsItemClicked()
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * Example: flag true gives scheduleLoginCallback. Flag false after a scheduling login gives
   * onScreenFocused. Otherwise the callback stays unchanged. The identity check works because
   * scheduleLoginCallback is a single stored lambda.
   */
  override fun onResume() {
    Log.d(TAG,"onResume: in Schedule Fragment")
    // figure out if the user wants to log in to MyChart to Schedule an Appointment
    loginCallback = if (arguments?.getBoolean("user_wants_to_schedule_in_mychart") == true) {
        scheduleLoginCallback
    } else if (loginCallback == scheduleLoginCallback) {
      mViewModel::onScreenFocused
    } else {
      loginCallback
    }

    // The callback is settled before super.onResume runs.
    super.onResume()
    mBinding.invalidateAll()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Log.d(TAG,"onViewCreated: in Schedule Fragment")
    super.onViewCreated(view, savedInstanceState)
    // The view model and the remote-config tile data must be bound before getPatientDemographics
    // fills in values.
    mBinding.setScheduleViewModel(mViewModel)
    mBinding.setRemoteConfig(remoteConfigRepository.remoteConfig.mammTileData)
    mBinding.includedMammAlert.root.setOnClickListener(::onScheduleMyChartClick)
    mViewModel.getPatientDemographics()
  }
  @Inject
  lateinit var loginRepository: LoginRepository

  fun initialize(myChartLibrary: MyChartLibrary, ucDataRepository: UCDataRepository) {
    // Scoped to this fragment, so a fragment that is recreated gets the same view model back.
    mViewModel = ViewModelProvider(this)[ScheduleViewModel::class.java]
    mViewModel.myChartLibrary = myChartLibrary
    // These library flags are reset on every call: video visit on, in-person and drive-up off, and
    // no patient selected.
    mViewModel.myChartLibrary.patientSelected = false
    mViewModel.myChartLibrary.videoVisit = true
    mViewModel.myChartLibrary.inPerson = false
    mViewModel.myChartLibrary.driveUp = false
    mViewModel.fragmentCoordinator = fragmentCoordinator
    mViewModel.analytics = analytics
    mViewModel.remoteConfigRepository = remoteConfigRepository
    mViewModel.loginRepository = loginRepository
    mViewModel.ucDataRepository = ucDataRepository
    mViewModel.preScheduleQuestionHandler = UcScheduleQuestionnairePresenter(
        mViewModel,
        fragmentCoordinator,
        analytics
    )
    // The view model's popups call back into this fragment for login and patient selection.
    mViewModel.popupDismissAction = ::showLoginFragment
    mViewModel.popupCloseAction = ::launchPatientSelect
    // This becomes the default login route. onResume restores it after a scheduling login
    // finishes.
    loginCallback = mViewModel::onScreenFocused
  }

  fun launchPatientSelect() {
    Log.d(TAG,"launchPatientSelect: in Schedule Fragment")

    val fragment = SelectPatientFragment.newInstance(4)
    // The chosen patient is reported back to onPatientSelected.
    fragment.patientSelectedCallback = ::onPatientSelected
    fragmentCoordinator.transitionForward(fragment, SimpleTransition.NAVIGATE_FORWARD)


  }

  fun onPatientSelected(patientId: String) {
    Log.d(TAG,"onPatientSelected: in Schedule Fragment")
    // patientId is not used. The pop to UCTelehealthFragment is posted 200 ms ahead, while
    // openTestResults runs right away, so the pop follows it.
    Handler().postDelayed( {openUcTelehealth()},200)

    myChartLibrary.openTestResults()
  }
}
