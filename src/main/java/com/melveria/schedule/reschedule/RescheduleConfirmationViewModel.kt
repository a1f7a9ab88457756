/*
 * Backs the reschedule confirmation screen by plugging reschedule-specific analytics, toolbar
 * setup and calendar event text into the generic appointment confirmation view model. Its
 * repository, coordinator, calendar repository, analytics and availability check are lateinit, so
 * they must be assigned before anything reads them. Given a confirm response,
 * onAppointmentConfirmed records completion, copies the patient instructions into the object held
 * by appointmentInfo and then forces observers to refresh. The calendar helpers turn that same
 * appointment info into event title, description and location text.
 */
package com.melveria.schedule.reschedule

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmResponse
import com.melveria.core.api.moh.http.schedule.RescheduleAppointmentConfirmRequest
import com.melveria.core.repositories.CalendarRepository
import com.melveria.core.util.LiveDataRefresher
import com.melveria.core.util.getAppString
import com.melveria.core.util.getAppStringFormatted
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedule.R
import com.melveria.schedulecomponents.appointment.AppointmentApi
import com.melveria.schedulecomponents.appointment.AppointmentConfirmViewModel
import com.melveria.schedulecomponents.appointment.formatAppointmentDate
import com.melveria.schedulecomponents.appointment.formatStartTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * View model that allows the user to confirm their selections before the appointment request is sent
 */
class RescheduleConfirmationViewModel(
        app: Application,
        savedStateHandle: SavedStateHandle
) : AppointmentConfirmViewModel<RescheduleAppointmentConfirmRequest, RescheduleAppointmentInfo>(app, savedStateHandle) {

    /**
     * Declared lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var scheduleRepository: AppointmentApi<RescheduleAppointmentConfirmRequest>

    /**
     * Used for handling fragment transitions.
     */
    override lateinit var fragmentCoordinator: FragmentCoordinator

    override lateinit var calendarRepository: CalendarRepository
    lateinit var analytics: MelveRiaAnalytics
    lateinit var availabilityCheck: () -> Boolean

    @Suppress("EXPERIMENTAL_API_USAGE")
    private val backgroundContext = Dispatchers.Default + Job()
    override val coroutineContext get() = backgroundContext

    override val appointmentInfo = MutableLiveData<RescheduleAppointmentInfo>()

    /**
     * Built once at construction from the inherited error data, changing only the toolbar to a
     * visible one with the confirmed title and blue back arrow.
     */
    private val screenState: ErrorScreenData = super.errorData.copy(
            toolbarInfo = ToolbarInfo(
                    isVisible = true,
                    title = R.string.appointment_confirmed_title,
                    backIcon = R.drawable.ic_arrow_back_blue
            )
    )

    /**
     * Returning the stored copy keeps the toolbar change; the copy was built from super.errorData
     * rather than this getter, so it does not recurse.
     */
    override val errorData: ErrorScreenData get() = screenState

    /**
     * Populate our screen with the received appointment information.
     */
    override fun onAppointmentConfirmed(appointmentConfirmResponse: AppointmentConfirmResponse) {
        analytics.trackScheduleComplete(MelveRiaAnalytics.ScheduleType.RescheduleAppointment,
                providerName = appointmentInfo.value?.appointmentTitle)
        // If no info has been posted, the safe call drops the instructions and only the refresh
        // below runs.
        appointmentInfo.value?.appointmentInstructions = appointmentConfirmResponse.patientInstructions
        // Changing a field of the held object does not notify LiveData observers, so the refresh
        // is needed for the screen to show the instructions.
        LiveDataRefresher.instance.refresh(appointmentInfo)
    }

    override fun onLogCallClickedAnalytics(phoneNumber: String) {
        // No call tracking is recorded for the reschedule flow.
    }

    override val patientName: String get() {
        // Falls back to an empty string while no appointment info is set.
        return appointmentInfo.value?.patientName ?: ""
    }

    override fun getConfirmedEventDescription(
            appointmentInfo: RescheduleAppointmentInfo,
            appointmentConfirmResponse: AppointmentConfirmResponse,
            patientName: String
    ): String {
        // Argument order must match the placeholders in calendar_details_description: name,
        // location, date, duration, doctor, time, then the early-arrival text.
        return getAppStringFormatted(
                R.string.calendar_details_description,
                patientName, // Patient Name
                appointmentInfo.appointmentLocationName, // Location
                appointmentInfo.formatAppointmentDate(),
                appointmentConfirmResponse.duration, // Duration
                appointmentInfo.appointmentTitle, // Doctor Name
                appointmentInfo.formatStartTime(), // Appointment time
                getAppString(R.string.calendar_details_early_arrival_message)
        ) // Early arrival message
    }

    /**
     * A blank title such as "  " falls back to the generic title; otherwise the doctor title
     * string is formatted with the appointment title.
     */
    override fun getEventTitle(appointmentInfo: RescheduleAppointmentInfo) =
            if (appointmentInfo.appointmentTitle.isNotBlank()) {
                getAppStringFormatted(R.string.calendar_title_doctor, appointmentInfo.appointmentTitle)
            } else {
                getAppString(R.string.calendar_title_generic)
            }

    override fun getEventDescription(appointmentInfo: RescheduleAppointmentInfo, patientName: String): String {
        return ""
    }

    override fun getEventLocation(appointmentInfo: RescheduleAppointmentInfo) =
            getAppString(R.string.calendar_title_generic)
}
