/*
 * Turns inline markers of the form [DeepLink link=name]label[DeepLink] into a clickable label with
 * the markers removed from what is shown. Every text assignment goes through applyDeepLinks, which
 * strips all markers, maps each match's raw range onto the stripped text and attaches a
 * DeepLinkSpan there. A click passes the link name to fragmentCoordinator. The owner must set the
 * coordinator, and it is cleared on detach, after which clicks only log a warning.
 */
package com.melveria.core.widgets

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.melveria.core.MelveRiaAnalytics
import com.melveria.fragment.navigation.FragmentCoordinator

class DeepLinkTextView : AppCompatTextView {
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    )

    var fragmentCoordinator: FragmentCoordinator? = null
    var analytics: MelveRiaAnalytics? = null

    private fun applyDeepLinks(text: CharSequence?): CharSequence? {
        if (text.isNullOrEmpty()) return text
        // Labels may hold only word characters, whitespace and dots, so a label with a comma is
        // not linked, but its markers are still stripped by the next replace.
        val deepLinkRegex = Regex("(\\[DeepLink link=[A-Za-z_]*])[\\w\\s.]+(\\[DeepLink])")
        val linkToDeepLink = Regex("link=(\\w+)]")
        val deepLinkStringLiterals = deepLinkRegex.findAll(text)
        val noDeepLinkBoilerplate = text.replace(Regex("\\[DeepLink link=[A-Za-z_]*]"), "")
            .replace("[DeepLink]", "")
        val spannableString = SpannableString(noDeepLinkBoilerplate)
        // The markers, found once: a raw position moves back by the length of those before it
        val markers = Regex("\\[DeepLink link=[A-Za-z_]*]|\\[DeepLink]").findAll(text).toList()
        // Example: for "Go [DeepLink link=a]here[DeepLink]" the match spans 3..33, with markers of
        // 17 and 10 characters; start stays 3, end is 34 - 27 = 7, so "here" in "Go here" is
        // covered.
        fun markerLengthBefore(position: Int) = markers.filter { it.range.last < position }.sumOf { it.value.length }
        // A marker with an empty name still matches deepLinkRegex but fails linkToDeepLink, so it
        // gets no span.
        deepLinkStringLiterals.forEach { link ->
            val deepLink =
                linkToDeepLink.find(link.value)?.groupValues?.getOrNull(1) ?: return@forEach
            // Map the match range in the raw text onto the text with the markers removed
            val start = link.range.first - markerLengthBefore(link.range.first)
            // Includes this link's own markers because its closing marker lies before its raw end.
            val end = link.range.last + 1 - markerLengthBefore(link.range.last + 1)
            spannableString.setSpan(
                DeepLinkSpan(deepLink), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        enableLinkMovement(spannableString)
        return spannableString
    }

    /**
     * An existing movement method is kept; only a missing one is replaced, and either way it is
     * initialized for the new text.
     */
    private fun enableLinkMovement(spannableString: SpannableString) {
        if (movementMethod == null) {
            movementMethod = LinkMovementMethod.getInstance()
        }
        movementMethod?.initialize(this, spannableString)
    }

    /**
     * As an inner class it reads the view's coordinator at click time, so a coordinator set after
     * the text still works.
     */
    inner class DeepLinkSpan(private val deepLink: String) : ClickableSpan() {
        override fun onClick(view: View) {
            val spanned = (view as TextView).text as Spanned
            spanned.getSpanStart(this) until spanned.getSpanEnd(this)
            val coordinator = fragmentCoordinator
            if (coordinator != null) {
                coordinator.deepLink(deepLink)
            } else {
                Log.w("DeepLinkTextView", "fragmentCoordinator is null cannot deep link to: $deepLink")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fragmentCoordinator = null
    }

    /**
     * Every text assignment, including text from XML, reaches this overload, so markers never
     * show.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(applyDeepLinks(text), type)
    }

    companion object {
        private val linkLabels = mapOf(
            "mychart" to "my chart",
            "find_a_doc_search_toggle_keyboard" to "find a doctor",
            "find_a_doc_search" to "find a doctor"
        )
    }
}
