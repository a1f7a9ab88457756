/*
 * Data-binding adapters that render a WhatsNewData. One fills a LinearLayout with an icon-and-text
 * row for each item, and the other puts the summary text into a TextView.
 */
package com.melveria.mobile.onboarding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.core.util.dpToPxInt
import com.melveria.core.util.getDrawableByName
import com.melveria.core.widgets.TopLeftDrawableTextView

object WhatsNewBindings {

	@JvmStatic
	@BindingAdapter("whatsNewItems")
	fun populateWhatsNew(linearLayout: LinearLayout, data: WhatsNewData) {
		val context = linearLayout.context

		// Clearing first means that rebinding replaces the rows instead of appending copies, and
		// an empty item list leaves the layout empty.
		linearLayout.removeAllViews()
		data.items.forEach {
			val tv = TopLeftDrawableTextView(context)

			// The drawable is looked up by the resource name stored in the item.
			val icon = context.getDrawableByName(it.icon)

			tv.apply {
				text = it.text
				setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
				compoundDrawablePadding = context.dpToPxInt(24)
				// Only the bottom padding is set, to 24 dp; the other three sides keep their
				// current values, which spaces the rows apart.
				setPadding(paddingLeft, paddingTop,
						paddingRight, context.dpToPxInt(24))

				PhoneLinkUtil.applyTextAppearance(this, com.melveria.mobile.R.style.TextViewSubtitleWhite)
			}

			linearLayout.addView(tv)
		}
	}

	@JvmStatic
	@BindingAdapter("whatsNewText")
	fun bindWhatsNewText(textView: TextView, data: WhatsNewData) {
		textView.text = data.summaryText
	}
}
