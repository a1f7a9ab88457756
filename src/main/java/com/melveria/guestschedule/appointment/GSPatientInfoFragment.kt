/*
 * Collects patient details for a guest-scheduled appointment and builds the confirmation request
 * for the shared PatientInfoFragment base. newInstance puts the appointment into the fragment
 * arguments, and the appointment getter reads it back. When the view is created, the fragment
 * injects its dependencies, passes the fragment coordinator to the view model, sets the
 * date-of-birth range from the visit type and preselects the logged-in patient. For IN_VIDEO
 * visits the view model can ask for an email check. Answering yes marks the email as checked and
 * clicks submit again, while answering no moves focus to the phone field.
 */
package com.melveria.guestschedule.appointment

import android.os.Bundle
import android.util.Log
import android.view.View
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentConfirmRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.QuestionDialogFragment
import com.melveria.core.model.schedule.PatientInfo
import com.melveria.core.model.ucvideovisit.AppointmentInfo
import com.melveria.guestschedule.R
import com.melveria.guestschedule.dagger.getGuestScheduleComponent
import com.melveria.schedulecomponents.appointment.PatientInfoFragment
import com.melveria.telehealth.ucvideovisit.UCAppointmentDisplayInfo

class GSPatientInfoFragment :
    PatientInfoFragment<UCAppointmentDisplayInfo, AppointmentConfirmRequest, PatientInfoViewModel>() {
    override val viewModelClass: Class<PatientInfoViewModel> = PatientInfoViewModel::class.java
    private val logTag3 = "GSPatientInfoFragment"

    companion object Factory {
        /**
         * Create a new instance of the fragment.
         */
        fun newInstance(appointmentInfo: UCAppointmentDisplayInfo): GSPatientInfoFragment {
            val args = Bundle().apply {
                // Also stored in a companion field shared by every instance.
                storeAppointmentInfo(appointmentInfo)
                // This key must match the one the appointment getter reads, or that getter throws.
                putParcelable("arg_appointment_info", appointmentInfo)
            }
            return GSPatientInfoFragment().apply {
                arguments = args
            }
        }

        // Set by newInstance and shared by every instance.
        private var sharedAppointmentInfo: UCAppointmentDisplayInfo? = null

        fun storeAppointmentInfo(info: UCAppointmentDisplayInfo?) {
            sharedAppointmentInfo = info
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes any open QuestionDialogFragment, such as the email check, whenever the fragment
        // pauses.
        fragmentCoordinator.dismissDialog(QuestionDialogFragment::class.java)
    }

    override val appointment: UCAppointmentDisplayInfo get() {
        // The value is read from the arguments on every access, not from the companion field. If
        // arguments are missing, requireArguments throws, and a missing parcel throws
        // IllegalStateException.
        return requireArguments().getParcelable("arg_appointment_info")
            ?: throw IllegalStateException("No Appointment Info for ${GSPatientInfoFragment::class.java.name}")
    }

    override val confirmationData: AppointmentConfirmRequest get() {
        val data = appointment
        var name = viewModel.patientName
        var patientInfo: PatientInfo? = null
        // If the view model's patient name is empty, the form's PatientInfo is sent and patientId
        // stays empty. Otherwise no PatientInfo is sent and patientId becomes the current
        // patient's account id.
        if (name.isEmpty()) {
            patientInfo = getPatientInfo()
        } else {
            name = myChartLibrary.getCurrentPatient().accountId
        }
        return AppointmentConfirmRequest(
            physicianId = data.physicianId,
            comment = binding.reasonForVisitInput.input.value,
            appointmentInfo = AppointmentInfo(
                departmentId = data.departmentId,
                date = data.appointmentDate,
                time = data.startTime,
                visitTypeId = data.getAppointmentVisitType(),
            ),
            patientInfo = patientInfo,
            patientId = name
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call sits before the uses of fragmentCoordinator and myChartLibrary below.
        ComponentManager.getGuestScheduleComponent().injectPatientInfoFragment(this)
        viewModel.fragmentCoordinator = fragmentCoordinator
        // A null visit type compares as not equal, so no email check is registered.
        if (appointment.visitType.equals("IN_VIDEO")) {
            viewModel.setOnEmailCheckRequired {
                onRequestEmailCheck()
            }
        }
        // Every visit type except IN_PERSON and DRIVE_UP, including null and IN_VIDEO, gets a
        // range value of 18. Those two get 0, and both cases use the same error text.
        if (!appointment.visitType.equals("IN_PERSON") && !appointment.visitType.equals("DRIVE_UP")) {
            binding.dobInput.setRangeValidationInfo(18, getString(R.string.telehealth_uc_dob_error))
        }
        else{
            binding.dobInput.setRangeValidationInfo(0, getString(R.string.telehealth_uc_dob_error))
        }
        if (myChartLibrary.isLoggedIn()) {
            selectPatientFromSearch(myChartLibrary.getCurrentPatient().accountId)
        }
    }
    private fun onRequestEmailCheck() {
        showEmailCheckDialog()
    }

    private fun showEmailCheckDialog() {
        // The branches differ only in the value formatted into the body: the current patient when
        // logged in, otherwise the typed email. Both send No to focusPhoneInput and Yes to
        // proceedAfterEmailCheck.
        if (myChartLibrary.isLoggedIn()) {
            Log.d(logTag3, "onRequestEmailCheck: in if")
            QuestionDialogFragment.create(
                title = getString(R.string.title_verify_email),
                body = getString(R.string.body_verify_email, myChartLibrary.getCurrentPatient()),
                leftButtonText = getString(R.string.no),
                rightButtonText = getString(R.string.yes)
            ).apply {
                onLeftClick = ::onQuestionNo
                onRightClick = ::onQuestionYes
            }.also { fragment ->
                fragmentCoordinator.showFragment(fragment)
            }
        } else {

            Log.d(logTag3, "onRequestEmailCheck: in else")
            QuestionDialogFragment.create(
                title = getString(R.string.title_verify_email),
                body = getString(R.string.body_verify_email, binding.contactInfoInput.email),
                leftButtonText = getString(R.string.no),
                rightButtonText = getString(R.string.yes)
            ).apply {
                onLeftClick = ::onQuestionNo
                onRightClick = ::onQuestionYes
            }.also { fragment ->
                fragmentCoordinator.showFragment(fragment)
            }
        }
    }
    private fun onQuestionYes(@Suppress("UNUSED_PARAMETER") view: View) {
        proceedAfterEmailCheck()
    }

    private fun onQuestionNo(@Suppress("UNUSED_PARAMETER") view: View) {
        focusPhoneInput()
    }

    private fun proceedAfterEmailCheck() {
        // The flag is set before the click, so the view model sees the email as checked when that
        // submission runs.
        viewModel.setEmailChecked(true)
        binding.submitButton.performClick()
    }

    private fun focusPhoneInput() {
        // Scrolls the contact section into view, focuses the phone field and toggles the keyboard.
        binding.scrollView.smoothScrollTo(0, binding.contactInfoInput.top)
        binding.contactInfoInput.phoneInput.requestFocus()
        presentationUtil.toggleKeyboard()
    }

}
