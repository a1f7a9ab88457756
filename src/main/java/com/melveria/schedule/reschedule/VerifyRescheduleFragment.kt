/*
 * Full-screen dialog that asks for a date of birth to verify a reschedule request for one
 * appointment, then either opens the rescheduling screen or shows an error. The appointment id
 * comes from the fragment arguments. The ViewModel is built during Dagger injection, and only
 * after that are the views bound and the status LiveData observed. Pressing confirm disables the
 * button and starts verification; each status the ViewModel posts re-enables the button and picks
 * the next step. All dialog builders share the activeDialog field so that at most one error dialog
 * shows at a time, and each dialog's handlers clear it.
 */
package com.melveria.schedule.reschedule

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.util.PresentationUtil
import com.melveria.core.util.VibrationHelper
import com.melveria.core.widgets.button.MelveRiaLoadingButton
import com.melveria.core.widgets.input.MelveRiaDobInput
import com.melveria.fragment.navigation.model.transition.SimpleTransition
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.dagger.scheduleComponent
import javax.inject.Inject

class VerifyRescheduleFragment : FullScreenDialogFragment() {

    /**
     * Created in initViewModel during injection, so it must not be touched before inject(this)
     * runs in onViewCreated.
     */
    private lateinit var viewModel: VerifyRescheduleViewModel
    private lateinit var toolbar: Toolbar
    private lateinit var confirmButton: MelveRiaLoadingButton
    private lateinit var dobLayout: MelveRiaDobInput
    /**
     * Read from the fragment arguments in onViewCreated; the fragment dismisses itself if the id
     * is absent.
     */
    private lateinit var appointmentId: String
    /**
     * Non-null while one of the error dialogs is on screen; the show methods return early when it
     * is set, and the OK, settings, retry and cancel handlers reset it to null.
     */
    private var activeDialog: AlertDialog? = null

