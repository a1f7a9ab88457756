/*
 * Moves the left compound drawable of a multi-line text view up so it lines up with the first line
 * instead of the vertical center; only the drawable's bounds change before the normal draw.
 */
package com.melveria.core.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.roundToInt

class TopLeftDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val textBounds = Rect()

    override fun onDraw(canvas: Canvas) {
        val drawable = getCompoundDrawables().getOrNull(0)

        if (!text.isNullOrEmpty() && drawable != null && getLineCount() > 1) {
            val fontMetricsInt = paint.fontMetricsInt

            paint.getTextBounds(text.toString(), 0, length(), textBounds)

            // Gap between the font's top metric and the top of the actual glyphs.
            val fontSpace = (textBounds.top - fontMetricsInt.top).toFloat().roundToInt()
            val leftDrawableHeight = drawable.intrinsicHeight

            // With height 120, drawable 24, fontSpace 6 and padding 8+8: 48 - 6 - 8 gives 34, so
            // the bounds become 0, -34 to -10.
            val nShift = ((height - leftDrawableHeight) / 2.0f - fontSpace - (paddingTop + paddingBottom) / 2).toInt()

            drawable.setBounds(0, -nShift, drawable.intrinsicWidth, leftDrawableHeight - nShift)
        }

        super.onDraw(canvas)
    }
}
