/*
 * Sends an appointment confirmation request and sends the user to success handling, a retry screen
 * or a phone-number error screen depending on the result. confirmAppointment sets a saved-state
 * flag and shows a loading view, then calls the repository inside this coroutine scope. It then
 * switches to the main thread to store confirmResponse, update successState and pick a screen. The
 * stored response later feeds the calendar dialog, which builds an event window from the
 * appointment's date and start time plus the response's duration in minutes. Subclasses supply the
 * repositories, the appointment info, the event texts and what happens after confirmation.
 */
package com.melveria.schedulecomponents.appointment

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmResponse
import com.melveria.core.repositories.CalendarRepository
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.core.util.PresentationUtil
import com.melveria.core.util.getSavedValue
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedulecomponents.R
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * CoroutineScope is implemented without a coroutineContext here, so each concrete subclass
 * supplies the context that the launch in confirmAppointment runs in.
 */
abstract class AppointmentConfirmViewModel<T : Any, U : AppointmentInfo2>(app: Application, private val savedStateHandle: SavedStateHandle) : AndroidViewModel(app), CoroutineScope {

    abstract val scheduleRepository: AppointmentApi<T>
    abstract val calendarRepository: CalendarRepository
    abstract val fragmentCoordinator: FragmentCoordinator

    abstract val appointmentInfo: MutableLiveData<U>
    abstract val patientName: String
    abstract fun getEventLocation(info: U): String
    abstract fun getEventTitle(info: U): String

    abstract fun getEventDescription(info: U, patientName: String): String
    abstract fun getConfirmedEventDescription(info: U, response: AppointmentConfirmResponse, patientName: String): String

    /**
     * Kept in the saved state rather than a field, so the guard in confirmAppointment still holds
     * after the view model is recreated from saved state; only the retry callback in
     * showErrorDialog sets it back to false.
     */
    var hasAttemptedAppointment: Boolean
        get() = savedStateHandle.getSavedValue(KEY_HAS_ATTEMPTED_APPOINTMENT, false)
        set(value) = savedStateHandle.set(KEY_HAS_ATTEMPTED_APPOINTMENT, value)

    /**
     * Backed by the saved-state entry, starting at false, so the last result survives recreation
     * along with the attempt flag.
     */
    val successState: MutableLiveData<Boolean> = savedStateHandle.getLiveData(KEY_APPOINTMENT_SUCCESS, false)
    abstract fun onAppointmentConfirmed(response: AppointmentConfirmResponse)
    abstract fun onLogCallClickedAnalytics(phone: String)

    /**
     * All three callbacks default to no-ops; progressListener receives a drawable id on success
     * and null on failure.
     */
    var onCallCallback: (() -> Unit) = {}
    var onOkCallback: (() -> Unit) = {}
    var progressListener: ((Int?) -> Unit) = {}

    /**
     * Set to true only when the response's error message is INVALID_NUMBER; nothing here resets
     * it.
     */
    var phoneErrorShown: Boolean = false

    private val logTag: String = "AppointmentConfirmViewM"
    /**
     * Null until a response arrives; addDetailsToCalendar does nothing without it, and
     * addTimeOnlyToCalendar then uses a zero duration.
     */
    var confirmResponse: AppointmentConfirmResponse? = null
    /**
     * Remembered so the retry callback can resend the same code.
     */
    private var lastConfirmCode: String? = null

    /**
     * Carries string resource ids and visibility flags that the show*Dialog methods pass to
     * showAppointmentRetryScreen one field at a time.
     */
    data class ErrorScreenData(
        val title: Int,
        val body: Int,
        val showCall: Boolean,
        val showTryAgain: Boolean,
        val showOk: Boolean,
        val toolbarInfo: ToolbarInfo
    )

    /**
     * By default the toolbar is hidden, both resource ids are 0 and onBack returns false.
     */
    data class ToolbarInfo(val isVisible: Boolean = false,
        @StringRes val title: Int = 0,
        @DrawableRes val backIcon: Int = 0,
        val onBack: () -> Boolean = { false }
    )

