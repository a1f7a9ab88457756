/*
 * Moves a view up or down from scroll values and turns its outline on or off. The public
 * onScrollChanged only delegates to applyScrollOutline, which reads the view's on-screen position
 * and compares scrollX against scrollY.
 */
package com.melveria.core.widgets

import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.widget.NestedScrollView

fun onScrollChanged(
    listener: NestedScrollView.OnScrollChangeListener,
    view: View,
    scrollX: Int,
    scrollY: Int,
    oldScrollY: Int
) {
    applyScrollOutline(listener, view, scrollX, scrollY, oldScrollY)
}

private fun applyScrollOutline(
    listener: NestedScrollView.OnScrollChangeListener,
    view: View,
    scrollX: Int,
    scrollY: Int,
    oldScrollY: Int
) {
    val location = IntArray(2)
    view.getLocationOnScreen(location)

    val atTop = location[1] - oldScrollY <= 0
    val scrollingDown = scrollX > scrollY
    val scrollingUp = scrollY > scrollX
    // The first branch needs the view's screen top minus oldScrollY to be at most zero. For
    // example, scrollX 30, scrollY 10 and view.y 15 give 15 - 20 = -5, which is clamped to 0 with
    // the background outline on. Both branches keep y non-negative.
    if (atTop && scrollingDown) {
        view.outlineProvider = ViewOutlineProvider.BACKGROUND
        view.y = view.y - (scrollY - scrollX)
        if (view.y < 0) view.y = 0f
    } else if (scrollingUp) {
        view.outlineProvider = null
        view.y = view.y + (scrollX - scrollY)
        if (view.y < 0) view.y = 0f
    }
}
