/*
 * Collects patient details for an urgent-care booking and combines them with the appointment
 * passed to create() into an AppointmentConfirmRequest. onViewCreated injects dependencies, sets a
 * date-of-birth age limit from the visit type, hooks an email check into the view model's
 * onCancelAction for video visits, and preselects the current patient when signed in. The email
 * check either asks a signed-out user to confirm the typed email in a question dialog, or
 * resubmits straight away with isEmailCheckEnabled set.
 */
package com.melveria.telehealth.ucvideovisit

import android.os.Bundle
import android.util.Log
import android.view.View
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentConfirmRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.QuestionDialogFragment
import com.melveria.core.model.schedule.PatientInfo
import com.melveria.core.model.ucvideovisit.AppointmentInfo
import com.melveria.core.util.hideKeyboard
import com.melveria.schedulecomponents.appointment.PatientInfoFragment
import com.melveria.telehealth.R
import com.melveria.telehealth.dagger.telehealthComponent

class UCPatientInfoFragment :
    PatientInfoFragment<UCAppointmentDisplayInfo, AppointmentConfirmRequest, UCPatientInfoViewModel>() {
    companion object Factory {
        // Appointment shared with onViewCreated to pick the visit-type specific rules
        private var pendingInfo: UCAppointmentDisplayInfo? = null

        /**
         * Stores the appointment in the arguments, where onViewCreated reads its visit type, and
         * in the companion as a fallback for a fragment built without arguments.
         */
        fun create(appointmentInfo: UCAppointmentDisplayInfo): UCPatientInfoFragment {
            val args = Bundle()
            // storeInfo overwrites one shared companion value, so only the most recently created
            // fragment's appointment is kept there.
            storeInfo(appointmentInfo)
            args.putParcelable("arg_appointment_info", appointmentInfo)

            return UCPatientInfoFragment().apply {
                arguments = args
            }
        }

        fun storeInfo(appointmentInfo: UCAppointmentDisplayInfo?) {
            pendingInfo = appointmentInfo
        }
    }

    override val viewModelClass = UCPatientInfoViewModel::class.java

    // Shown full screen over the app bar: the form's own toolbar carries its title and back.
    override val isWithLogin = true

    private val TAG: String = UCPatientInfoFragment::class.java.simpleName

    /**
     * Reads only the arguments, with no companion fallback. requireArguments() throws when no
     * arguments are set, and a missing parcelable throws IllegalStateException.
     */
    override val appointment: UCAppointmentDisplayInfo
        get() = requireArguments().getParcelable("arg_appointment_info")
            ?: throw IllegalStateException("No Appointment Info for ${UCPatientInfoFragment::class.java.name}")

    override val confirmationData: AppointmentConfirmRequest
        get() {
            val uCAppointmentInfo = appointment
            val patientName = viewModel.patientName
            // This choice and patientId below both test whether patientName is empty. An empty
            // name sends the details typed into the form through getPatientInfo(). A non-empty
            // name sends no details and takes patientId from the current patient's accountId.
            val patientInfo: PatientInfo? = when (patientName.isEmpty()) {
                true -> getPatientInfo()
                else -> null
            }
            return AppointmentConfirmRequest(
                uCAppointmentInfo.physicianId,
                binding.reasonForVisitInput.input.value,
                appointmentInfo = AppointmentInfo(
                    uCAppointmentInfo.departmentId,
                    uCAppointmentInfo.appointmentDate,
                    uCAppointmentInfo.startTime,
                    uCAppointmentInfo.visitType3
                ),
                patientInfo = patientInfo,
                patientId = when (patientName.isEmpty()) {
                    true -> patientName
                    else -> myChartLibrary.getCurrentPatient().accountId
                }
            )
        }

    override fun onPause() {
        super.onPause()
        // Closes the email confirmation dialog on pause, so it does not stay over the form once
        // the fragment leaves the foreground.
        fragmentCoordinator.dismissDialog(QuestionDialogFragment::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the next line, which hands the injected fragmentCoordinator to the view
        // model.
        ComponentManager.telehealthComponent().inject(this)
        viewModel.fragmentCoordinator = fragmentCoordinator

        // Reads the appointment from the arguments, falling back to the companion value set by
        // storeInfo(). If nothing was stored, the comparison is false, so no cancel action is set.
        val info = arguments?.getParcelable<UCAppointmentDisplayInfo>("arg_appointment_info") ?: pendingInfo
        if (info?.visitType.equals("IN_VIDEO")) {
            // Only video visits get this action; any other or missing type leaves the view model's
            // onCancelAction as it was.
            viewModel.onCancelAction = ::onRequestEmailCheck
        }

        // Minimum patient age: none for in-person and drive-up visits, 18 otherwise
        when (info?.visitType.equals("IN_PERSON") || info?.visitType.equals(
                "DRIVE_UP"
            )) {
            true ->     binding.dobInput.setRangeValidationInfo(
                0,
                getString(R.string.telehealth_uc_dob_error)
            )
            else ->     binding.dobInput.setRangeValidationInfo(
                18,
                getString(R.string.telehealth_uc_dob_error)
            )
        }

        if (myChartLibrary.isLoggedIn()) {
            selectPatientFromSearch(myChartLibrary.getCurrentPatient().accountId)
        }
    }


    private fun onQuestionNo(view: View) {
        // The No answer returns the user to the contact section with the phone field focused, so
        // the details can be corrected before submitting again.
        binding.scrollView.smoothScrollTo(0, binding.contactInfoInput.top)
        binding.contactInfoInput.phoneInput.requestFocus()
        presentationUtil.hideKeyboard()
    }

    private fun onQuestionYes(view: View) {
        // The flag is set before the programmatic click so that the resubmission sees the email as
        // checked.
        viewModel.isEmailCheckEnabled = true
        binding.submitButton.performClick()
    }

    private fun onRequestEmailCheck() {
        // Signed-out users must confirm the email they typed. Signed-in users skip the dialog and
        // resubmit exactly as a Yes answer would.
        if (myChartLibrary.isLoggedIn() == false) {
            Log.d(TAG, "onRequestEmailCheck: in if")
            val emailDialog = QuestionDialogFragment.create(
                getString(R.string.title_verify_email),
                getString(R.string.body_verify_email, binding.contactInfoInput.email),
                getString(R.string.no),
                getString(R.string.yes),
            )

            // No (left) goes back to the contact fields; Yes (right) resubmits with the email
            // check enabled.
            emailDialog.onLeftClick = ::onQuestionNo

            emailDialog.onRightClick = ::onQuestionYes
            fragmentCoordinator.showFragment(emailDialog)
        } else {
            viewModel.isEmailCheckEnabled = true
            binding.submitButton.performClick()
        }
    }
}
