package com.melveria.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * A ViewFlipper that tells a listener which child it has just flipped to, so the Home banner can
 * change its timing and animations per child.
 */
class MelveRiaViewFlipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    interface OnViewFlipperFlippedListener {
        /**
         * viewId is the index of the child now displayed.
         */
        fun onViewFlipperFlipped(viewFlipper: MelveRiaViewFlipper, viewId: Int)
    }

    private var flippedListener: OnViewFlipperFlippedListener? = null

    fun setOnViewFlipperFlippedListener(listener: OnViewFlipperFlippedListener?) {
        flippedListener = listener
    }

    // The automatic flipping goes through showNext, so both kinds of flip reach the listener.
    override fun showNext() {
        super.showNext()
        flippedListener?.onViewFlipperFlipped(this, displayedChild)
    }

    override fun showPrevious() {
        super.showPrevious()
        flippedListener?.onViewFlipperFlipped(this, displayedChild)
    }
}
