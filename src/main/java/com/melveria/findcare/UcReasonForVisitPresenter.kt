/*
 * Runs the urgent-care reason-for-visit flow as a chain of dialogs shown through the
 * FragmentCoordinator. deliver shows a search dialog whose chip group lists reason groups;
 * Continue maps the checked chip to a group by its text, clears the view model's reasons, and
 * either opens a condition-picking dialog or goes straight to the conditions flow. That flow shows
 * each non-empty condition statement in turn and then either navigates to modes of care or opens
 * booking. currentData holds the last delivered data so Go back in the condition dialog can show
 * the search dialog again. onButtonClick separately reacts to question buttons that suggest
 * in-person care or proceed.
 */
package com.melveria.findcare

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.model.ucvideovisit.ReasonForVisitCondition
import com.melveria.core.model.ucvideovisit.ReasonForVisitGroup
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.core.util.getAppString
import com.melveria.findcare.details.FacilityDetailsViewModel
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedulecomponents.preschedule.questions.ButtonAction
import com.melveria.schedulecomponents.preschedule.questions.ButtonClickHandler
import com.melveria.schedulecomponents.preschedule.questions.Callback
import com.melveria.schedulecomponents.preschedule.questions.DialogSettings
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleDialog
import com.melveria.schedulecomponents.preschedule.questions.QuestionButtonType
import com.melveria.schedulecomponents.preschedule.questions.StatementDialogFragment
import com.melveria.telehealth.R
import com.melveria.telehealth.databinding.AbstractReasonForVisitBotBinding
import com.melveria.telehealth.databinding.UcReasonForVisitTopBinding
import com.melveria.telehealth.databinding.ViewUcReasonForVisitConditionsSelectionBinding
import com.melveria.telehealth.databinding.ViewUcReasonForVisitSearchBinding
import com.melveria.telehealth.ucvideovisit.PreScheduleQuestionData