    /**
     * The generic failure screen offers call and retry but no OK; open so subclasses can replace
     * it.
     */
    open val errorData = ErrorScreenData(
        title = R.string.appointment_error_1,
        body = R.string.appointment_error_2,
        showCall = true,
        showTryAgain = true,
        showOk = false,
        toolbarInfo = ToolbarInfo()
    )

    /**
     * The invalid-number screen offers only OK, with no retry.
     */
    open val phoneErrorData = ErrorScreenData(
        title = R.string.appointment_phone_error_1,
        body = R.string.appointment_phone_error_2,
        showCall = false,
        showTryAgain = false,
        showOk = true,
        toolbarInfo = ToolbarInfo()
    )

    // Returns (-1, -1) when the appointment start can't be parsed.
    private fun parseAppointmentWindow(appointmentDuration: Long?): Pair<Long, Long> {
        // Any exception, including a failed parse, gives (-1, -1). With no appointment info the
        // joined string is "null null".
        return try {
            val bufferedBegin = appointmentInfo.value?.appointmentDate + " " + appointmentInfo.value?.startTime
            val beginCal = Calendar.getInstance().apply {
                time = PresentationUtil.getDateTimeFormat().parse(bufferedBegin)
            }
            // Rebuilds the start in a fresh calendar from only the year, month, day, hour and
            // minute of the parsed value.
            val simplifiedBegin = Calendar.getInstance().apply {
                set(
                    beginCal[Calendar.YEAR],
                    beginCal[Calendar.MONTH],
                    beginCal[Calendar.DAY_OF_MONTH],
                    beginCal[Calendar.HOUR_OF_DAY],
                    beginCal[Calendar.MINUTE]
                )
            }
            simplifiedBegin.timeInMillis.let { begin ->
                val dur = appointmentDuration ?: 0L
                // A duration of 30 gives end = begin + 1,800,000 ms; a null duration makes end
                // equal begin.
                val end = TimeUnit.MINUTES.toMillis(dur) + begin
                begin to end
            }
        } catch (e: Exception) {
            -1L to -1L
        }
    }

    private fun addTimeOnlyToCalendar(info: U) {
        // A non-numeric duration string becomes null and so a zero-length event.
        val duration = confirmResponse?.duration?.toLongOrNull()
        val (begin, end) = parseAppointmentWindow(duration)
        // A negative begin only comes from the failure pair.
        if (begin >= 0) {
            // Compared with addDetailsToCalendar, this passes the location where that passes the
            // title, null in place of the confirmation code, and the unconfirmed description.
            calendarRepository.addEvent(
                begin,
                end,
                getEventLocation(info),
                null,
                getEventDescription(info, patientName)
            )
        } else {
            Log.w("AppointmentConfirmVM", "Failed to add FullAppointmentDetails to calendar")
        }
    }

    private fun addDetailsToCalendar(info: U) {
        val response = confirmResponse ?: return
        val duration = response.duration?.toLongOrNull()

        val (begin, end) = parseAppointmentWindow(duration)
        if (begin >= 0) {
            calendarRepository.addEvent(
                begin,
                end,
                getEventTitle(info),
                info.confirmationCode,
                getConfirmedEventDescription(info, response, patientName)
            )
        } else {
            Log.w("AppointmentConfirmVM", "Failed to add FullAppointmentDetails to calendar")
        }
    }

