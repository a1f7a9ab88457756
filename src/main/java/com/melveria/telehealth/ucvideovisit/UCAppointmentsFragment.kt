/*
 * Shows the urgent-care appointment list for one or more visit modes (video, in person, drive-up)
 * and reacts to the view model's minor check. The host creates the fragment with newInstance,
 * which stores the mode flags as arguments. configureViewModel must be called before the view is
 * created, because setupBinding and readArguments both use the lateinit viewModel. In
 * onViewCreated, the flags from the arguments replace those taken from the library, choose the
 * status text, empty-list text and visit type name, and are then passed to initAppointments. A
 * true minorCheck opens the underage dialog; any other value navigates to patient info.
 */
package com.melveria.telehealth.ucvideovisit

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.util.getAppString
import com.melveria.login.R as LoginR
import com.melveria.login.fragment.ErrorDialogFragment
import com.melveria.login.repository.LoginRepository
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.telehealth.R
import com.melveria.telehealth.dagger.telehealthComponent
import com.melveria.telehealth.databinding.FragmentUcAppointmentsBinding

class UCAppointmentsFragment : MelveRiaFragment() {

    companion object FACTORY {

        /**
         * These keys are the ones readArguments reads, so renaming one on only one side makes that
         * flag read as false.
         */
        fun newInstance(isVideo: Boolean, inPerson: Boolean, driveUp: Boolean): UCAppointmentsFragment {
            val fragment = UCAppointmentsFragment()
            val bundle = Bundle()
            bundle.putBoolean("arg_is_video", isVideo)
            bundle.putBoolean("arg_in_person", inPerson)
            bundle.putBoolean("arg_drive_up",driveUp)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentUcAppointmentsBinding
    lateinit var viewModel: UCAppointmentsViewModel

    private var inPerson = false
    private var driveUp=false

    private var isVideo = false

    override fun getSimpleClassName() = "appointments_fragment"
    private val TAG="UCAppointmentsFragment"

    /**
     * The dialog's action logs its message and button text as a schedule question, dismisses and
     * closes the dialog, then presses back on its activity to leave this screen.
     */
    private fun showUnderageDialog() {
        fragmentCoordinator.showDialog(ErrorDialogFragment.newInstance(
                viewModel.getAppString(LoginR.string.telehealth_underage_in_person_suggested_body),
                viewModel.getAppString(LoginR.string.telehealth_underage_in_person_suggested_button),
                viewModel.getAppString(LoginR.string.telehealth_underage_in_person_suggested_title))
                .also { dialog ->
                    dialog.onActionClick = {
                        analytics.trackScheduleQuestion(dialog.dialogMessageTextView.text.toString(), dialog.actionButton.text.toString(), MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
                        fragmentCoordinator.dismissDialog(dialog.javaClass)
                        fragmentCoordinator.closeFullScreen(dialog)
                        dialog.activity?.onBackPressed()
                    }
                }, false
        )
    }

    /**
     * Bundle.getBoolean returns false for a missing key, so whenever arguments exist they replace
     * the flags set in configureViewModel. The elvis fallback keeps those flags only when
     * arguments is null.
     */
    private fun readArguments() {
        inPerson = arguments?.getBoolean("arg_in_person") ?: inPerson
        driveUp = arguments?.getBoolean("arg_drive_up") ?: driveUp
        isVideo = arguments?.getBoolean("arg_is_video") ?: isVideo

        // if no modes were set, set inPerson to true
        if (!inPerson && !driveUp && !isVideo) {
            inPerson = true
        }

        // The video texts are used only when neither in person nor drive-up is set; for example,
        // isVideo true with driveUp true still takes the else branch.
        if(!inPerson && !driveUp){
            binding.statusText.text = getString(R.string.uc_appointment_video_visit)

            binding.noAppointments.errorText =
                getString(R.string.telehealth_uc_no_appointments_error)

        }else {
            binding.statusText.text =
                getString(R.string.telehealth_uc_appointments_description)

            binding.noAppointments.errorText =
                getString(R.string.telehealth_uc_inperson_drive_up_no_appointments_error)

        }

        // These checks are not exclusive, so the last true one wins, giving drive-up priority over
        // in person and in person over video. For example, isVideo and driveUp both true gives
        // DRIVE_UP.
        if(isVideo){
            viewModel.myChartLibrary.visitTypeName="IN_VIDEO"
        }
        if(inPerson){
            viewModel.myChartLibrary.visitTypeName="IN_PERSON"
        }
        if(driveUp){
            viewModel.myChartLibrary.visitTypeName="DRIVE_UP"
        }
    }

    /**
     * Only an explicit true shows the underage dialog; false and null both go to patient info.
     */
    private fun handleAuthResult(authSuccessful: Boolean?) {
        if(authSuccessful == true) {
            showUnderageDialog()
        } else {
            viewModel.navigateToPatientInfo()
        }
    }

    private fun setupBinding(){
        binding.apply {
            setViewModel(this@UCAppointmentsFragment.viewModel)
            shimmerFrame.setIgnoredIds(
                R.id.constraint_layout,
                R.id.divider_ignore_1
            )

        }
    }

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        // This uses the same condition as the status text in readArguments, so the video title
        // appears only when in person and drive-up are both false at the time this runs.
        if( !inPerson && !driveUp) {
            actionBarState.title.value = getString(R.string.schedule_as_guest_video_title)
        }else {
            actionBarState.title.value = getString(R.string.schedule_as_guest_title)
        }
        actionBarState.showBackButton.value = true
        actionBarState.subtitle.value = null
        actionBarState.menu.value = null // the schedule's log-in is not this screen's
    }

    override fun resetBottomNavigation() {
        super.resetBottomNavigation()
        bottomNavigationState.visibility.value = View.GONE
    }

    fun configureViewModel(myChartLibrary: MyChartLibrary, ucScheduleRepository: UCScheduleRepository, inpersonDriveupRepository: InpersonDriveupRepository, loginRepository: LoginRepository) {
        // ViewModelProvider(this) ties the model to this fragment's store, so a repeated call
        // returns the same instance and the assignments below overwrite its fields.
        viewModel = ViewModelProvider(this).get(UCAppointmentsViewModel::class.java)
        viewModel.scheduleRepository = ucScheduleRepository
        viewModel.inpersonDriveupScheduleRepository = inpersonDriveupRepository
        viewModel.loginRepository = loginRepository
        viewModel.fragmentCoordinator = fragmentCoordinator
        // Each view-model field takes a library property with a different name, and the pairing is
        // exactly as written here, so check both names before changing either side.
        viewModel.sessionToken = myChartLibrary.patientName
        viewModel.patientId = myChartLibrary.deepLinkUrl
        viewModel.fromDate = myChartLibrary.contactNumber
        viewModel.toDate = myChartLibrary.accessToken
        viewModel.providerId = myChartLibrary.visitCode
        viewModel.status = myChartLibrary.epicUrl
        viewModel.locationId = myChartLibrary.deepLinkCode
        viewModel.myChartLibrary = myChartLibrary
        // These flags are provisional, because readArguments replaces them in onViewCreated
        // whenever the fragment has arguments.
        inPerson = myChartLibrary.inPerson
        driveUp = myChartLibrary.driveUp
        isVideo = myChartLibrary.videoVisit

        Log.d(TAG, "configureViewModel: session data received")
        Log.d(TAG, "configureViewModel: Checking the modes"+myChartLibrary.visitTypeName)
        Log.d(TAG, "configureViewModel: Checking the in_person  "+inPerson)
        Log.d(TAG, "configureViewModel: Checking the drive_up  "+driveUp)
        Log.d(TAG, "configureViewModel: Checking the video_visit  "+isVideo)
        viewModel.analytics = analytics
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUcAppointmentsBinding.inflate(inflater).apply {
            // Binding to viewLifecycleOwner stops layout LiveData updates when the view is
            // destroyed, even while the fragment itself lives on.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The steps after injection rely on binding from onCreateView and on viewModel from
        // configureViewModel. Either one missing throws UninitializedPropertyAccessException.
        ComponentManager.telehealthComponent().inject(this)
        setupBinding()
        readArguments()
        // The flags passed here are the values after readArguments, including the in-person
        // default when all three were false.
        viewModel.initAppointments(inPerson, isVideo,driveUp)

        // Observing with viewLifecycleOwner removes the observer along with the view, so a
        // recreated view registers a new one instead of stacking observers.
        viewModel.minorCheck.observe(viewLifecycleOwner) {
            handleAuthResult(it)
        }
    }

}
