/*
 * Shows guest-schedule appointment slots for one of three visit modes: video, in person, or
 * drive-up. configureViewModel gets the fragment-scoped view model, copies repositories, the
 * coordinator, analytics and MyChartLibrary values into it, and seeds the three mode flags.
 * onViewCreated then binds the layout and lets the arguments override those flags. It picks the
 * texts and visitTypeName from the result and starts loading with initAppointments.
 * configureViewModel must run before onViewCreated, because bindLayout and applyArguments read the
 * lateinit viewModel.
 */
package com.melveria.guestschedule.appointment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.BaseFragment
import com.melveria.guestschedule.dagger.getGuestScheduleComponent
import com.melveria.guestschedule.databinding.GuestScheduleAppointmentsBinding
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.telehealth.R

class GSAppointmentsFragment : BaseFragment() {

    companion object {
        /**
         * More than one flag may be true. applyArguments decides which visitTypeName is used.
         */
        fun newInstance(
            isVideo: Boolean,
            inPerson: Boolean,
            driveUp: Boolean
        ): GSAppointmentsFragment {
            val f = GSAppointmentsFragment()
            val args = Bundle()
            args.putBoolean("arg_is_video", isVideo)
            args.putBoolean("arg_in_person", inPerson)
            args.putBoolean("arg_drive_up", driveUp)
            f.arguments = args
            return f
        }
    }

    private lateinit var binding: GuestScheduleAppointmentsBinding

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        // Reads the flags as they are when it runs. Both inPerson and driveUp use the guest title;
        // only video-only uses the video title.
        if (inPerson || driveUp) {
            actionBarState.title.value = getString(R.string.schedule_as_guest_title)
        } else {
            actionBarState.title.value = getString(R.string.schedule_as_guest_video_title)
        }

        actionBarState.backEnabled.value = true
        actionBarState.subtitle.value = null
    }

    override fun resetBottomNavigation() {
        super.resetBottomNavigation()
        bottomNavigationState.visibility.value = View.GONE
    }

    private fun bindLayout() {
        binding.viewModel = viewModel
        // Views with these ids are excluded from the shimmer effect.
        binding.shimmerFrame.setIgnoredIds(R.id.constraint_layout, R.id.divider_ignore_1)
    }

    private fun applyArguments() {

        // Bundle.getBoolean returns false for a missing key, so the fallback applies only when
        // arguments is null. Otherwise every flag is overwritten, including values set by
        // configureViewModel.
        inPerson = arguments?.getBoolean("arg_in_person") ?: inPerson
        driveUp = arguments?.getBoolean("arg_drive_up") ?: driveUp
        isVideo = arguments?.getBoolean("arg_is_video") ?: isVideo

        // if none set, default to inPerson
        if (!inPerson && !driveUp && !isVideo) inPerson = true

        // Example: newInstance(false, false, false) yields inPerson true, so the
        // in-person/drive-up description and error text are shown and visitTypeName becomes
        // "IN_PERSON".
        if (inPerson || driveUp) {
            binding.descriptionView.text = getString(R.string.telehealth_uc_appointments_description)
            binding.noAppointmentsView.errorText = getString(R.string.telehealth_uc_inperson_drive_up_no_appointments_error)
        } else {
            binding.descriptionView.text = getString(R.string.uc_appointment_video_visit)
            binding.noAppointmentsView.errorText = getString(R.string.telehealth_uc_no_appointments_error)

        }
        // The checks run video, then in person, then drive-up, and the last true flag wins. With
        // isVideo and driveUp both true, visitTypeName ends up as "DRIVE_UP".
        if(isVideo){
            viewModel.myChartLibrary.visitTypeName = "IN_VIDEO"
        }
        if (inPerson){
            viewModel.myChartLibrary.visitTypeName = "IN_PERSON"

        }
        if(driveUp){
            viewModel.myChartLibrary.visitTypeName = "DRIVE_UP"

        }
    }
    /**
     * All start false. configureViewModel sets them first, then applyArguments.
     */
    private var inPerson = false
    private var driveUp = false
    private var isVideo = false
    private val TAG ="GSAppointmentsFragment"
    /**
     * Accessing it before configureViewModel assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GSAppointmentsViewModel


    fun configureViewModel(myChartLibrary: MyChartLibrary,ucScheduleRepository: ScheduleRepository,inpersonDriveupRepository: InpersonDriveupRepository) {
        // ViewModelProvider(this) returns the same instance on repeated calls while this
        // fragment's ViewModelStore lives.
        viewModel = ViewModelProvider(this).get(GSAppointmentsViewModel::class.java)
        viewModel.scheduleRepository = ucScheduleRepository
        viewModel.inpersondriveupScheduleRepository = inpersonDriveupRepository
        viewModel.fragmentCoordinator = fragmentCoordinator
        viewModel.visitReason = myChartLibrary.patientName
        viewModel.providerId = myChartLibrary.deepLinkUrl
        viewModel.startDate = myChartLibrary.contactNumber
        viewModel.endDate = myChartLibrary.accessToken
        viewModel.visitTypeId = myChartLibrary.visitCode
        viewModel.status = myChartLibrary.epicUrl
        viewModel.departmentId = myChartLibrary.deepLinkCode
        viewModel.myChartLibrary = myChartLibrary
        // These seed values are replaced in applyArguments whenever the fragment has arguments.
        inPerson = myChartLibrary.inPerson
        driveUp = myChartLibrary.driveUp
        isVideo = myChartLibrary.videoVisit
        Log.d(TAG, "configureViewModel: Checking the modes"+myChartLibrary.visitTypeName)
        Log.d(TAG, "configureViewModel: Checking the in_person  "+inPerson)
        Log.d(TAG, "configureViewModel: Checking the drive_up  "+driveUp)
        Log.d(TAG, "configureViewModel: Checking the video_visit  "+isVideo)
        viewModel.analytics = analytics

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GuestScheduleAppointmentsBinding.inflate(inflater)
        // Setting the lifecycle owner lets the layout's data binding observe LiveData for as long
        // as the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ComponentManager.getGuestScheduleComponent().injectAppointmentsFragment(this)
        // binding comes from onCreateView, and viewModel must already be set before this runs.
        bindLayout()
        applyArguments()

        // The argument order here is inPerson, isVideo, driveUp, which differs from newInstance.
        viewModel.initAppointments(inPerson, isVideo, driveUp)
    }
}
