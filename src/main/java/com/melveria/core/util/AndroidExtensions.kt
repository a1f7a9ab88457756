/*
 * Small extension helpers for Android framework types: dp-to-pixel conversion, reading
 * SavedStateHandle values with a fallback, starting intents, scrolling a NestedScrollView to a
 * nested child, reading app strings from an AndroidViewModel and hiding the keyboard. The
 * functions are independent of each other, apart from scrollToView and its private helper.
 */
package com.melveria.core.util

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewParent

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle

/**
 * Multiplies by display density and truncates toward zero, so 10.5 dp at density 2.0 gives 21 px
 * and 0.3 dp at 1.0 gives 0.
 */
fun Context.dpToPxFloat(value: Float): Int {
    return (value * resources.displayMetrics.density).toInt()
}

fun Context.dpToPxInt(value: Int): Int {
    return (value * resources.displayMetrics.density).toInt()
}

/**
 * The same conversion for the callers that pass the context as the first argument.
 */
@JvmName("dpToPxIntOf")
fun dpToPxInt(context: Context, value: Int): Int = context.dpToPxInt(value)

/**
 * Returns default only when the key is absent; a present key returns its stored value.
 */
inline fun <reified T> SavedStateHandle.getSavedValue(key: String, default: T): T {
    return when (key in keys()) {
        true -> get<T>(key)!!
        else -> default
    }
}

/**
 * Defaults to this app's own package; NEW_TASK lets a non-activity context start it.
 */
fun Context.openPlayStoreListing(id: String = packageName) {
    startActivity(Intent(Intent.ACTION_VIEW).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.data = Uri.parse("http://play.google.com/store/apps/details?id=$id")
    })
}

/**
 * Returns quietly for a null intent or when no activity resolves it.
 */
fun Context.startActivityIfResolvable(intent: Intent?) {
    intent ?: return
    packageManager ?: return
    intent.resolveActivity(packageManager)?.let {
        startActivity(intent)
    }
}

fun NestedScrollView.scrollToView(view: View, offset: Int = 0) {
    val location = IntArray(2)
    // location[1] becomes the sum of the tops of the view and each ancestor below the scroll view;
    // e.g. top 40 inside a child at top 100 gives 140, and offset 16 scrolls to 124.
    accumulateOffset(this, view.parent, view, location)

    smoothScrollTo(0, location[1] - offset)
}

// Adds the view's left/top to the offset and walks up the parents until the scroll view is reached.
private fun accumulateOffset(targetScrollView: NestedScrollView, parent: ViewParent, view: View, offset: IntArray) {
    offset[0] += view.left
    offset[1] += view.top

    if (parent != targetScrollView) {
        val nextParent = parent.parent
        accumulateOffset(targetScrollView, nextParent, (parent as? View) ?: return, offset)
    }
}

fun AndroidViewModel.getAppString(resId: Int): String = getApplication<Application>().getString(resId)
fun AndroidViewModel.getAppStringFormatted(resId: Int, vararg formatArgs: Any): String = getApplication<Application>().getString(resId, *formatArgs)

/**
 * Hides the soft keyboard from the view that has the focus, if any.
 */
fun android.app.Activity.hideKeyboard() {
    val view = currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
