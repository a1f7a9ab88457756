/*
 * Confirms a guest-scheduled appointment and controls how the screen exits afterwards. When the
 * view is created, it builds a request token from the login repository and asks the view model to
 * confirm the appointment using the request stored in the arguments. It then reads the display
 * info and sets up the instructions button. The view model's call callback posts a step that sets
 * exitPending and re-runs onBackPressed, so the screen pops back to GSAppointmentsFragment 250 ms
 * later. setRepositories must have filled the view model before onViewCreated reads its login
 * repository.
 */
package com.melveria.guestschedule.appointment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentConfirmRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.repositories.CalendarRepository
import com.melveria.guestschedule.dagger.getGuestScheduleComponent
import com.melveria.login.repository.LoginRepository
import com.melveria.schedulecomponents.appointment.AppointmentConfirmFragment
import com.melveria.telehealth.R
import com.melveria.telehealth.ucvideovisit.UCAppointmentDisplayInfo

class GSAppointmentConfirmFragment : AppointmentConfirmFragment<UCAppointmentConfirmViewModel>() {

    companion object {
        /**
         * Held in the companion, so every instance shares it and each onViewCreated overwrites it.
         * It stays null until the first view is created.
         */
        private var appointmentDisplayInfo: UCAppointmentDisplayInfo? = null

        /**
         * The keys must match the ones onViewCreated reads back. A missing request makes the !! in
         * onViewCreated throw.
         */
        fun newInstance(request: AppointmentConfirmRequest, appointmentInfo: UCAppointmentDisplayInfo):  GSAppointmentConfirmFragment {
            val args = Bundle()
            args.putParcelable("arg_appointment_confirm_request", request)
            args.putParcelable("arg_appointment_info", appointmentInfo)
            val f = GSAppointmentConfirmFragment()
            f.arguments = args
            return f
        }
    }

    override fun getViewModelClass(): Class<UCAppointmentConfirmViewModel> =
        UCAppointmentConfirmViewModel::class.java

    private var exitPending = false

    /**
     * The cases are checked in order, so a showing close icon wins even when exitPending is true.
     * Both delayed branches return true, even if view is null and nothing gets posted.
     */
    override fun onBackPressed(): Boolean {
        val leftButton = actionBarState.navigationIcon.value

        return when {
            leftButton == R.drawable.ic_close_blue -> {
                // Close icon is showing: clear it, then pop back after a short delay
                actionBarState.navigationIcon.postValue(null)
                view?.postDelayed({ finishAfterClose() }, 250)
                true
            }
            // Reached only after markReturnedAndRefresh has set the flag and the close icon is not
            // showing.
            exitPending -> {
                view?.postDelayed({ navigateToAppointments() }, 250)
                true
            }
            else -> super.onBackPressed()
        }
    }

    private fun finishAfterClose() {
        showAlert()
        fragmentCoordinator.handleBackPress()
    }



    private fun navigateToAppointments() {
        // Cleared before popping, so a later back press falls through to the earlier branches or
        // the default handling.
        exitPending = false
        fragmentCoordinator.popToFragmentClass(GSAppointmentsFragment::class.java)
    }

    /**
     * The flag is set before the call, so onBackPressed takes the exitPending branch unless the
     * close icon is showing.
     */
    private fun markReturnedAndRefresh() {
        exitPending = true
        onBackPressed()
    }

    private fun onCallClicked() {
        // If the fragment has no view, nothing is posted and exitPending stays false.
        view?.post { markReturnedAndRefresh() }
    }

    private fun configureInstructionsButton() {
        // A visitType such as "drive_up" matches because case is ignored, so the method returns
        // without changing the text or click listener. A null info or visitType falls through to
        // the instructions setup below.
        if (appointmentDisplayInfo?.visitType
                ?.equals("IN_PERSON", ignoreCase = true) == true ||
            appointmentDisplayInfo?.visitType
                ?.equals("DRIVE_UP", ignoreCase = true) == true
        ) {
            binding.appointmentDetails.setCardioVisible(false)
            binding.appointmentDetails.setActionVisible(false)
            return
        }

        binding.appointmentDetails.visitTextView.text =
            getString(R.string.uc_appointment_instructions_title)
        binding.appointmentDetails.setCardioVisible(false)
        binding.appointmentDetails.setActionVisible(false)

        binding.appointmentDetails.primaryButton.setOnClickListener {
            // Passes the button's current label text to the view model.
            viewModel.returnToTelehealth((it as TextView).text.toString())
        }
    }

    /**
     * Also registers onCallClicked as the view model's call callback.
     */
    fun setRepositories(scheduleRepository: ScheduleRepository, calendarRepository: CalendarRepository, loginRepository: LoginRepository) {
        viewModel.scheduleRepository = scheduleRepository
        viewModel.calendarRepository = calendarRepository
        viewModel.fragmentCoordinator = fragmentCoordinator
        viewModel.analytics = analytics
        viewModel.onCallCallback = ::onCallClicked
        viewModel.loginRepository = loginRepository
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ComponentManager.getGuestScheduleComponent().injectAppointmentConfirmFragment(this)
        val request = viewModel.loginRepository.buildRequestToken()
        // The token is built before confirming, and both come from the view model's login
        // repository.
        viewModel.confirmAppointment(request, requireArguments().getParcelable<AppointmentConfirmRequest>("arg_appointment_confirm_request")!!)

        // Must be set before configureInstructionsButton, which reads the shared field.
        appointmentDisplayInfo =  requireArguments().getParcelable("arg_appointment_info")
        configureInstructionsButton()
    }

}