class UcReasonForVisitPresenter(
    private val viewModel: FacilityDetailsViewModel,
    private val fragmentCoordinator: FragmentCoordinator,
    private val analytics: MelveRiaAnalytics
) : Callback<PreScheduleQuestionData, Unit>, ButtonClickHandler {

    /**
     * Set at the start of each deliver call, before any dialog exists, so the Go back action in
     * the condition dialog always finds it initialised.
     */
    private lateinit var currentData: PreScheduleQuestionData
    private val logTag = "UCReserveYourSpotQuesti"
    
    private var completionCallback: (Unit) -> Unit = {}

    override fun deliver(data: PreScheduleQuestionData) {
        currentData = data
        val dialog = PreScheduleDialog.create(
            title = R.string.uc_reason_for_visit_title,
            body = R.string.uc_reason_for_visit_sub_title,
            buttonOneText = R.string.cancel,
            buttonTwoText = R.string.continue_,
            extraContentLayout = R.layout.view_uc_reason_for_visit_search,
            extraContentLayoutTop = R.layout.view_uc_reason_for_visit_top,
            extraContentLayoutBot = R.layout.view_uc_reason_for_visit_bot,
            autoDismiss = true
        )
        dialog.fragmentCoordinator = fragmentCoordinator
        // Runs once the dialog's views exist, so the extra content layouts can be bound here; the
        // non-null assertions throw if the dialog was built without one of them.
        dialog.viewCreatedAction = {
            analytics.trackScreenView(
                activity = dialog.requireActivity(),
                screenName = "scheduling_uc_reason_for_visit",
                flow = MelveRiaAnalytics.ScheduleType.UrgentCareSchedule
            )
            val bodyBinding = ViewUcReasonForVisitSearchBinding.bind(dialog.extraContentLayout!!)
            val topBinding = UcReasonForVisitTopBinding.bind(dialog.extraContentLayoutTop!!)
            val bottomBinding = AbstractReasonForVisitBotBinding.inflate(dialog.extraContentLayoutBot!!)

            dialog.dismissAction = {
                viewModel.clearUcReasons()
            }
            dialog.closeAction = {
                viewModel.servicesVisibility()
            }
            dialog.buttonOneAction = {
                viewModel.servicesVisibility()
            }
            dialog.buttonTwoAction = {
                val chipGroup = bodyBinding.chipGroup
                val selectedGroup = chipGroup.filterSelectedGroup(data)
                analytics.trackReasonSelected(
                    name = "UC Reason for Visit",
                    reasons = listOf(selectedGroup?.name ?: "")
                )
                // Null only when the checked chip's text matches no group's name or the
                // groups LiveData is empty; then this throws. The analytics event above is sent
                // first, with an empty reason in that case.
                checkNotNull(selectedGroup) { "No reason for visit selected" }.onStartGroupSelectedFlow()
            }
            dialog.buttonTwo.isEnabled = false
            
            bodyBinding.lifecycleOwner = dialog.viewLifecycleOwner
            bodyBinding.setSearchViewModel(data)
            bodyBinding.chipGroup.setOnCheckedChangeListener { _, checkedId ->
                dialog.buttonTwo.isEnabled = checkedId != View.NO_ID
            }
            with(PhoneLinkUtil) {
                // Turns phone numbers in the error text into links, using the text the view
                // already holds from its layout at this point.
                bodyBinding.textViewReasonForVisitError.apply {
                    linkifyPhoneNumbers(text.toString())
                }
            }

            topBinding.lifecycleOwner = dialog.viewLifecycleOwner
            topBinding.input.textInputEditText.apply {
                // Each edit disables Continue and sends the new query to the view model; only the
                // chip group's checked-change listener re-enables it, when it reports an id other
                // than NO_ID. A chip that stays checked through typing therefore leaves Continue
                // disabled until a chip is checked again.
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun afterTextChanged(editable: Editable?) {
                        dialog.buttonTwo.isEnabled = false
                        editable?.apply {
                            viewModel.updateSearchQuery(toString())
                        }
                    }

                })
                // The autofill flag and constant exist only from API 26, so older devices skip
                // this.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                }
            }

            viewModel.updateSearchQuery("", false)

            with(PhoneLinkUtil) {
                bottomBinding.textViewWarning.apply {
                    linkifyPhoneNumbers(text.toString())
                }
            }
        }
        fragmentCoordinator.showDialog(
            dialog = dialog,
            ignoreIfPresent = false
        )
    }

    /**
     * Finds the checked chip by id and matches its text against group names by exact equality;
     * when two groups share a name, the first in the list wins.
     */
    private fun ChipGroup.filterSelectedGroup(data: PreScheduleQuestionData): ReasonForVisitGroup? {
        Log.d(logTag, "getSelectedGroup: ")
        val selectedChip: Chip = findViewById<View>(checkedChipId) as Chip
        val selectedGroupText = selectedChip.text.toString()
        return data.groups.value?.firstOrNull { group ->
            group.name == selectedGroupText
        }
    }

    /**
     * Needs more than one condition and at least one non-empty name. For example, one condition
     * named "Cough" gives false, two conditions both with empty names give false, and ["",
     * "Cough"] gives true.
     */
    private fun hasConditionOptions(group: ReasonForVisitGroup): Boolean {
        Log.d(logTag, "hasConditionOptions: ")
        return group.conditions.count() > 1 && group.conditions.any { condition ->
            condition.name.isNotEmpty()
        }
    }

    /**
     * all on an empty list is true, so an empty condition list counts as supporting video and
     * leads to modes of care.
     */
    private fun supportsVideoVisit(conditions: List<ReasonForVisitCondition>): Boolean {
        Log.d(logTag, "supportsVideoVisit: ")
        return conditions.all { condition ->
            condition.videoVisit
        }
    }

    /**
     * Only the action decides what happens; both handled cases first dismiss the dialog registered
     * under DialogSettings, and any other action is ignored.
     */
    override fun onButtonClick(
        viewId: Int,
        type: QuestionButtonType,
        action: ButtonAction,
        question: String,
        buttonText: String
    ) {
        Log.d(logTag, "onQuestionAnswerClicked: ")
        when (action) {
            is ButtonAction.SuggestInPerson ->  {
                fragmentCoordinator.dismissDialog(DialogSettings::class.java)
                displaySuggestedInPersonVisitDialog()
            }
            is ButtonAction.Proceed -> {
                fragmentCoordinator.dismissDialog(DialogSettings::class.java)
                viewModel.navigateToModesOfCare()
            }
            else -> {}
        }
    }

    /**
     * The result keeps the group's condition order, not the chip order; for conditions [A, B, C]
     * with chips C and A checked, it returns [A, C].
     */
    private fun filterSelectedConditions(
        reasonForVisitGroup: ReasonForVisitGroup,
        chipGroup: ChipGroup
    ): List<ReasonForVisitCondition> {
        Log.d(logTag, "getSelectedConditions: ")
        // Chip text is compared with condition name, so two conditions with the same name
        // both match one chip.
        val selectedChipText = chipGroup.children
            .filter { view -> chipGroup.checkedChipIds.contains(view.id) }
            .map { view -> (view as Chip).text.toString() }
        return reasonForVisitGroup.conditions.filter { condition ->
            selectedChipText.contains(condition.name)
        }
    }

    /**
     * Clears reasons before branching, so reasons left from an earlier pass through the flow are
     * dropped whichever branch runs.
     */
    private fun ReasonForVisitGroup.onStartGroupSelectedFlow() {
        Log.d(logTag, "onStartGroupSelectedFlow: ")
        viewModel.clearUcReasons()
        if (hasConditionOptions(this)) {
            displayConditionSelection(this)
        } else {
            onStartConditionsSelectedFlow(conditions)
        }
    }

    /**
     * Statements keep the condition order and skip empty ones; navigation runs only after the last
     * statement is acknowledged. When some condition lacks video, booking opens with the first
     * condition's flags, so for [videoVisit=true, videoVisit=false] it passes isVideoVisit=true.
     */
    private fun onStartConditionsSelectedFlow(conditions: List<ReasonForVisitCondition>) {
        Log.d(logTag, "onStartConditionsSelectedFlow: ")
        displayStatements(conditions.filter {
            it.statement.isNotEmpty()
        }.map { condition ->
            condition.statement
        }) {
            if (supportsVideoVisit(conditions)) {
                viewModel.navigateToModesOfCare()
            } else {
                val condition: ReasonForVisitCondition? = conditions.firstOrNull()
                if (condition != null) {
                    viewModel.openMyChartBooking(
                        isVideoVisit = condition.videoVisit,
                        isInPerson = condition.inPerson,
                        isDriveUp = condition.driveUp
                    )
                } else {
                    viewModel.openMyChartBooking()
                }
            }
        }
    }

    /**
     * Shows the chosen group's conditions as chips where several may be checked; Continue passes
     * only the checked ones to the conditions flow, and Go back calls deliver again with
     * currentData.
     */
    private fun displayConditionSelection(group: ReasonForVisitGroup) {
        Log.d(logTag, "displayConditionSelection: ")
        val conditions = group.conditions
        val dialog = PreScheduleDialog.create(
            title = R.string.uc_reason_for_visit_title,
            body = R.string.uc_reason_for_visit_conditions_sub_title,
            buttonOneText = R.string.go_back,
            buttonTwoText = R.string.continue_,
            extraContentLayout = R.layout.view_uc_reason_for_visit_conditions_selection,
            extraContentLayoutBot = R.layout.view_uc_reason_for_visit_bot
        )
        // Forcing the pending bindings before the loop ensures that chips the binding builds from
        // the conditions are present when listeners are attached. Each chip's listener enables
        // Continue while at least one chip is checked, so unchecking the last one disables it
        // again.
        dialog.viewCreatedAction = {
            analytics.trackScreenView(
                activity = dialog.requireActivity(),
                screenName = "scheduling_uc_reason_for_visit_condition",
                flow = MelveRiaAnalytics.ScheduleType.UrgentCareSchedule
            )
            val bodyBinding = ViewUcReasonForVisitConditionsSelectionBinding.bind(dialog.extraContentLayout!!)
            val botBinding = AbstractReasonForVisitBotBinding.inflate(dialog.extraContentLayoutBot!!)
            dialog.closeAction = {
                viewModel.servicesVisibility()
            }
            bodyBinding.lifecycleOwner = dialog
            bodyBinding.setReasons(conditions)
            dialog.buttonTwo.isEnabled = false
            bodyBinding.executePendingBindings()
            bodyBinding.chipGroup.apply {
                children.forEach { view ->
                    (view as Chip).setOnCheckedChangeListener { compoundButton, isChecked ->
                        dialog.buttonTwo.isEnabled = bodyBinding.chipGroup.checkedChipIds.count() > 0
                    }
                }
            }
            with(PhoneLinkUtil) {
                botBinding.textViewWarning.apply {
                    linkifyPhoneNumbers(text.toString())
                }
            }
            dialog.buttonTwoAction = {
                val selectedConditions = filterSelectedConditions(group, bodyBinding.chipGroup)
                analytics.trackReasonSelected(
                    name = "UC Reason for Visit Condition",
                    reasons = selectedConditions.map { listOf(it.name) }.flatten()
                )
                onStartConditionsSelectedFlow(selectedConditions)
            }
            dialog.buttonOneAction = {
                deliver(currentData)
            }
        }
        fragmentCoordinator.showDialog(dialog, false)
    }

    /**
     * Shows one statement per dialog and recurses on the rest when it is acknowledged; three
     * statements give three dialogs in order and then doNext. An empty list calls doNext at once
     * without showing a dialog.
     */
    private fun displayStatements(statements: List<String>, doNext: () -> Unit) {
        Log.d(logTag, "displayStatements: ")
        if (statements.isEmpty()) {
            doNext()
            return
        }

        val dialog = StatementDialogFragment.create(
            statements[0],
            viewModel.getAppString(R.string.understand),
            viewModel.getAppString(R.string.please_note)
        )
        // Dismisses the current statement dialog before showing the next one or continuing, so at
        // most one statement dialog comes from each step.
        dialog.onActionClick = {
            fragmentCoordinator.dismissDialog(clazz = StatementDialogFragment::class.java)
            if (statements.count() > 1) {
                // subList(1, size) drops the statement just shown, so every call shrinks the list
                // by one and the recursion ends after the last statement.
                displayStatements(
                    statements = statements.subList(1, statements.size),
                    doNext = doNext
                )
            } else {
                doNext()
            }
        }
        fragmentCoordinator.showDialog(dialog, false)
    }

    /**
     * Tells the user an in-person visit is suggested; its single action dismisses the dialog by
     * its runtime class and navigates to the list of urgent cares.
     */
    private fun displaySuggestedInPersonVisitDialog() {
        Log.d(logTag, "displaySuggestedInPersonVisitDialog: ")
        val dialog = StatementDialogFragment.create(
            viewModel.getAppString(R.string.telehealth_uc_in_person_suggested_body),
            viewModel.getAppString(R.string.telehealth_uc_in_person_suggested_button),
            viewModel.getAppString(R.string.telehealth_uc_in_person_suggested_title)
        )
        dialog.onActionClick = {
            fragmentCoordinator.dismissDialog(dialog::class.java)
            viewModel.navigateToUrgentCares()
        }
        fragmentCoordinator.showDialog(dialog, false)
    }

    companion object
}
