/*
 * Supplies the mammogram-specific hooks of the generic AppointmentConfirmViewModel, typed to the
 * mammogram confirm request and MammogramAppointmentInfo. The held appointmentInfo LiveData is the
 * shared state, and every hook here reads it or receives one. The calendar title, description and
 * location are built from that info plus localized string resources. The lateinit dependencies,
 * analytics included, must be assigned before any hook runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.melveria.schedule.mammogram.appointment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.mammogram.IMammoAppointmentConfirmRequest
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmResponse
import com.melveria.core.repositories.CalendarRepository
import com.melveria.core.util.getAppString
import com.melveria.core.util.getAppStringFormatted
import com.melveria.fragment.navigation.FragmentNavigator
import com.melveria.schedule.R
import com.melveria.schedulecomponents.appointment.AppointmentApi
import com.melveria.schedulecomponents.appointment.AppointmentConfirmViewModel
import com.melveria.schedulecomponents.appointment.AppointmentInfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class MammogramConfirmViewModel(app: Application, savedStateHandle: SavedStateHandle) : AppointmentConfirmViewModel<IMammoAppointmentConfirmRequest, MammogramAppointmentInfo>(app, savedStateHandle) {

    override lateinit var scheduleRepository: AppointmentApi<IMammoAppointmentConfirmRequest>
    override lateinit var fragmentCoordinator: FragmentNavigator
    override lateinit var calendarRepository: CalendarRepository
    lateinit var analytics: MelveRiaAnalytics
    /**
     * The IO dispatcher is combined with a SupervisorJob, so one failing child coroutine does not
     * cancel the others launched in this context.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
    override val appointmentInfo: MutableLiveData<MammogramAppointmentInfo> = MutableLiveData()

    /**
     * The providerId is sent as null when no info is held. Patient instructions are written onto
     * the held object in place, with no new value set on the LiveData, and are dropped when the
     * value is null.
     */
    override fun onAppointmentConfirmed(appointmentConfirmResponse: AppointmentConfirmResponse) {
        analytics.trackScheduleComplete(MelveRiaAnalytics.ScheduleType.MammoSchedule, appointmentInfo.value?.providerId)
        appointmentInfo.value?.appointmentInstructions = appointmentConfirmResponse.patientInstructions
    }

    override fun onLogCallClickedAnalytics(phoneNumber: String) {
        // Intentionally does nothing.
    }

    override val patientName: String get() {
        return appointmentInfo.value?.providerName.orEmpty()
    }

    override fun getConfirmedEventDescription(
        appointmentInfo: MammogramAppointmentInfo,
        appointmentConfirmResponse: AppointmentConfirmResponse,
        patientName: String
    ): String {
        // Argument order must match the placeholders of mammo_calendar_details_description:
        // patient name, formatted date, duration from the response, providerId, start time, then
        // the early-arrival message.
        return getAppStringFormatted(
            R.string.mammo_calendar_details_description,
            patientName,
            AppointmentInfoUtils.formatAppointmentDate(appointmentInfo),
            appointmentConfirmResponse.duration,
            appointmentInfo.providerId,
            AppointmentInfoUtils.formatStartTime(appointmentInfo),
            getAppString(R.string.calendar_details_early_arrival_message)
        )
    }

    override fun getEventTitle(appointmentInfo: MammogramAppointmentInfo): String {
        // A blank or whitespace-only providerId, such as "" or "  ", selects the generic title
        // instead of the doctor-specific one.
        return if (appointmentInfo.providerId.isNotBlank()) {
            getAppStringFormatted(R.string.mammo_calendar_title_doctor, appointmentInfo.providerId)
        } else {
            getAppString(R.string.mammo_calendar_title_generic)
        }
    }

    override fun getEventDescription(appointmentInfo: MammogramAppointmentInfo, patientName: String): String {
        // Only patientName fills the format; the appointment info argument is not read.
        return getAppStringFormatted(R.string.mammo_calendar_time_only_description, patientName)
    }

    override fun getEventLocation(appointmentInfo: MammogramAppointmentInfo): String {
        return getAppString(R.string.mammo_calendar_title_generic)
    }
}
