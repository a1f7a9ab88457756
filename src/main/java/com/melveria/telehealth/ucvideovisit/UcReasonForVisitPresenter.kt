/*
 * Runs the urgent-care reason-for-visit flow as a chain of dialogs shown through the
 * FragmentCoordinator. deliver opens a full-screen search dialog: typed text refreshes results in
 * the view model, and a single checked chip picks a ReasonForVisitGroup. Continue then leads
 * either to a multi-select conditions dialog or straight to the condition steps. Those steps show
 * each non-empty statement in turn, then open eligibility if every chosen condition allows a video
 * visit, or else an in-person suggestion that applies visit options. deliver must run first,
 * because the conditions dialog's Go back reuses the data it stored.
 */
package com.melveria.telehealth.ucvideovisit

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.model.ucvideovisit.ReasonForVisitCondition
import com.melveria.core.model.ucvideovisit.ReasonForVisitGroup
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.core.util.getAppString
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedulecomponents.preschedule.questions.ButtonAction
import com.melveria.schedulecomponents.preschedule.questions.ButtonClickHandler
import com.melveria.schedulecomponents.preschedule.questions.Callback
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleDialog
import com.melveria.schedulecomponents.preschedule.questions.QuestionButtonType
import com.melveria.core.fragments.QuestionDialogFragment
import com.melveria.schedulecomponents.preschedule.questions.StatementDialogFragment
import com.melveria.telehealth.R
import com.melveria.telehealth.databinding.AbstractReasonForVisitBotBinding
import com.melveria.telehealth.databinding.UcReasonForVisitTopBinding
import com.melveria.telehealth.databinding.ViewUcReasonForVisitConditionsSelectionBinding
import com.melveria.telehealth.databinding.ViewUcReasonForVisitSearchBinding

/**
 * The Callback side receives PreScheduleQuestionData through deliver, and the ButtonClickHandler
 * side reacts to question dialog buttons that are handled apart from the dialog chain below.
 */
