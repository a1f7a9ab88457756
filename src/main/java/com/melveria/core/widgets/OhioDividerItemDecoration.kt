/*
 * Draws a drawable divider between RecyclerView rows. getItemOffsets reserves the divider's
 * intrinsic height above every row except adapter position 0. onDrawOver then paints the divider
 * across the parent's padded width just below each attached child. With a null context or a
 * missing drawable, no space is reserved and nothing is drawn.
 */
package com.melveria.core.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melveria.core.R

class OhioDividerItemDecoration(
    context: Context?
) : RecyclerView.ItemDecoration() {

    private var divider : Drawable? = context?.let { ctx -> ContextCompat.getDrawable(ctx, R.drawable.background_oh_divider) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Position 0 gets no top offset, so no gap is reserved above the first row.
        if (parent.getChildAdapterPosition(view) == 0)
            return

        outRect.top = divider?.intrinsicHeight ?: 0
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        for (index in 0 until parent.childCount) {

            val child = parent.getChildAt(index)

            val parm = child.layoutParams as RecyclerView.LayoutParams

            val dividerLeft = parent.paddingLeft
            // The divider starts at the child's bottom plus its bottom margin and spans the
            // parent's width minus its left and right padding. For example, a parent 1080 wide
            // with 16 padding on each side is drawn from 16 to 1064.
            val dividerTop = child.bottom + parm.bottomMargin
            val dividerRight = parent.width - parent.paddingRight
            val dividerBottom = dividerTop + (divider?.intrinsicHeight ?: 0)

            divider?.let { dvd ->
                dvd.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                dvd.draw(canvas)
            }
        }
    }
}
