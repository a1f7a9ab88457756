/*
 * Holds the patient-info step of urgent-care booking. It lists the widget types to validate, keeps
 * an email-check flag in SavedStateHandle so it survives recreation, and routes submission. A
 * video visit opens the confirmation screen only when the email check is enabled, and otherwise
 * runs onCancelAction. Any other visit type goes straight to confirmation. fragmentCoordinator
 * must be assigned before submit.
 */
package com.melveria.telehealth.ucvideovisit

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentConfirmRequest
import com.melveria.core.widgets.input.MelveRiaAddressInputLayout
import com.melveria.core.widgets.input.MelveRiaContactInfoInputLayout
import com.melveria.core.widgets.input.MelveRiaDobInput
import com.melveria.core.widgets.input.MelveRiaGenderInput
import com.melveria.core.widgets.input.MelveRiaNameInputLayout
import com.melveria.core.widgets.input.MelveRiaReasonForVisitInput
import com.melveria.core.widgets.input.MelveRiaSSNTextInputLayout
import com.melveria.core.widgets.input.Validatable
import com.melveria.core.util.getSavedValue
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel

class UCPatientInfoViewModel(
    app: Application,
    private val savedStateHandle: SavedStateHandle
) : BaseAppointmentViewModel<UCAppointmentDisplayInfo, AppointmentConfirmRequest>(app) {

    lateinit var fragmentCoordinator: FragmentCoordinator

    private val logTag = "UCPatientInfoViewModel"

    /**
     * Defaults to a no-op, so calling it before a caller assigns one does nothing.
     */
    var onCancelAction: () -> Unit = {}
    private var onSubmitAction: () -> Unit = {}

    /**
     * Stored under "key_email_check" and false until set.
     */
    var isEmailCheckEnabled: Boolean
        set(value) = savedStateHandle.set("key_email_check", value)
        get() = savedStateHandle.getSavedValue("key_email_check", false)

    override val validationTypesLiveData = MutableLiveData<List<Class<out Validatable>>>(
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

    override fun submit(
        request: AppointmentConfirmRequest,
        appointmentInfo: UCAppointmentDisplayInfo,
        patientName: String
    ) {
        Log.d(logTag, "confirmAppointment:testing confirm ")

        // Unlike the case-insensitive check in UCAppointmentConfirmViewModel, this match is exact,
        // so "in_video" takes the non-video branch.
        if (appointmentInfo.visitType == "IN_VIDEO") {
            if (isEmailCheckEnabled) {
                Log.d(logTag, "confirmAppointment: in If")
                // The copy carries the entered patient name into the confirmation screen.
                fragmentCoordinator.showFragment(
                    UCAppointmentConfirmFragment.newInstance(
                        request, appointmentInfo.copy(patientName = patientName)
                    )
                )

            } else {
                Log.d(logTag, "confirmAppointment: in else")
                onCancelAction()
            }
        } else {
            fragmentCoordinator.showFragment(
                UCAppointmentConfirmFragment.newInstance(
                    request, appointmentInfo.copy(patientName = patientName)
                )
            )
        }
    }
}
