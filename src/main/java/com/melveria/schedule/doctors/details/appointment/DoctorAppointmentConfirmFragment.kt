/*
 * Ties the shared confirm fragment to DoctorAppointmentConfirmViewModel and starts the booking
 * from its arguments once its view exists. newInstance writes the request, the appointment info
 * and the optional preferences into the arguments. onViewCreated runs the schedule flow
 * component's injection, then reads the request and the preferences back and passes them to the
 * view model, request first.
 */
package com.melveria.schedule.doctors.details.appointment

import android.os.Bundle
import android.view.View
import com.melveria.core.api.moh.http.schedule.IDoctorAppointmentConfirmRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.model.mychart.PreferencesData
import com.melveria.core.repositories.CalendarRepository
import com.melveria.login.repository.LoginRepository
import com.melveria.login.repository.PatientDataRepository
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.mychartlibraries.model.MyChartState
import com.melveria.schedule.dagger.scheduleFlowComponent
import com.melveria.schedulecomponents.appointment.AppointmentConfirmFragment

/**
 * Confirm screen for a booking with a doctor: books the request handed in by the patient info
 * step, then saves the contact preferences chosen there.
 */
class DoctorAppointmentConfirmFragment : AppointmentConfirmFragment<DoctorAppointmentConfirmViewModel>() {

    lateinit var myChartLibrary: MyChartLibrary

    lateinit var myChartState: MyChartState

    override fun getViewModelClass(): Class<DoctorAppointmentConfirmViewModel> = DoctorAppointmentConfirmViewModel::class.java

    /**
     * Wires the view model's collaborators: the four repositories passed in, plus the coordinator
     * and analytics this fragment already holds, so viewModel has to be available when this runs.
     */
    fun injectRepositories(repo: DoctorScheduleRepository, calRepo: CalendarRepository,
                           login: LoginRepository, pds: PatientDataRepository) {
        viewModel.scheduleRepository = repo
        viewModel.calendarRepository = calRepo
        viewModel.fragmentCoordinator = fragmentCoordinator
        viewModel.analytics = analytics
        viewModel.loginRepository = login
        viewModel.patientDataRepository = pds
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated and before the view model is asked to book.
        ComponentManager.scheduleFlowComponent().injectDoctorAppointmentConfirm(this)

        val args = requireArguments()
        // A missing request fails here on the non-null assertion.
        viewModel.confirmAppointment("", args.getParcelable<IDoctorAppointmentConfirmRequest>(ARG_REQUEST)!!)
        // Preferences may be null, as newInstance allows.
        viewModel.setAppointmentPreferencesData(args.getParcelable<PreferencesData>(ARG_PREFERENCES))
    }

    companion object {
        private const val ARG_REQUEST = "arg_appointment_confirm_request"
        private const val ARG_INFO = "arg_appointment_info"
        private const val ARG_PREFERENCES = "arg_preference_data"

        /**
         * Everything goes into the arguments bundle, which the fragment keeps when it is
         * recreated.
         */
        fun newInstance(request: IDoctorAppointmentConfirmRequest, appointmentInfo: DoctorAppointmentInfo,
                        preferenceInfo: PreferencesData?): DoctorAppointmentConfirmFragment {
            val args = Bundle()
            args.putParcelable(ARG_REQUEST, request)
            args.putParcelable(ARG_INFO, appointmentInfo)
            args.putParcelable(ARG_PREFERENCES, preferenceInfo)
            return DoctorAppointmentConfirmFragment().apply { arguments = args }
        }
    }
}