    /**
     * Dagger calls this method when the schedule component injects the fragment. The ViewModel is
     * scoped to this fragment, and it receives the repository again on every injection.
     */
    @Inject
    fun initViewModel(scheduleRepository: ScheduleRepository) {
        viewModel = ViewModelProvider(this).get(VerifyRescheduleViewModel::class.java)
        viewModel.scheduleRepository = scheduleRepository
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        // LiveData hands its latest status to a new observer, so a recreated view receives the
        // last result again.
        viewModel.verifyStatus.observe(viewLifecycleOwner) { status ->
            onVerifyStatusChanged(status)
        }
    }

    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        toolbar.setNavigationOnClickListener { v -> onNavigationClick(v) }
        toolbar.setTitle(getString(R.string.title_verify_reschedule))
    }

    private fun onNavigationClick(v: View) {
        dismiss()
    }

    private fun setupConfirmButton() {
        confirmButton.setOnClickListener { v -> onConfirmClicked(v) }
    }

    /**
     * The button stays disabled and shows progress until onVerifyStatusChanged runs, which blocks
     * repeat submissions while a request is pending.
     */
    private fun onConfirmClicked(v: View) {
        hideKeyboard()
        confirmButton.setEnabled(false)
        confirmButton.showProgress()
        viewModel.verifyReschedule(appointmentId, dobLayout.getSelectedDate())
    }

    /**
     * Resets the button first so that every outcome leaves it usable again, including a null
     * status that falls through to else.
     */
    private fun onVerifyStatusChanged(status: VerifyRescheduleViewModel.VerifyStatus?) {
        confirmButton.showText()
        confirmButton.setEnabled(true)

        when (status) {
            // The ViewModel fills patient data and appointment info before it posts SUCCESS, so
            // both can be read here and passed to the rescheduling screen.
            VerifyRescheduleViewModel.VerifyStatus.SUCCESS -> {
                val patientData = viewModel.patientData
                val info = viewModel.appointmentInfo
                fragmentCoordinator.replaceFragment(
                    RescheduleAppointmentsFragment.newInstance(patientData, info),
                    SimpleTransition.NAVIGATE_FORWARD_EXIT_DOWN
                )
            }
            VerifyRescheduleViewModel.VerifyStatus.ERROR_NETWORK -> {
                showNetworkErrorDialog()
            }
            VerifyRescheduleViewModel.VerifyStatus.ERROR_SERVER -> {
                showServerErrorDialog()
            }
            VerifyRescheduleViewModel.VerifyStatus.ERROR_VERIFICATION_FAILED -> {
                showGenericErrorDialog()
            }
            VerifyRescheduleViewModel.VerifyStatus.ERROR_VERIFICATION_LIMIT -> {
                showLockedDialog()
            }
            VerifyRescheduleViewModel.VerifyStatus.ERROR_NO_APPOINTMENT_FOUND -> {
                Toast.makeText(requireContext(), "Unhandled: No Appointment Found", Toast.LENGTH_LONG).show()
            }
            else -> {}
        }
    }

    private fun showNetworkErrorDialog() {
        // Ignores a second error while a dialog is already shown.
        if (activeDialog != null) {
            return
        }

        activeDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.header_no_network))
            .setMessage(getString(R.string.message_no_network))
            .setPositiveButton(R.string.ok) { di, i -> onNetworkOkClicked(di, i) }
            .setNegativeButton(getString(R.string.settings)) { dialog, which -> onNetworkSettingsClicked(dialog, which) }
            .setOnCancelListener { onNetworkDialogCancelled(it) }
            .show()
    }

    private fun onNetworkOkClicked(dialog: DialogInterface, button: Int) {
        activeDialog = null
        dialog.dismiss()
    }

    /**
     * Clears the guard and opens the system wireless settings screen.
     */
    private fun onNetworkSettingsClicked(dialog: DialogInterface, which: Int) {
        activeDialog = null
        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    private fun onNetworkDialogCancelled(dialog: DialogInterface) {
        activeDialog = null
    }

    private fun showServerErrorDialog() {
        if (activeDialog != null) {
            return
        }

        activeDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(com.melveria.login.R.string.login_dialog_server_error_title))
            .setMessage(getString(com.melveria.login.R.string.login_dialog_server_error_message))
            .setPositiveButton(com.melveria.login.R.string.ok) { dialog, which -> onServerErrorOkClicked(dialog, which) }
            .setOnCancelListener { onServerErrorCancelled(it) }
            .show()

        VibrationHelper.vibrate(context, 300)
    }

    private fun onServerErrorOkClicked(dialog: DialogInterface, button: Int) {
        activeDialog = null
        dialog.dismiss()
    }

    private fun onServerErrorCancelled(dialog: DialogInterface) {
        activeDialog = null
    }

    private fun clearDialogOnDismiss(dialog: DialogInterface) {
        activeDialog = null
    }

    /**
     * The date input is cleared before this dialog appears. The dialog is not cancelable, so only
     * the OK button can close it.
     */
    private fun showLockedDialog() {
        if (activeDialog != null) {
            return
        }

        clearDobInput()
        activeDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.sorry))
            .setMessage(getString(R.string.reschedule_error_locked))
            .setPositiveButton(R.string.ok) { dialog, which -> onLockedOkClicked(dialog, which) }
            .setCancelable(false)
            .show()

        VibrationHelper.vibrate(context, 300)
    }

    /**
     * Closes both the dialog and this fragment, ending the flow.
     */
    private fun onLockedOkClicked(dialog: DialogInterface, which: Int) {
        activeDialog = null
        dialog.dismiss()
        dismiss()
    }

    private fun clearDobInput() {
        dobLayout.input.textInputEditText.setText("")
    }

    /**
     * Clearing the input lets the user enter a new date. Retry only closes the dialog; another
     * attempt needs a new press on confirm.
     */
    private fun showGenericErrorDialog() {
        if (activeDialog != null) {
            return
        }

        clearDobInput()
        activeDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.reschedule_title_generic_error))
            .setMessage(getString(R.string.reschedule_message_generic_error))
            .setPositiveButton(getString(R.string.try_again)) { dialog, which -> onGenericErrorRetryClicked(dialog, which) }
            .setOnCancelListener { clearDialogOnDismiss(it) }
            .show()

        VibrationHelper.vibrate(context, 300)
    }

    private fun onGenericErrorRetryClicked(dialog: DialogInterface, which: Int) {
        activeDialog = null
        dialog.dismiss()
    }

    /**
     * Hides the keyboard through presentationUtil and requests focus on the fragment's root view.
     */
    private fun hideKeyboard() {
        presentationUtil.hideKeyboard()
        view?.requestFocus(View.FOCUS_UP)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_verify_reschedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one written in create. Without an id the fragment dismisses and
        // returns before injection or any view setup.
        val id = requireArguments().getString("arg_appointment_id") ?: run {
            dismiss()
            return
        }
        appointmentId = id

        // Injection must come before observeViewModel, which reads the ViewModel created in
        // initViewModel.
        ComponentManager.scheduleComponent()
            .inject(this)

        toolbar = view.findViewById(R.id.toolbar)
        confirmButton = view.findViewById(R.id.button_confirm)
        dobLayout = view.findViewById(R.id.input_layout_dob)

        setupToolbar()
        observeViewModel()
        setupConfirmButton()
    }

    companion object {
        /**
         * Stores the appointment id under the same key that onViewCreated reads back.
         */
        fun create(appointmentId: String): VerifyRescheduleFragment {
            val args = Bundle()
            args.putString("arg_appointment_id", appointmentId)

            return VerifyRescheduleFragment().apply {
                arguments = args
            }
        }
    }
}
