/*
 * Entry screen for mammogram scheduling: it collects a date of birth and hands it to
 * MammogramViewModel. initialize wires the view model to the repository, coordinator, question
 * factory and network monitor, and has to run before any begin request. The views are found in
 * onCreateView. onViewCreated then routes both the Begin button and the keyboard Done action into
 * one handler. That handler validates the input, then either forwards the date or shows a
 * too-young prompt. Pausing dismisses any question dialogs that are open.
 */
package com.melveria.schedule.mammogram

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.util.NetworkMonitor
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.dagger.scheduleComponent
import com.melveria.schedule.questions.QuestionFactory
import com.melveria.schedulecomponents.preschedule.questions.DialogSettings
import com.melveria.schedulecomponents.preschedule.questions.StatementDialogFragment

class MammogramGetStartedFragment : MelveRiaFragment() {

    private lateinit var viewModel: MammogramViewModel

    private lateinit var beginButton: Button
    private lateinit var dobInput: MammogramDateOfBirthInput

    override fun getSimpleClassName() = "scheduling_mammo"

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()

        actionBarState.showBackButton.value = true
        actionBarState.elevation.value = 0
        actionBarState.title.value = getString(R.string.mammo_get_started_title)
        actionBarState.subtitle.value = null
        actionBarState.menu.value = null
    }

    /**
     * ViewModelProvider returns the same model across configuration changes, but these
     * dependencies are reassigned on each call.
     */
    fun initialize(scheduleRepository: ScheduleRepository, fragmentCoordinator: FragmentCoordinator,
                   questionRepository: QuestionFactory, networkUtil: NetworkMonitor) {

        // handles data configuration and rotation
        viewModel = ViewModelProvider(this).get(MammogramViewModel::class.java)
        viewModel.scheduleConfig = scheduleRepository
        viewModel.mFragmentCoordinator = fragmentCoordinator
        viewModel.analytics = analytics
        viewModel.questionsRepository = questionRepository
        viewModel.networkUtil = networkUtil
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mamm_get_started, container, false)

        beginButton = view.findViewById(R.id.button_mam_begin)

        dobInput = view.findViewById(R.id.input_mam_dob)

        return view
    }

    /**
     * Both dialog types are dismissed on every pause, whichever one is showing.
     */
    override fun onPause() {
        super.onPause()

        // dismiss the question dialogs
        fragmentCoordinator.dismissDialog(StatementDialogFragment::class.java)
        fragmentCoordinator.dismissDialog(DialogSettings::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ComponentManager.scheduleComponent().inject(this)

        beginButton.setOnClickListener { onBeginRequested() }

        // Done triggers the begin request and returns false, leaving the event unconsumed so
        // default handling still runs. Every other action returns true and is consumed.
        dobInput.input.textInputEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onBeginRequested()
                return@setOnEditorActionListener false
            } else {
                return@setOnEditorActionListener true
            }
        }
    }

    /**
     * The error is cleared first so a stale message does not stay after a corrected entry. If the
     * base validate fails, neither the keyboard nor the view model is touched.
     */
    private fun onBeginRequested() {

        dobInput.input.clearError()

        if (dobInput.validate()) {
            presentationUtil.hideKeyboard()

            if (dobInput.isDobValid()) {
                // context may be null if the fragment is detached. It is passed through unchecked.
                viewModel.onDateOfBirthEntered(context, dobInput.input.value)
            } else {
                // Reached when the date is well formed but ValidationUtil2 rejects the forty-year
                // age.
                viewModel.showTooYoungPrompt()
            }
        }
    }
}
