/*
 * Runs the women's health pre-scheduling flow as a series of dialogs: an opening notice, a chip
 * picker for the reason for visit, optional birth control and financial warnings, and a questions
 * fragment whose button presses come back through onAnswer. Answers build up in currentData
 * through copy calls. The finished record reaches the view model only when a question ends with
 * QuestionOutcome.End. deliver must run first because it sets startData, and routeChipAnswers must
 * set questionOptions before buildQuestions runs. Analytics calls pass the displayed question text
 * through getQuestionAnalyticsLabel, which throws for any text it does not list.
 */
package com.melveria.schedule.doctors.details.preschedule

import android.os.Parcelable
import android.util.Log
import android.widget.TextView
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.core.util.PresentationUtil
import com.melveria.core.util.getAppString
import com.melveria.fragment.navigation.FragmentNavigator
import com.melveria.schedule.R
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel
import com.melveria.schedulecomponents.preschedule.questions.QuestionAnswerListener
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleDialog
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleQuestionsFragment
import com.melveria.schedulecomponents.preschedule.questions.Question
import com.melveria.schedulecomponents.preschedule.questions.QuestionButtonType
import com.melveria.schedulecomponents.preschedule.questions.QuestionOutcome
import com.melveria.schedulecomponents.preschedule.questions.StatementDialogFragment
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Acts as the question handler the view model calls through deliver. It also acts as the
 * QuestionAnswerListener that every built Question points back to, so all button presses in the
 * questions fragment arrive in onAnswer.
 */
