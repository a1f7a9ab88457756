package com.melveria.mychartcomponents.widgets

import android.content.Context
import android.util.AttributeSet
import com.melveria.core.widgets.HtmlTextView
import com.melveria.mychartcomponents.R

class MyChartWebLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HtmlTextView(context, attrs, defStyleAttr) {

    // Replaces the "MyChart:" scheme in anchor hrefs with the MyChart base URL
    override fun onModifyHtmlText(currentHtmlText: String): String {
        // Group 1 is the literal "MyChart:". A match ends at the first '>' after it, so it
        // covers only the opening anchor tag.
        val regEx = "<a href=(MyChart:)[^>]*>"
        val regex = regEx.toRegex()
        return currentHtmlText.replace(regex) { matchResult ->
            val matchedValue = matchResult.groupValues.first()
            val groupValue = matchResult.groupValues[1]
            val replacement = context.getString(R.string.MyChart_Base_Url)
            // Only the "MyChart:" at the start of the href is replaced.
            val modifiedString = matchedValue.replaceFirst(groupValue, replacement)
            modifiedString
        }
    }
}
