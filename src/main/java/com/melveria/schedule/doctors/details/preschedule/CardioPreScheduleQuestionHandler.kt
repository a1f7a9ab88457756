/*
 * Runs the cardiology pre-scheduling flow for a doctor's time slot. deliver stores the incoming
 * data and shows an introductory dialog. That dialog's second button opens a dialog of three
 * yes/no questions built here, and each answer comes back through onAnswer. An End outcome
 * replaces the questions with a dialog whose button opens appointment info for the stored selected
 * time. An Error outcome replaces them with an emergency dialog whose button dials the emergency
 * number and logs the call.
 */
package com.melveria.schedule.doctors.details.preschedule

import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.model.schedule.Time
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedule.R
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel
import com.melveria.schedulecomponents.preschedule.questions.QuestionOutcome
import com.melveria.schedulecomponents.preschedule.questions.QuestionAnswerListener
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleDialog
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleQuestionsDialog
import com.melveria.schedulecomponents.preschedule.questions.Question
import com.melveria.schedulecomponents.preschedule.questions.QuestionButtonType

class CardioPreScheduleQuestionHandler(
    override val doctorDetailsViewModel: DoctorDetailsViewModel,
    private val fragmentCoordinator: FragmentCoordinator,
    private val analytics: MelveRiaAnalytics) :
    PreScheduleQuestionHandler<Time>,
    QuestionAnswerListener {

    /**
     * The application context is kept rather than the view model's context itself. The yes and no
     * texts are resolved once, when the handler is built.
     */
    private val context = doctorDetailsViewModel.context.applicationContext

    private val yesText = context.getString(R.string.yes)
    private val noText = context.getString(R.string.no)

    /**
     * Only deliver sets this, and the end dialog's button reads it, so deliver must run first or
     * the lateinit read throws.
     */
    lateinit var startData: PreScheduleQuestionData

    // sub question 1 -- true:  user was prompted with sub question 2, stays on the current screen (sub questions dialog)

    val onTimeSelected: (time: Time) -> Unit = {
        doctorDetailsViewModel.openAppointmentInfo(it)
    }

    override fun onAnswer(
        index: Int,
        type: QuestionButtonType,
        action: QuestionOutcome,
        question: String,
        buttonText: String
    ) {
        // End and Error each close the questions dialog before showing their own dialog, while
        // Continue leaves it open.
        when (action) {
            is QuestionOutcome.End -> { showQuestionEnd() }
            is QuestionOutcome.Continue -> { /* do nothing: keep scrolling */ }
            is QuestionOutcome.Error -> { showEmergencyDialog() }
        }
    }

    /** Shows "Continue to schedule" dialog */
    private fun showQuestionEnd() {
        fragmentCoordinator.dismissDialog(PreScheduleQuestionsDialog::class.java)
        PreScheduleDialog.Factory.create(R.string.title_fad_schedule_question_end, R.string.body_fad_schedule_question_end,
            R.string.continue_to_scheduling, R.style.ButtonPrimary).apply {
            // If the delivered data holds no selected time, the button does nothing.
            buttonOneAction = { startData.currentSelectedTime?.let(onTimeSelected) }
        }.also {
            fragmentCoordinator.showDialog(it)
        }
    }

    /** Shows urgency emergency dialog */
    private fun showEmergencyDialog() {
        fragmentCoordinator.dismissDialog(PreScheduleQuestionsDialog::class.java)
        PreScheduleDialog.Factory.create(R.string.title_fad_schedule_question_error, R.string.body_fad_schedule_question_error,
            R.string.call_emergency, R.style.ButtonPrimary_Red).apply {
            buttonOneAction = { callEmergency() }
        }.also {
            fragmentCoordinator.showDialog(it)
        }
    }

    /** Show schedule questions dialog */
    private fun startCardioPreScheduleQuestions() {
        // Closes the introductory dialog before the questions dialog is shown.
        fragmentCoordinator.dismissDialog(PreScheduleDialog::class.java)

        val questions = buildQuestions()
        fragmentCoordinator.showDialog(PreScheduleQuestionsDialog().apply {
            fullScreen = false
            this.questions = questions
        })
    }

    /** Calls emergency number */
    fun callEmergency() {
        // The callback receives phoneNumber and records it with the BUTTON content type and the
        // FindDoctorSchedule schedule type.
        PhoneLinkUtil.dialPhone(context.getString(R.string.emergency_phone_number_link), context){ phoneNumber ->
            analytics.trackCall(phoneNumber, MelveRiaAnalytics.ContentType.BUTTON, MelveRiaAnalytics.ScheduleType.FindDoctorSchedule)
        }
    }

    override fun buildQuestions(): List<Question> {
        val questionText1 = context.getString(R.string.fad_cardio_question_01)
        val questionText2 = context.getString(R.string.fad_cardio_question_02)
        val questionText3 = context.getString(R.string.fad_cardio_question03)
        // The first question can end the flow or continue it, the second can continue or lead to
        // the emergency path, and the third can end or lead to it. This handler listens to every
        // question.
        val questions = listOf(
            Question(questionText1, noText, yesText, QuestionOutcome.End(), QuestionOutcome.Continue(), this, this),
            Question(questionText2, noText, yesText, QuestionOutcome.Continue(), QuestionOutcome.Error(), this, this),
            Question(questionText3, noText, yesText, QuestionOutcome.End(), QuestionOutcome.Error(), this, this)
        )

        return questions
    }

    override fun deliver(data: PreScheduleQuestionData) {
        startData = data

        // show the dialog shown before scheduling
        val dialog = PreScheduleDialog.Factory.create(
            R.string.title_fad_before_schedule, R.string.body_fad_before_schedule, R.string.cancel, 0,
            R.string.continue_).apply {
                // Only the second button starts the questions; no action is set here for the first
                // button.
                buttonTwoAction = { startCardioPreScheduleQuestions() }
            }
        fragmentCoordinator.showDialog(dialog)
    }
}
