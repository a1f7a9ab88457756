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
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedulecomponents.preschedule.questions.ButtonAction
import com.melveria.schedulecomponents.preschedule.questions.ButtonClickHandler
import com.melveria.schedulecomponents.preschedule.questions.Callback
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleDialog
import com.melveria.schedulecomponents.preschedule.questions.QuestionButtonType
import com.melveria.schedulecomponents.preschedule.questions.QuestionDialogFragment
import com.melveria.schedulecomponents.preschedule.questions.StatementDialogFragment
import com.melveria.telehealth.R
import com.melveria.telehealth.databinding.AbstractReasonForVisitBotBinding
import com.melveria.telehealth.databinding.UcReasonForVisitTopBinding
import com.melveria.telehealth.databinding.ViewUcReasonForVisitConditionsSelectionBinding
import com.melveria.telehealth.databinding.ViewUcReasonForVisitSearchBinding
import com.melveria.telehealth.ucvideovisit.PreScheduleQuestionData

/**
 * [UcReasonForVisitQuestions] which controls the flow of questions in which the patient is
 * told information and asked questions in order to be directed to the correct patient
 * flow.<p>
 *
 * The workflow is complex and involves handling multiple types of interfaces on various dialogs
 * [PreScheduleDialog].
 */
class UcReasonForVisitQuestions(
    private val viewModel: FindCareViewModel,
    private val fragmentCoordinator: FragmentCoordinator,
    private val analytics: MelveRiaAnalytics,
) : Callback<PreScheduleQuestionData, Unit>, ButtonClickHandler {

    var videoVisit: Boolean = false
    var inPerson: Boolean = false
    var driveUp: Boolean = false

    lateinit private var currentData: PreScheduleQuestionData
    private var resultCallback: (Unit) -> Unit = {}

    private val logTag = "UCFindCareQuestionnaire"

    /**
     * Check to see whether the provided array of [ReasonForVisitCondition] consists of
     * values that are all video visit.
     *
     * @param conditions array of [ReasonForVisitCondition] which is checked for video visit
     * @see ReasonForVisitCondition.isVideoVisit
     * @return `true` if all are video visit
     */
    private fun areAllConditionsValid(conditions: List<ReasonForVisitCondition>): Boolean {
        return conditions.all { condition ->
            condition.videoVisit
        }
    }

    /**
     * Displays the next dialog in a series of questions.  This page collects a better
     * description for the condition the patient is selected.
     *
     * @param reasonGroup
     */
    private fun showConditionSelection(reasonGroup: ReasonForVisitGroup) {
        Log.d(logTag, "displayConditionSelection: ")
        val conditions = reasonGroup.conditions

        val dialog = PreScheduleDialog.create(
            R.string.uc_reason_for_visit_title,
            R.string.uc_reason_for_visit_conditions_sub_title,
            R.string.go_back,
            buttonTwoText = R.string.continue_,
            extraContentLayout = R.layout.view_uc_reason_for_visit_conditions_selection,
            extraContentLayoutBot = R.layout.view_uc_reason_for_visit_bot
        )

        dialog.viewCreatedAction = {
            // Bind to the dialog layouts
            analytics.trackScreenView(dialog.requireActivity(), "scheduling_uc_reason_for_visit_condition", MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
            val conditionsBinding: ViewUcReasonForVisitConditionsSelectionBinding =
                ViewUcReasonForVisitConditionsSelectionBinding.bind(dialog.extraContentLayout!!)
            val botBinding: AbstractReasonForVisitBotBinding =
                AbstractReasonForVisitBotBinding.inflate(dialog.extraContentLayoutBot!!)

            dialog.closeAction = {
                viewModel.checkCurrentFragment()
            }
            conditionsBinding.setLifecycleOwner(dialog)
            // The chips are created by data binding from this list. executePendingBindings below
            // must run before the loop, or the chip group would still be empty when the listeners
            // are attached.
            conditionsBinding.setReasons(conditions)
            dialog.buttonTwo.apply {
                isEnabled = false
            }

            conditionsBinding.executePendingBindings()

            // Handle the check box events
            val chipGroup = conditionsBinding.chipGroup
            for (child in chipGroup.children) {
                // Every child is cast to Chip, so any other view type in this group would throw a
                // ClassCastException.
                val chip = child as Chip
                chip.setOnCheckedChangeListener { _, _ ->
                    dialog.buttonTwo.apply {
                        // Continue stays enabled while at least one chip is checked, so the
                        // selection here can hold several conditions.
                        isEnabled = chipGroup.checkedChipIds.size > 0
                    }
                }
            }

            botBinding.run {
                val botTextView = textViewWarning
                PhoneLinkUtil.linkifyPhoneNumbers(botTextView, botTextView.text.toString())
            }

            // Configure the Buttons for the dialog
            dialog.buttonTwoAction = {
                val selectedConditions = findSelectedConditions(reasonGroup, chipGroup)
                // The flags are combined over all selected conditions, so a mode is set when any
                // selected condition allows it.
                videoVisit = false
                inPerson = false
                driveUp = false
                for(condition in selectedConditions) {
                    val disName = condition.name
                    println(disName)
                    videoVisit = videoVisit || condition.videoVisit
                    inPerson = inPerson || condition.inPerson
                    driveUp = driveUp || condition.driveUp
                }
                Log.d(logTag, "displayConditionSelection: checking video_visit  " +videoVisit)
                Log.d(logTag, "displayConditionSelection: checking in_person  " +inPerson)
                Log.d(logTag, "displayConditionSelection: checking drive_up  " +driveUp)
                analytics.trackReasonSelected("UC Reason for Visit Condition",
                    selectedConditions.map { condition -> condition.name })
                handleConditionSelection(selectedConditions)
            }
            dialog.buttonOneAction = {
                analytics.trackAppointmentConfirmation(MelveRiaAnalytics.ContentType.BUTTON, "${dialog.buttonOne.text}", MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
                // Going back rebuilds the first question dialog with the data stored by the most
                // recent deliver call. currentData is lateinit, so this path relies on deliver
                // having run first, which it always has, since this dialog is opened only from
                // that flow.
                deliver(currentData)
            }

        }

        fragmentCoordinator.showDialog(dialog, false)
    }

    /**
     * Displays a progression of dialogs with simple messages for the patient.
     * @param messages list of the strings containing the messages.
     * @param onComplete callback which has not parameters used to invoke other callbacks or
     * actions.
     */
    private fun showWarnings(messages: List<String>, onComplete: () -> Unit) {
        // Each message gets its own dialog, shown one after another. Recursion continues on the
        // rest of the list, and onComplete runs once, after the last message is acknowledged, or
        // straight away when the list is empty.
        if (messages.isEmpty()) {
            onComplete()
        } else {
            val dialog = StatementDialogFragment.create(
                messages[0],
                viewModel.getAppString(R.string.understand),
                viewModel.getAppString(R.string.please_note)
            )
            dialog.onActionClick = {
                // The statement dialog is dismissed by class before the next one is shown, so only
                // one warning is on screen at a time.
                fragmentCoordinator.dismissDialog(StatementDialogFragment::class.java)
                if (messages.size > 1) {
                    showWarnings(messages.subList(1, messages.size), onComplete)
                } else {
                    onComplete()
                }
            }

            fragmentCoordinator.showDialog(dialog, false)
        }
    }

    /**
     * Shows a dialog to the patient about urgent care services which is triggered from
     * answers handled in [onQuestionAnswered].
     */
    private fun showSuggestedInPersonDialog() {
        Log.d(logTag, "displaySuggestedInPersonVisitDialog: ")
        val dialog = StatementDialogFragment.create(
            viewModel.getAppString(R.string.telehealth_uc_in_person_suggested_body),
            viewModel.getAppString(R.string.telehealth_uc_in_person_suggested_button),
            viewModel.getAppString(R.string.telehealth_uc_in_person_suggested_title)
        )
        dialog.onActionClick = {
            fragmentCoordinator.dismissDialog(dialog.javaClass)
            viewModel.openUrgentCares()
        }

        fragmentCoordinator.showDialog(dialog, false)
    }

    /**
     * Extracts the [ReasonForVisitCondition] from  the provided [ChipGroup] and
     * finds the corresponding instance of [ReasonForVisitCondition] for each of the items in
     * the provided [ReasonForVisitGroup], `reasonForVisitGroup`.
     * @param reasonForVisitGroup which contains the possible [ReasonForVisitCondition]
     * @param chipGroup values which match the list provided in `reasonForVisitGroup`
     */
    private fun findSelectedConditions(reasonForVisitGroup: ReasonForVisitGroup, chipGroup: ChipGroup): List<ReasonForVisitCondition> {
        // Only direct children of the group are examined, so each chip must sit directly in the
        // ChipGroup, not inside a nested container.
        val selectedChips = chipGroup.children.filter { chip: View ->
            chipGroup.checkedChipIds.contains(chip.id)
        }
        val existingConditions = reasonForVisitGroup.conditions

        val selectedChipNames =  selectedChips.map { chip: View ->
            val chipView = chip as Chip
            chipView.text.toString()
        }

        // Chips are matched back to conditions by their displayed text, so two conditions with the
        // same display name are both returned when either chip is checked. The result keeps the
        // order of the group's conditions, not the order of the chips.
        return existingConditions.filter { condition: ReasonForVisitCondition -> selectedChipNames.contains(condition.name) }
    }


    /**
     * The [ChipGroup]provided contains the selected [Chip]'s for the reasons for visit.  This
     * method iterates through the selected items and finds the matching [ReasonForVisitGroup]
     * provided in the [PreScheduleQuestionData].
     * @param chipGroup containing the [Chip] instances
     * @param data non-null data instance of [PreScheduleQuestionData]
     */
    private fun findSelectedGroup(chipGroup: ChipGroup, data: PreScheduleQuestionData): ReasonForVisitGroup? {
        Log.d(logTag, "getSelectedGroup: ")
        // This assumes exactly one chip is checked. Button two is enabled only when checkedId is
        // not NO_ID, which guards the cast here. If nothing were checked, findViewById would
        // return null and the cast would throw.
        val selectedChip = (chipGroup.findViewById<View>(chipGroup.checkedChipId) as Chip).text.toString()
        // When the group list has not been loaded yet, this returns null instead of failing, and
        // the caller treats null as no selection.
        val groupOptions: List<ReasonForVisitGroup> = data.groups.value ?: return null
        return groupOptions.firstOrNull { group -> group.name == selectedChip }
    }

    /**
     * Check to ensure that there are more options to display to the user.
     *
     * @return `true` there are more options, else `false`
     * @param reasonGroup
     */
    private fun hasConditionOptions(reasonGroup: ReasonForVisitGroup): Boolean {
        Log.d(logTag, "hasConditionOptions: ")
        // A group with zero or one condition always skips the selection screen. Otherwise the
        // screen is shown if at least one condition has a non-empty name. The early return inside
        // any() exits the whole function with true.
        return if(reasonGroup.conditions.size > 1) {
            reasonGroup.conditions.any { condition: ReasonForVisitCondition ->
                if (condition.name.isNotEmpty()) {
                    return true
                }
                false
            }
        }
        else false
    }

    private fun handleConditionSelection(conditions: List<ReasonForVisitCondition>) {
        // Show the statements of the selected conditions first.
        val warningStrings = conditions.filter { condition ->
            condition.statement.isNotEmpty()
        }.map { condition -> condition.statement }

        showWarnings(warningStrings) {
            // Video visit is offered only when every condition allows it. With one condition that
            // does not, scheduling gets the flags last written by either button-two handler, which
            // may not come from these conditions. An empty list counts as all video visit, because
            // all() returns true on no elements.
            if (!areAllConditionsValid(conditions)) {
                // If no video visit possible, then go to scheduling with the selected modes
                    for (string in conditions) {
                        println(string.inPerson)
                        println(string.driveUp)
                        println(string.videoVisit)
                    }
                Log.d(logTag, "onStartConditionsSelectedFlow: "+videoVisit + inPerson + driveUp)
                viewModel.navigateToScheduling(videoVisit, inPerson, driveUp)
            } else {
                // The user can select video visit options
                viewModel.openModesOfCare()
            }
        }
    }

    /**
     * The patient selected the [ReasonForVisitGroup] in which the patient could still
     * select multiple condition selections.
     * @param reasonGroup
     */
    private fun handleGroupSelected(reasonGroup: ReasonForVisitGroup) {
        Log.d(logTag, "onStartGroupSelectedFlow: ")
        // The previous search or chip selection is cleared before the next screen is shown, so any
        // later return to the search starts empty.
        viewModel.clearSelection()
        if (hasConditionOptions(reasonGroup)) {
            showConditionSelection(reasonGroup)
        } else {
            // With nothing left to choose, all of the group's conditions are routed as a whole.
            handleConditionSelection(reasonGroup.conditions)
        }
    }

    /**
     * Called when happens when [QuestionButtonType] is activated.  Typically, if the
     * user selects a button which does not allow for the user to proceed in the workflow without
     * taking action.
     * @param type
     * @param action
     * @param question
     * @param buttonText
     */
    override fun onButtonClick(questionIndex: Int, type: QuestionButtonType, action: ButtonAction, question: String, buttonText: String) {
        Log.d(logTag, "onQuestionAnswerClicked: ")
        // Only these two actions are handled. Any other ButtonAction is ignored and leaves the
        // question dialog open.
        if (action is ButtonAction.SuggestInPerson) {
            fragmentCoordinator.dismissDialog(QuestionDialogFragment::class.java)
            showSuggestedInPersonDialog()
        } else if (action is ButtonAction.Proceed) {
            fragmentCoordinator.dismissDialog(QuestionDialogFragment::class.java)
            viewModel.openModesOfCare()
        }
    }

    override fun deliver(data: PreScheduleQuestionData) {
        Log.d(logTag, "onStartQuestions:  ")
        // Stored so the condition screen's back button can call deliver again with the same data.
        currentData = data

        val dialog = PreScheduleDialog.create(
            R.string.uc_reason_for_visit_title,
            R.string.uc_reason_for_visit_sub_title,
            R.string.cancel,
            buttonTwoText = R.string.continue_,
            extraContentLayout = R.layout.view_uc_reason_for_visit_search,
            extraContentLayoutTop = R.layout.view_uc_reason_for_visit_top,
            extraContentLayoutBot = R.layout.view_uc_reason_for_visit_bot, showPoweredByFlagLogo = true
        )
        dialog.fragmentCoordinator = fragmentCoordinator
        dialog.viewCreatedAction = {
            analytics.trackScreenView(dialog.requireActivity(), "scheduling_uc_reason_for_visit", MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
            val searchBinding: ViewUcReasonForVisitSearchBinding = ViewUcReasonForVisitSearchBinding.bind(dialog.extraContentLayout!!)
            val topBinding: UcReasonForVisitTopBinding = UcReasonForVisitTopBinding.bind(dialog.extraContentLayoutTop!!)
            val botBinding: AbstractReasonForVisitBotBinding = AbstractReasonForVisitBotBinding.inflate(dialog.extraContentLayoutBot!!)

            dialog.dismissAction = {
                // Clear the selection
                viewModel.clearSelection()
            }

            dialog.closeAction = {
                viewModel.checkCurrentFragment()
            }

            dialog.buttonOneAction = {
                viewModel.checkCurrentFragment()
            }

            dialog.buttonTwoAction = {
                val selectedGroup = findSelectedGroup(searchBinding.chipGroup, data)
                Log.d(logTag, "onStartQuestions: ")
                Log.d(logTag, "onStartQuestions: Printing the list of groups"+selectedGroup)
                // An empty string is reported when nothing matched, because selectedGroup is still
                // nullable at this point and the analytics call takes a list of names.
                analytics.trackReasonSelected("UC Reason for Visit", listOf(selectedGroup?.name ?: ""))
                // A condition with an empty display name, or a group's only condition, sets the
                // three mode flags here. A group with several named conditions leaves the flags
                // as the previous flow set them.
                for(condition in selectedGroup!!.conditions) {
                    if(condition.name.equals("", ignoreCase = true) || selectedGroup.conditions.size == 1)
                    {
                        videoVisit = condition.videoVisit
                        inPerson = condition.inPerson
                        driveUp = condition.driveUp
                    }
                }
                Log.d(logTag, "onButtonTwoClicked : checking video_visit  " +videoVisit)
                Log.d(logTag, "onButtonTwoClicked: checking in_person  " +inPerson)
                Log.d(logTag, "onButtonTwoClicked: checking drive_up  " +driveUp)
                // This is reached only when selectedGroup is non-null, because the loop above
                // already dereferences it with !!. A missing group throws a NullPointerException
                // there before the IllegalStateException branch can run.
                selectedGroup?.run {
                    handleGroupSelected(this)
                } ?: throw IllegalStateException("No reason for visit selected")
            }
            // Continue starts disabled and is enabled only by a chip being checked.
            dialog.buttonTwo.isEnabled = false

            // Setup the data binding so it can communicate to the View's
            searchBinding.setLifecycleOwner(dialog.viewLifecycleOwner)
            searchBinding.setSearchViewModel(data)

            searchBinding.chipGroup.setOnCheckedChangeListener { group, checkedId ->
                dialog.buttonTwo.isEnabled = checkedId != View.NO_ID
            }

            val searchTitleView = searchBinding.textViewReasonForVisitError
            PhoneLinkUtil.linkifyPhoneNumbers(searchTitleView, searchTitleView.text.toString())

            topBinding.setLifecycleOwner(dialog.viewLifecycleOwner)
            val editText = topBinding.input.textInputEditText
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(text: Editable?) {
                    // Any edit to the search text disables Continue again, because the search
                    // results replace the chips and can drop the checked one.
                    dialog.buttonTwo.isEnabled = false
                    text?.run {
                        viewModel.search(text.toString())
                    }
                }
            })
            // The importantForAutofill property exists only from API 26 (Android O) onward, so
            // older devices skip this line.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                topBinding.input.textInputEditText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            }
            // Initial results populate
            viewModel.search("", voiceResult = false)

            // Add phone link
            botBinding.run {
                val botTextView = textViewWarning
                PhoneLinkUtil.linkifyPhoneNumbers(botTextView, botTextView.text.toString())
            }
        }

        fragmentCoordinator.showDialog(dialog, false)
    }
    companion object {

    }
}
