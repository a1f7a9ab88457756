/*
 * Confirms an urgent-care appointment and shows its details. newInstance stores the confirm
 * request and display info in arguments. onViewCreated injects dependencies, builds a login token,
 * asks the view model to confirm, then reads the display info to set up instructions. Back
 * handling has two stages: the call callback posts markBackReady, which enables dismissal and
 * calls onBackPressed again, and that call pops to the appointments list after 250 ms.
 */
package com.melveria.telehealth.ucvideovisit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentConfirmRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.repositories.CalendarRepository
import com.melveria.login.repository.LoginRepository
import com.melveria.schedulecomponents.appointment.AppointmentConfirmFragment
import com.melveria.telehealth.R
import com.melveria.telehealth.dagger.telehealthComponent

class UCAppointmentConfirmFragment : AppointmentConfirmFragment<UCAppointmentConfirmViewModel>() {

    /**
     * Only markBackReady sets this to true, and navigateToAppointments clears it, so each call
     * click allows one automatic pop.
     */
    private var isDismissEnabled = false
    private var displayInfo: UCAppointmentDisplayInfo? = null

    override fun getViewModelClass(): Class<UCAppointmentConfirmViewModel> =
        UCAppointmentConfirmViewModel::class.java
    private val logTag = "UCAppointmentConfirmFra"

    fun setupViewModel(
        scheduleRepository: UCScheduleRepository,
        calendarRepository: CalendarRepository,
        loginRepository: LoginRepository
    ) {
        viewModel.apply {
            this.scheduleRepository = scheduleRepository
            this.calendarRepository = calendarRepository
            this.fragmentCoordinator = this@UCAppointmentConfirmFragment.fragmentCoordinator
            analytics = this@UCAppointmentConfirmFragment.analytics
            // A call click reaches scheduleBackPress through this callback.
            onCallCallback = this@UCAppointmentConfirmFragment::onCallClicked
            this.loginRepository = loginRepository
        }
    }

    private fun configureInstructions() {
        // The nullable equals with ignoreCase is false for a null receiver, so missing display
        // info takes the else branch. "Drive_Up" matches DRIVE_UP.
        if (displayInfo?.visitType.equals("IN_PERSON", true) || displayInfo?.visitType.equals("DRIVE_UP", true)) {
            binding.appointmentDetails.apply {
                setActionVisible(false)
                setCardioVisible(false)
            }
        } else {
            binding.appointmentDetails.apply {
                visitTextView.text = getString(R.string.uc_appointment_instructions_title)
                setActionVisible(false)
                setCardioVisible(false)
                // The button's current label text is passed to navigateToTelehealth.
                primaryButton.setOnClickListener {
                    (it as TextView).text.toString().apply { viewModel.navigateToTelehealth(this) }
                }
            }
        }
    }

    private fun scheduleBackPress() {
        // Posting waits for the view's message queue. If the view is already gone, nothing is
        // scheduled and dismissal stays off.
        view?.post {
            markBackReady()
        }
    }

    override fun onBackPressed(): Boolean {
        // Two cases. With any indicator other than the close icon, a press pops to the
        // appointments list after 250 ms once dismissal is enabled, and otherwise defers to the
        // base class. With the close icon, the indicator is cleared and the close flow runs after
        // 250 ms.
        return if (actionBarState.backButtonIndicator.value != R.drawable.ic_close_blue) {
            if (isDismissEnabled) {
                view?.postDelayed({
                    navigateToAppointments()
                },250)
                true
            } else {
                super.onBackPressed()
            }
        } else {
            // postValue applies the null on the main thread later. Once it lands, further presses
            // take the first branch.
            actionBarState.backButtonIndicator.postValue(null)
            view?.postDelayed({
                onCloseClicked()
            },250)
            return true
        }
    }

    private fun navigateToAppointments() {
        isDismissEnabled = false
        fragmentCoordinator.popToFragmentClass(UCAppointmentsFragment::class.java)
    }

    private fun markBackReady() {
        isDismissEnabled = true
        onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ComponentManager.telehealthComponent().inject(this@UCAppointmentConfirmFragment)
        // Injection on the line above must fill loginRepository before this token is built.
        val request = viewModel.loginRepository.buildRequestToken()
        // The !! throws if the argument is missing. newInstance always supplies it.
        val confirmRequest = requireArguments().getParcelable<AppointmentConfirmRequest>("arg_appointment_confirm_request")!!
        viewModel.confirmAppointment(request, confirmRequest)
        // The nullable display info is read only after the confirm call starts, and
        // configureInstructions uses it.
        displayInfo = requireArguments().getParcelable("arg_appointment_info")
        configureInstructions()
    }

    private fun onCloseClicked() {
        showAlert()
        // The alert is shown first, then the whole back stack is cleared back to the root.
        fragmentCoordinator.popAllBackStack()
        fragmentCoordinator.popToRoot()
    }

    private fun onCallClicked() {
        scheduleBackPress()
    }

    companion object {
        fun newInstance(
            request: AppointmentConfirmRequest,
            appointmentInfo: UCAppointmentDisplayInfo
        ): UCAppointmentConfirmFragment {
            val args = Bundle()
            args.putParcelable("arg_appointment_confirm_request", request)
            args.putParcelable("arg_appointment_info", appointmentInfo)
            val fragment = UCAppointmentConfirmFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
