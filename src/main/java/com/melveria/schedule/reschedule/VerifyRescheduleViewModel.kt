/*
 * Runs the date-of-birth check for a reschedule and reports the outcome as a VerifyStatus through
 * LiveData. verifyReschedule calls the repository on the IO dispatcher. updateVerifyData then
 * switches to the main thread, where it stores the patient data and appointment info on success or
 * maps the error otherwise. The repository must be assigned before verifyReschedule is called.
 */
package com.melveria.schedule.reschedule

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melveria.core.api.moh.http.schedule.VerifyRescheduleError
import com.melveria.core.api.moh.http.schedule.VerifyRescheduleResponse
import com.melveria.core.model.schedule.reschedule.AppointmentInfo
import com.melveria.core.model.schedule.reschedule.PatientData
import com.melveria.schedule.ScheduleRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VerifyRescheduleViewModel(
    app: Application
) : AndroidViewModel(app) {

    lateinit var scheduleRepository: ScheduleRepository
    var patientData: PatientData? = null
    var appointmentInfo: AppointmentInfo? = null

    /**
     * Combines viewModelScope's context with the IO dispatcher, so the repository call runs off
     * the main thread and is cancelled along with the ViewModel.
     */
    private var coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.IO
    val verifyStatus = MutableLiveData<VerifyStatus>()

    /**
     * LiveData.value may only be set on the main thread, hence the switch. The data fields are
     * filled before SUCCESS is posted so observers can read them.
     */
    private suspend fun updateVerifyData(response: VerifyRescheduleResponse) =
        withContext(Dispatchers.Main) {
            if (response.success) {
                patientData = response.patientData
                appointmentInfo = response.appointmentInfo
                verifyStatus.value = VerifyStatus.SUCCESS
            } else {
                verifyStatus.value = mapErrorToStatus(response.errorMessage)
            }
        }

    /**
     * A missing error counts as a server error, and UNKNOWN is treated as a failed verification.
     */
    private fun mapErrorToStatus(error: VerifyRescheduleError?): VerifyStatus {
        return when (error) {
            null -> VerifyStatus.ERROR_SERVER // fallback
            VerifyRescheduleError.NO_APPOINTMENT_FOUND -> VerifyStatus.ERROR_NO_APPOINTMENT_FOUND
            VerifyRescheduleError.VERIFICATION_FAILED -> VerifyStatus.ERROR_VERIFICATION_FAILED
            VerifyRescheduleError.VERIFICATION_LIMIT_REACHED -> VerifyStatus.ERROR_VERIFICATION_LIMIT
            VerifyRescheduleError.NETWORK -> VerifyStatus.ERROR_NETWORK
            VerifyRescheduleError.SERVER -> VerifyStatus.ERROR_SERVER
            VerifyRescheduleError.UNKNOWN -> VerifyStatus.ERROR_VERIFICATION_FAILED
        }
    }

    fun verifyReschedule(appointmentId: String, dob: String) {
        viewModelScope.launch(coroutineContext) {
            scheduleRepository.verifyReschedule(appointmentId, dob)
                .run {
                    updateVerifyData(this)
                }
        }
    }

    enum class VerifyStatus {
        SUCCESS,
        ERROR_NO_APPOINTMENT_FOUND,
        ERROR_VERIFICATION_FAILED,
        ERROR_VERIFICATION_LIMIT,
        ERROR_NETWORK,
        ERROR_SERVER,
    }
}
