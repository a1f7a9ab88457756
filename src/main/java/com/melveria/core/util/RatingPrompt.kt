package com.melveria.core.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.melveria.core.R

/**
 * Prompt the user to rate this app
 */
object RatingPrompt {

  private var calendar = CalendarHelper()

  private data class PromptTimes(val month: Int, val year: Int)

  /**
   * @return the next month time frame in which we should
   * display the prompt flow.
   */
  private fun computeNextPromptTimes(month: Int, year: Int): PromptTimes {
    // Months are zero based, 0 to 11; the next prompt comes four months later, for example month
    // 10 of 2023 gives month 2 of 2024.
    var nextPromotionMonth = month + 4
    var wrappedAround = false
    if (nextPromotionMonth > 11) {
      nextPromotionMonth -= 12
      wrappedAround = true
    }
    val nextPromotionYear = if (wrappedAround) year + 1 else year
    return PromptTimes(nextPromotionMonth, nextPromotionYear)
  }

  /**
   * Whether the app has been launched often enough to show the prompt and has not been rated yet
   */
  private fun shouldPromptForRating(context: Context?): Boolean =
      if (context == null) false else {
        // Get Preferences
        val settings = PreferenceManager.getDefaultSharedPreferences(context)
        // Get the launch count
        val launchCount = settings.getInt(KEY_LAUNCH_COUNT, 0)
        // A negative count, which can come from overflow after Int.MAX_VALUE launches, is treated
        // as enough launches.
        (launchCount > LAUNCH_COUNT_TRIGGER || launchCount < 0) &&
            !settings.getBoolean(KEY_HAS_RATED, false)
      }

  /**
   * A helper function that checks if [context] is an [Activity] that is still alive to perform certain
   * actions in the post delayed callback.
   *
   * @param context The context to check for alive.
   */
  private fun isActivityAlive(context: Context?): Boolean =
      /**
       * The activity object stays alive even if the activity is recreated in the case of configuration change.
       * Check if the activity is finishing instead to know if the activity is truly alive.
       */
      if (context !is Activity) false else context.isFinishing.not()

  /**
   * Make the rating dialog call to action
   *
   * @param context, activity context
   */
  private fun showRatingDialog(context: Context?, onReviewed: () -> Unit, onIgnored: () -> Unit) {
    if (context != null) {
      val builder = AlertDialog.Builder(context, R.style.MelveRia_AlertDialog)
      builder.setTitle(context.getString(R.string.rating_title))
      builder.setMessage(context.getString(R.string.rating_message))
      // The rated flag is stored before the store page opens, whatever the outcome of that page.
      builder.setPositiveButton(context.getString(R.string.rating_positive_button)) { _, _ ->
        onReviewed()
        val intent = Intent(Intent.ACTION_VIEW)
        val settings = PreferenceManager.getDefaultSharedPreferences(context)
        settings.edit().putBoolean(KEY_HAS_RATED, true).apply()
        Log.d("PackageName", "PackageName: ${context.packageName}")
        intent.data = Uri.parse(PLAY_STORE_ADDRESS + context.packageName)
        context.startActivity(intent)
      }
      builder.setNegativeButton(context.getString(R.string.rating_negative_button)) { _, _ ->
        Log.d("Rating", "Not Rated")
        onIgnored()
      }

      // cancelling the dialog counts as ignoring it
      builder.setOnCancelListener {
        onIgnored()
      }

      // The activity may finish during the delay, so liveness is checked again before showing.
      Handler().postDelayed({
        if (RatingPrompt.isActivityAlive(context)) {
          // The next prompt time is recorded only when the dialog is actually shown, so a skipped
          // dialog does not push the schedule back.
          recordNextPrompt(context)
          builder.show()
        }
      }, DELAY_TIME)
    }
  }

  /**
   * Increment the launch count in preferences
   *
   * @param context, activity context
   */
  fun incrementLaunchCount(context: Context) {
    val settings = PreferenceManager.getDefaultSharedPreferences(context)
    // Get the app launch count
    val launchCount = settings.getInt(KEY_LAUNCH_COUNT, 0)

    // Increment launch counter
    val editor = settings.edit()
    // Wraps to a negative value past Int.MAX_VALUE, which shouldPromptForRating still accepts.
    editor.putInt(KEY_LAUNCH_COUNT, launchCount + 1)
    editor.apply()
  }

