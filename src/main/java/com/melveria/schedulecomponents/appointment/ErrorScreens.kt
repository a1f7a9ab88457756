/*
 * Extensions on FragmentCoordinator that place an appointment error screen over the current
 * fragment's view and later take it away. showAppointmentRetryScreen clears the loading view,
 * inflates the error layout into the fragment root unless one is already there, and connects its
 * toolbar, texts and three buttons to the given callbacks. The retry and OK buttons both end by
 * calling removeErrorScreen, which finds the screen by id and detaches it.
 */
package com.melveria.schedulecomponents.appointment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedulecomponents.R

fun FragmentCoordinator.showAppointmentRetryScreen(
    onRetry: (Context.() -> Unit)?,
    onCall: (Context.() -> Unit)?,
    onOk: (Context.() -> Unit)?,
    unableTextRes: Int,
    oopsTextRes: Int,
    showCall: Boolean,
    showRetry: Boolean,
    showOk: Boolean,
    showToolbar: Boolean,
    @StringRes titleRes: Int,
    @DrawableRes navIconRes: Int,
    toolbarOnBack: () -> Boolean
) {
    removeLoadingView()

    // An error screen that is already shown is kept as it is, so a second call changes neither its
    // texts nor its callbacks.
    val view = getCurrentFragment()?.view?.findViewById<ViewGroup>(R.id.error_screen_appointment)
    view ?: run {
        // The screen is attached straight to the fragment root, which must be a ViewGroup. Because
        // inflate returns that root, the lookups below search the whole fragment view.
        val errorView = LayoutInflater.from(activity).inflate(R.layout.view_error_appointment, getCurrentFragment()?.view as ViewGroup, true)

        errorView.apply {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            toolbar.visibility = if (showToolbar) View.VISIBLE else View.GONE

            // A zero resource id keeps the toolbar's own icon or title.
            if (navIconRes != 0) {
                toolbar.setNavigationIcon(navIconRes)
            }

            if (titleRes != 0) {
                toolbar.title = toolbar.context.getString(titleRes)
            }

            toolbar.setNavigationOnClickListener { toolbarOnBack() }
            findViewById<TextView>(R.id.text_view_unable).apply { text = context.getString(unableTextRes) }
            findViewById<TextView>(R.id.text_view_oops).apply { text = context.getString(oopsTextRes) }

            findViewById<Button>(R.id.button_call).apply {
                visibility = if (showCall) View.VISIBLE else View.GONE
                setOnClickListener {
                    onCall?.invoke(activity.applicationContext)
                }
            }
            findViewById<Button>(R.id.button_retry).apply {
                visibility = if (showRetry) View.VISIBLE else View.GONE
                // Retry removes the screen before calling back, so the callback is free to show a
                // new one.
                setOnClickListener {
                    removeErrorScreen()
                    onRetry?.invoke(activity.applicationContext)
                }
            }

            findViewById<Button>(R.id.button_ok).apply {
                visibility = if (showOk) View.VISIBLE else View.GONE
                // OK runs its callback first and removes the screen 100 ms later.
                setOnClickListener {
                    onOk?.invoke(activity.applicationContext)
                    errorView.postDelayed({
                        this@showAppointmentRetryScreen.removeErrorScreen()
                    }, 100)
                }
            }
        }
    }
}

fun FragmentCoordinator.removeErrorScreen() {
    getCurrentFragment()?.view?.findViewById<ViewGroup>(R.id.error_screen_appointment)?.let { errorScreen ->
        val view = getCurrentFragment()?.view as ViewGroup
        view.removeView(errorScreen)
    }
}
