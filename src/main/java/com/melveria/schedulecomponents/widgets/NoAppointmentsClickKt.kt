/*
 * Attaches a caller's lambda as the click handler of the action view inside a NoAppointmentsView,
 * replacing any listener set there before.
 */
@file:JvmName("NoAppointmentsClickKt")

package com.melveria.schedulecomponents.widgets

import android.view.View
import com.melveria.schedulecomponents.R

fun setActionClickListener(view: NoAppointmentsView, onClick: (() -> Unit)) {
    view.findViewById<View>(R.id.text_view_button_action).setOnClickListener {
        onClick.invoke()
    }
}
