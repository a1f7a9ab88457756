/*
 * A LinearLayout that inflates its own layout, keeps its clear icon and two text views, and shows
 * the chosen filter names as one comma-separated line. Assigning title or selectedFilters updates
 * the views at once, and an empty filter list hides both the icon and the text.
 */
package com.melveria.schedule.doctors.find.filter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melveria.schedule.R

/**
 * a custom widget to display the list of selected filters
 */
class FilterPanel(context: Context) : LinearLayout(context) {
    var clearIcon: ImageView
    var titleTextView: TextView
    var selectedFiltersTextView: TextView

    init {
        // Views are looked up only after inflate attaches the layout to this panel, and the
        // non-null fields must be set here before any setter touches them.
        inflate(context, R.layout.view_filter_panel, this)
        clearIcon = findViewById(R.id.filter_panel_clear)
        titleTextView = findViewById(R.id.filterTitle)
        selectedFiltersTextView = findViewById(R.id.selectedFilters)
    }

    /**
     * The initial empty value does not run the setter, so the views keep the layout's own state
     * until the first assignment.
     */
    var selectedFilters: List<String> = ArrayList()
        set(value) {
            field = value
            refreshSelectedFilters(value)
        }

    var title: String = ""
        set(value) {
            field = value
            titleTextView.text = value
        }

    fun refreshSelectedFilters(updatedFilterList: List<String>) {
        if (updatedFilterList.isNotEmpty()) {
            var selectedFilterTitleString = ""
            for (filterName in updatedFilterList) {
                selectedFilterTitleString += "$filterName, "
            }
            // drop the trailing ", " separator
            selectedFilterTitleString = selectedFilterTitleString.removeRange(selectedFilterTitleString.length-2, selectedFilterTitleString.length)
            clearIcon.visibility = View.VISIBLE
            selectedFiltersTextView.text = selectedFilterTitleString
            selectedFiltersTextView.visibility = View.VISIBLE
        } else {
            clearIcon.visibility = View.GONE
            selectedFiltersTextView.text = ""
            selectedFiltersTextView.visibility = View.GONE
        }
    }
}
