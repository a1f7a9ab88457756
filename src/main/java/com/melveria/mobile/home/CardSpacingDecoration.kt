package com.melveria.mobile.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melveria.core.util.dpToPxFloat

class CardSpacingDecoration : RecyclerView.ItemDecoration() {
    // set default spacing in dp
    private var topSpacing = 16f
    private var bottomSpacing = 16f
    private var leftSpacing = 16f
    private var rightSpacing = 16f

    /**
     * Function to set item spacing for each item in the view
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val context = parent.context

        // convert dp to px
        outRect.bottom = context.dpToPxFloat(bottomSpacing)

        // views with this id only get the bottom spacing
        if (view.id == R.id.contentView) {
            return
        } else {
            outRect.left = context.dpToPxFloat(leftSpacing)
            outRect.right = context.dpToPxFloat(rightSpacing)

            // only the first item gets top spacing
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = context.dpToPxFloat(topSpacing)
            } else {
                outRect.top = 0
            }
        }
    }
}
