/*
 * Runs the urgent-care reason-for-visit questionnaire. deliver stores the data and shows a reason
 * dialog: its search box sends queries to the view model, and checking a chip enables Continue. On
 * Continue, the selected group's name is matched case-insensitively against three fixed reason
 * lists to set the video, in-person and drive-up flags, which are kept in public fields.
 * handleReasonForVisit then opens a second dialog for detailed conditions, goes straight to
 * find-care, or shows each condition statement in turn before find-care. deliver must run before
 * the conditions dialog's Go back button, because that button reuses the data deliver stored.
 */
package com.melveria.schedule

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
import java.util.Locale

/**
 * Serves two roles: it receives questionnaire data through deliver, and it handles button clicks
 * from question dialogs through onButtonClick.
 */
class UcScheduleQuestionnairePresenter(
    private val viewModel: ScheduleViewModel,
    private val fragmentCoordinator: FragmentCoordinator,
    private val analytics:MelveRiaAnalytics
) : Callback<PreScheduleQuestionData, Unit>, ButtonClickHandler {

    /**
     * Set only in deliver and read by the conditions dialog's Go back button; reading it before
     * any deliver call throws UninitializedPropertyAccessException.
     */
    private lateinit var currentData: PreScheduleQuestionData

    private var onDisplayCallback: (Unit) -> Unit = {}
    /**
     * The three care flags are written by the reason dialog's Continue and may be overwritten by
     * the conditions dialog. onConditionsSelected reads them when find-care opens, so the last
     * values written win.
     */
    var videoVisitEnabled = false
    var inPersonEnabled = false
    var driveUpEnabled = false
    private val logTag = "UCScheduleQuestionnaire"

    /**
     * Supplies top, middle and bottom extra layouts; setupReasonDialog force-unwraps all three, so
     * none of them may be dropped here.
     */
    private fun createReasonDialog(): PreScheduleDialog {
        return PreScheduleDialog.Factory.create(
            title = R.string.uc_reason_for_visit_title,
            body = R.string.uc_reason_for_visit_sub_title,
            buttonOneText = R.string.cancel,
            buttonTwoText = R.string.continue_,
            extraContentLayoutTop = R.layout.view_uc_reason_for_visit_top,
            extraContentLayout = R.layout.view_uc_reason_for_visit_search,
            extraContentLayoutBot = R.layout.view_uc_reason_for_visit_bot
        )
    }

    /**
     * All wiring is deferred into viewCreatedAction so the extra content views exist before they
     * are bound. data serves both as the search binding's view model and as the source used to
     * resolve chip text back to a group.
     */
    private fun setupReasonDialog(dialog: PreScheduleDialog, data: PreScheduleQuestionData) {
        // Track screen view
        val scheduleType = MelveRiaAnalytics.ScheduleType.UrgentCareSchedule

        dialog.viewCreatedAction = {
            analytics.trackScreenView(dialog.requireActivity(), "schedule_question", scheduleType)
            MelveRiaAnalytics.defaultFlow = scheduleType

            val viewRoot = dialog.extraContentLayout
            val viewRootTop = dialog.extraContentLayoutTop
            val viewRootBot = dialog.extraContentLayoutBot

            // Bind views
            val searchBinding = ViewUcReasonForVisitSearchBinding.bind(viewRoot!!)
            val topBinding = UcReasonForVisitTopBinding.bind(viewRootTop!!)
            val warning =
                AbstractReasonForVisitBotBinding.inflate(viewRootBot!!)

            dialog.dismissAction = {
                // Clear search results when dismissed
                viewModel.clearReasonForVisitResults()
            }

            dialog.closeAction = { viewModel.setAnalyticsFlow() }
            dialog.buttonOneAction = { viewModel.setAnalyticsFlow() }
            dialog.buttonTwoAction = {

                // Get selected chip
                val selectedGroup = searchBinding.chipGroup.findSelectedCondition(data)

                Log.d(logTag, "onStartQuestions: Printing the list of groups$selectedGroup")

                // Determine the available care options from the selected group's name

                val reasonsVideoVisitList = listOf(
                    "Abdominal pain",
                    "Back pain",
                    "Body ache",
                    "Congestion",
                    "Cough",
                    "Diarrhea without bleeding",
                    "Fever/Chills",
                    "Medication refill",
                    "Nausea",
                    "Pink eye",
                    "Rash",
                    "Sinus infection",
                    "Sore throat",
                    "Urinary/Kidney/Bladder concerns",
                    "Vaginal itching or irritation",
                    "Vomiting"
                )

                val reasonsInPerson = listOf(
                    "Abdominal pain",
                    "Animal bite",
                    "Asthma flare-up",
                    "Back pain",
                    "Body ache",
                    "Body injury",
                    "Congestion",
                    "Cough",
                    "COVID-19 symptoms",
                    "Cut/Bruising",
                    "Dehydration",
                    "Diarrhea without bleeding",
                    "Earache",
                    "Fever/Chills",
                    "Insect bite/Sting",
                    "Medication refill",
                    "Minor allergic reaction",
                    "Minor burn",
                    "Minor nosebleed",
                    "Nausea",
                    "Pink eye",
                    "Rash",
                    "Sinus infection",
                    "Sore throat",
                    "Sprain/Strain",
                    "STI with symptoms",
                    "Suture/Staple removal",
                    "Urinary/Kidney/Bladder concerns",
                    "Vaginal itching or irritation",
                    "Vomiting",
                    "Wound check"
                )

                val reasonDriveUp = listOf(
                    "COVID-19 symptoms",
                    "Earache",
                    "Body ache",
                    "Fever/Chills",
                    "Pink eye",
                    "Rash",
                    "Sinus infection",
                    "Sore throat"
                )

                if (
                    reasonsVideoVisitList.any { selectedGroup.matchesVideoVisitReason(it) }
                ) {
                    // Both sides are lowercased before comparing, so a group named "cough" matches
                    // "Cough". A null group matches nothing, which leaves every flag false.
                    Log.d(logTag, "onStartQuestions: True")
                    // Each flag is recomputed on every Continue, so nothing carries over from an
                    // earlier selection. For example, "Earache" appears only in the in-person and
                    // drive-up lists, giving video false, in-person true and drive-up true.
                    videoVisitEnabled = true
                } else {
                    Log.d(logTag, "onStartQuestions: false")
                    videoVisitEnabled = false
                }

                if (
                    reasonsInPerson.any { selectedGroup.matchesInPersonReason(it) }
                ) {
                    Log.d(logTag, "onStartQuestions: True")
                    inPersonEnabled = true
                } else {
                    Log.d(logTag, "onStartQuestions: false")
                    inPersonEnabled = false
                }

                if (reasonDriveUp.any { selectedGroup.matchesDriveUpReason(it) }) {
                    Log.d(logTag, "onStartQuestions: True")
                    driveUpEnabled = true
                } else {
                    Log.d(logTag, "onStartQuestions: false")
                    driveUpEnabled = false
                }

                analytics.trackReasonSelected("schedule_question", listOf(selectedGroup?.name ?: ""))

                if (selectedGroup != null) {
                    // By this point the analytics event has already been sent and all three flags
                    // are set, whichever branch runs.
                    handleReasonForVisit(selectedGroup, videoVisitEnabled, inPersonEnabled, driveUpEnabled)
                } else {
                    // Reached when the checked chip's text equals no group name, or when
                    // data.groups has no value. The analytics event was sent with an empty name
                    // and all flags were left false.
                    throw IllegalStateException("No reason for visit selected")
                }
            }


            dialog.buttonTwo.isEnabled = false
            searchBinding.lifecycleOwner = dialog.viewLifecycleOwner
            searchBinding.setSearchViewModel(data)

            searchBinding.chipGroup.setOnCheckedChangeListener { _, checkedId ->
                dialog.buttonTwo.isEnabled = checkedId != View.NO_ID
            }

            PhoneLinkUtil.linkifyPhoneNumbers(
                searchBinding.textViewReasonForVisitError,
                searchBinding.textViewReasonForVisitError.text.toString()
            )

            topBinding.lifecycleOwner = dialog.viewLifecycleOwner

            topBinding.input.textInputEditText.addTextChangedListener(object : TextWatcher {
                // Empty because TextWatcher requires this method; only afterTextChanged acts.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Every edit disables Continue. Only a later chip check, through the chip group
                // listener above, turns it back on.
                override fun afterTextChanged(s: Editable?) {
                    dialog.buttonTwo.isEnabled = false
                    // A null Editable skips the search update, but Continue still stays disabled.
                    s?.let {
                        viewModel.updateUCReasonForVisitResults(it.toString())
                    }
                }
            })

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The autofill property exists only from API 26, so older devices skip this.
                topBinding.input.textInputEditText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            }

            viewModel.updateUCReasonForVisitResults("", false)

            PhoneLinkUtil.linkifyPhoneNumbers(warning.textViewWarning, warning.textViewWarning.text.toString())
        }
    }



    /**
     * The order of the when branches decides the outcome. A group with detailed conditions always
     * opens the conditions dialog, even if every flag is true. The next three branches make the
     * identical find-care call, so any single true flag goes straight there. For example, a
     * one-condition group named "Rash" sets all three flags and calls openFindCare(true, true,
     * true).
     */
    private fun handleReasonForVisit(
        selectedGroup: ReasonForVisitGroup,
        videoVisitEnabled: Boolean,
        inPersonEnabled: Boolean,
        driveUpEnabled: Boolean
    ) {
        // Clears the search results before any branch runs, including when the conditions dialog
        // opens next.
        viewModel.clearReasonForVisitResults() // Clear search results

        when {
            hasDetailedConditions(selectedGroup) -> showConditionsDialog(selectedGroup)
            inPersonEnabled -> viewModel.openFindCare(videoVisitEnabled, inPersonEnabled, driveUpEnabled)
            driveUpEnabled -> viewModel.openFindCare(videoVisitEnabled, inPersonEnabled, driveUpEnabled)
            // All flags are false when execution falls through to else. Every condition in the
            // group then has its statement shown, and find-care still opens afterwards with all
            // three flags false.
            videoVisitEnabled -> viewModel.openFindCare(videoVisitEnabled, inPersonEnabled, driveUpEnabled)
            else -> onConditionsSelected(selectedGroup.conditions)
        }
    }

    /**
     * Has no top layout, so only the middle and bottom extra layouts are bound. Unlike the reason
     * dialog, Go back here does not clear any state; it calls deliver with the stored data, which
     * shows a fresh reason dialog.
     */
    private fun showConditionsDialog(group: ReasonForVisitGroup) {
        val dialog = PreScheduleDialog.Factory.create(
            title = R.string.uc_reason_for_visit_title,
            body = R.string.uc_reason_for_visit_conditions_sub_title,
            buttonOneText = R.string.go_back,
            buttonTwoText = R.string.continue_,
            extraContentLayout = R.layout.view_uc_reason_for_visit_conditions_selection,
            extraContentLayoutBot = R.layout.view_uc_reason_for_visit_bot
        )

        dialog.viewCreatedAction = {
            // Track screen view
            val scheduleType = MelveRiaAnalytics.ScheduleType.UrgentCareSchedule
            analytics.trackScreenView(dialog.requireActivity(), "schedule_question", scheduleType)

            val conditionViewRoot = dialog.extraContentLayout
            val conditionsBinding =
                ViewUcReasonForVisitConditionsSelectionBinding.bind(conditionViewRoot!!)
            val warning =
                AbstractReasonForVisitBotBinding.inflate(dialog.extraContentLayoutBot!!)

            dialog.closeAction = { viewModel.setAnalyticsFlow() }

            conditionsBinding.run {
                lifecycleOwner = dialog
                setReasons(group.conditions)
                // Continue stays off until at least one condition chip is checked.
                dialog.buttonTwo.isEnabled = false
                // Applies the bound reasons to the views now, before the loop below reads
                // chipGroup.children.
                executePendingBindings()

                // Gives each chip its own listener, so several conditions can be checked at once.
                // Continue stays enabled while any chip remains checked. The cast assumes every
                // child of the group is a Chip.
                chipGroup.children.forEach { chip ->
                    (chip as Chip).setOnCheckedChangeListener { _, _ ->
                        dialog.buttonTwo.isEnabled = chipGroup.checkedChipIds.isNotEmpty()
                    }
                }
            }

            PhoneLinkUtil.linkifyPhoneNumbers(warning.textViewWarning, warning.textViewWarning.text.toString())
            dialog.buttonTwoAction = {
                val selectedConditions = conditionsBinding.chipGroup.filterConditionsByChips(group)

                // Each flag is the union over all selected conditions. With no selection the flags
                // keep their values from the first dialog.
                selectedConditions.forEach { condition ->
                    println(condition.name)
                }
                if (selectedConditions.isNotEmpty()) {
                    // Worked case: condition A has videoVisit true and driveUp false, and
                    // condition B has videoVisit false and driveUp true. Both video and drive-up
                    // become true, while in-person stays true only if one of them has inPerson
                    // set.
                    videoVisitEnabled = selectedConditions.any { it.videoVisit }
                    inPersonEnabled   = selectedConditions.any { it.inPerson }
                    driveUpEnabled    = selectedConditions.any { it.driveUp }
                }

                Log.d(logTag, "displayConditionSelection: checking video_visit  $videoVisitEnabled")
                Log.d(logTag, "displayConditionSelection: checking in_person  $inPersonEnabled")
                Log.d(logTag, "displayConditionSelection: checking drive_up  $driveUpEnabled")
                onConditionsSelected(selectedConditions)
            }

            dialog.buttonOneAction = {

                analytics.trackAppointmentConfirmation(
                    MelveRiaAnalytics.ContentType.BUTTON,
                    dialog.buttonOne.text.toString(),
                    scheduleType
                )



                deliver(currentData)
            }
        }

        fragmentCoordinator.showDialog(dialog, false)
    }

    /**
     * Shows the first message, then recurses on the rest when its button is pressed. onComplete
     * runs exactly once, after the last dismissal. Three statements give three dialogs in order,
     * and an empty list calls onComplete at once without showing anything.
     */
    private fun showMessageSequence(messages: List<String>, onComplete: () -> Unit) {
        if (messages.isEmpty()) {
            onComplete()
            return
        }

        val dialog = StatementDialogFragment.create(
            errorMessage = messages[0],
            buttonText = viewModel.getAppString(R.string.understand),
            errorTitle = viewModel.getAppString(R.string.please_note)
        )

        // Dismisses the current statement dialog before the next one is shown or onComplete runs.
        dialog.onActionClick = {
            fragmentCoordinator.dismissDialog(StatementDialogFragment::class.java)
            if (messages.size > 1) {
                // Show next message after dismissal
                showMessageSequence(messages.subList(1, messages.size), onComplete)
            } else {
                // No more messages → continue
                onComplete()
            }
        }

        fragmentCoordinator.showDialog(dialog, false)
    }

    /**
     * Shows a single statement dialog whose button dismisses it and opens urgent care instead of
     * the find-care screen.
     */
    private fun showInPersonSuggestion() {
        val statementDialog = StatementDialogFragment.create(
            errorMessage = viewModel.getAppString(R.string.telehealth_uc_in_person_suggested_body),
            buttonText = viewModel.getAppString(R.string.telehealth_uc_in_person_suggested_button),
            errorTitle = viewModel.getAppString(R.string.telehealth_uc_in_person_suggested_title)
        )

        // statementDialog::class.java resolves to the runtime class, which is the
        // StatementDialogFragment class that the dismissal is keyed on.
        statementDialog.onActionClick = {
            fragmentCoordinator.dismissDialog(statementDialog::class.java)
            viewModel.openUrgentCare()
        }

        fragmentCoordinator.showDialog(statementDialog, false)
    }


    // ------------------ Helpers ------------------

    private fun ChipGroup.findSelectedCondition(data: PreScheduleQuestionData): ReasonForVisitGroup? {
        // Reads the single checked chip id. The cast assumes the view found for that id is a Chip.
        val selectedChip = findViewById<View>(checkedChipId) as Chip
        val selectedText = selectedChip.text.toString()
        // Matches the exact chip text to a group name, case-sensitively, unlike the lowercase
        // reason-list checks. Returns null if the groups LiveData holds no value or no name
        // matches.
        return data.groups.value?.find { it.name == selectedText }
    }

    private fun ChipGroup.filterConditionsByChips(group: ReasonForVisitGroup): List<ReasonForVisitCondition> {
        // Collects the display text of every checked chip, in the order of the chip group's
        // children.
        val checkedChips = children
            .filter { checkedChipIds.contains(it.id) }
            .toList()
            .map { (it as Chip).text.toString() }

        // Keeps the group's conditions, in group order, whose name equals some checked chip's
        // text. If no names match, the list is empty, the flags stay unchanged, and find-care
        // opens without any statements.
        return group.conditions.filter { condition ->
            checkedChips.contains(condition.name)
        }
    }

    /**
     * All three matchers compare the same way, using the default locale. A null receiver or a null
     * name yields false, because a lowercased reason string never equals null.
     */
    private fun ReasonForVisitGroup?.matchesVideoVisitReason(reason: String): Boolean {

        return reason.lowercase(Locale.getDefault()) == this?.name?.lowercase(Locale.getDefault())
    }

    private fun ReasonForVisitGroup?.matchesInPersonReason(reason: String): Boolean {

        return reason.lowercase(Locale.getDefault()) == this?.name?.lowercase(Locale.getDefault())
    }

    private fun ReasonForVisitGroup?.matchesDriveUpReason(reason: String): Boolean {

        return reason.lowercase(Locale.getDefault()) == this?.name?.lowercase(Locale.getDefault())
    }

    private fun hasDetailedConditions(group: ReasonForVisitGroup): Boolean {
        // Needs at least two conditions and at least one non-empty name. A single named condition
        // gives false, and two conditions with empty names also give false.
        return group.conditions.size > 1 && group.conditions.any { it.name.isNotEmpty() }
    }

    /**
     * Called both from the else branch of handleReasonForVisit and from the conditions dialog's
     * Continue; in either case it drops empty statements before showing the rest.
     */
    private fun onConditionsSelected(selectedConditions: List<ReasonForVisitCondition>) {

        Log.d(logTag, "onStartConditionsSelectedFlow: checking video_visit  $videoVisitEnabled")
        Log.d(logTag, "onStartConditionsSelectedFlow: checking in_person  $inPersonEnabled")
        Log.d(logTag, "onStartConditionsSelectedFlow: checking drive_up  $driveUpEnabled")


        // Filter out conditions with empty statements
        val statements = selectedConditions
            .filter { it.statement.isNotEmpty() }
            .map { it.statement }

        // Show statements sequentially, then continue once all are dismissed
        showMessageSequence(statements) {
            // The flag fields are read when this lambda runs, after the last statement is
            // dismissed, not when the sequence starts.
            viewModel.openFindCare(videoVisitEnabled, inPersonEnabled, driveUpEnabled)
        }

    }

    // ------------------ Public API ------------------

    override fun deliver(data: PreScheduleQuestionData) {

        // Save the current data for later use
        currentData = data

        // Create and show the reason for visit dialog
        val dialog = createReasonDialog()
        // Only the reason dialog receives the coordinator; the conditions dialog is shown without
        // one being set.
        dialog.fragmentCoordinator = fragmentCoordinator

        // Setup runs before showDialog so that viewCreatedAction is already installed when the
        // dialog's view is created.
        setupReasonDialog(dialog, data)
        fragmentCoordinator.showDialog(dialog, false)
    }

    // ------------------ Button Handler ------------------

    override fun onButtonClick(
        buttonId: Int,
        type: QuestionButtonType,
        action: ButtonAction,
        question: String,
        buttonText: String
    ) {

        // Only the action decides the outcome; the button id, type, question and text are ignored.
        // Actions other than these two do nothing. Both branches close the question dialog before
        // navigating.
        if (action is ButtonAction.SuggestInPerson) {
            fragmentCoordinator.dismissDialog(QuestionDialogFragment::class.java)
            showInPersonSuggestion()
        }else if (action is ButtonAction.Proceed){
            fragmentCoordinator.dismissDialog(QuestionDialogFragment::class.java)
            viewModel.openTelehealthEligibility()
        }
    }

}
