/*
 * Builds Material chips for reason-for-visit results inside a ChipGroup and bolds case-insensitive
 * matches of the search query in each label. findAllOccurrences locates the matches,
 * highlightMatches turns them into bold spans, and createChip inflates each chip with a fresh view
 * ID and either a plain or a highlighted label. updateChips rebuilds the group from the new
 * groups. It reuses the previously checked chip object in place of the new chip with the same
 * text, so the selection can survive a new search. populateChips rebuilds the group without
 * highlighting.
 */
@file:JvmName("ReasonChipBinder")

package com.melveria.telehealth.ucvideovisit

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melveria.core.model.ucvideovisit.ReasonForVisitCondition
import com.melveria.core.model.ucvideovisit.ReasonForVisitGroup
import com.melveria.telehealth.R

// Each index is relative to the text with the earlier matches removed
private fun findAllOccurrences(charSequence: CharSequence, other: String): List<Int> {
    val indexList = ArrayList<Int>()
    // An empty query would match at index 0 on every pass without shortening the text, so it
    // returns no matches at once.
    if (other.isEmpty()) return indexList
    var text = charSequence
    var index = text.indexOf(other, startIndex = 0, ignoreCase = true)

    while (index != -1) {
        indexList.add(index)
        text = text.removeRange(index, index + other.length)
        index = text.indexOf(other, startIndex = 0, ignoreCase = true)
    }
    return indexList
}

private fun highlightMatches(targetText: String, baseText: String): SpannableStringBuilder {
    val newText = SpannableStringBuilder(baseText)
    // Trimming lets a query with surrounding spaces still match, and the trimmed length is the one
    // used to restore offsets.
    val queryText = targetText.trim()
    // Example: base "abcabc" and query "bc" give indices 1 and 2. The second becomes 2 + 1 * 2 =
    // 4, its position in the unmodified text.
    findAllOccurrences(baseText, queryText).forEachIndexed { index, startIndex ->
        if (startIndex < 0) return@forEachIndexed
        // Add back the length of the matches removed before this one
        val startIdx = startIndex + index * queryText.length
        val endIdx = startIdx + queryText.length

        // Make the text bold
        newText.setSpan(
            StyleSpan(Typeface.BOLD),
            startIdx,
            endIdx,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return newText
}

private fun createChip(context: Context, name: String, queryText: String): Chip {
    val chip = LayoutInflater.from(context).inflate(R.layout.view_chip, null) as Chip
    // A unique ID lets the ChipGroup track and re-check each chip by ID.
    chip.id = View.generateViewId()
    // An empty query keeps the label a plain String with no spans.
    chip.text = if (queryText.isEmpty()) name else highlightMatches(queryText, name)
    return chip
}

fun populateChips(
    chipGroup: ChipGroup,
    results: List<ReasonForVisitCondition>
) {
    // Clears earlier chips so repeated calls do not append duplicates.
    chipGroup.removeAllViews()
    results.forEach {
        chipGroup.addView(createChip(chipGroup.context, it.name, ""))
    }
}

fun updateChips(
    chipGroup: ChipGroup,
    reasonForVisitGroups: List<ReasonForVisitGroup>?,
    queryText: String
) {
    // A null list leaves the current chips untouched.
    val groups = reasonForVisitGroups ?: return
    val context = chipGroup.context

    // Create list to hold the conditions
    val conditions = mutableListOf<Chip>()

    // Grab existing selection
    val selection =
        if (chipGroup.checkedChipId == View.NO_ID) null else chipGroup.findViewById<Chip>(chipGroup.checkedChipId)

    groups.forEach { group ->
        val chip = createChip(context, group.name, queryText)
        conditions.add(chip)
    }

    // Replace duplicates
    val duplicate = conditions.firstOrNull { it.text.toString() == selection?.text.toString() }
    if (duplicate != null && selection != null) {
        Log.d("UCPreScheduleQHandler", "Removing duplicate chip")
        // The retained chip goes back at the new chip's position, so the order still follows the
        // groups.
        val index = conditions.indexOf(duplicate)
        conditions.remove(duplicate)

        // toString drops the spans from the previous query, so the label is re-highlighted for the
        // current one.
        selection.text =
            if (queryText.isEmpty()) selection.text.toString() else highlightMatches(
                baseText = selection.text.toString(), targetText = queryText
            )
        conditions.add(index, selection)
    }
    chipGroup.removeAllViews()
    // Add all new conditions
    conditions.forEach { chip ->
        chipGroup.addView(chip)
    }
    Log.d("UCPreScheduleQHandler", "CheckedChip=${selection?.text},${selection?.id}")
    // Re-checks the retained chip by its ID after the rebuild.
    selection?.let { chipGroup.check(selection.id) }
}

fun toggleEmptyView(view: View, groups: List<ReasonForVisitGroup>?) {
    // A null list leaves the visibility unchanged; only a loaded empty list shows the view.
    groups ?: return
    view.visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
}