class WomansHealthPreScheduleQuestionHandler(
    override val doctorDetailsViewModel: DoctorDetailsViewModel,
    private val fragmentCoordinator: FragmentNavigator,
    private val analytics: MelveRiaAnalytics
) : PreScheduleQuestionHandler<WomansHealthPreScheduleQuestionHandler.WomansHealthPreScheduleQuestionData>,
    QuestionAnswerListener {
    /**
     * Strings are resolved from the application context and compared with chip labels and question
     * text, so these comparisons rely on the same resources producing the same strings.
     */
    private val context = doctorDetailsViewModel.context.applicationContext
    private val noText = context.getString(R.string.no)
    private val yesText = context.getString(R.string.yes)
    /**
     * Used only as the Log tag in onAnswer.
     */
    private val analyticsTag = "WomansHealthPreSchedule"

    /**
     * Set by deliver and read in onAnswer's generic error branch; reading it before deliver runs
     * throws, because it is lateinit.
     */
    lateinit var startData: PreScheduleQuestionData

    /**
     * Forwards the record to submitPreScheduleData; it is invoked only from the
     * QuestionOutcome.End branch of onAnswer.
     */
    val onDataChanged: (WomansHealthPreScheduleQuestionData) -> Unit = { doctorDetailsViewModel.submitPreScheduleData(it) }

    /**
     * The record submitted to the view model. getVisitTypeCode overwrites visitType, and its
     * default matches that method's fallback code. bleedingAnswer stays null unless a Continue
     * outcome or the warning-message error is answered.
     */
    @Parcelize
    data class WomansHealthPreScheduleQuestionData(
        val reasonForVisitAnswers: List<String>,
        val assistance: Boolean,
        val bleedingAnswer: Boolean? = null,
        val visitType: String = "1003"
    ) : Parcelable, Serializable

    /**
     * Starts with no answers and no assistance, and each step replaces it with a copy. deliver
     * does not reset it, so values from an earlier pass remain until they are overwritten.
     */
    private var currentData = WomansHealthPreScheduleQuestionData(listOf(), false)

    override fun deliver(data: PreScheduleQuestionData) {
        startData = data
        val savedPhoneNumber = data.phoneNumber
        val savedDoctorName = data.doctorName
        val savedLocationName = data.locationName

        // If any of the three values is missing, no dialog is shown. startData has already been
        // stored above, so onAnswer can still read it.
        if (savedPhoneNumber == null || savedDoctorName == null || savedLocationName == null) return

        val beforeYouScheduleDialog = PreScheduleDialog.Factory.create(
            R.string.before_you_schedule,
            R.string.before_you_schedule_body,
            R.string.cancel,
            buttonTwoText = R.string.continue_
        )

        // The body text is rebuilt once the view exists so that the formatted phone number can be
        // inserted and made tappable; a tap reports the call under the "Schedule gynecology
        // appointment" label.
        beforeYouScheduleDialog.viewCreatedAction = {
            PhoneLinkUtil.linkifyPhoneNumbers(
                beforeYouScheduleDialog.body,
                beforeYouScheduleDialog.getString(
                    R.string.before_you_schedule_body,
                    PresentationUtil.formatPhoneNumber(savedPhoneNumber)
                )
            ) {
                analytics.trackCallDetails(
                    it,
                    MelveRiaAnalytics.ContentType.LINK,
                    savedDoctorName,
                    savedLocationName,
                    getQuestionAnalyticsLabel(context.getString(R.string.before_you_schedule)),
                    MelveRiaAnalytics.ScheduleType.ObgynSchedule
                )
            }
        }

        // Continue records the answer and opens the reason-for-visit picker; the dialog's first
        // button has no action set here.
        beforeYouScheduleDialog.buttonTwoAction = {
            trackAnswer(context.getString(R.string.before_you_schedule), context.getString(R.string.continue_))
            showReasonForVisitDialog(savedPhoneNumber, savedDoctorName, savedLocationName)
        }

        fragmentCoordinator.showDialog(beforeYouScheduleDialog)
    }

    private fun showReasonForVisitDialog(
        savedPhoneNumber: String,
        savedDoctorName: String,
        savedLocationName: String
    ) {
        val womansHealthReasonForVisitDialog = PreScheduleDialog.Factory.create(
            R.string.reason_for_visit,
            R.string.womans_health_question_1,
            R.string.cancel,
            buttonTwoText = R.string.continue_,
            extraContentLayout = R.layout.fragment_pre_schedule_womans_health_1
        )

        // Assumes the extra layout's first child holds the ChipGroup as its own first child. Any
        // other layout structure makes these casts fail when the view is created.
        womansHealthReasonForVisitDialog.viewCreatedAction = {
            val chipGroup = (womansHealthReasonForVisitDialog.extraContentLayout as ViewGroup)
                .getChildAt(0).let { (it as ViewGroup).getChildAt(0) as ChipGroup }

            val warningTextView = womansHealthReasonForVisitDialog.extraContentLayout!!
                .findViewById<TextView?>(R.id.text_view_warning)!!
            PhoneLinkUtil.linkifyPhoneNumbers(
                warningTextView,
                womansHealthReasonForVisitDialog.getString(
                    R.string.womans_health_reason_for_visit_warning,
                    PresentationUtil.formatPhoneNumber(savedPhoneNumber)
                )
            ) {
                analytics.trackCallDetails(
                    it,
                    MelveRiaAnalytics.ContentType.LINK,
                    savedDoctorName,
                    savedLocationName,
                    getQuestionAnalyticsLabel(context.getString(R.string.reason_for_visit)),
                    MelveRiaAnalytics.ScheduleType.ObgynSchedule
                )
            }

            // User must select at least one option
            womansHealthReasonForVisitDialog.buttonTwo.isEnabled = false
            chipGroup.children.forEach {
                (it as Chip).setOnCheckedChangeListener { _, _ ->
                    womansHealthReasonForVisitDialog.buttonTwo.isEnabled =
                        chipGroup.checkedChipIds.size > 0
                }
            }

            womansHealthReasonForVisitDialog.buttonTwoAction = {
                val reasonForVisitAnswers = readCheckedChipLabels(chipGroup)
                if (reasonForVisitAnswers.contains(
                        doctorDetailsViewModel.getAppString(R.string.discuss_birth_control_contraception
                        )
                    )
                ) {
                    // Choosing birth control shows the warning first, and routing continues only
                    // after it is acknowledged. In that path, trackObgynQuestion is not called for
                    // this answer.
                    showBirthControlWarning(
                        chipGroup,
                        savedPhoneNumber,
                        savedDoctorName,
                        savedLocationName
                    )
                } else {
                    analytics.trackObgynQuestion(
                        getQuestionAnalyticsLabel(context.getString(R.string.reason_for_visit)),
                        context.getString(R.string.continue_),
                        reasonForVisitAnswers
                    )
                    routeChipAnswers(chipGroup, savedPhoneNumber, savedDoctorName, savedLocationName)
                }
            }
        }

        fragmentCoordinator.showDialog(womansHealthReasonForVisitDialog)
    }

    private fun showBirthControlWarning(
        chipGroup: ChipGroup,
        savedPhoneNumber: String,
        savedDoctorName: String,
        savedLocationName: String
    ) {
        // The button and title strings come from the telehealth module's resources, and the
        // message comes from this module's resources.
        val birthControlWarningDialog = StatementDialogFragment.create(
            errorMessage = doctorDetailsViewModel.getAppString(R.string.warning_birth_control_appointment
            ),
            buttonText = doctorDetailsViewModel.getAppString(com.melveria.telehealth.R.string.understand
            ),
            errorTitle = doctorDetailsViewModel.getAppString(com.melveria.telehealth.R.string.please_note)
        )

        // On acknowledgement, the warning is tracked with its literal button and message text
        // rather than through getQuestionAnalyticsLabel. Then the dialog is dismissed and the same
        // chip group is routed.
        birthControlWarningDialog.onActionClick = {
            analytics.trackScheduleQuestion(
                birthControlWarningDialog.actionButton.text.toString(),
                birthControlWarningDialog.dialogMessageTextView.text.toString(),
                MelveRiaAnalytics.ScheduleType.ObgynSchedule
            )
            fragmentCoordinator.dismissDialog(StatementDialogFragment::class.java)
            routeChipAnswers(chipGroup, savedPhoneNumber, savedDoctorName, savedLocationName)
        }

        fragmentCoordinator.showDialog(birthControlWarningDialog)
    }

    /**
     * Reads the chips again, so the routing uses whatever is checked at the moment continue is
     * pressed.
     */
    private fun routeChipAnswers(
        chipGroup: ChipGroup,
        savedPhoneNumber: String,
        savedDoctorName: String,
        savedLocationName: String
    ) {
        val reasonForVisitAnswers = readCheckedChipLabels(chipGroup)
        // True when any symptom chip is checked. For example, [routine visit] gives false, while
        // [routine visit, pelvic pain] gives true and falls through to the final else.
        val includesWomansHealth = reasonForVisitAnswers.contains(
            context.getString(R.string.abnormal_bleeding)
        ) || reasonForVisitAnswers.contains(
            context.getString(R.string.pelvic_pain)
        ) || reasonForVisitAnswers.contains(
            context.getString(R.string.vaginal_issues)
        )
        // The visit type is stored before branching, so every route leaves it consistent with the
        // current answers.
        currentData = currentData.copy(
            reasonForVisitAnswers = reasonForVisitAnswers,
            visitType = getVisitTypeCode(reasonForVisitAnswers)
        )
        // The pregnancy-test check comes first, so it wins even when a routine visit is also
        // checked.
        if (reasonForVisitAnswers.contains(context.getString(R.string.positive_pregnancy_test))) {
            // Same error as pain scale
            showCallNumberError(
                savedPhoneNumber,
                savedDoctorName,
                savedLocationName,
                context.getString(R.string.reason_for_visit)
            )
            analytics.trackScheduleQuestion(
                "Reason for Visit",
                reasonForVisitAnswers.toString(),
                MelveRiaAnalytics.ScheduleType.ObgynSchedule,
            )
        } else if (reasonForVisitAnswers.contains(context.getString(R.string.routine_annual_well_woman_visit)) && !includesWomansHealth) {
            // Only a routine visit without symptoms reaches here. The financial warning comes
            // first, then a fragment whose options are all false except those of unchecked
            // symptoms, which leaves only the accommodations question.
            showFinancialWarning {
                fragmentCoordinator.showDialog(PreScheduleQuestionsFragment().apply {
                    // QuestionOptions is private to this handler, so this assignment inside apply
                    // sets the handler's field, which buildQuestions reads on the next line.
                    // context is qualified because the fragment has its own context.
                    questionOptions = QuestionOptions(
                        reasonForVisitAnswers.contains(this@WomansHealthPreScheduleQuestionHandler.context.getString(R.string.abnormal_bleeding)),
                        reasonForVisitAnswers.contains(this@WomansHealthPreScheduleQuestionHandler.context.getString(R.string.pelvic_pain)),
                        reasonForVisitAnswers.contains(this@WomansHealthPreScheduleQuestionHandler.context.getString(R.string.vaginal_issues)),
                        false
                    )
                    showCloseButton = false
                    questions = buildQuestions()
                })
                // The warning dialog is dismissed after the questions fragment has been shown.
                fragmentCoordinator.dismissDialog(StatementDialogFragment::class.java)
            }
        } else {
            fragmentCoordinator.showDialog(PreScheduleQuestionsFragment().apply {
                questionOptions = QuestionOptions(
                    reasonForVisitAnswers.contains(this@WomansHealthPreScheduleQuestionHandler.context.getString(R.string.abnormal_bleeding)),
                    reasonForVisitAnswers.contains(this@WomansHealthPreScheduleQuestionHandler.context.getString(R.string.pelvic_pain)),
                    reasonForVisitAnswers.contains(this@WomansHealthPreScheduleQuestionHandler.context.getString(R.string.vaginal_issues)),
                    includesWomansHealth = reasonForVisitAnswers.contains(this@WomansHealthPreScheduleQuestionHandler.context.getString(R.string.routine_annual_well_woman_visit))
                )
                showCloseButton = false
                questions = buildQuestions()
            })
        }
        // Runs after whichever branch was taken, including the pregnancy-test branch that has
        // already tracked once above.
        analytics.trackScheduleQuestion(
            getVisitTypeCode(reasonForVisitAnswers),
            reasonForVisitAnswers.toString(),
            MelveRiaAnalytics.ScheduleType.ObgynSchedule,
        )
    }

    /**
     * Any open questions fragment is dismissed first, so this error replaces it. trackQuestion
     * must be text that getQuestionAnalyticsLabel recognises, or the call-tracking callback
     * throws.
     */
    private fun showCallNumberError(
        savedPhoneNumber: String,
        savedDoctorName: String,
        savedLocationName: String?,
        trackQuestion: String
    ) {
        fragmentCoordinator.dismissDialog(PreScheduleQuestionsFragment::class.java)
        val callNumberDialog = StatementDialogFragment.create(
            context.getString(R.string.womans_health_error),
            context.getString(
                R.string.call_number,
                PresentationUtil.formatPhoneNumber(savedPhoneNumber)
            ),
            context.getString(
                R.string.womans_health_error_title
            )
        )
        // Dialing reports the call as a button interaction. The dialog then closes itself rather
        // than going through the coordinator.
        callNumberDialog.onActionClick = {
            PhoneLinkUtil.dialPhone(savedPhoneNumber, callNumberDialog.context) {
                analytics.trackCallDetails(
                    it,
                    MelveRiaAnalytics.ContentType.BUTTON,
                    savedDoctorName,
                    savedLocationName,
                    getQuestionAnalyticsLabel(trackQuestion),
                    MelveRiaAnalytics.ScheduleType.ObgynSchedule
                )
            }
            callNumberDialog.dismiss()
        }
        fragmentCoordinator.showDialog(callNumberDialog)
    }

    /**
     * onContinue decides what follows. routeChipAnswers passes a callback that opens the
     * questions, and onAnswer passes one that refreshes them. The body string is tracked as the
     * question, and it maps to "Financial obligation".
     */
    private fun showFinancialWarning(onContinue: () -> Unit) {
        val body = context.getString(R.string.womans_health_financial_warning)
        val buttonOne = context.getString(R.string.continue_)
        val warningDialog = StatementDialogFragment.create(
            body, buttonOne
        )
        warningDialog.onActionClick = {
            trackAnswer(body, buttonOne)
            onContinue()
        }
        fragmentCoordinator.showDialog(warningDialog)
    }

    /**
     * The three symptom flags choose which questions are built. includesWomansHealth moves the
     * financial warning onto the last symptom question.
     */
    private data class QuestionOptions(
        val abnormalBleeding: Boolean,
        val pelvicPain: Boolean,
        val vaginalIssues: Boolean,
        val includesWomansHealth: Boolean
    )

    /**
     * Null until routeChipAnswers builds a questions fragment; buildQuestions throws
     * IllegalStateException while it is null.
     */
    private var questionOptions: QuestionOptions? = null

    /**
     * Returns chip labels in the order of checkedChipIds, or an empty list when nothing is
     * checked. Callers then compare these labels with resource strings.
     */
    private fun readCheckedChipLabels(chipGroup: ChipGroup): List<String> {
        return mutableListOf<String>().apply {
            chipGroup.checkedChipIds.forEach { chipId ->
                add(chipGroup.findViewById<Chip>(chipId).text.toString())
            }
        }
    }

    /**
     * Every button of every built Question arrives here. The NEGATIVE button type is the one that
     * sets bleedingAnswer and assistance to true.
     */
    override fun onAnswer(
        position: Int,
        type: QuestionButtonType,
        action: QuestionOutcome,
        question: String,
        buttonText: String
    ) {
        Log.d(analyticsTag, "onQuestionAnswerClicked: Checking the dialog")
        trackAnswer(question, if (type == QuestionButtonType.NEGATIVE) "Yes" else "No")
        // Each Continue overwrites bleedingAnswer, so only the last continuing answer is kept. End
        // submits the record and closes the questions. Error either shows the financial warning or
        // shows the call-number error.
        when (action) {
            is QuestionOutcome.Continue -> {
                currentData = currentData.copy(bleedingAnswer = type == QuestionButtonType.NEGATIVE)
            }

            is QuestionOutcome.End -> {
                currentData = currentData.copy(assistance = type == QuestionButtonType.NEGATIVE)
                onDataChanged(currentData)
                fragmentCoordinator.dismissDialog(PreScheduleQuestionsFragment::class.java)
            }

            is QuestionOutcome.Error -> {
                // This key is set only by buildQuestions on the last symptom question. After the
                // financial warning, the fragment refreshes its questions and the warning closes.
                if (action.errorType == "womans_health_warning_message") {
                    currentData = currentData.copy(bleedingAnswer = type == QuestionButtonType.NEGATIVE)
                    showFinancialWarning {
                        fragmentCoordinator.findDialog(PreScheduleQuestionsFragment::class.java)
                            ?.refreshQuestions()
                        fragmentCoordinator.dismissDialog(StatementDialogFragment::class.java)
                    }
                } else {
                    // Missing phone or doctor values become empty strings here, while the location
                    // may stay null because showCallNumberError accepts a null location.
                    val savedPhoneNumber = startData.phoneNumber ?: ""
                    val savedDoctorName = startData.doctorName ?: ""
                    val savedLocationName = startData.locationName
                    showCallNumberError(
                        savedPhoneNumber,
                        savedDoctorName,
                        savedLocationName,
                        question
                    )
                }
            }
        }
    }

    /**
     * && binds tighter than ||. So the routine code applies to [routine visit] alone or to
     * [routine visit, birth control]. For example, [routine visit, pelvic pain] has size 2 without
     * birth control and gives "1003".
     */
    @VisibleForTesting
    fun getVisitTypeCode(answers: List<String>): String {
        return if (answers.size == 1 && answers.contains(context.getString(R.string.routine_annual_well_woman_visit)) ||
            answers.size == 2 && answers.contains(context.getString(R.string.routine_annual_well_woman_visit)) &&
            answers.contains(context.getString(R.string.discuss_birth_control_contraception))
        ) {
            // Routine well-woman visit
            "12204"
        } else {
            // Default visit type
            "1003"
        }
    }

    /**
     * Builds questions in a fixed order: bleeding, then pain scale and pregnancy for pelvic pain,
     * then bumps or sores, and always ends with the accommodations question. For pelvic pain plus
     * a routine visit, the options (false, true, false, true) give pain scale, pregnancy with its
     * positive action swapped to the warning-message error, and accommodations. Both
     * accommodations buttons end the flow, and the positive one carries the special-assistance
     * key.
     */
    override fun buildQuestions(): List<Question> {
        val currentQuestionOptions =
            questionOptions ?: throw IllegalStateException("No current question options set")
        val questions = mutableListOf<Question>()
        if (currentQuestionOptions.abnormalBleeding) {
            questions.add(
                Question(
                    context.getString(R.string.womans_health_question_bleeding),
                    noText,
                    yesText,
                    QuestionOutcome.Continue(),
                    QuestionOutcome.Error("5"),
                    this,
                    this
                )
            )
        }
        if (currentQuestionOptions.pelvicPain) {
            questions.add(
                Question(
                    context.getString(R.string.womans_health_question_pain_scale),
                    noText,
                    yesText,
                    QuestionOutcome.Continue(),
                    QuestionOutcome.Error("5"),
                    this,
                    this
                )
            )
            questions.add(
                Question(
                    context.getString(R.string.womans_health_question_pregnant),
                    noText,
                    yesText,
                    QuestionOutcome.Continue(),
                    QuestionOutcome.Error("5"),
                    this,
                    this
                )
            )
        }
        if (currentQuestionOptions.vaginalIssues) {
            questions.add(
                Question(
                    context.getString(R.string.womans_health_question_bumps_sores),
                    noText,
                    yesText,
                    QuestionOutcome.Continue(),
                    QuestionOutcome.Error("5"),
                    this,
                    this
                )
            )
        }
        // The check on isNotEmpty keeps the swap off the accommodations question. Only the last
        // symptom question is changed, through copy, because Question values are replaced rather
        // than mutated here.
        if (currentQuestionOptions.includesWomansHealth && questions.isNotEmpty()) {
            val previousLast = questions.last()
            questions.removeLast()
            questions.add(previousLast.copy(positiveButtonClickedAction = QuestionOutcome.Error("womans_health_warning_message")))
        }
        questions.add(
            Question(
                context.getString(R.string.womans_health_question_accommodations),
                noText,
                yesText,
                QuestionOutcome.End(),
                QuestionOutcome.End("womans_health_special_assistance"),
                this,
                this
            )
        )
        return questions
    }

    /**
     * Routes the question text through getQuestionAnalyticsLabel, so it throws for text that
     * function does not map.
     */
    private fun trackAnswer(
        question: String,
        answer: String
    ) {
        analytics.trackScheduleQuestion(
            getQuestionAnalyticsLabel(question),
            answer,
            MelveRiaAnalytics.ScheduleType.ObgynSchedule,
        )
    }

    /**
     * Maps displayed question text to fixed analytics labels. The when compares against freshly
     * resolved strings, and the first match wins.
     */
    private fun getQuestionAnalyticsLabel(question: String) =
        when (question) {
            context.getString(R.string.reason_for_visit) -> {
                "Reason for visit"
            }

            context.getString(R.string.before_you_schedule) -> {
                "Schedule gynecology appointment"
            }

            context.getString(R.string.womans_health_financial_warning) -> {
                "Financial obligation"
            }

            context.getString(R.string.womans_health_question_pain_scale) -> {
                "Pelvic pain above 7"
            }

            context.getString(R.string.womans_health_question_bleeding) -> {
                "Abnormal bleeding, pregnant or post-menopausal"
            }

            context.getString(R.string.womans_health_question_bumps_sores) -> {
                "Bumps/sores"
            }

            context.getString(R.string.womans_health_question_pregnant) -> {
                "Pregnant"
            }

            context.getString(R.string.womans_health_question_accommodations) -> {
                "Special assistance"
            }

            else -> {
                // Any other text fails loudly, so each question that reaches analytics must have
                // an entry above.
                throw IllegalArgumentException("Unhandled Question: $question")
            }
        }
}
