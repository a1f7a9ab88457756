/*
 * Adapts the shared appointment confirmation view model to urgent-care visits. It supplies the
 * repository, navigation and calendar collaborators through lateinit fields, which must be
 * assigned before the base class or these methods use them, or access throws.
 * onAppointmentConfirmed records the completion analytics event, sets the instructions text for
 * video visits and clears it for others, then hands appointmentInfo to LiveDataRefresher. The
 * calendar overrides supply a fixed title and location string and a formatted full description for
 * the confirmed event.
 */
package com.melveria.telehealth.ucvideovisit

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
import com.melveria.schedulecomponents.appointment.AppointmentInfoUtils
import com.melveria.telehealth.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class UCAppointmentConfirmViewModel(app: Application, savedStateHandle: SavedStateHandle) :
    AppointmentConfirmViewModel<AppointmentConfirmRequest, UCAppointmentDisplayInfo>(
        app,
        savedStateHandle
    ) {

    override lateinit var scheduleRepository: AppointmentApi<AppointmentConfirmRequest>

    override lateinit var fragmentCoordinator: FragmentCoordinator

    override lateinit var calendarRepository: CalendarRepository

    lateinit var analytics: MelveRiaAnalytics

    lateinit var loginRepository: LoginRepository

    override fun onAppointmentConfirmed(appointmentConfirmResponse: AppointmentConfirmResponse) {
        analytics.trackScheduleComplete(MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
        // The comparison ignores case. When no info is loaded, the null visit type compares false
        // and the null-safe assignment in the else branch does nothing.
        if (appointmentInfo.value?.visitType.equals(
                "IN_VIDEO",
                true
            )
        ) {
            appointmentInfo.value?.appointmentInstructions =
                getAppString(R.string.uc_appointment_instructions_body)
        } else {
            appointmentInfo.value?.appointmentInstructions = ""
        }

        // The display info is mutated in place, which alone does not notify observers of the
        // MutableLiveData, so the refresher is called afterwards.
        LiveDataRefresher.instance.refresh(appointmentInfo)
    }

    override fun onLogCallClickedAnalytics(phoneNumber: String) {
    }

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others, and work runs on
     * the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    override val appointmentInfo: MutableLiveData<UCAppointmentDisplayInfo> = MutableLiveData()
    /**
     * Read from the display info's providerName; empty until info is loaded.
     */
    override val patientName: String
        get() = appointmentInfo.value?.providerName ?: ""

    fun navigateToTelehealth(buttonText: String) {
        // The container is captured before the deep link. Its saved state is then cleared by its
        // class, and nothing is cleared when there is no current container.
        val activity = fragmentCoordinator.getCurrentContainer()

        fragmentCoordinator.deepLink("uc_telehealth")
        activity?.let { fragmentCoordinator.clearSavedState(it::class.java) }
    }

    override fun getEventTitle(appointmentInfo: UCAppointmentDisplayInfo) =
        getAppString(R.string.uc_calendar_title)

    override fun getEventDescription(appointmentInfo: UCAppointmentDisplayInfo, patientName: String) = ""

    override fun getEventLocation(appointmentInfo: UCAppointmentDisplayInfo) = getAppString(R.string.uc_calendar_title)

    /**
     * Fills the format with patient name, providerId, location name, formatted start time and the
     * early-connect note, in that order.
     */
    override fun getConfirmedEventDescription(
        appointmentInfo: UCAppointmentDisplayInfo,
        appointmentConfirmResponse: AppointmentConfirmResponse,
        patientName: String
    ) = getAppStringFormatted(
            R.string.uc_calendar_full_description,
            patientName,
            appointmentInfo.providerId,
            appointmentInfo.locationName,
            AppointmentInfoUtils.formatStartTime(appointmentInfo),
            getAppString(R.string.appointment_time_early_connect)
    )
}
