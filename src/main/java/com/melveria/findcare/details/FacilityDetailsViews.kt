/*
 * Fills facility-detail containers with TextViews built in code. Each public show function clears
 * its container, then adds one styled TextView per item through three private helpers that set the
 * text appearance and padding. A null list leaves the container cleared and empty.
 */
@file:JvmName("FacilityDetailsViews")

package com.melveria.findcare.details

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.melveria.core.model.carenow.FacilityService
import com.melveria.core.model.carenow.HourData
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.findcare.R

/**
 * Headline lines get padding_8 above and below, twice the padding that Body1 lines get.
 */
private fun addHeadlineText(viewGroup: ViewGroup, text: String) {
    val paddingElement = viewGroup.context.resources.getDimensionPixelSize(R.dimen.padding_8)
    val paddingView = TextView(viewGroup.context).apply {
        PhoneLinkUtil.applyTextAppearance(this, R.style.OHHeadline_Gray)
        setText(text)
        setPadding(0, paddingElement, 0, paddingElement)
    }
    viewGroup.addView(paddingView)
}

private fun addSubheadText(viewGroup: ViewGroup, text: String) {
    val subheadText = TextView(viewGroup.context).apply {
        PhoneLinkUtil.applyTextAppearance(this, R.style.OHSubhead2)
        textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        setText(text)
    }
    viewGroup.addView(subheadText)
}

private fun addBody1Text(viewGroup: ViewGroup, text: String) {
    val paddingElement = viewGroup.context.resources.getDimensionPixelSize(R.dimen.padding_4)
    val paddingView = TextView(viewGroup.context).apply {
        PhoneLinkUtil.applyTextAppearance(this, R.style.OHBody1)
        setText(text)
        setPadding(0, paddingElement, 0, paddingElement)
    }
    viewGroup.addView(paddingView)
}

/**
 * Shows each entry's times field, one subhead line per entry.
 */
fun showCloseHours(viewGroup: ViewGroup, hours: List<HourData>?) {
    viewGroup.removeAllViews()
    hours?.forEach {
        addSubheadText(viewGroup, it.times)
    }
}

/**
 * Shows each entry's days field, not its times.
 */
fun showOpenHours(viewGroup: ViewGroup, hours: List<HourData>?) {
    viewGroup.removeAllViews()
    hours?.forEach {
        addSubheadText(viewGroup, it.days)
    }
}

/** The services' headers and rows stand one under another in a column, which the binding's frame holds. */
fun showServices(frame: ViewGroup, services: List<FacilityService>?) {
    // Clearing first stops repeated calls from stacking columns, so the new vertical LinearLayout
    // ends up as the frame's only child.
    frame.removeAllViews()
    val viewGroup = LinearLayout(frame.context).apply { orientation = LinearLayout.VERTICAL }
    frame.addView(viewGroup)
    services?.forEach { facilityService ->
        val headers = facilityService.data?.isNullOrEmpty() != false
        if (headers) return@forEach
        // A blank header is left out, but that service's rows are still added.
        facilityService.header.takeIf { it.isNotBlank() }?.let {
            addHeadlineText(viewGroup, it)
        }
        facilityService.data?.forEach {
            addBody1Text(viewGroup, it)
        }
    }
}

/**
 * Each insurance string becomes one Body1 line with padding_4 above and below.
 */
fun showInsurances(viewGroup: ViewGroup, insurances: List<String>?) {
    viewGroup.removeAllViews()
    insurances?.forEach {
        addBody1Text(viewGroup, it)
    }
}
