/*
 * Shows an HTML string, taken from the htmlText XML attribute or from setHtmlText, as styled text.
 * Each URL span is replaced by a ClickableSpan that first tells linkClickedListener the link's
 * visible text and URL, then opens the URL with an ACTION_VIEW intent. Subclasses can rewrite the
 * HTML beforehand through onModifyHtmlText. LinkMovementMethod is installed after the text is set
 * so that the spans receive taps.
 */
package com.melveria.core.widgets

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.melveria.core.R

open class HtmlTextView : AppCompatTextView {

    var linkClickedListener : LinkClickedListener? = null

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        // onModifyHtmlText runs from this constructor, so an override must not depend on its own
        // class's properties, which are not initialized yet.
        val attributeArray : TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HtmlTextView);
        val html = attributeArray.getString(R.styleable.HtmlTextView_htmlText)
        attributeArray.recycle()
        setHtmlText(html)
    }

    /**
     * The new span takes the URL span's start, end and flags, and the URL span is then removed so
     * that only this click handler runs.
     */
    private fun attachLinkClickListener(text: SpannableStringBuilder, urlSpan: URLSpan?) {
        if (urlSpan == null) {
            return
        }
        val strikeThroughSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                if(view is TextView) {
                    val spanned = view.text as Spanned
                    val spanStart = spanned.getSpanStart(this)
                    val spanEnd = spanned.getSpanEnd(this)
                    val subString = spanned.subSequence(spanStart, spanEnd).toString()
                    // The listener is told before the intent starts; any exception, such as no
                    // activity for the URL, is swallowed so that a tap never crashes.
                    linkClickedListener?.onLinkClicked(subString, urlSpan.url)
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlSpan.url))
                        context.startActivity(intent)
                    } catch (exception: Exception) {
                    }
                }
            }
        }
        text.setSpan(
            strikeThroughSpan,
            text.getSpanStart(urlSpan),
            text.getSpanEnd(urlSpan),
            text.getSpanFlags(urlSpan)
        )
        text.removeSpan(urlSpan)
    }

    open fun onModifyHtmlText(currentHtmlText : String): String {
        return currentHtmlText
    }

    fun setHtmlText(htmlText: String?) {
        // Null leaves the current text unchanged.
        if (htmlText == null) {
            return
        }
        val html = HtmlCompat.fromHtml(
            onModifyHtmlText(htmlText),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        val text = SpannableStringBuilder(html)

        // With no links the array is empty and the text is set without changes.
        val spans = text.getSpans(0, html.length, URLSpan::class.java) ?: return
        spans.forEach {
            attachLinkClickListener(text, it)
        }
        setText(text)
        movementMethod = LinkMovementMethod.getInstance()
    }

    interface LinkClickedListener {
        fun onLinkClicked(text:String, url:String)
    }
}
