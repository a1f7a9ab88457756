/*
 * Shows the confirmation screen for a mammogram appointment and handles its back navigation. On
 * view creation it injects dependencies and passes the request from its arguments to the view
 * model to confirm. bindRepositories gives the view model its collaborators and registers
 * onCallClicked as the view model's call callback. The dismissReady flag links onCallClicked to
 * onBackPressed, so a back press after a call click pops to the root. When the close icon is
 * showing, back clears it instead and pops to the root.
 */
package com.melveria.schedule.mammogram.appointment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.melveria.core.api.moh.http.mammogram.IMammoAppointmentConfirmRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.model.mychart.PreferencesData
import com.melveria.core.repositories.CalendarRepository
import com.melveria.schedule.R
import com.melveria.schedule.dagger.scheduleComponent
import com.melveria.schedulecomponents.appointment.AppointmentConfirmFragment

class MammogramAppointmentConfirmFragment : AppointmentConfirmFragment<MammogramConfirmViewModel>() {

    // set after a call was clicked, so the following back event is handed to the coordinator
    private var dismissReady: Boolean = false

    private val viewModelClass = MammogramConfirmViewModel::class.java
    override fun getViewModelClass(): Class<MammogramConfirmViewModel> = viewModelClass

    fun bindRepositories(scheduleRepository: MammogramScheduleRepository, calendarRepository: CalendarRepository) {

        // Each collaborator is set straight on the view model, so the view model can only use them
        // after this method has run.
        viewModel.analytics = analytics
        viewModel.scheduleRepository = scheduleRepository
        viewModel.fragmentCoordinator = fragmentCoordinator
        viewModel.calendarRepository = calendarRepository
        viewModel.onCallCallback = this::onCallClicked

    }

    override fun onBackPressed(): Boolean {
        // When the close icon is not showing, the back press is handled here only if a call click
        // set the flag; otherwise the base class handles it.
        if (actionBarState.backButtonIndicator.value != R.drawable.ic_close_blue) {

            if (dismissReady) {
                view?.postDelayed({
                    // The flag is reset inside the delayed block, so any back press made during
                    // the 250 ms delay also returns true without calling the base class.
                    dismissReady = false
                    fragmentCoordinator.popAllBackStack()
                    fragmentCoordinator.popToRoot()
                }, 250)
                return true
            }
            return super.onBackPressed()
        }

        // close icon is showing: clear it and cancel the current action
        actionBarState.backButtonIndicator.postValue(null)
        // If the view is already gone, nothing is posted, but the back press still counts as
        // handled.
        view?.postDelayed({
            fragmentCoordinator.removeLoadingView()
            fragmentCoordinator.popAllBackStack()
            fragmentCoordinator.popToRoot()
        }, 250)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Injection runs after the base class has set up the view.
        ComponentManager.scheduleComponent().inject(this)

        // The !! throws if the argument is missing; newInstance always stores it under this key.
        viewModel.confirmAppointment("",
                requireArguments().getParcelable<IMammoAppointmentConfirmRequest>("arg_appointment_confirm_request")!!)
    }

    private fun onCallClicked() {
        // Posting runs this later on the main thread. If the view is null, the flag is not set and
        // no back press is made.
        view?.post {
            dismissReady = true
            onBackPressed()
        }
    }

    companion object {

        /**
         * Each argument is stored under its own key, and preferenceInfo may be null. onViewCreated
         * here reads back only the request.
         */
        fun newInstance(request: IMammoAppointmentConfirmRequest, appointmentInfo: MammogramAppointmentInfo, preferenceInfo: PreferencesData?): MammogramAppointmentConfirmFragment {

            val args = Bundle()
            args.putParcelable("arg_appointment_confirm_request", request)
            args.putParcelable("arg_appointment_info", appointmentInfo)
            args.putParcelable("arg_preference_data", preferenceInfo)

            val fragment = MammogramAppointmentConfirmFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
