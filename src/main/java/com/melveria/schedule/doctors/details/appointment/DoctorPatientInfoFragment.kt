/*
 * Runs the patient-information step of booking a doctor appointment. onViewCreated reads a
 * DoctorAppointmentInfo from the arguments, injects repositories into the view model and appends
 * preference and login bindings to the base layout's content frame. The appointment's type, GUEST
 * or LOGGED_IN, decides which reason inputs and fields the view model shows and which confirm
 * request confirmationData builds. Login and patient-selection results return through small
 * callback classes into onLoginDismissed and onPatientSelected, which may reopen the screen
 * through newInstance with an updated copy of the appointment. onPause and onResume re-attach the
 * selection callback to any SelectPatientFragment found by tag.
 */
package com.melveria.schedule.doctors.details.appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melveria.core.api.moh.http.schedule.IDoctorAppointmentConfirmRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.login.repository.LoginRepository
import com.melveria.login.repository.PatientDataRepository
import com.melveria.mychartcomponents.patient.SelectPatientFragment
import com.melveria.mychartcomponents.patient.SelectPatientNavigator
import com.melveria.mychartlibraries.PatientInfo2
import com.melveria.schedule.dagger.scheduleComponent
import com.melveria.schedule.doctors.details.DoctorDetailsFragment
import com.melveria.schedule.doctors.details.appointment.Type.GUEST
import com.melveria.schedule.doctors.details.appointment.Type.LOGGED_IN
import com.melveria.schedulecomponents.R
import com.melveria.schedulecomponents.appointment.PatientInfoFragment
import com.melveria.schedulecomponents.databinding.AppointmentPreferencesBinding
import com.melveria.schedulecomponents.databinding.PatientInfoLoginBinding
import javax.inject.Inject

