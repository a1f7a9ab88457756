/*
 * Wraps the text that the HTML parent set during construction in one BulletSpan with a 12 dp gap,
 * so the whole text shows as a single bulleted paragraph; text set later through setText gets no
 * bullet.
 */
package com.melveria.core.widgets

import android.content.Context
import android.text.SpannableString
import android.text.style.BulletSpan
import android.util.AttributeSet
import com.melveria.core.util.dpToPxInt

class BulletPointTextView : HtmlTextView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyBulletSpan()
    }

    private fun applyBulletSpan() {
        // Without an htmlText attribute there is nothing to wrap, so the view is left as it is.
        if (text.isNullOrEmpty()) return
        val spannable = SpannableString(text)
        val bulletMargin = context.dpToPxInt(12)
        val bulletSpan = BulletSpan(bulletMargin)
        spannable.setSpan(bulletSpan, 0, text.length, 0)
        text = spannable
    }
}