    /**
     * The info is captured when the dialog is shown, and no dialog appears if there is none.
     */
    fun showAddToCalendarDialog(context: Context) {
        val info = appointmentInfo.value ?: return
        AlertDialog.Builder(context)
            .setMessage("Add to Calendar?")
            .setPositiveButton(R.string.calendar_include_details) { _, _ ->
                addDetailsToCalendar(info)
            }
            .setNegativeButton(R.string.calendar_include_time) { _, _ ->
                addTimeOnlyToCalendar(info)
            }
            .setNeutralButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    /**
     * Only the first call per attempt flag does anything; back presses stay ignored and the
     * loading view stays up until the response is handled on the main thread.
     */
    fun confirmAppointment(confirmCode: String?, request: T) {
        if (hasAttemptedAppointment) return
        hasAttemptedAppointment = true
        lastConfirmCode = confirmCode
        fragmentCoordinator.setIgnoreBack(true)
        fragmentCoordinator.showLoadingView()
        Log.d(logTag, "confirmAppointment: request" + request.toString())
        launch {
            // A null confirmation code is sent as an empty string.
            val response = scheduleRepository.requestAppointment(confirmCode ?: "", request)
            Log.d(logTag, "confirmAppointment: response" + response.toString())
            // LiveData values, fragmentCoordinator calls and dialogs are touched only on the main thread,
            // whatever dispatcher the scope launched on.
            withContext(Dispatchers.Main) {
                confirmResponse = response
                fragmentCoordinator.setIgnoreBack(false)
                if(response.success) {
                    successState.value = true
                    progressListener(R.drawable.ic_close_blue)
                    onAppointmentConfirmed(response)
                }else{
                    successState.value = false
                    progressListener(null)
                    // Only the exact error text INVALID_NUMBER leads to the OK-only screen; every
                    // other failure gets the retry screen with the same request.
                    if(response.errorMessage == "INVALID_NUMBER"){
                        phoneErrorShown= true
                        showPhoneErrorDialog()
                    }else {
                        showErrorDialog(request)
                    }


                }

                // Runs after either branch, so the loading view is removed on success and on
                // failure.
                fragmentCoordinator.removeLoadingView()
            }
        }
    }

    /**
     * With no appointment info it returns before dialing and before onCallCallback. Otherwise it
     * passes appointmentTime to dialPhone, whose lambda sends the dialed string to analytics, and
     * then runs onCallCallback.
     */
    open fun onCallClick(context: Context?) {
        val info = appointmentInfo.value ?: return
        PhoneLinkUtil.dialPhone(info.appointmentTime, context) {
            onLogCallClickedAnalytics(it)
        }
        onCallCallback()
    }

    open fun onOkClick(context: Context?) {
        onOkCallback()
    }

    /**
     * The retry lambda must clear the attempt flag first, or the guard in confirmAppointment would
     * return at once.
     */
    fun showErrorDialog(request: T) {
        fragmentCoordinator.showAppointmentRetryScreen(
            onRetry = { hasAttemptedAppointment = false; confirmAppointment(lastConfirmCode, request) },
            onCall = ::onCallClick,
            onOk = null,
            oopsTextRes = errorData.title,
            unableTextRes = errorData.body,
            showCall = errorData.showCall,
            showRetry = errorData.showTryAgain,
            showOk = errorData.showOk,
            showToolbar = errorData.toolbarInfo.isVisible,
            titleRes = errorData.toolbarInfo.title,
            navIconRes = errorData.toolbarInfo.backIcon,
            toolbarOnBack = errorData.toolbarInfo.onBack
        )
    }

    /**
     * This screen has no retry action, so hasAttemptedAppointment stays true and
     * confirmAppointment won't send again.
     */
    fun showPhoneErrorDialog() {
        fragmentCoordinator.showAppointmentRetryScreen(
            onRetry = null,
            onCall = null,
            onOk = ::onOkClick,
            oopsTextRes = phoneErrorData.title,
            unableTextRes = phoneErrorData.body,
            showCall = phoneErrorData.showCall,
            showRetry = phoneErrorData.showTryAgain,
            showOk = phoneErrorData.showOk,
            showToolbar = phoneErrorData.toolbarInfo.isVisible,
            titleRes = phoneErrorData.toolbarInfo.title,
            navIconRes = phoneErrorData.toolbarInfo.backIcon,
            toolbarOnBack = phoneErrorData.toolbarInfo.onBack
        )
    }

    /**
     * Keys under which the attempt flag and success state are kept in the SavedStateHandle.
     */
    companion object {
        private const val KEY_HAS_ATTEMPTED_APPOINTMENT = "key_has_attempted_appointment"
        private const val KEY_APPOINTMENT_SUCCESS = "key_appointment_success"
    }
}
