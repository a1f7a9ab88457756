/*
 * Runs the patient-information step of guest scheduling. It supplies the input widget classes that
 * the base view model validates, and on submit decides whether to move to the confirmation screen.
 * For IN_VIDEO visits, the move happens only after setEmailChecked(true) has stored a flag in the
 * SavedStateHandle, which keeps it across process recreation. When that flag is false, the
 * callback registered with setOnEmailCheckRequired runs instead. The owner must assign
 * fragmentCoordinator before submit reaches showFragment.
 */
package com.melveria.guestschedule.appointment

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentConfirmRequest
import com.melveria.core.util.getSavedValue
import com.melveria.core.widgets.input.MelveRiaAddressInputLayout
import com.melveria.core.widgets.input.MelveRiaContactInfoInputLayout
import com.melveria.core.widgets.input.MelveRiaDobInput
import com.melveria.core.widgets.input.MelveRiaGenderInput
import com.melveria.core.widgets.input.MelveRiaNameInputLayout
import com.melveria.core.widgets.input.MelveRiaReasonForVisitInput
import com.melveria.core.widgets.input.MelveRiaSSNTextInputLayout
import com.melveria.core.widgets.input.Validatable
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel
import com.melveria.telehealth.ucvideovisit.UCAppointmentDisplayInfo

class PatientInfoViewModel(
    app: Application,
    private val savedStateHandle: SavedStateHandle
) : BaseAppointmentViewModel<UCAppointmentDisplayInfo, AppointmentConfirmRequest>(app) {
    private val logTag = "GSPatientInfoViewModel"

    /**
     * This is lateinit, so submit throws UninitializedPropertyAccessException if it calls
     * showFragment before the owner has assigned this field.
     */
    lateinit var fragmentCoordinator: FragmentCoordinator

    private var onEmailCheckPassed: () -> Unit = {}
    /**
     * This defaults to a no-op, so an IN_VIDEO submit with the flag unset does nothing visible
     * until a handler is registered.
     */
    private var onEmailCheckRequired: () -> Unit = {}

    /**
     * These are the seven widget types exposed to the base class through validationTypesLiveData.
     * A widget type left out of this list is not part of the validation set.
     */
    private val inputTypes: MutableLiveData<List<Class<out Validatable>>> = MutableLiveData(
        listOf(
            MelveRiaNameInputLayout::class.java,
            MelveRiaSSNTextInputLayout::class.java,
            MelveRiaDobInput::class.java,
            MelveRiaGenderInput::class.java,
            MelveRiaAddressInputLayout::class.java,
            MelveRiaContactInfoInputLayout::class.java,
            MelveRiaReasonForVisitInput::class.java
        )
    )

    override val validationTypesLiveData: MutableLiveData<List<Class<out Validatable>>> get() = inputTypes

    override fun submit(
        request: AppointmentConfirmRequest,
        appointmentInfo: UCAppointmentDisplayInfo,
        patientName: String
    ) {
        Log.d(logTag, "confirmAppointment:testing confirm ")
        // String equals is exact and case-sensitive. A visitType of "in_video" or "IN_PERSON"
        // therefore takes the else branch and skips the email check.
        if (appointmentInfo.visitType.equals("IN_VIDEO")) {
            if (isEmailChecked()) {
                Log.d(logTag, "confirmAppointment: in If")
                // The display info is copied with the entered patient name so the confirmation
                // screen receives it. The caller's original object keeps its old name.
                fragmentCoordinator.showFragment(
                    GSAppointmentConfirmFragment.newInstance(
                        request,
                        appointmentInfo.copy(patientName = patientName)
                    )
                )
            } else {
                Log.d(logTag, "confirmAppointment: in else")
                onEmailCheckRequired.invoke()
            }
        } else {
            fragmentCoordinator.showFragment(
                GSAppointmentConfirmFragment.newInstance(
                    request,
                    appointmentInfo.copy(patientName = patientName)
                )
            )
        }
    }

    /**
     * This reads key_email_check with false as the fallback, so it returns false until
     * setEmailChecked(true) has run for this saved state.
     */
    fun isEmailChecked(): Boolean {
        return savedStateHandle.getSavedValue("key_email_check", false)
    }

    /**
     * This must use the same key string as isEmailChecked, or the IN_VIDEO check can never pass.
     */
    fun setEmailChecked(emailChecked: Boolean) {
        savedStateHandle.set("key_email_check", emailChecked)
    }

    /**
     * Registering a new body replaces any earlier one, so only the last handler set runs when the
     * email check is required.
     */
    fun setOnEmailCheckRequired(body: () -> Unit) {
        onEmailCheckRequired = body
    }
}
