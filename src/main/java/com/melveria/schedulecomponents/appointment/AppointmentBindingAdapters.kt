/*
 * Data-binding adapters that format dates and phone numbers into text views and adjust the
 * margins, padding and visibility of layouts from bound values. The adapters share no state: each
 * reads only its arguments and the view. Two of them change margins only when their flag is true
 * and otherwise leave the view as it is.
 */
@file:JvmName("AppointmentBindingAdapters")

package com.melveria.schedulecomponents.appointment

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.melveria.core.util.PresentationUtil
import com.melveria.core.util.dpToPxInt
import com.melveria.core.widgets.input.Validatable

@SuppressLint("SetTextI18n")
@BindingAdapter(value = [ "bind_format_text", "neededFormat", "currentFormat", "additionalText" ], requireAll = true)
fun setFormattedText(textView: TextView, date: String?, neededFormat: String, currentFormat: String, additionalText: String?) {
    // All four attributes are required. A null or blank date leaves the old text in place, and a
    // null additionalText appends nothing.
    if (!date.isNullOrBlank()) {
        textView.text = "${PresentationUtil.formatDateString(date, neededFormat, currentFormat)}${additionalText ?: ""}"
    }
}

@BindingAdapter("bindTextDigits")
fun setText(textView: TextView, text: String?) {
    // A null text leaves the view's current text unchanged.
    text?.let { textView.text = PresentationUtil.formatPhoneNumber(text) }
}

@BindingAdapter("bindNoGetStarted")
fun hideBottomMargin(linearLayout: LinearLayout, showGetStarted: Boolean?) {
    when (showGetStarted) {
        true -> {
            // The layout must sit in a FrameLayout, because the cast of its params fails under any
            // other parent.
            val params = linearLayout.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = 0
            linearLayout.layoutParams = params
        }
        else -> {}
    }
}

@BindingAdapter("bindSteeringEnabled")
fun applyEarlyConnectMargins(linearLayout: LinearLayout, showEarlyConnect: Boolean?) {
    when (showEarlyConnect) {
        true -> {
            // The layout must sit in a LinearLayout. It gets 16dp on the left, top and right and
            // 8dp at the bottom.
            val params: LinearLayout.LayoutParams = linearLayout.layoutParams as LinearLayout.LayoutParams
            params.setMargins(
                linearLayout.context.dpToPxInt(16), linearLayout.context.dpToPxInt(16),
                linearLayout.context.dpToPxInt(16), linearLayout.context.dpToPxInt(8)
            )

            linearLayout.layoutParams = params
        }
        else -> {
            // NO-OP
        }
    }
}

/**
 * The details card keeps its bottom padding only while no action row follows it.
 */
@BindingAdapter("bindActionVisible")
fun bindActionVisible(layout: LinearLayout, actionVisible: Boolean?) {
    // A null flag counts as false here, so the bottom padding becomes 16dp.
    val bottom = if (actionVisible == true) 0 else layout.context.dpToPxInt(16)
    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, bottom)
}

/**
 * The header leaves room under it for the cardio label while that label is shown.
 */
@BindingAdapter("bindCardioVisible")
fun bindCardioVisible(layout: LinearLayout, cardioVisible: Boolean?) {
    // A null flag counts as false, which gives zero bottom padding.
    val bottom = if (cardioVisible == true) layout.context.dpToPxInt(8) else 0
    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, bottom)
}

@BindingAdapter("hideWhenClass")
fun setVisibilityForClasses(view: View, classes: List<Class<out Validatable>>?) {
    // A null list leaves the visibility untouched.
    if (classes == null) return

    // The view's exact runtime class must be in the list, so a subclass of a listed class does not
    // match. A match shows the view, and no match sets it to GONE.
    classes.find { it == view.javaClass }?.let {
        view.visibility = View.VISIBLE
    } ?: run {
        view.visibility = View.GONE
    }
}
