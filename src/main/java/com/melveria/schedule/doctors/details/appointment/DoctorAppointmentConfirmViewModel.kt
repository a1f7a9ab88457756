/*
 * Confirms a doctor appointment on top of the shared AppointmentConfirmViewModel by supplying its
 * repositories, appointment LiveData and calendar-event text. onAppointmentConfirmed takes the
 * server's confirmation response, records a schedule-complete analytics event, copies the
 * response's patient instructions into the current appointment and refreshes the LiveData. The
 * get* overrides build the calendar event's title, description and location from
 * DoctorAppointmentInfo and string resources. setAppointmentPreferencesData separately sends the
 * patient's phone and text-message preferences to the patient data repository. The lateinit
 * properties must be assigned before any method that reads them runs.
 */
package com.melveria.schedule.doctors.details.appointment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.MelveRiaAnalytics.ScheduleType
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmResponse
import com.melveria.core.api.moh.http.schedule.IDoctorAppointmentConfirmRequest
import com.melveria.core.model.mychart.PreferencesData
import com.melveria.core.repositories.CalendarRepository
import com.melveria.core.util.LiveDataRefresher
import com.melveria.core.util.getAppString
import com.melveria.core.util.getAppStringFormatted
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.login.repository.LoginRepository
import com.melveria.login.repository.PatientDataRepository
import com.melveria.schedule.R
import com.melveria.schedulecomponents.appointment.AppointmentApi
import com.melveria.schedulecomponents.appointment.AppointmentConfirmViewModel
import com.melveria.schedulecomponents.appointment.AppointmentInfoUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DoctorAppointmentConfirmViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle
) : AppointmentConfirmViewModel<IDoctorAppointmentConfirmRequest, DoctorAppointmentInfo>(app, savedStateHandle) {

    /**
     * Like the other lateinit properties here, reading this before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var scheduleRepository: AppointmentApi<IDoctorAppointmentConfirmRequest>

    override lateinit var fragmentCoordinator: FragmentCoordinator

    override lateinit var calendarRepository: CalendarRepository

    lateinit var analytics: MelveRiaAnalytics

    lateinit var patientDataRepository: PatientDataRepository

    lateinit var loginRepository: LoginRepository

    /**
     * Holds the appointment being confirmed; it has no value until one is set, and patientName and
     * onAppointmentConfirmed then see null.
     */
    override val appointmentInfo = MutableLiveData<DoctorAppointmentInfo>()

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in this context.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Empty string while no appointment info is set.
     */
    override val patientName: String
        get() = appointmentInfo.value?.patientName ?: ""

    override fun onAppointmentConfirmed(appointmentConfirmResponse: AppointmentConfirmResponse) {
        val appointment = appointmentInfo.value
        val specialtyIds = appointment?.specialtyIds
        // A list containing "271" or "389" selects ObgynSchedule, so ["389"] gives Obgyn. A null
        // appointment or null id list compares null == true as false and falls to
        // FindDoctorSchedule.
        val scheduleType = when {
            specialtyIds?.contains("271") == true || specialtyIds?.contains("389") == true -> ScheduleType.ObgynSchedule
            else -> ScheduleType.FindDoctorSchedule
        }
        analytics.trackScheduleComplete(
            scheduleType = scheduleType,
            providerName = appointment?.appointmentTitle,
            providerEpicId = appointment?.providerId2,
            departmentEpicId = appointment?.departmentId,
            specialities = appointment?.specialtyIds,
            reasons = appointment?.womansHealthData?.reasonForVisitAnswers
        )
        // Mutates the instance the LiveData already holds instead of setting a new value, so the
        // refresh call after it is relied on to notify observers. With no appointment, nothing is
        // assigned.
        appointment?.appointmentInstructions = appointmentConfirmResponse.patientInstructions
        LiveDataRefresher.instance.refresh(appointmentInfo)
    }

    /**
     * This screen logs no analytics for call clicks.
     */
    override fun onLogCallClickedAnalytics(phoneNumber: String) = Unit

    /**
     * Arguments are positional and must match the placeholders in calendar_details_description:
     * name, patient id (empty when null), date, response duration, mode id, start time, then the
     * early-arrival message.
     */
    override fun getConfirmedEventDescription(
        appointmentInfo: DoctorAppointmentInfo,
        appointmentConfirmResponse: AppointmentConfirmResponse,
        patientName: String
    ) = getAppStringFormatted(
        R.string.calendar_details_description,
        patientName,
        appointmentInfo.patientId.orEmpty(),
        AppointmentInfoUtils.formatAppointmentDate(appointmentInfo),
        appointmentConfirmResponse.duration,
        appointmentInfo.modeId,
        AppointmentInfoUtils.formatStartTime(appointmentInfo),
        getAppString(R.string.calendar_details_early_arrival_message)
    )

    /**
     * A blank modeId such as "" or "  " falls back to the generic title.
     */
    override fun getEventTitle(appointmentInfo: DoctorAppointmentInfo) = if (appointmentInfo.modeId.isNotBlank()) getAppStringFormatted(
        R.string.calendar_title_doctor,
        appointmentInfo.modeId
    ) else getAppString(R.string.calendar_title_generic)

    /**
     * The unconfirmed event gets an empty description.
     */
    override fun getEventDescription(appointmentInfo: DoctorAppointmentInfo, patientName: String) = ""

    /**
     * The location reuses the generic title string.
     */
    override fun getEventLocation(appointmentInfo: DoctorAppointmentInfo) = getAppString(R.string.calendar_title_generic)

    fun setAppointmentPreferencesData(
        preferencesData: PreferencesData?,
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main
    ) {
        // Null preferences mean nothing is sent.
        preferencesData ?: return
        // The dispatcher parameter allows a dispatcher other than Main. viewModelScope cancels the
        // update when the ViewModel is cleared, and the request token is built inside the
        // coroutine.
        viewModelScope.launch(coroutineDispatcher) {
            patientDataRepository.updatePreferences(
                loginRepository.buildRequestToken(),
                preferencesData.phonePreferenceEnabled,
                preferencesData.textMessagePreferenceEnabled
            )
        }
    }
}
