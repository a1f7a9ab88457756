/*
 * Screen for choosing one of the account's patients, driven by an integer selection mode held in
 * SelectPatientViewModel. initialize sets up the view model from the arguments. onAttach then
 * checks authentication and, when there is only one patient, acts on that patient without showing
 * a list. Otherwise the list comes from the library or from demographics loaded by the view model.
 * A tap goes from the adapter to the view model, then to the callback set in initialize, and
 * finally to patientSelectedCallback.
 */
package com.melveria.mychartcomponents.patient

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melveria.core.dagger.DaggerComponentHolder
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.widgets.OhioDividerItemDecoration
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.login.fragment.LoginFragment
import com.melveria.login.repository.LoginRepository
import com.melveria.mychartcomponents.R
import com.melveria.mychartcomponents.dagger.myChartComponent
import com.melveria.mychartcomponents.databinding.SelectPatientBindingBase
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.mychartlibraries.PatientInfo2

class SelectPatientFragment : MelveRiaFragment(), BackPressHandler {

    companion object {

        /**
         * Stores destination as the selection mode and adds the appointment label only when a mode
         * is given; without it, initialize falls back to IN_PERSON.
         */
        fun newInstance(
            destination: Int = 1,
            mode: String? = null
        ): SelectPatientFragment =
            SelectPatientFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("destination", destination)
                        mode?.let {
                            putString("mode_of_appointment", mode)
                        }
                    }
            }
    }

    /**
     * Stays null when onCreateView returns no view, so every use goes through safe calls.
     */
    private var binding: SelectPatientBindingBase? = null
    private lateinit var mViewModel: SelectPatientViewModel
    lateinit var myChartLibrary: MyChartLibrary
    /**
     * Receives the chosen account id; it stays NoOpCallback until a caller such as
     * SelectPatientNavigator replaces it.
     */
    var patientSelectedCallback: (String) -> Unit = NoOpCallback

    /**
     * Only mode 3 is handled and returns true: it closes the full-screen LoginFragment and, when
     * exitFlow is set, pops back to the doctor details screen. Every other mode returns false.
     */
    private fun handleExit(exitFlow: Boolean): Boolean {
        when (mViewModel.patientSelectionMode) {
            3 -> {
                fragmentCoordinator.closeFullScreenFragment(LoginFragment::class.java)
                if (exitFlow) {
                    fragmentCoordinator.popToFragmentName("com.melveria.schedule.doctors.details.DoctorDetailsFragment")
                }
            }
            else -> {
                return false
            }
        }

        return true
    }

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        updateToolbar()
        actionBarState.also {
            it.showBackButton.value = true
            it.title.value = getString(R.string.choose_a_patient_title)
            it.backButtonIndicator.value = null
        }
    }

    override fun resetBottomNavigation() {
        super.resetBottomNavigation()

        bottomNavigationState
            .visibility
            .value = View.GONE
    }

    /**
     * Mode 3 shows its own toolbar with a close icon that exits the whole flow; any other mode
     * hides the toolbar.
     */
    private fun updateToolbar() {
        if (mViewModel.patientSelectionMode == 3) {
            val toolbar = binding?.toolbar as? Toolbar

            toolbar?.setTitle(R.string.choose_a_patient_title)
            toolbar?.setNavigationIcon(R.drawable.ic_close_blue)
            toolbar?.setNavigationOnClickListener {
                handleExit(true)
            }
        } else {
            binding?.toolbar?.visibility = View.GONE
        }
    }

    public override fun getSimpleClassName(): String = "scheduling_patient_select"

    /**
     * Injection comes first because myChartLibrary is read right after it. Posting popToRoot to a
     * Handler makes it run on a later pass of the main looper instead of during attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerComponentHolder.myChartComponent.injectSelectPatientFragment(this)
        if (!myChartLibrary.isFullyAuthenticated()) {
            Handler().post { fragmentCoordinator.popToRoot() }
        } else {
            // With a single patient there is nothing to choose, so act on the current one directly
            if (mViewModel.patientSelectionMode == 2 &&
                !myChartLibrary.hasMultiplePatients()
            ) {
                // Mode 2 passes the current patient's account id straight to the callback, and
                // mode 1 opens test results instead; with several patients, neither runs and the
                // list is shown.
                patientSelectedCallback.invoke(myChartLibrary.getCurrentPatient().accountId)
            } else if (mViewModel.patientSelectionMode == 1 &&
                !myChartLibrary.hasMultiplePatients()
            ) {
                myChartLibrary.openTestResults()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return handleExit(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        DataBindingUtil.inflate<SelectPatientBindingBase>(
            inflater,
            R.layout.fragment_select_patient,
            container,
            false
        ).let {
            // With a single patient no view is created, since onAttach has already acted on that
            // patient; binding then stays null.
            if (!myChartLibrary.hasMultiplePatients()) null else it
        }.also {
            binding = it
        }?.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchPatients()
        observePatients()
    }

    /**
     * Must run before onAttach, which reads mViewModel and its mode right after injection.
     */
    fun initialize(
        myChartLibrary: MyChartLibrary,
        loginRepository: LoginRepository,
        patientDemographicsRepository: PatientDemographicsRepository
    ) {
        mViewModel = ViewModelProvider(this).get(SelectPatientViewModel::class.java)
        mViewModel.myChartLibrary = myChartLibrary
        mViewModel.loginRepository = loginRepository
        mViewModel.patientDemographicsRepository = patientDemographicsRepository
        mViewModel.fragmentCoordinator = fragmentCoordinator
        // -1 is used only when there are no arguments at all; arguments without a destination key
        // give 0 from getInt.
        mViewModel.patientSelectionMode = arguments?.getInt("destination") ?: -1
        mViewModel.selectionLabel =
            arguments?.getString("mode_of_appointment") ?: "IN_PERSON"
        // In mode 5 a pick goes back through handleBackPress. Any other mode calls handleExit with
        // exitFlow true only for an empty id, so in mode 3 an empty id also pops to doctor
        // details. The fragment's own callback runs afterwards in both cases.
        mViewModel.patientSelectedCallback = { patientId ->
            if (mViewModel.patientSelectionMode == 5) {
                fragmentCoordinator.handleBackPress()
            } else {
                handleExit(patientId.isEmpty())
            }
            patientSelectedCallback.invoke(patientId)
        }

        // After removal, a later initialize on the same arguments reads destination 0 instead of
        // the value given to newInstance.
        arguments?.remove("destination")
    }

    /**
     * Changes the mode after creation and reapplies the toolbar so it matches the new mode.
     */
    fun setDestination(destination: Int) {
        mViewModel.patientSelectionMode = destination
        updateToolbar()
    }

    private fun fetchPatients() {
        // Video visits load demographics through the view model and show them via
        // patients; any other label shows the library's patient list directly.
        if (mViewModel.selectionLabel.equals("IN_VIDEO", true)) {
            mViewModel.loadPatientDemographics()
        } else {
            showPatients(myChartLibrary.getPatients())
        }
    }

    private fun showPatients(patients: List<PatientInfo2>) {
        binding?.patientRecyclerView?.also { rec ->
            rec.layoutManager = LinearLayoutManager(requireContext())
            // The view model is the PatientSelectedListener, so row taps go to it rather than to
            // this fragment.
            rec.adapter = PatientListAdapter(patients, mViewModel)
            // The divider decoration is added only once per view, so repeated loads reuse it.
            if (rec.itemDecorationCount == 0) {
                rec.addItemDecoration(OhioDividerItemDecoration(requireContext()))
            }
        }
    }

    private object NoOpCallback : (String) -> Unit {
        override fun invoke(patientId: String) {
            // This is intentionally empty
        }
    }

    fun observePatients() {
        // Tied to viewLifecycleOwner, so updates stop with the view; each emission builds a fresh
        // adapter through showPatients.
        mViewModel.patients.observe(viewLifecycleOwner) { patients ->
            showPatients(patients)
        }
    }
}
