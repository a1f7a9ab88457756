/*
 * Collects or confirms who the mammogram appointment is for before it is confirmed. It reads a
 * MammogramAppointmentInfo from its arguments, as put there by newInstance, adds preference and
 * login views to the inherited content frame, and binds them to MammogramPatientInfoViewModel.
 * Login results and patient selection come back through loginCallback, selectedCallback and the
 * demographicsFlag observer into onPatientSelected. That method replaces the held info with a
 * LOGGED_IN copy and switches to the review layout once a name is known. confirmationData then
 * builds a guest or logged-in confirm request according to the info's Type.
 */
package com.melveria.schedule.mammogram.appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.melveria.core.api.moh.http.mammogram.IMammoAppointmentConfirmRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.login.repository.LoginRepository
import com.melveria.login.repository.PatientDataRepository
import com.melveria.mychartcomponents.patient.SelectPatientFragment
import com.melveria.mychartcomponents.patient.SelectPatientNavigator
import com.melveria.schedule.dagger.scheduleComponent
import com.melveria.schedule.mammogram.MammogramDetailsFragment
import com.melveria.schedulecomponents.R
import com.melveria.schedulecomponents.appointment.PatientInfoFragment
import com.melveria.schedulecomponents.databinding.AppointmentPreferencesBinding
import com.melveria.schedulecomponents.databinding.PatientInfoLoginBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MammogramPatientInfoFragment : PatientInfoFragment<MammogramAppointmentInfo, IMammoAppointmentConfirmRequest, MammogramPatientInfoViewModel>(), SelectPatientNavigator, BackPressHandler {

    override val viewModelClass = MammogramPatientInfoViewModel::class.java

    val loginRequired: Boolean = false
    override val loginCallback: (Boolean) -> Unit = ::onLoginDismissed
    override val selectedCallback: (String) -> Unit = ::onPatientSelected
    /**
     * Written into the select-patient fragment's arguments under the "destination" key on every
     * pause and resume.
     */
    override val destination: Int = 3

    /**
     * Replaced wholesale by onPatientSelected; the appointment getter returns it, so it must be
     * set before anything reads appointment.
     */
    private lateinit var appointmentInfo: MammogramAppointmentInfo
    private lateinit var appointmentConfirmationPreferences: AppointmentPreferencesBinding
    private lateinit var loginViews: PatientInfoLoginBinding

    override fun onBackPressed(): Boolean {
        // With no patient name yet, returns false without navigating; otherwise pops back to
        // MammogramDetailsFragment and reports the press as handled.
        if (viewModel.patientName.isEmpty()) {
            return false
        } else {
            fragmentCoordinator.popToFragmentClass(MammogramDetailsFragment::class.java)
            return true
        }
    }

    /**
     * Copies the fragment's own myChartLibrary and fragmentCoordinator into the view model
     * alongside the two repositories passed in.
     */
    fun initRepositories(loginRepository: LoginRepository, patientDataRepository: PatientDataRepository) {
        viewModel.apply {
            this.myChartLibrary = this@MammogramPatientInfoFragment.myChartLibrary
            this.fragmentCoordinator = this@MammogramPatientInfoFragment.fragmentCoordinator
            this.loginRepository = loginRepository
            this.patientDataRepository = patientDataRepository
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Both bindings get the view lifecycle owner so their LiveData expressions stop updating
        // when the view is destroyed.
        appointmentConfirmationPreferences = AppointmentPreferencesBinding.inflate(inflater).apply { lifecycleOwner = viewLifecycleOwner }
        loginViews = PatientInfoLoginBinding.inflate(inflater).apply { lifecycleOwner = viewLifecycleOwner }
        binding.contentFrame.addView(appointmentConfirmationPreferences.root)
        binding.contentFrame.addView(loginViews.root)
        return view
    }

    override fun onPause() {
        super.onPause()
        // Looks up the select-patient fragment by its class-name tag; a null pointer on the way or
        // a fragment of another type both fall back to null, leaving nothing to update.
        val selectPatientFragment = try {
            fragmentCoordinator.activity.supportFragmentManager.findFragmentByTag(SelectPatientFragment::class.java.name) as? SelectPatientFragment
        } catch (e: NullPointerException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        // Re-attaches this fragment's callback and destination to the found fragment, so a
        // selection made there reaches onPatientSelected.
        selectPatientFragment?.apply {
            arguments?.putInt("destination", this@MammogramPatientInfoFragment.destination)
            patientSelectedCallback = selectedCallback
        }
    }

    override fun onResume() {
        super.onResume()
        // Same lookup and re-attachment as onPause, so the link also holds once this fragment is
        // shown again.
        val selectPatientFragment = try {
            fragmentCoordinator.activity.supportFragmentManager.findFragmentByTag(SelectPatientFragment::class.java.name) as? SelectPatientFragment
        } catch (e: NullPointerException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        selectPatientFragment?.apply {
            arguments?.putInt("destination", this@MammogramPatientInfoFragment.destination)
            patientSelectedCallback = selectedCallback
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super.onViewCreated so the lateinit field is set before any code reads it. A
        // missing argument throws IllegalStateException naming this class.
        appointmentInfo = requireArguments().getParcelable<MammogramAppointmentInfo>(ARG_APPOINTMENT_INFO)
                ?: throw IllegalStateException("No Appointment Info for ${MammogramPatientInfoFragment::class.java.name}")
        super.onViewCreated(view, savedInstanceState)
        ComponentManager.scheduleComponent().inject(this)
        viewModel.updatePreferenceData()
        // Seeds the view-model name from the info's patientId, or an empty string when it is null.
        viewModel.patientName = appointmentInfo.patientId.orEmpty()
        bindConfirmationPreferences()
        bindLoginViews()

        viewModel.clearInputTypesForLoggedIn(appointmentInfo.type)
        viewModel.updateVisibilityForType(appointmentInfo.type)
        binding.newPatient = viewModel.isAnyButtonVisible()
        binding.loggedIn = viewModel.isPatientNotLinked()

        // Prefills the date-of-birth input when the appointment already carries a date of birth.
        appointment.dob?.apply {
            binding.dobInput.onDateSet(null, year, month, day)
        }
        observeLoginState()
        // An existing patient id skips the input form and goes straight to review.
        if (myChartLibrary.patientId.isNotEmpty()) {
            showReviewLayout()
        }
    }

    /**
     * Observer of demographicsFlag: true selects the current patient by account id, and false
     * shows the underage dialog.
     */
    private fun onLoginStateChanged(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            onPatientSelected(myChartLibrary.currentPatient.accountId)
        } else {
            viewModel.showUnderageDialog(context)
        }
    }
    /**
     * Hides the bottom navigation in every case. An underage result stops there; otherwise it
     * either loads demographics on the IO dispatcher or shows this fragment through the
     * coordinator, depending on navigateToLoginIfNeeded.
     */
    private fun onLoginDismissed(isUnderage: Boolean) {
        bottomNavigationState.visibility.value = View.GONE
        if (!isUnderage) {
            if (viewModel.navigateToLoginIfNeeded()) {
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadPatientDemographics() }
            } else {
                show(fragmentCoordinator)
            }
        }
    }

    private fun onPatientSelected(patientName: String) {
        viewModel.patientName = patientName
        // The copy forces type to LOGGED_IN, so confirmationData later takes the logged-in branch,
        // and the name is resolved through the view model.
        appointmentInfo.copy(
            patientName = viewModel.getPatientName(patientName),
            type = Type.LOGGED_IN
        ).also {
            appointmentInfo = it
        }
        viewModel.clearInputTypesForLoggedIn(appointmentInfo.type)
        viewModel.updateVisibilityForType(appointmentInfo.type)
        binding.patientInfo = appointmentInfo
        binding.newPatient = viewModel.isAnyButtonVisible()
        // A non-empty name goes to review. An empty one keeps the form, restores the action bar
        // and recomputes the linked flag and input visibility.
        if (patientName.isNotEmpty()) {
            showReviewLayout()
        } else {
            applyActionBarDefaults()
            binding.loggedIn = viewModel.isPatientNotLinked()
            viewModel.clearInputTypesForLoggedIn(appointmentInfo.type)
            viewModel.updateVisibilityForType(appointmentInfo.type)
        }
    }

    private fun bindConfirmationPreferences() {
        appointmentConfirmationPreferences.apply {
            preferencesViewModel = viewModel
        }
    }

    private fun bindLoginViews() {
        loginViews.apply {
            // The login views' back action opens the login fragment.
            this@MammogramPatientInfoFragment.viewModel.onBackAction = this@MammogramPatientInfoFragment::showLoginFragment
            viewModel = this@MammogramPatientInfoFragment.viewModel
        }
    }

    private fun observeLoginState() {
        // Observing through viewLifecycleOwner ends the observation when the view is destroyed,
        // avoiding callbacks into a dead view.
        viewLifecycleOwner.let { owner ->
            viewModel.demographicsFlag.observe(owner) { onLoginStateChanged(it) }
        }
    }

    /**
     * Switches to the review state by retitling to review_and_confirm and hiding the header, next
     * button, divider and every input field.
     */
    private fun showReviewLayout() {
        binding.appointmentDetails.invalidateAll()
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
    override val confirmationData: IMammoAppointmentConfirmRequest
        get() {
        val info = appointment
        // The when covers both Type values. A guest request is built from the entered patient info
        // with the female input string; a logged-in request uses the info alone.
        return when(info.type) {
            Type.GUEST -> viewModel.buildConfirmRequest(info, getPatientInfo(getString(R.string.input_female)))
            Type.LOGGED_IN -> viewModel.buildLoggedInConfirmRequest(info)
        }
    }

    override val appointment: MammogramAppointmentInfo
        get() = appointmentInfo

    companion object {
        private const val ARG_APPOINTMENT_INFO = "arg_appointment_info"

        /**
         * The only shown way to supply the appointment info that onViewCreated requires.
         */
        fun newInstance(appointmentInfo: MammogramAppointmentInfo): MammogramPatientInfoFragment {
            val args = Bundle().apply {
                putParcelable(ARG_APPOINTMENT_INFO, appointmentInfo)
            }

            return MammogramPatientInfoFragment().apply {
                arguments = args
            }
        }
    }
}
