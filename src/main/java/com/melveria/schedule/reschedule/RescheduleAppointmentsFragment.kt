/*
 * Shows one appointment that is about to be rescheduled in a full-screen dialog, with a closing
 * toolbar and a shimmer placeholder while data loads. The factory packs patient data and
 * appointment info into the arguments. onCreateView inflates the binding. onViewCreated then
 * injects, sets up the toolbar, hands the appointment info and view model to the binding, wires
 * the layout, and starts the view model with both arguments. The view model must be assigned
 * through bindViewModel before onViewCreated reaches the binding step, because it is lateinit and
 * read there. Both the close button and the back key route through
 * fragmentCoordinator.handleBackPress.
 */
package com.melveria.schedule.reschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.model.schedule.reschedule.AppointmentInfo
import com.melveria.core.model.schedule.reschedule.PatientData
import com.melveria.core.util.CalendarHelper
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.R
import com.melveria.schedule.dagger.scheduleComponent
import com.melveria.schedule.databinding.RescheduleAppointmentsBinding

/**
 * Screen showing the appointment to be rescheduled
 */
class RescheduleAppointmentsFragment : FullScreenDialogFragment(), BackPressHandler {

    companion object Factory {
        /**
         * Create a new instance of the fragment
         * @param [patientData] Patient information
         * @param [appointmentInfo] Appointment to be rescheduled
         */
        fun newInstance(patientData: PatientData?, appointmentInfo: AppointmentInfo?): RescheduleAppointmentsFragment {
            // Either argument may be null; a null is stored as is and later read back as null in
            // onViewCreated.
            val bundle = Bundle().apply { bindArguments(patientData, appointmentInfo) }
            return RescheduleAppointmentsFragment().apply { arguments = bundle }
        }

        /**
         * These keys must match the literal keys read in onViewCreated; renaming only one side
         * makes the read there return null.
         */
        private fun Bundle.bindArguments(patientData: PatientData?, appointmentInfo: AppointmentInfo?) {
            putParcelable("arg_patient_data", patientData)
            putParcelable("arg_appointment_info", appointmentInfo)
        }
    }

    private lateinit var binding: RescheduleAppointmentsBinding
    private lateinit var viewModel: RescheduleAppointmentsViewModel

    /**
     * Reads the binding on every access, so it only works between onCreateView and the view's
     * destruction; the cast fails at runtime if that view is not a Toolbar.
     */
    private val toolbar: Toolbar
        get() = binding.affiliationCodeDivider as Toolbar


    /**
     * Sets up the fragment [androidx.appcompat.widget.Toolbar].
     */
    private fun setupToolbar() {
        toolbar.run {
            setNavigationIcon(R.drawable.ic_close_white)
            setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            setNavigationOnClickListener(::onNavigationClick)
            title = getString(R.string.reschedule_appointments_title)
        }
    }

    /**
     * Handles toolbar navigation click by returning to the last fragment
     */
    private fun onNavigationClick(view: View) {
        fragmentCoordinator.handleBackPress()
    }

    private fun setupLayout() {

        // bind the shimmer ids to hide
        binding.shimmerFrame.setIgnoredIds(R.id.constraint_layout, R.id.divider_ignore_1)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // shimmer is not toggled on a dead binding.
        viewModel.getLoadingState().observe(viewLifecycleOwner) { isLoading ->
            with(binding.shimmerFrame) { if (isLoading) startShimmer() else stopShimmer() }
        }

        // The view model serves as both listeners, so phone-number clicks and direction launches
        // from the location layout are routed to it.
        binding.locationLayout.apply {
            phoneNumberClickedListener = viewModel
            beforeDirectionsLaunchedListener = viewModel
        }
    }

    // Handles back press by returning to the last fragment
    override fun onBackPressed(): Boolean {
        fragmentCoordinator.handleBackPress()
        return true
    }

    /**
     * Binds this fragment to the view model.
     * @param [scheduleRepository] Repository used by the view model
     */
    fun bindViewModel(scheduleRepository: ScheduleRepository) {
        // ViewModelProvider(this) hands back the same instance across configuration changes, so
        // these four fields are reassigned on each call rather than left from an earlier fragment.
        viewModel = ViewModelProvider(this).get(RescheduleAppointmentsViewModel::class.java).apply {
            this.scheduleRepository = scheduleRepository
            calendarUtil = CalendarHelper()
            fragmentCoordinator = this@RescheduleAppointmentsFragment.fragmentCoordinator
            analytics = this@RescheduleAppointmentsFragment.analytics
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RescheduleAppointmentsBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection runs first because the binding and layout steps below read viewModel, which
        // bindViewModel must already have set.
        ComponentManager.scheduleComponent().inject(this)

        setupToolbar()

        binding.run {
            appointmentInfo = requireArguments().getParcelable("arg_appointment_info")
            this.viewModel = this@RescheduleAppointmentsFragment.viewModel
        }

        setupLayout()
        // The appointment argument is read a second time under the same key, so the binding and
        // the view model start from the same stored value.
        viewModel.initialize(
                requireArguments().getParcelable("arg_patient_data"),
                requireArguments().getParcelable("arg_appointment_info")
        )
    }
}
