/*
 * Holds one overview card: drawable and string resource ids, plus the click handler its button
 * runs.
 */
package com.melveria.telehealth.virtualhealth

import android.view.View

data class OverviewSection(
    val image: Int,
    val title: Int,
    val body: Int,
    val buttonText: Int,
    val onButtonClicked: ((view: View) -> Unit)
) {
    override fun toString(): String =
        "OverviewSectionData(image=$image, title=$title, body=$body, buttonText=$buttonText, onButtonClicked=$onButtonClicked)"
}
