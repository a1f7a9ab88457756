/*
 * After each text assignment, if the stored text is a Spannable, hands it to
 * PresentationUtil.makeUrlSpansNoUnderline; plain text is left as it is. The stored text is
 * checked rather than the argument, because super.setText may wrap it.
 */
package com.melveria.core.widgets

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melveria.core.util.PresentationUtil

class NoUnderlineTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setText(text: CharSequence?, type: BufferType) {
        super.setText(text, type)
        if (getText() is Spannable) {
            PresentationUtil.makeUrlSpansNoUnderline(getText())
        }
    }
}