class DoctorPatientInfoFragment :
    PatientInfoFragment<DoctorAppointmentInfo, IDoctorAppointmentConfirmRequest, DoctorPatientInfoViewModel>(),
    SelectPatientNavigator, BackPressHandler
{
    private var presenterClass: Class<DoctorPatientInfoViewModel> = DoctorPatientInfoViewModel::class.java
    // Set only in onViewCreated or onPatientSelected, so reading appointment or getSimpleClassName
    // earlier throws UninitializedPropertyAccessException.
    private lateinit var appointmentInfo: DoctorAppointmentInfo
    override val appointment: DoctorAppointmentInfo
        get() = appointmentInfo

    private var loginEnabled = false
    private lateinit var appointmentConfirmationPreferences: AppointmentPreferencesBinding
    private lateinit var loginViews: PatientInfoLoginBinding
    // Each callback is a named class holding a strong reference to this fragment, so invoking it
    // calls back into this exact instance.
    private val loginDismissedCallback: (Boolean) -> Unit = LoginDismissedReference(this)
    // A (String?) -> Unit is accepted here as a (String) -> Unit, because function parameter types
    // are contravariant.
    private val patientSelectedCallback: (String) -> Unit = PatientSelectedReference(this)
    // Exposed as destination and written into the SelectPatientFragment arguments under the
    // "destination" key.
    private val requestCode = 3
    override val destination: Int
        get() = requestCode
    override val isLoginEnabled: Boolean
        get() = this.loginEnabled
    override val loginCallback: (Boolean) -> Unit
        get() = this.loginDismissedCallback
    override val selectedCallback: (String) -> Unit
        get() = this.patientSelectedCallback
    // Returns a fixed name for LOGGED_IN appointments and the base class's name for GUEST ones.
    override fun getSimpleClassName(): String =
            if (appointmentInfo.type == Type.LOGGED_IN) "scheduling_appointment_review"
            else super.getSimpleClassName()
    override val viewModelClass: Class<DoctorPatientInfoViewModel>
        get() = this.presenterClass
    // Returning false while logged in leaves back handling to the caller; otherwise the stack is
    // popped to DoctorDetailsFragment and true marks the press as handled.
    override fun onBackPressed(): Boolean {
        return if (viewModel.myChartLibrary.isLoggedIn()) false
        else {
            fragmentCoordinator.popToFragmentClass(DoctorDetailsFragment::class.java)
            true
        }
    }

    // Called by member injection in onViewCreated, so viewModel is read here rather than in a
    // constructor.
    @Inject
    fun initialize(loginRepository: LoginRepository, patientDataRepository: PatientDataRepository) {
        viewModel.myChartLibrary = myChartLibrary
        viewModel.fragmentCoordinator = fragmentCoordinator
        viewModel.loginRepository = loginRepository
        viewModel.patientDataRepository = patientDataRepository
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The extra bindings are inflated without a parent and added after the base content,
        // preferences first, so they stack below it in that order.
        return super.onCreateView(inflater, container, savedInstanceState).also { _ ->
            appointmentConfirmationPreferences = AppointmentPreferencesBinding.inflate(inflater).also {
                // A lifecycle owner lets LiveData-backed expressions in the binding update with
                // the view's lifecycle.
                it.setLifecycleOwner(viewLifecycleOwner)
            }
            loginViews = PatientInfoLoginBinding.inflate(inflater).also {
                it.setLifecycleOwner(viewLifecycleOwner)
            }
            binding.contentFrame.addView(appointmentConfirmationPreferences.root)
            binding.contentFrame.addView(loginViews.root)
        }
    }

    override fun onPause() {
        super.onPause()
        // A NullPointerException during the lookup gives null, so no callback is attached; as?
        // already yields null for a fragment of another type.
        val selectPatientFragment = try {
            fragmentCoordinator.activity.supportFragmentManager
                .findFragmentByTag(SelectPatientFragment::class.java.name) as? SelectPatientFragment
        } catch (e: NullPointerException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        // Re-attaching keeps a patient chosen in the selector routed to onPatientSelected on this
        // instance.
        selectPatientFragment?.let {
            it.arguments?.putInt("destination", destination)
            it.patientSelectedCallback = selectedCallback
        }
    }

    override fun onResume() {
        super.onResume()
        val selectPatientFragment = try {
            fragmentCoordinator.activity.supportFragmentManager
                .findFragmentByTag(SelectPatientFragment::class.java.name) as? SelectPatientFragment
        } catch (e: NullPointerException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        selectPatientFragment?.let {
            it.arguments?.putInt("destination", destination)
            it.patientSelectedCallback = selectedCallback
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The appointment is assigned before super.onViewCreated so the lateinit property is ready
        // for the rest of setup; a missing argument throws IllegalStateException.
        requireArguments().let { bundle ->
            bundle.getParcelable<DoctorAppointmentInfo?>(
                "arg_appointment_info"
            )?.let { appointmentInfo ->
                this@DoctorPatientInfoFragment.appointmentInfo = appointmentInfo
            } ?: throw IllegalStateException("No Appointment Info for ${DoctorPatientInfoFragment::class.java.name}")
        }
        super.onViewCreated(view, savedInstanceState)
        // Injection runs initialize, which copies myChartLibrary, fragmentCoordinator and both
        // repositories into the view model.
        ComponentManager.scheduleComponent().inject(this)
        viewModel.invalidTypes.clear()
        // A null patientId becomes an empty name.
        viewModel.patientName = appointmentInfo.patientId.orEmpty()
        bindConfirmationPreferences()
        setupLoginViews()
        viewModel.updateReasonInputs(appointmentInfo.type)
        viewModel.updateVisibility(appointmentInfo.type)
        binding.newPatient = viewModel.isAnyFieldVisible()
        binding.loggedIn = viewModel.isNotLinkedToMyChart()
        // A known patient switches to the review layout, hiding the form fields.
        if (myChartLibrary.patientId.isNotEmpty()) {
            showReviewLayout()
        }
    }

    override val confirmationData: IDoctorAppointmentConfirmRequest
        get() = when (appointmentInfo.type) {
            LOGGED_IN -> viewModel.buildLoggedInConfirmRequest(
                appointmentInfo,
                binding.reasonForVisitInput.input.value
            )
            GUEST -> viewModel.buildConfirmRequest(
                appointmentInfo,
                getPatientInfo(),
                binding.reasonForVisitInput.input.value
            )
        }

    private fun showReviewLayout() {
        // invalidateAll forces the appointment-details binding to rebind before the headers and
        // inputs are hidden.
        binding.appointmentDetails.invalidateAll()
        // The title is set before applyActionBarDefaults so that call can use it.
        titleRes = R.string.review_and_confirm
        applyActionBarDefaults()
        binding.subtitleText.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.nextButton.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.nameInput.visibility = View.GONE
        binding.ssnInput.visibility = View.GONE
        binding.dobInput.visibility = View.GONE
        binding.genderInput.visibility = View.GONE
        binding.addressInput.visibility = View.GONE
        binding.contactInfoInput.visibility = View.GONE
    }

    private fun onPatientSelected(selectedPatientId: String?) {
        viewModel.patientName = selectedPatientId.orEmpty()

        // Reopen this screen for the chosen patient, or as a guest when none was chosen
        if (null == selectedPatientId && myChartLibrary.patients.isNotEmpty()) {
            val patient = myChartLibrary.patients[0]
            appointmentInfo = appointmentInfo.copy(
                type = GUEST,
                patientName = patient.name
            )
            fragmentCoordinator.showFragment(newInstance(appointmentInfo))
        }
        else if (!selectedPatientId.isNullOrEmpty()) {
            val patient: PatientInfo2 = myChartLibrary.findPatientById(selectedPatientId)
            appointmentInfo = appointmentInfo.copy(
                type = LOGGED_IN,
                patientId = selectedPatientId,
                patientName = patient.name
            )
            fragmentCoordinator.showFragment(newInstance(appointmentInfo))
        }
        else applyActionBarDefaults()
        // In every case the view model and binding are refreshed from the current appointmentInfo.
        viewModel.updateReasonInputs(appointmentInfo.type)
        viewModel.updateVisibility(appointmentInfo.type)
        binding.patientInfo = appointmentInfo
        binding.loggedIn = viewModel.isNotLinkedToMyChart()
        binding.newPatient = viewModel.isAnyFieldVisible()
    }

    private fun setupLoginViews() {
        // The view model's back action now opens the login screen.
        viewModel.onBackAction = LaunchLoginReference(this@DoctorPatientInfoFragment)
        loginViews.viewModel = viewModel
    }

    private fun onLoginDismissed(loadNoPatient: Boolean) {
        // The bottom navigation is hidden on every dismissal; a true flag stops there.
        bottomNavigationState.visibility.setValue(View.GONE)
        if (!loadNoPatient) {
            // Otherwise login is shown again when no redirect is needed, and when one is needed
            // the current patient's accountId goes through onPatientSelected.
            if (!viewModel.needsLoginRedirect()) {
                showLoginFragment()
            } else {
                onPatientSelected(myChartLibrary.currentPatient.accountId)
            }
        }
    }

    private fun bindConfirmationPreferences() {
        appointmentConfirmationPreferences.setPreferencesViewModel(viewModel)
    }
    private class PatientSelectedReference(private val receiver: DoctorPatientInfoFragment) : (String?) -> Unit {
        override fun invoke(p1: String?) {
            receiver.onPatientSelected(p1)
        }
    }

    private class LoginDismissedReference(private val receiver: DoctorPatientInfoFragment) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            receiver.onLoginDismissed(p1)
        }
    }

    private class LaunchLoginReference(private val receiver: DoctorPatientInfoFragment) : () -> Unit {
        override fun invoke() {
            receiver.showLoginFragment()
        }
    }
    companion object {
        /**
         * The arguments use the same key that onViewCreated reads, so fragments built here pass
         * that check.
         */
        fun newInstance(appointmentInfo: DoctorAppointmentInfo): DoctorPatientInfoFragment {
            return DoctorPatientInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg_appointment_info", appointmentInfo)
                }
            }
        }
    }
}
