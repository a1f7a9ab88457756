/*
 * Wraps an inflated layout containing one TextView and sets its text so that the first
 * case-insensitive match of a query carries a style span, bold by default. The init block inflates
 * the layout into this frame before any caller reads `textView`.
 */
package com.melveria.schedule.doctors.find.search

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.melveria.schedule.R

class AutocompleteTextView(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_autocomplete_text, this)
    }

    /**
     * The lookup runs on first access, which is after init has inflated the layout, so the
     * TextView already exists.
     */
    private val textViewLazy = lazy { findViewById<TextView>(R.id.autocomplete_text_view) }

    val textView: TextView get() = textViewLazy.value

    fun setTextHighlighted(
        result: String,
        query: String?,
        span: StyleSpan = StyleSpan(Typeface.BOLD)
    ) {
        val spannableString = SpannableStringBuilder(result)
        if (query != null) {
            // Only the first match is styled, e.g. result "Cardiology" and query "card" give index
            // 0 and a span over 0..4; if there is no match, the text is left plain.
            val index = result.indexOf(query, ignoreCase = true)
            if (index != -1) {
                spannableString.setSpan(
                    span,
                    index,
                    index + query.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        textView.text = spannableString
    }
}
