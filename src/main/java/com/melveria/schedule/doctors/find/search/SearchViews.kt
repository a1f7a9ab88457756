/*
 * Fills LinearLayouts with search output. `updateDoctorResults` keeps existing doctor rows where
 * they still match and trims leftover rows, while `populateSuggestions` rebuilds every suggestion
 * row, highlighting the current search text and wiring each click to `selectSuggestionText`.
 */
package com.melveria.schedule.doctors.find.search

import android.view.View
import android.widget.LinearLayout
import com.melveria.core.model.fad.DoctorAutocompleteChoice
import com.melveria.schedule.R

fun updateDoctorResults(
    linearLayout: LinearLayout,
    doctorSearchResults: List<DoctorAutocompleteChoice>,
    searchViewModel: SearchViewModel
) {
    if (doctorSearchResults.isEmpty()) {
        linearLayout.removeAllViews()
    } else {
        // Each row at an index is reused if it holds an equal doctor; otherwise a new row is
        // inserted at that index and pushes the old one down. Example: rows [A,B] with results
        // [A,C] give [A,C,B], and the trim below leaves [A,C].
        doctorSearchResults.forEachIndexed { index, doctor ->
            val doctorView: DoctorAutocompleteView? = linearLayout.getChildAt(index) as? DoctorAutocompleteView

            if (doctorView != null && doctorView.doctor == doctor) {
                doctorView.binding.doctor = doctor
            } else {
                val doctorViewNew = DoctorAutocompleteView(linearLayout.context).apply {
                    binding.viewModel = searchViewModel
                    this.doctor = doctor
                }
                linearLayout.addView(doctorViewNew, index)
            }
        }

        // Removes the rows past the last result, which include any rows pushed down by the
        // inserts.
        if (linearLayout.childCount > doctorSearchResults.size) {
            linearLayout.removeViews(
                doctorSearchResults.size,
                linearLayout.childCount - doctorSearchResults.size
            )
        }
    }
}

fun populateSuggestions(
    linearLayout: LinearLayout,
    needSearchResults: List<String>,
    searchViewModel: SearchViewModel
) {
    val query: String = searchViewModel.searchText

    linearLayout.removeAllViews()

    // A blank search text shows no suggestions, even when results are present.
    val suggestionsResult = if (query.isBlank()) null else needSearchResults

    suggestionsResult?.forEach { result ->

        val textView = AutocompleteTextView(linearLayout.context)
        textView.setTextHighlighted(result, query)
        textView.textView.setOnClickListener { onSuggestionClick(searchViewModel, result, it) }

        // The same padding is applied on all four sides of each suggestion's TextView.
        val padding = linearLayout.context.resources.getDimensionPixelSize(R.dimen.padding_8)
        textView.textView.setPadding(padding, padding, padding, padding)

        linearLayout.addView(textView)
    }

}

private fun onSuggestionClick(searchViewModel: SearchViewModel, result: String, view: View) {
    searchViewModel.selectSuggestionText(result)
}

fun highlightText(autocompleteTextView: AutocompleteTextView, result: String?, query: String?) {
    // A null result leaves the view's text unchanged.
    result?.let { autocompleteTextView.setTextHighlighted(result, query) }
}
