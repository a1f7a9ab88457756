/*
 * Runs the mammogram pre-scheduling flow. A birth date picks an age-based question set, the
 * answers adjust a visit type code, and the flow ends in a locations screen or a statement prompt.
 * onDateOfBirthEntered stores the birth date and resets the code. It then either goes straight to
 * locations when offline or shows the full or short question dialog, with this object as its
 * answer listener. Each answer reaches onAnswer, which first records analytics for the chosen
 * question range and then acts on the outcome. openLocations reads the current code and birth
 * date, so the code must be settled before it is called.
 */
package com.melveria.schedule.mammogram

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.MelveRiaAnalytics.ScheduleType
import com.melveria.core.api.moh.http.mammogram.MammogramLocationsRequest
import com.melveria.core.util.NetworkMonitor
import com.melveria.core.util.ValidationUtil2
import com.melveria.core.util.getAppString
import com.melveria.fragment.navigation.FragmentNavigator
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.appointment.Date
import com.melveria.schedule.doctors.find.search.SearchFragment
import com.melveria.schedule.mammogram.locations.MammogramLocationsFragment
import com.melveria.schedule.questions.QuestionFactory
import com.melveria.schedulecomponents.preschedule.questions.QuestionOutcome
import com.melveria.schedulecomponents.preschedule.questions.QuestionAnswerListener
import com.melveria.schedulecomponents.preschedule.questions.QuestionButtonType
import com.melveria.schedulecomponents.preschedule.questions.QuestionsDialogFragment
import com.melveria.schedulecomponents.preschedule.questions.StatementDialogFragment