  /**
   * Check for the opportunity to rate the app and show the dialog if so.
   *
   * @param context, activity context
   * @param noRateLimits,
   *  when set to true the dialog is only shown once the prompt is due
   *  and the app has been launched often enough.
   *  When set to false the dialog is always shown.
   * @return whether the dialog is shown
   */
  fun maybePromptRating(
      context: Context?,
      noRateLimits: Boolean = true,
      onReviewed: () -> Unit = {},
      onIgnored: () -> Unit = {}
  ): Boolean {
    // Despite its name, true applies both the due date and the launch count; false skips both and
    // always shows the dialog.
    val promptDue = if (noRateLimits) {
      isPromptDue(context)
    } else {
      true
    }
    val shouldPrompt = promptDue && shouldPromptForRating(context)
    val shouldShow = (shouldPrompt || !noRateLimits)
    if (shouldShow) {
      RatingPrompt.showRatingDialog(context, onReviewed, onIgnored)
    }
    return shouldShow
  }

  /**
   * @return true if the current date has reached the earliest
   * time frame during which the prompt should be shown.
   */
  private fun isPromptDue(context: Context?): Boolean {
    val preferences = PreferenceManager.getDefaultSharedPreferences(context!!)
    // Int.MAX_VALUE marks that no prompt time has been recorded yet.
    val earliestYear = preferences.getInt(KEY_NEXT_PROMPT_YEAR, Int.MAX_VALUE)
    val earliestMonth = preferences.getInt(KEY_NEXT_PROMPT_MONTH, Int.MAX_VALUE)
    val currentMonth = calendar.getCurrentMonth()
    val currentYear = calendar.getCurrentYear()

    // No prompt has been recorded yet,
    // e.g. this is the first time the app has been run
    if (earliestYear == Int.MAX_VALUE) return true

    // Years are compared first; the month matters only when the years are equal.
    if (earliestYear > currentYear) return false

    if (earliestYear < currentYear) return true

    // if the current year is the same as the earliest year
    // check the month
    return currentMonth >= earliestMonth
  }

  /**
   * Records the next earliest time to prompt the user for rating the app.
   */
  private fun recordNextPrompt(context: Context) {
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    val preferenceEditor = preferences.edit()
    val currentMonth = calendar.getCurrentMonth()
    val nextPromptTimes = computeNextPromptTimes(currentMonth, calendar.getCurrentYear())
    // The last prompt month is stored but not read anywhere here.
    preferenceEditor.putInt(KEY_LAST_PROMPT_MONTH, currentMonth)
    preferenceEditor.putInt(KEY_NEXT_PROMPT_MONTH, nextPromptTimes.month)
    preferenceEditor.putInt(KEY_NEXT_PROMPT_YEAR, nextPromptTimes.year)
    preferenceEditor.apply()
  }

  /**
   * Preference key accessing the user's launch count
   */
  private const val KEY_LAUNCH_COUNT = "RatingUtil.LaunchCount"

  /**
   * Preference key accessing the prompt time frame start month
   */
  private const val KEY_NEXT_PROMPT_MONTH = "RatingUtil.NextPromptMonth"

  /**
   * Preference key accessing the last prompt time frame month
   */
  private const val KEY_LAST_PROMPT_MONTH = "RatingUtil.LastPromptMonth"

  /**
   * Preference key accessing the prompt time frame start year
   */
  private const val KEY_NEXT_PROMPT_YEAR = "RatingUtil.NextPromptYear"

  /**
   * The browser play store address, followed by the package name
   */
  private const val PLAY_STORE_ADDRESS = "http://play.google.com/store/apps/details?id="

  /**
   * Preference key to know if the user rated the app
   */
  private const val KEY_HAS_RATED = "RatingUtil.HasRated"

  /**
   * The number of launches before the rating dialog pops up
   */
  private const val LAUNCH_COUNT_TRIGGER = 3

  /**
   * The time delay of the dialog appearing, in milliseconds
   */
  private const val DELAY_TIME = 500L
}
