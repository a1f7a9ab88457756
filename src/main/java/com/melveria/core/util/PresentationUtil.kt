/*
 * Presentation helpers for screens. The instance methods use the activity passed at construction
 * for display density and for the input method service that hides, toggles or detects the soft
 * keyboard. The companion holds stateless helpers: text highlighting spans, date parsing and
 * reformatting, phone number formatting through libphonenumber, drawable-to-bitmap rendering, and
 * functions that map null, empty or non-positive values to View.GONE. getWaitTimeText joins a
 * string resource with formatWaitDuration.
 */
package com.melveria.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.google.i18n.phonenumbers.ShortNumberInfo
import com.melveria.core.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.floor

class PresentationUtil(private val activity: AppCompatActivity) {

    fun getDensity(): Float {
        // Falls back to 1 when resources are unavailable, which makes dp values count as plain
        // pixels.
        return activity.resources?.displayMetrics?.density ?: 1F
    }

    /**
     * With no argument it targets the view with id layout_root in the activity; nothing happens if
     * that view or the input method service is missing.
     */
    fun hideKeyboard(view: View? = activity.findViewById(R.id.layout_root)) {
        view?.let { v ->
            (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { inputManager ->
                inputManager.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }

    fun isKeyboardVisible(rootView: View?): Boolean {
        rootView ?: return false

        val estimatedKeyboardHeight = (128 * getDensity())
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        // heightDiff is the part of the root view hidden from the visible window frame; at density
        // 2.75 the threshold is 352 px, so a 2400 px root with a 1500 px visible frame gives 900
        // and counts as visible.
        val heightDiff: Int = rootView.rootView.height - (r.bottom - r.top)

        return (heightDiff > estimatedKeyboardHeight)
    }

    /**
     * Shows the keyboard if it is hidden and hides it if it is shown, using the input method
     * service of the given context.
     */
    fun toggleKeyboard(context: Context = activity) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { inputManager ->
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    companion object {
        /**
         * VISIBLE for a list that has items, GONE for an empty one.
         */
        fun List<*>.isVisible(): Int = if (isEmpty()) View.GONE else View.VISIBLE

        /**
         * Shared instances returned unchanged by getDateTimeFormat and getDateFormat, so every
         * caller uses the same formatter object.
         */
        private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        private class URLSpanNoUnderline(url: String) : URLSpan(url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Runs after the base link styling, so the link keeps its colour but loses the
                // underline.
                ds.isUnderlineText = false
            }
        }

        /**
         * Splits minutes into hours and a remainder: 60 gives "1 hr", 120 gives "2 hrs", and 135
         * gives "2 hrs 15 min"; it is only called with values of 60 or more.
         */
        private fun formatWaitDuration(averageWaitTime: Int): String {
            val hours = floor(averageWaitTime.toDouble() / 60).toInt()
            val minutes = averageWaitTime - (hours * 60)

            var waitTimeText =  if (hours == 1) "$hours hr" else "$hours hrs"

            if (minutes != 0)
                waitTimeText += " $minutes min"

            return waitTimeText
        }

        fun highlightFirstMatch(target: String, fullText: String): SpannableStringBuilder {
            val word = SpannableStringBuilder(fullText)

            val cleanedTarget = target.trim() as CharSequence

            // The search ignores case and takes only the first occurrence of the trimmed target,
            // so "cat" in "Cat and cat" bolds the leading "Cat" only.
            fullText.indexOf(cleanedTarget.toString(),0, true).let {pos ->
                if (pos >= 0) {
                    val startPos = pos
                    val endPos = pos + cleanedTarget.length

                    word.setSpan(
                        StyleSpan(Typeface.BOLD), startPos, endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return word
        }

        fun highlightTitle(title: String, content: String): SpannableStringBuilder {
            val word = SpannableStringBuilder(title + content)

            // The trimmed title is searched in the joined text, so leading spaces shift the bold
            // span: title " Hi" with content "there" bolds indexes 1 to 3.
            val cleanedTitle = title.trim() as CharSequence

            (title + content).indexOf(cleanedTitle.toString(),0, true).let {pos ->
                if (pos >= 0) {
                    val startPos = pos
                    val endPos = pos + cleanedTitle.length

                    word.setSpan(
                        StyleSpan(Typeface.BOLD), startPos, endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return word
        }

        /**
         * Uses the same first-match search as highlightFirstMatch, but styles the match with the
         * given text appearance style instead of bold.
         */
        fun highlightWithAppearance(context: Context, styleInt: Int, target: String, fullText: String): SpannableStringBuilder {
            val word = SpannableStringBuilder(fullText)

            val cleanedTarget = target.trim() as CharSequence

            fullText.indexOf(cleanedTarget.toString(),0, true).let {pos ->
                if (pos >= 0) {
                    val startPos = pos
                    val endPos = pos + cleanedTarget.length

                    word.setSpan(
                        TextAppearanceSpan(context, styleInt), startPos, endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return word
        }

        @Throws(IllegalArgumentException::class)
        fun formatDateString(
            dateString: String,
            neededFormat: String,
            currentFormat: String = "yyyy-MM-dd'T'HH:mm:ss",
            useToday: Boolean = false): String {
            // Empty input returns "" without parsing; any other unparseable input raises
            // IllegalArgumentException rather than ParseException.
            if (!dateString.equals("", true)) {
                return try {
                    val currentFormatter = SimpleDateFormat(currentFormat, Locale.US)

                    val date = currentFormatter.parse(dateString)
                    val df = SimpleDateFormat(neededFormat, Locale.US)

                    var formattedDate = df.format(date)

                    // The day name is swapped only when the output pattern has the full weekday,
                    // so "Friday, 3 PM" becomes "Today, 3 PM" when the date is today.
                    if (useToday && neededFormat.contains("EEEE")) {
                        val dayDayOfWeek = SimpleDateFormat("EEEE", Locale.US).format(date)

                        formattedDate =
                            if (DateUtils.isToday(date.time)) {
                                formattedDate.replace(dayDayOfWeek, "Today")
                            } else if (isTomorrow(date.time)) {
                                formattedDate.replace(dayDayOfWeek, "Tomorrow")
                            }
                            else {
                                formattedDate
                            }
                    }

                    if (neededFormat.contains("h:mm a")) {
                        // Drops zero minutes in 12-hour output, so "3:00 PM" becomes "3 PM" while
                        // "3:30 PM" stays unchanged.
                        formattedDate = formattedDate.replace(":00", "")
                    }

                    formattedDate
                }
                catch (e: ParseException) {
                    throw IllegalArgumentException("Unable to parse input date into the needed format.")
                }
            }
            else {
                return ""
            }
        }

        fun isTomorrow(time: Long): Boolean {
            // Shifts back exactly 24 hours and checks whether that instant falls today in the
            // device time zone.
            return DateUtils.isToday(time - 1000 * 60 * 60 * 24)
        }

        fun getDateTimeFormat(): SimpleDateFormat {
            return dateTimeFormat
        }

        fun getDateFormat(): SimpleDateFormat {
            return dateFormat
        }

        fun parseDate(dateString: String, currentFormat: String): Date? {
            return try {
                // Any exception, including a bad pattern, yields null; isValidDate relies on this.
                SimpleDateFormat(currentFormat, Locale.US).parse(dateString)
            }
            catch (e: Exception) {
                null
            }
        }

        fun formatPhoneNumber(phoneNumber: String?, region: String = "US"): String {
            return try {
                val swissNumberProto: PhoneNumber = PhoneNumberUtil.getInstance().parse(phoneNumber, region)
                val nationNumberStr: String = swissNumberProto.nationalNumber.toString()

                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                val shortNumberInfo = ShortNumberInfo.getInstance()
                // A number is accepted if it is valid for its region or if its national digits
                // form an emergency short number in the given region; any other number, or a parse
                // failure, gives "".
                if (phoneNumberUtil.isValidNumber(swissNumberProto) || shortNumberInfo.isEmergencyNumber(nationNumberStr, region)) {
                    // Only the national number is formatted, so any country code is dropped, and
                    // the layout follows the device locale's country.
                    return PhoneNumberUtils.formatNumber(nationNumberStr, Locale.getDefault().country)
                }

                ""
            }
            catch (e: NumberParseException) {
                ""
            }
        }

        /**
         * The number of a phone link such as "tel:6145550100", without the scheme.
         */
        fun toDialNumber(phoneUrl: String?): String = phoneUrl?.removePrefix("tel:") ?: ""

        fun getBitmapFromResource(context: Context, resId: Int, scale: Double = 1.0): Bitmap {
            return drawableToBitmap(ContextCompat.getDrawable(context, resId), scale)
        }

        fun drawableToBitmap(drawable: Drawable?, scale: Double = 1.0): Bitmap {
            // The output size is the intrinsic size times scale, truncated: 24 by 24 at scale 1.5
            // gives 36 by 36, and the drawable is stretched to fill it.
            val bitmap = Bitmap.createBitmap(((drawable?.intrinsicWidth ?: 0) * scale).toInt(), ((drawable?.intrinsicHeight ?: 0) * scale).toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable?.setBounds(0, 0, canvas.width, canvas.height)
            drawable?.draw(canvas)

            return bitmap
        }

        fun isValidDate(dateString: String, format: String): Boolean {
            return parseDate(dateString, format) != null
        }

        @JvmStatic
        fun formatUsPhoneNumber(phoneNumber: String?): String {
            // Relies on the default "US" region of formatPhoneNumber.
            return formatPhoneNumber(phoneNumber)
        }

        /**
         * Null and empty arrays both map to GONE, as in collectionVisibility.
         */
        fun arrayVisibility(array: Array<*>?): Int {
            return if (array?.isNotEmpty() == true)
                View.VISIBLE
            else
                View.GONE
        }

        @JvmStatic
        fun booleanVisibility(boolean: Boolean): Int {
            return when (boolean) {
                false -> {
                    View.GONE
                }

                else -> {
                    View.VISIBLE
                }
            }
        }

        fun collectionVisibility(collection: Collection<Any>?): Int {
            return if (collection?.isNotEmpty() == true)
                View.VISIBLE
            else
                View.GONE
        }

        /**
         * Only values above zero are VISIBLE; null, zero and negative values give GONE.
         */
        fun nonNegativeVisibility(integer: Int?): Int {
            return when (integer) {
                null -> {
                    View.GONE
                }
                in Int.MIN_VALUE..0 -> {
                    View.GONE
                }
                else -> {
                    View.VISIBLE
                }
            }
        }

        fun stringVisibility(string: String?): Int {
            // Trimming first makes whitespace-only strings GONE, along with null and empty ones.
            return when (string?.trim()) {
                null,
                "" -> {
                    View.GONE
                }
                else -> {
                    View.VISIBLE
                }
            }
        }

        /**
         * Null or negative minutes give ""; 0 to 59 give the resource prefix followed by text such
         * as "45 min"; 60 and up append formatWaitDuration, e.g. "2 hrs 15 min" for 135. No space
         * is inserted after the prefix.
         */
        fun getWaitTimeText(context: Context, averageWaitTime: Int?): String {
            var waitTimeText = ""

            averageWaitTime?.let {
                if (averageWaitTime >= 60) {
                    waitTimeText = context.getString(R.string.estimated_wait_time)
                    waitTimeText += formatWaitDuration(averageWaitTime)
                }
                else if (averageWaitTime >= 0) {
                    waitTimeText = context.getString(R.string.estimated_wait_time)
                    waitTimeText += "$averageWaitTime min"
                }
                else {
                    waitTimeText = ""
                }
            }

            return waitTimeText
        }

        fun makeUrlSpansNoUnderline(text: CharSequence) {
            // The text must already be a Spannable, or the cast fails; spans are changed in place
            // on that same object.
            val spannable = text as Spannable
            val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            for (span in spans) {
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                spannable.removeSpan(span)
                val span2 = URLSpanNoUnderline(span.url)
                // Each URLSpan is replaced by one with the same URL and range, so links still work
                // without an underline; the flags are set to 0.
                spannable.setSpan(span2, start, end, 0)
            }
        }
    }
}
