/*
 * Confirmation-screen view model for urgent care appointments, filling in the hooks of the generic
 * AppointmentConfirmViewModel. Its dependencies are lateinit and must be assigned before any
 * method that uses them runs. After a confirmed booking it records analytics, sets the
 * instructions by visit type and republishes the same LiveData. It also supplies calendar event
 * text and a route back to telehealth.
 */
package com.melveria.guestschedule.appointment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmResponse
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentConfirmRequest
import com.melveria.core.repositories.CalendarRepository
import com.melveria.core.util.LiveDataRefresher
import com.melveria.core.util.getAppString
import com.melveria.core.util.getAppStringFormatted
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.login.repository.LoginRepository
import com.melveria.schedulecomponents.appointment.AppointmentApi
import com.melveria.schedulecomponents.appointment.AppointmentConfirmViewModel
import com.melveria.schedulecomponents.appointment.formatStartTime
import com.melveria.telehealth.R
import com.melveria.telehealth.ucvideovisit.UCAppointmentDisplayInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class UCAppointmentConfirmViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle
) : AppointmentConfirmViewModel<AppointmentConfirmRequest, UCAppointmentDisplayInfo>(app, savedStateHandle) {

    /**
     * Uses the Default dispatcher with a SupervisorJob, so a failing child coroutine does not
     * cancel its siblings.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    private val appointmentLiveData = MutableLiveData<UCAppointmentDisplayInfo>()

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var scheduleRepository: AppointmentApi<AppointmentConfirmRequest>
    override lateinit var fragmentCoordinator: FragmentCoordinator
    override lateinit var calendarRepository: CalendarRepository

    lateinit var analytics: MelveRiaAnalytics
    lateinit var loginRepository: LoginRepository

    override val appointmentInfo: MutableLiveData<UCAppointmentDisplayInfo>
        get() = appointmentLiveData

    override fun onAppointmentConfirmed(appointmentConfirmResponse: AppointmentConfirmResponse) {
        analytics.trackScheduleComplete(MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
        val appointment = appointmentInfo.value
        // The match ignores case, and a null appointment or visit type empties the instructions.
        // The object is changed in place, so the refresh below is what notifies observers.
        if (appointment?.visitType.equals("IN_VIDEO", ignoreCase = true)) {
            appointmentInfo.value?.appointmentInstructions = getAppString(R.string.uc_appointment_instructions_body)
        } else {
            appointmentInfo.value?.appointmentInstructions = ""
        }
        LiveDataRefresher.instance.refresh(appointmentInfo)
    }

    override val patientName: String get() {
        return appointmentInfo.value?.providerName ?: ""
    }

    override fun getConfirmedEventDescription(
        appointmentInfo: UCAppointmentDisplayInfo,
        appointmentConfirmResponse: AppointmentConfirmResponse,
        patientName: String
    ): String {
        // Placeholders are filled in this order: patient name, provider id, location name,
        // formatted start time, early-connect text.
        return getAppStringFormatted(
            R.string.uc_calendar_full_description,
            patientName,
            appointmentInfo.providerId,
            appointmentInfo.locationName,
            appointmentInfo.formatStartTime(),
            getAppString(R.string.appointment_time_early_connect)
        )
    }

    override fun getEventTitle(appointmentInfo: UCAppointmentDisplayInfo): String {
        return getAppString(R.string.uc_calendar_title)
    }

    override fun getEventDescription(appointmentInfo: UCAppointmentDisplayInfo, patientName: String): String {
        return ""
    }

    override fun getEventLocation(appointmentInfo: UCAppointmentDisplayInfo): String {
        return getAppString(R.string.uc_calendar_title)
    }

    override fun onLogCallClickedAnalytics(phoneNumber: String) {
    }

    fun returnToTelehealth(@Suppress("UNUSED_PARAMETER") buttonText: String) {
        // The container is captured before deepLink runs, so the one cleared afterwards is the one
        // that was current beforehand. If there is no container, nothing is cleared.
        val currentTab = fragmentCoordinator.getCurrentContainer()
        fragmentCoordinator.deepLink("uc_telehealth")
        if (currentTab != null) {
            fragmentCoordinator.clearSavedState(currentTab::class.java)
        }
    }
}