internal class UcReasonForVisitPresenter(
    private val viewModel: UCTelehealthViewModel,
    private val fragmentCoordinator: FragmentCoordinator,
    private val analytics: MelveRiaAnalytics
) : ButtonClickHandler, Callback<PreScheduleQuestionData, Unit> {

    private var resultCallback: (Unit) -> Unit = {}
    /**
     * Set only by deliver and read by the conditions dialog's Go back; reading it before any
     * deliver throws UninitializedPropertyAccessException.
     */
    private lateinit var currentData: PreScheduleQuestionData


    /**
     * Every binding and listener is wired inside viewCreatedAction, because the extra content
     * layouts exist only once the dialog's view has been created.
     */
    override fun deliver(data: PreScheduleQuestionData) {
        this.currentData = data
        val preScheduleDialog = PreScheduleDialog.create(
            title = R.string.uc_reason_for_visit_title,
            body = R.string.uc_reason_for_visit_sub_title,
            buttonOneText = R.string.cancel,
            buttonTwoText = R.string.continue_,
            extraContentLayout = R.layout.view_uc_reason_for_visit_search,
            extraContentLayoutTop = R.layout.view_uc_reason_for_visit_top,
            extraContentLayoutBot = R.layout.view_uc_reason_for_visit_bot,
            fullscreen = true
        )

        preScheduleDialog.fragmentCoordinator = fragmentCoordinator


        // The three extra content views are unwrapped with !!, relying on each layout having been
        // passed to create above.
        preScheduleDialog.viewCreatedAction = {
            analytics.trackScreenView(preScheduleDialog.requireActivity(), ANALYTIC_NAME_REASON, MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
            val binding = ViewUcReasonForVisitSearchBinding.bind(preScheduleDialog.extraContentLayout!!)



            val topBinding = UcReasonForVisitTopBinding.bind(preScheduleDialog.extraContentLayoutTop!!)
            val bottomBinding = AbstractReasonForVisitBotBinding.inflate(preScheduleDialog.extraContentLayoutBot!!)
            preScheduleDialog.dismissAction = {
                viewModel.clearReasonsForVisit()
            }
            preScheduleDialog.closeAction = {
                viewModel.trackCurrentScreen()
            }
            preScheduleDialog.buttonOneAction = {
                viewModel.trackCurrentScreen()
            }
            preScheduleDialog.buttonTwoAction = {
                val selectedReason = matchSelectedReason(binding.chipGroup, data)
                analytics.trackReasonSelected("UC Reason for Visit", listOf(selectedReason?.name ?: ""))
                onReasonSelected(selectedReason ?: throw IllegalStateException("No reason for visit selected"))
            }
            preScheduleDialog.buttonTwo.isEnabled = false

            binding.lifecycleOwner = preScheduleDialog.viewLifecycleOwner
            binding.searchViewModel = data
            binding.chipGroup.setOnCheckedChangeListener { _, id ->
                preScheduleDialog.buttonTwo.isEnabled = id != View.NO_ID
            }
            PhoneLinkUtil.linkifyPhoneNumbers(binding.textViewReasonForVisitError, binding.textViewReasonForVisitError.text.toString())


            topBinding.lifecycleOwner = preScheduleDialog.viewLifecycleOwner
            topBinding.input.textInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {}

                // Continue is disabled on every edit, so the refreshed results need a fresh chip
                // check before the user can go on.
                override fun afterTextChanged(editable: Editable?) {
                    preScheduleDialog.buttonTwo.isEnabled = false
                    editable?.toString()?.let {
                        viewModel.updateUCReasonForVisitResults(it)
                    }
                }
            })

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // importantForAutofill only exists from API 26, hence the version guard.
                topBinding.input.textInputEditText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            }
            viewModel.updateUCReasonForVisitResults("", false)
            PhoneLinkUtil.linkifyPhoneNumbers(bottomBinding.textViewWarning, bottomBinding.textViewWarning.text.toString())
        }
        // Nothing in the dialog is bound yet at this point; the actions above are registered only
        // when viewCreatedAction later runs.
        fragmentCoordinator.showDialog(preScheduleDialog, false)
    }

    /**
     * Returns null when no loaded group has the checked chip's text; the Continue action then
     * throws IllegalStateException.
     */
    private fun matchSelectedReason(
        chipGroup: ChipGroup,
        data: PreScheduleQuestionData
    ): ReasonForVisitGroup? {
        // With no chip checked, checkedChipId is View.NO_ID and the cast would fail; this relies
        // on Continue being enabled only while a chip is checked.
        val selectedChip = chipGroup.findViewById<View>(chipGroup.checkedChipId) as Chip
        // Chips are matched back to groups by display text, so two groups with the same
        // name resolve to the first one, and an unloaded groups list yields null.
        return data.groups.value?.firstOrNull {
            it.name == selectedChip.text.toString()
        }
    }

    // region Reason
    private fun onReasonSelected(reasonForVisit: ReasonForVisitGroup) {
        // This does the same clearing as the search dialog's dismissAction, but here it runs
        // before any follow-up dialog is shown.
        viewModel.clearReasonsForVisit()

        // Example: a group with conditions named "A" and "" has two conditions and one non-empty
        // name, so it gets the conditions dialog; a group with a single condition goes straight to
        // the steps.
        if (hasConditionDetails(reasonForVisit)) {
            showConditionsDialog(reasonForVisit)
        } else {
            showConditionSteps(reasonForVisit.conditions)
        }
    }

    private fun hasConditionDetails(reasonForVisit: ReasonForVisitGroup) =
        reasonForVisit.conditions.size > 1 && reasonForVisit.conditions.any { it.name.isNotEmpty() }

    /**
     * Go back re-runs deliver with the stored data, which rebuilds the search dialog from scratch.
     */
    private fun showConditionsDialog(reasonGroup: ReasonForVisitGroup) {
        val conditions = reasonGroup.conditions
        val dialog = PreScheduleDialog.create(
            title = R.string.uc_reason_for_visit_title,
            body = R.string.uc_reason_for_visit_conditions_sub_title,
            buttonOneText = R.string.go_back,
            buttonTwoText = R.string.continue_,
            extraContentLayout = R.layout.view_uc_reason_for_visit_conditions_selection,
            extraContentLayoutBot = R.layout.view_uc_reason_for_visit_bot,
        )

        // executePendingBindings applies the reasons binding right away, so any chips built from
        // it exist before the loop below attaches listeners.
        dialog.viewCreatedAction = {
            analytics.trackScreenView(dialog.requireActivity(), ANALYTIC_NAME_CONDITION, MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
            val binding = ViewUcReasonForVisitConditionsSelectionBinding.bind(dialog.extraContentLayout!!)
            val warningBinding = AbstractReasonForVisitBotBinding.inflate(dialog.extraContentLayoutBot!!)
            dialog.closeAction = {
                viewModel.trackCurrentScreen()
            }
            binding.lifecycleOwner = dialog
            binding.reasons = conditions
            dialog.buttonTwo.isEnabled = false
            binding.executePendingBindings()

            val group = binding.chipGroup
            group.children.forEach { child ->
                val buttonView = child as Chip
                // The listener is set on each chip rather than on the group, and Continue stays
                // enabled while at least one chip is checked, since the user may pick several.
                buttonView.setOnCheckedChangeListener { _, _ ->
                    dialog.buttonTwo.isEnabled = group.checkedChipIds.size > 0
                }
            }
            PhoneLinkUtil.linkifyPhoneNumbers(warningBinding.textViewWarning, warningBinding.textViewWarning.text.toString())
            dialog.buttonTwoAction = {
                val selectedChoices = collectSelectedConditions(reasonGroup, group)
                analytics.trackReasonSelected("UC Reason for Visit Condition", selectedChoices.map { it.name })
                showConditionSteps(selectedChoices)
            }

            dialog.buttonOneAction = {
                deliver(currentData)
            }
        }

        fragmentCoordinator.showDialog(dialog, false)
    }

    /**
     * The names of the checked chips are matched against condition names, so two conditions with
     * the same name are both picked when their chip text is checked.
     */
    private fun collectSelectedConditions(
        reasonGroup: ReasonForVisitGroup,
        chipGroup: ChipGroup
    ): List<ReasonForVisitCondition> {
        val selectedChipNames = chipGroup.children
            .filter { it.id in chipGroup.checkedChipIds }
            .map { child ->
                (child as Chip).text.toString()
            }
        // The result follows the group's own condition order, not the order in which chips were
        // checked.
        return reasonGroup.conditions.filter { it.name in selectedChipNames }
    }

    private fun showConditionSteps(conditions: List<ReasonForVisitCondition>) {
        // Empty statements produce no step. Example: statements "" and "Note" yield one dialog,
        // after which the outcome is decided.
        conditions
            .mapNotNull { condition -> condition.statement.takeUnless { it.isEmpty() } }
            .let { steps ->
                showQuestions(steps) {
                    // If any condition disallows a video visit, the first condition's videoVisit,
                    // inPerson and driveUp flags are the ones applied.
                    if (!allAnswered(conditions)) {
                        conditions.firstOrNull()?.let {
                            showInPersonSuggestion(it.videoVisit, it.inPerson, it.driveUp)
                        } ?: showInPersonSuggestion()
                    } else {
                        viewModel.openEligibilityFragment()
                    }
                }
            }
    }

    /**
     * An empty list counts as all answered, so it leads to eligibility.
     */
    private fun allAnswered(conditions: List<ReasonForVisitCondition>) = conditions.all { it.videoVisit }

    //endregion

    // region Questions
    private fun showQuestions(questions: List<String>, onDone: () -> Unit) {
        // This is the base case of the recursion, and it also lets an empty statement list finish
        // at once.
        if (questions.isEmpty()) {
            onDone()
            return
        }

        // Only the first statement is shown; the rest wait until this one is acknowledged.
        val dialog = StatementDialogFragment.create(
            errorMessage = questions[0],
            buttonText = viewModel.getAppString(R.string.understand),
            errorTitle = viewModel.getAppString(R.string.please_note)
        )

        dialog.onActionClick = {
            analytics.trackScheduleQuestion(dialog.dialogMessageTextView.text.toString(), dialog.actionButton.text.toString(), MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
            fragmentCoordinator.dismissDialog(StatementDialogFragment::class.java)
            if (questions.size > 1) {
                // Each acknowledgement recurses on the remaining tail. Example: three statements
                // show three dialogs in order, then call onDone once.
                showQuestions(questions.subList(1, questions.size), onDone)
            } else {
                onDone()
            }
        }

        fragmentCoordinator.showDialog(dialog, false)
    }

    /**
     * The defaults offer in-person and drive-up without video; they apply when this is called with
     * no arguments, as from onButtonClick.
     */
    private fun showInPersonSuggestion(
        videoVisit: Boolean = false,
        inPerson: Boolean = true,
        driveUp: Boolean = true
    ) {
        val dialog = StatementDialogFragment.create(
            errorMessage = viewModel.getAppString(R.string.telehealth_uc_in_person_suggested_body),
            buttonText = viewModel.getAppString(R.string.telehealth_uc_in_person_suggested_button),
            errorTitle = viewModel.getAppString(R.string.telehealth_uc_in_person_suggested_title)
        )

        // The analytics text is read from the dialog's own views before it is dismissed by its
        // class.
        dialog.onActionClick = {
            analytics.trackScheduleQuestion(dialog.dialogMessageTextView.text.toString(), dialog.actionButton.text.toString(), MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
            fragmentCoordinator.dismissDialog(dialog.javaClass)
            viewModel.applyMyChartOptions(videoVisit, inPerson, driveUp)
        }
        fragmentCoordinator.showDialog(dialog, false)
    }
    // endregion

    override fun onButtonClick(
        buttonIndex: Int,
        type: QuestionButtonType,
        action: ButtonAction,
        question: String,
        buttonText: String
    ) {
        // Every button press is tracked, including presses whose action falls to the else branch
        // and does nothing more.
        analytics.trackScheduleQuestion(question, buttonText, MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
        when (action) {
            is ButtonAction.SuggestInPerson -> {
                // Both handled actions first dismiss any QuestionDialogFragment by class before
                // moving on.
                fragmentCoordinator.dismissDialog(QuestionDialogFragment::class.java)
                showInPersonSuggestion()
            }

            is ButtonAction.Proceed -> {
                fragmentCoordinator.dismissDialog(QuestionDialogFragment::class.java)
                viewModel.openEligibilityFragment()
            }

            else -> return
        }
    }

    companion object {
        /**
         * These screen names are passed to trackScreenView when the search dialog and the
         * conditions dialog are created.
         */
        private const val ANALYTIC_NAME_REASON = "scheduling_uc_reason_for_visit"
        private const val ANALYTIC_NAME_CONDITION = "scheduling_uc_reason_for_visit_condition"
    }
}
