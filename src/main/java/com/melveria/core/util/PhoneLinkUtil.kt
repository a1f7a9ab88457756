package com.melveria.core.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes

/**
 * Formats phone number substrings
 * with the /link style and dial on click.
 * Optionally pass a action to perform before dialing.
 */
object PhoneLinkUtil
{

  /**
   * Here, the text of [view] is expected to be a phone number
   */
  fun dialFromView(view: TextView?, beforeDial: ((String) -> Unit))
  {
    val phone = view?.text?.toString()
    dialPhone(phone, view?.context, beforeDial)
  }

  fun dialPhone(
    phone: String?,
    context: Context?,
    beforeDial: ((String) -> Unit) = {}
  )
  {
    if (context == null)
      return

    if (phone == null || phone.isBlank())
      return

    // The formatted number, not the raw text, is both dialed and passed to beforeDial.
    val formattedPhoneNumber = PresentationUtil.formatPhoneNumber(phone)

    val intent = Intent(Intent.ACTION_DIAL).apply {
      data = Uri.parse("tel:$formattedPhoneNumber")
      // Needed because context may not be an Activity.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    beforeDial.invoke(formattedPhoneNumber)

    // Nothing happens if no app can handle the dial intent.
    context.startActivityIfResolvable(intent)
  }

  fun applyTextAppearance(textView: TextView, @StyleRes textAppearance: Int)
  {
    textView.setTextAppearance(textAppearance)
  }

  /**
   * Allow the view to dial the number in its text on click.
   */
  fun TextView.setPhoneOnClick(beforeDial: ((String) -> Unit))
  {
    setOnClickListener {
      dialFromView(this, beforeDial)
    }
  }

  /**
   * Applies a clickable link style to each phone number
   * found in [text]; clicking one dials it.
   */
  fun TextView.linkifyPhoneNumbers(
    text: String,
    onLinkClicked: (String) -> Unit = {}
  )
  {
    val span = SpannableString(text)
    val matcher = Patterns.PHONE.matcher(span)
    while (matcher.find()) {
      val spanText = span.toString()
      // The number is captured per match so each span dials its own number.
      val phone = spanText.substring(matcher.start(), matcher.end())
      span.setSpan(
        object : ClickableSpan()
        {
          override fun onClick(widget: View)
          {
            dialPhone(phone, this@linkifyPhoneNumbers.context, onLinkClicked)
          }
        },
        matcher.start(),
        matcher.end(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    this.text = span
    // Without a LinkMovementMethod the clickable spans would not receive clicks.
    this.movementMethod = LinkMovementMethod.getInstance()
  }

  /**
   * The same, for the callers that pass the view first.
   */
  @JvmName("linkifyPhoneNumbersOf")
  fun linkifyPhoneNumbers(
    textView: TextView,
    text: String = textView.text.toString(),
    onLinkClicked: (String) -> Unit = {}
  ) = textView.linkifyPhoneNumbers(text, onLinkClicked)
}
