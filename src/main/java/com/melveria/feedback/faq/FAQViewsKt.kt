@file:JvmName("FAQViewsKt")

package com.melveria.feedback.faq

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.faq.Category
import com.melveria.core.api.moh.http.faq.Question
import com.melveria.core.util.TextStyleUtil
import com.melveria.core.util.dpToPxInt
import com.melveria.core.util.scrollToView
import com.melveria.core.widgets.AccordionGroup
import com.melveria.core.widgets.HtmlTextView
import com.melveria.feedback.R

/**
 * Creates a category title TextView
 */
@SuppressWarnings("SameParameterValue")
private fun createCategoryTitle(context: Context, categoryTitle: String): TextView {
    val headerPadding = context.dpToPxInt(16)
    val headerMargin = context.dpToPxInt(32)

    return TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Top padding uses the larger margin value to space each category from the group above it.
        setPadding(headerPadding, headerMargin, headerPadding, headerPadding)

        text = categoryTitle
        TextStyleUtil.applyTextAppearance(this, R.style.OHTitle1)
        background = ColorDrawable(ContextCompat.getColor(context, R.color.alert_background_gray))
    }
}

/**
 * Creates an AccordionView from a list of questions
 */
private fun createAccordionGroup(context: Context,
                                 questions: List<Question>,
                                 analytics: MelveRiaAnalytics
): AccordionGroup {
    val accordionGroup = AccordionGroup(context).apply {
        layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        orientation = LinearLayout.VERTICAL
    }

    questions.forEachIndexed { index, question ->
        val title = question.question

        val body = HtmlTextView(context, null).apply {
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

            // PARSE question.answer
            setHtmlText(question.answer)

            // Apply text appearance
            TextStyleUtil.applyTextAppearance(this, R.style.OHCallout)

            // Setup click handler
            linkClickedListener = object : HtmlTextView.LinkClickedListener {
                // Handle link clicked
                override fun onLinkClicked(text: String, url: String) = trackLinkClick(analytics, text, url)
            }
        }

        // The index keeps questions in their list order within the group.
        accordionGroup.addAccordionView(title, body, index)
    }

    return accordionGroup
}

private fun trackLinkClick(analytics: MelveRiaAnalytics, displayText: String, link: String) {
    // Track calls from the FAQ screen
    if (link.startsWith("tel:")) {
        analytics.trackCall(displayText, MelveRiaAnalytics.ContentType.LINK, null)
    }
}

/**
 * Clears and populates a content view with data from [faq]. Proper data hierarchy:
 *
 * content --> accordion --> title + accordion view
 *
 * Additionally, setup callbacks with [nestedScrollView] for exclusive accordion view
 * @param scrollThreshold The scroll threshold value (in PX) to determine nearest accordion group
 * and ensure scrolling does not carry on.
 */
fun populateFaq(nestedScrollView: NestedScrollView, faq: List<Category>?, scrollThreshold: Int,
                analytics: MelveRiaAnalytics) {
    val context = nestedScrollView.context
    // The "content" layout is the first child of the scroll view
    val faqRoot = nestedScrollView.getChildAt(0) as LinearLayout
    // Clearing first lets repeated calls rebuild the content without duplicating views.
    faqRoot.removeAllViews()

    // Accordion groups list used for determining which groups to collapse
    val groups = mutableListOf<AccordionGroup>()

    // Iterate through the faq categories, adding them to the faqRoot view
    faq?.forEach {
        // Add category title if present
        if (it.categoryName != null) {
            faqRoot.addView(createCategoryTitle(context, it.categoryName!!))
        }

        // Add category group and track it
        val group = createAccordionGroup(context, it.questions, analytics)
        faqRoot.addView(group)
        groups += group
    }

    // Setup callbacks
    groups.forEach { accordionGroup ->
        // When an accordion is opened, collapse all other groups
        accordionGroup.onAccordionUpdated = { _, expanded ->
            if (expanded) {
                // collapse all except AccordionGroup
                for (group in groups.minus(accordionGroup)) {
                    group.collapseAll()
                }
            }
        }

        // Add a listener to the current AccordionGroup such that the accordion title view is scrolled to
        // after the accordion animation finishes
        accordionGroup.onAccordionOpenFinished = {
            // Scrolling waits for the open animation so the target position reflects the expanded
            // height.
            nestedScrollView.scrollToView(accordionGroup.findViewById(it))
        }
    }

    // Setup scroll listener
    // Set nearest AccordionGroup callback so that accordion groups opened do not go beyond toolbar
    nestedScrollView.setOnScrollChangeListener(
            AccordionGroup.NearestAccordionScrollListener(groups.toTypedArray(), scrollThreshold)
    )
}

/**
 * Sets up the retry button in the FAQ fragment
 */
fun setupRetryButton(
    view: View,
    loadingState: FAQViewModel.LoadingState,
    onRetry: () -> Unit,
) {
    // The click listener is reattached on each ERROR state and left in place when hidden.
    if (loadingState == FAQViewModel.LoadingState.ERROR) {
        view.findViewById<Button>(R.id.button_retry).setOnClickListener {
            onRetry()
        }
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

/**
 * Sets the visibility of the loading view from the loading state
 */
fun updateLoadingVisibility(view: View, loadingState: FAQViewModel.LoadingState) {
    when (loadingState) {
        FAQViewModel.LoadingState.LOADING -> {
            view.visibility = View.VISIBLE
        }

        // Both ERROR and NONE hide the spinner, so a failed fetch never leaves it spinning.
        FAQViewModel.LoadingState.ERROR, FAQViewModel.LoadingState.NONE -> {
            view.visibility = View.GONE
        }
    }
}
