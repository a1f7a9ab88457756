/*
 * Shows the review-and-confirm step of a reschedule on top of the shared patient info screen,
 * supplying the reschedule-specific data it needs. The appointment travels in the fragment
 * arguments and is re-read on every access. As a result, the header, the date, time and address
 * rows, and the outgoing confirm request all come from the same parcel. confirmationData turns
 * that appointment into a request that names the appointment to cancel and the new slot to book.
 * After injection, the fragment's coordinator is passed to the view model.
 */
package com.melveria.schedule.reschedule

import android.os.Bundle
import android.view.View
import com.melveria.core.api.moh.http.schedule.NewAppointmentInfo
import com.melveria.core.api.moh.http.schedule.RescheduleAppointmentConfirmRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.schedule.R
import com.melveria.schedule.dagger.scheduleComponent
import com.melveria.schedulecomponents.appointment.PatientInfoFragment

/**
 * Handles the confirm reschedule section of the reschedule process
 */
class ReschedulePatientInfoFragment : PatientInfoFragment<
        RescheduleAppointmentInfo, //source info
        RescheduleAppointmentConfirmRequest, // request to be sent to the server
        RescheduleNavigationViewModel
        >(
) {

    companion object Factory {
        /**
         * Create a new instance of the fragment
         * @param [appointmentInfo] AppointmentInfo to confirm
         */
        fun newInstance(appointmentInfo: RescheduleAppointmentInfo): ReschedulePatientInfoFragment =
                ReschedulePatientInfoFragment().apply {
                    arguments = Bundle().apply { putParcelable("arg_appointment_info", appointmentInfo) }
                }
    }

    // Goes through appointment, so it throws just as that getter does when the argument is
    // missing.
    override val patientName: String
        get() = appointment.patientName

    override var titleRes: Int = R.string.review_and_confirm
    override var viewModelClass: Class<RescheduleNavigationViewModel> = RescheduleNavigationViewModel::class.java
    override var isWithLogin: Boolean = true

    override fun onLayoutFinished(){
        super.onLayoutFinished()

        // Reading appointment once avoids unparcelling the argument again for each of the three
        // rows below.
        val appt = appointment
        binding.titleText.text = getString(R.string.reschedule_patient_info_header)

        setDateTitle(
                binding.appointmentDetails.dateView,
                appt.appointmentDate,
                appt.visitType
        )

        // setTimeDuration takes the duration as text, so it is converted with toString() here.
        setTimeDuration(
                binding.appointmentDetails.timeView,
                appt.appointmentTime,
                appt.appointmentDuration.toString()
        )

        setAddressTitle(
                binding.appointmentDetails.titleView,
                appt.appointmentAddress,
                appt.appointmentLocationName
        )
    }

    // A missing or null argument raises IllegalStateException naming this class instead of
    // yielding null.
    override val appointment: RescheduleAppointmentInfo
        get() = requireArguments().getParcelable("arg_appointment_info") ?:
            throw IllegalStateException("No Appointment Info for ${ReschedulePatientInfoFragment::class.java.name}")

    override val confirmationData: RescheduleAppointmentConfirmRequest
        get() {
        val appt = appointment
        // cancelAppointmentId identifies the old appointment, and the NewAppointmentInfo fields
        // describe the slot that replaces it. Those fields are passed by position in date, time,
        // duration, visit type, department, provider order.
        return RescheduleAppointmentConfirmRequest(
                patientId = appt.patientId,
                cancelAppointmentId = appt.cancelAppointmentId,
                appointmentInfo = NewAppointmentInfo(
                        appt.appointmentDate,
                        appt.appointmentTime,
                        appt.appointmentDuration,
                        appt.visitTypeId,
                        appt.departmentId,
                        appt.providerId
                )
        )
    }

    // Nothing happens when login completes on this screen.
    override val loginCallback: (Boolean) -> Unit = {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)

        ComponentManager.scheduleComponent().inject(this)

        // Runs after injection, so the view model receives the coordinator this fragment holds at
        // that point.
        viewModel.fragmentCoordinator = fragmentCoordinator
    }

    override fun getSimpleClassName(): String {
        return "scheduling_rescheduling_appointment_review"
    }
}
