/*
 * Handles screen changes in the reschedule flow for the shared appointment view model. Submitting
 * a confirm request with its appointment info sends nothing itself; it replaces the current screen
 * with a confirmation fragment built from both. The coordinator is lateinit and must be set before
 * submit runs.
 */
package com.melveria.schedule.reschedule

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melveria.core.api.moh.http.schedule.RescheduleAppointmentConfirmRequest
import com.melveria.core.widgets.input.Validatable
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.model.transition.SimpleTransition
import com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel

/**
 * This class is used to handle navigation between the screens in the reschedule appointment flow.
 */
class RescheduleNavigationViewModel(
        app: Application
) : BaseAppointmentViewModel<RescheduleAppointmentInfo, RescheduleAppointmentConfirmRequest>(app) {

    /**
     * Used for handling transitions between screens.
     */
    lateinit var fragmentCoordinator: FragmentCoordinator

    /**
     * Starts as an empty list, so no validation types are reported unless something posts a new
     * list.
     */
    private val inputValidators = MutableLiveData<List<Class<out Validatable>>>(listOf())
    override val validationTypesLiveData: MutableLiveData<List<Class<out Validatable>>>
        get() = inputValidators

    override fun submit(request: RescheduleAppointmentConfirmRequest, appointmentInfo: RescheduleAppointmentInfo, patientName: String) {
        // The patient name is not passed on; the fragment receives only the request and the
        // appointment info.
        fragmentCoordinator.replaceFragment(
                RescheduleAppointmentConfirmFragment.newInstance(
                        request,
                        appointmentInfo
                ),
                SimpleTransition.NAVIGATE_FORWARD_EXIT_DOWN
        )
    }
}
