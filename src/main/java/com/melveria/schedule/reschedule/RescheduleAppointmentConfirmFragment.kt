/*
 * Shows the confirmation screen for a rescheduled appointment on top of
 * AppointmentConfirmFragment, backed by RescheduleConfirmationViewModel. newInstance packs the
 * confirm request and appointment info into the arguments. onViewCreated injects dependencies,
 * asks the view model to confirm with that request, and fills the detail views from its
 * appointmentInfo. The view model calls back through availabilityCheck, which leaves via the
 * activity's back press, and through onCallCallback, which initDependencies wires up. That
 * callback sets layoutReady so the next onBackPressed pops after a short delay. The close
 * navigation icon skips both the delay and the slide return transition.
 */
package com.melveria.schedule.reschedule

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.melveria.core.api.moh.http.schedule.RescheduleAppointmentConfirmRequest
import com.melveria.core.dagger.DaggerComponentHolder
import com.melveria.core.repositories.CalendarRepository
import com.melveria.schedule.R
import com.melveria.schedule.dagger.scheduleComponent
import com.melveria.schedulecomponents.appointment.AppointmentConfirmFragment

class RescheduleAppointmentConfirmFragment :
    AppointmentConfirmFragment<RescheduleConfirmationViewModel>() {

    /**
     * Set only by onCallClicked and cleared inside the delayed pop. While it is true,
     * onBackPressed defers fragmentCoordinator's back handling instead of delegating to the
     * superclass.
     */
    private var layoutReady = false

    companion object {
        fun newInstance(
            request: RescheduleAppointmentConfirmRequest,
            appointmentInfo: RescheduleAppointmentInfo
        ): RescheduleAppointmentConfirmFragment {
            val args = Bundle()
            // onViewCreated reads this key with !!, so a fragment built without this factory
            // throws a NullPointerException there.
            args.putParcelable("arg_appointment_confirm_request", request)
            args.putParcelable("arg_appointment_info", appointmentInfo)
            val fragment = RescheduleAppointmentConfirmFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override val isToolbarEnabled = true
    override fun getViewModelClass() = RescheduleConfirmationViewModel::class.java
    override fun getSimpleClassName() = "scheduling_rescheduling_appointment_confirmation"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens before viewModel is used by the calls below.
        DaggerComponentHolder.scheduleComponent().inject(this)
        viewModel.confirmAppointment(
            "", requireArguments().getParcelable("arg_appointment_confirm_request")!!
        )

        // The screen leaves through the activity rather than by calling fragmentCoordinator
        // directly.
        viewModel.availabilityCheck = {
            triggerOnBack()
        }

         // Binding waits for the next layout pass so the detail views are measured before text is
         // set on them; if the view is already laid out, binding happens right away.
         viewModel.appointmentInfo.observe(viewLifecycleOwner) { appointmentInfo ->
             if (view.isLaidOut && !view.isLayoutRequested) {
                 bindAppointmentDetails(appointmentInfo)
                 return@observe
             }
             view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                     // Removing the listener first makes it one-shot, so later layout passes do
                     // not rebind the same info. Each new emission registers its own listener.
                     view.removeOnLayoutChangeListener(this)

                     bindAppointmentDetails(appointmentInfo)
                 }
             })
         }
    }

    private fun onCallClicked() {
        // Posting runs the flag change and back press after the current call returns. If the view
        // is already gone, view is null and nothing is scheduled.
        view?.post {
            layoutReady = true
            onBackPressed()
        }
    }

    private fun bindAppointmentDetails(appointmentInfo: RescheduleAppointmentInfo) {
        setDateTitle(binding.appointmentDetails.dateView, appointmentInfo.appointmentDate, appointmentInfo.visitType)
        // The Int duration is turned into a string here, because the base-class setter takes text.
        setTimeDuration(binding.appointmentDetails.timeView, appointmentInfo.appointmentTime, appointmentInfo.appointmentDuration.toString())
        setAddressTitle(binding.appointmentDetails.titleView, appointmentInfo.appointmentAddress, appointmentInfo.appointmentLocationName)
    }

    override fun onBackPressed(): Boolean {
        // The close icon pops right away
        if (navigationIcon == R.drawable.ic_close_blue) {
            fragmentCoordinator.handleBackPress()
            return true
        }

        // For example, after a call click the first back press returns true at once, and the
        // coordinator pops 250 ms later, resetting the flag.
        return if (layoutReady) {
            view?.postDelayed({
                layoutReady = false
                fragmentCoordinator.handleBackPress()
            }, 250)
            true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The Boolean result is always true.
     */
    private fun triggerOnBack(): Boolean {
        requireActivity().onBackPressed()
        return true
    }

    override fun getReturnTransition(): Any? {
        // Screens with the close icon keep the base return transition. Others slide out to the
        // right over 360 ms with accelerate-decelerate easing.
        return if (navigationIcon == R.drawable.ic_close_blue) {
            super.getReturnTransition()
        } else {
            TransitionSet().apply {
                addTransition(Slide().apply {
                    setSlideEdge(Gravity.RIGHT)
                    duration = 360L
                    interpolator = AccelerateDecelerateInterpolator()
                })
            }
        }
    }

    /**
     * Gives the view model the repositories plus this fragment's own coordinator and analytics. It
     * also routes onCallCallback to onCallClicked, which arms the delayed back press.
     */
    fun initDependencies(
        scheduleRepository: RescheduleScheduleRepository,
        calendarRepository: CalendarRepository
    ) {
        viewModel.scheduleRepository = scheduleRepository
        viewModel.calendarRepository = calendarRepository
        viewModel.fragmentCoordinator = fragmentCoordinator
        viewModel.analytics = analytics
        viewModel.onCallCallback = {
            onCallClicked()
        }
    }

}