class MammogramViewModel(app: Application) :
  AndroidViewModel(app), QuestionAnswerListener {
  /**
   * All five must be assigned before any flow method runs; reading a lateinit property before
   * assignment throws UninitializedPropertyAccessException.
   */
  lateinit var analytics: MelveRiaAnalytics
  lateinit var mFragmentCoordinator: FragmentNavigator
  lateinit var networkUtil: NetworkMonitor
  lateinit var questionsRepository: QuestionFactory
  lateinit var scheduleConfig: ScheduleRepository

  private var dateOfBirth = ""
  private var questionRange: QuestionRange? = null
  /**
   * Visit type code sent with the locations request; Continue and End outcomes may replace it with
   * 1476 or 1477.
   */
  private var visitTypeCode = "1341"

  fun onDateOfBirthEntered(context: Context?, dateOfBirth: String) {
    this.dateOfBirth = dateOfBirth
    // Reset so that a code chosen in an earlier run does not carry into this one.
    visitTypeCode = "1341"
    // When offline, the questions are skipped and locations open without a prompt, using the
    // default code.
    if (!networkUtil.isConnected()) {
      openLocations(prompt = false)
      return
    }
    // With a null context, only the birth date and code are updated; questionRange keeps its
    // earlier value.
    context?.also {
      // Passing isAtLeast40Years but not isAtLeast50Years selects the full set, and passing both
      // selects the short set. Any other result only logs and clears questionRange, so no answers
      // are tracked.
      if (ValidationUtil2.isAtLeast40Years(dateOfBirth) && !ValidationUtil2.isAtLeast50Years(dateOfBirth)) {
        questionRange = QuestionRange.FOURTY_TO_FIFTY
        showFortyToFiftyQuestions()
      } else if (ValidationUtil2.isAtLeast40Years(dateOfBirth) && ValidationUtil2.isAtLeast50Years(dateOfBirth)) {
        questionRange = QuestionRange.FIFTY_OVER
        showOver50Questions()
      } else {
        questionRange = null
        Log.d("MamQuestions", "< 40")
      }
    }
  }

  fun showOver50Questions() {
    mFragmentCoordinator.showDialog(QuestionsDialogFragment().apply {
      // Passing this view model as the listener makes answers come back through onAnswer.
      questions = questionsRepository.createShortQuestions(this@MammogramViewModel)
      // Dismissals of the short set use the four-entry visit type labels, matching routeAnswer for
      // FIFTY_OVER.
      onDismissed = { index: Int, _ ->
        analytics.trackScheduleQuestion(
          labelForVisitType(index),
          "Dismiss",
          ScheduleType.MammoSchedule,
        )
      }
    })
  }

  fun showFortyToFiftyQuestions() {
    mFragmentCoordinator.showDialog(QuestionsDialogFragment().apply {
      questions = questionsRepository.createFullQuestions(this@MammogramViewModel)
      onDismissed = { index: Int, _ ->
        analytics.trackScheduleQuestion(
          labelForScreening(index),
          "Dismiss",
          ScheduleType.MammoSchedule,
        )
      }
    })
  }

  /**
   * Shows a statement whose action opens the doctor search in place of this flow.
   */
  fun showTooYoungPrompt() {
    mFragmentCoordinator.showDialog(
      StatementDialogFragment.create(
        getAppString(R.string.mammo_too_young),
        getAppString(R.string.mammo_fad),
      ).apply {
        onActionClick = {
          mFragmentCoordinator.transitionForward(SearchFragment(), addToBackStack = false)
        }
      },
    )
  }

  override fun onAnswer(
    questionIndex: Int,
    type: QuestionButtonType,
    action: QuestionOutcome,
    question: String,
    buttonText: String,
  ) {
    // Tracking runs before the outcome is handled, so an answer is recorded even when its outcome
    // closes the dialog.
    routeAnswer(questionIndex, type)
    when (action) {
      is QuestionOutcome.Continue -> handleVisitTypeAnswer(action)
      is QuestionOutcome.End -> {
        // This end type sets 1476 before openLocations reads the code. Other end types keep
        // whatever code earlier Continue answers left, such as 1477.
        if (action.endType == "visit_type_special_assistance") {
          visitTypeCode = "1476"
        }
        mFragmentCoordinator.dismissDialog(QuestionsDialogFragment::class.java)
        openLocations(prompt = true)
      }
      is QuestionOutcome.Error -> handleScreeningAnswer(action)
    }
  }

  private fun routeAnswer(questionIndex: Int, type: QuestionButtonType) {
    // Negative indexes are not tracked, which also keeps the label lookups below from throwing.
    if (questionIndex < 0) {
      return
    }
    // A null range, as left by the else branch in onDateOfBirthEntered, tracks nothing.
    when (questionRange) {
      QuestionRange.FIFTY_OVER -> {
        // The short set uses visit type labels, so index 2 records as Breast implants, while index
        // 4 would throw.
        recordFortyToFiftyAnswer(questionIndex, type == QuestionButtonType.NEGATIVE)
      }
      QuestionRange.FOURTY_TO_FIFTY -> recordOverFiftyAnswer(questionIndex, type == QuestionButtonType.NEGATIVE)
      else -> Unit
    }
  }

  // A press on the negative button is tracked as a "Yes" answer.
  private fun recordOverFiftyAnswer(questionIndex: Int, question: Boolean) {
    analytics.trackScheduleQuestion(
      labelForScreening(questionIndex),
      if (question) "Yes" else "No",
      ScheduleType.MammoSchedule,
    )
  }

  private fun recordFortyToFiftyAnswer(questionIndex: Int, question: Boolean) {
    analytics.trackScheduleQuestion(
      labelForVisitType(questionIndex),
      if (question) "Yes" else "No",
      ScheduleType.MammoSchedule,
    )
  }

  private fun handleScreeningAnswer(action: QuestionOutcome.Error) {
    // Any other errorType does nothing and leaves the questions dialog open.
    when (action.errorType) {
      "1" -> showFadPrompt()
      "2" -> showLocationsPrompt()
    }
  }

  private fun handleVisitTypeAnswer(action: QuestionOutcome.Continue) {
    // Other continue types leave the code unchanged; a later matching answer overwrites an earlier
    // one.
    when (action.continueType) {
      "visit_type_special_assistance" -> visitTypeCode = "1476"
      "visit_type_implants" -> visitTypeCode = "1477"
    }
  }

  /**
   * Shown for errorType 1; its action leaves for the doctor search instead of locations.
   */
  private fun showFadPrompt() {
    mFragmentCoordinator.dismissDialog(QuestionsDialogFragment::class.java)
    mFragmentCoordinator.showDialog(
      StatementDialogFragment.create(
        getAppString(R.string.mammo_error_01),
        getAppString(R.string.mammo_fad),
      ).apply {
        onActionClick = {
          mFragmentCoordinator.transitionForward(SearchFragment(), addToBackStack = false)
        }
      },
    )
  }

  private fun showLocationsPrompt() {
    mFragmentCoordinator.dismissDialog(QuestionsDialogFragment::class.java)
    mFragmentCoordinator.showDialog(
      StatementDialogFragment.create(
        getAppString(R.string.mammo_error_02),
        getAppString(R.string.mammo_view_locations),
      ).apply {
        // Reaches locations with prompt false, the same as the offline path.
        onActionClick = {
          openLocations(prompt = false)
        }
      },
    )
  }

  /**
   * Builds the request from the code as it stands at call time and parses the stored birth date;
   * prompt defaults to true.
   */
  fun openLocations(prompt: Boolean = true) {
    mFragmentCoordinator.transitionForward(
      MammogramLocationsFragment.newInstance(
        MammogramLocationsRequest(
          visitTypeCode,
        ),
        Date.parse2(dateOfBirth),
        prompt,
      ),
    )
  }

  /**
   * Set in onDateOfBirthEntered and read by routeAnswer to choose the label table.
   */
  private enum class QuestionRange {
    FOURTY_TO_FIFTY,
    FIFTY_OVER,
  }

  /**
   * Six labels for the full set: index 4 gives Breast implants, and any index outside 0 to 5
   * throws IllegalArgumentException.
   */
  private fun labelForScreening(index: Int): String = when (index) {
    0 -> "Diagnostic"
    1 -> "Pregnant"
    2 -> "Breastfeeding"
    3 -> "Problems or complaints"
    4 -> "Breast implants"
    5 -> "Special Assistance"
    else -> throw IllegalArgumentException("Unhandled Index: $index")
  }

  /**
   * Four labels for the short set, with shared topics at lower indexes: Breast implants is 2 here
   * and 4 in the full set.
   */
  private fun labelForVisitType(index: Int): String = when (index) {
    0 -> "Diagnostic"
    1 -> "Problems or complaints"
    2 -> "Breast implants"
    3 -> "Special Assistance"
    else -> throw IllegalArgumentException("Unhandled Index: $index")
  }
}
