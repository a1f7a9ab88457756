/*
 * Adapter for place autocomplete rows, read from SearchViewModel: an optional current-location row
 * first, one row per result, and a trailing attribution image. Item count, view type and binding
 * each read `autocompleteItems` and `locationEnabled` when called, so result positions shift by
 * one while location is enabled. Clicking a row hides the keyboard and calls `selectPlace`, with
 * the result or with null for the current-location row.
 */
package com.melveria.schedule.doctors.find.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.melveria.core.util.PresentationUtil
import com.melveria.schedule.R

/**
 * View-type ids returned by `getItemViewType` and switched on in `onCreateViewHolder`.
 */
const val VIEW_CURRENT_LOCATION = 0
const val VIEW_RESULT_ITEM = 1
const val VIEW_POWERED_BY_GOOGLE = 2

class LocationSearchAdapter(val mViewModel: SearchViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {

        val items = mViewModel.autocompleteItems.value ?: arrayListOf()
        // With no results, the list shows no rows at all, not even the current-location row or the
        // attribution.
        return if (items.isEmpty()) {
            0
        } else {
            // Example: 3 results with location enabled give 5 rows (0 current location, 1..3
            // results, 4 attribution); with location disabled they give 4 rows.
            val startItemIndex = if (mViewModel.locationEnabled.value == true) 1 else 0
            items.count() + startItemIndex + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the current-location row only when location is enabled; the last position
        // is always the attribution row.
        val currentLocation = mViewModel.locationEnabled.value ?: false
        if (currentLocation) {
            when (position) {
                0 -> return VIEW_CURRENT_LOCATION
                itemCount - 1 -> return VIEW_POWERED_BY_GOOGLE
            }
        } else {
            if (position == itemCount - 1) {
                return VIEW_POWERED_BY_GOOGLE
            }
        }
        return VIEW_RESULT_ITEM
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        return when (viewType) {
            VIEW_CURRENT_LOCATION -> {
                val itemView = inflater.inflate(
                    R.layout.view_location_search_item, parent, false
                )

                CurrentLocationViewHolder(itemView)
            }

            VIEW_RESULT_ITEM -> {
                val itemView = inflater.inflate(
                    R.layout.view_location_search_item, parent, false
                )

                ResultViewHolder(itemView)
            }

            VIEW_POWERED_BY_GOOGLE -> {
                val imageView = ImageView(context)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The top margin separates the attribution image from the last result.
                params.topMargin = parent.context.resources.getDimensionPixelSize(R.dimen.margin_16)
                imageView.layoutParams = params
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        parent.context,
                        R.drawable.places_powered_by_google_light
                    )
                )

                PoweredByGoogleViewHolder(imageView)
            }
            else -> {
                val itemView = inflater.inflate(
                    R.layout.view_location_search_item, parent, false
                )

                ResultViewHolder(itemView)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val useCurrentLocation = mViewModel.locationEnabled.value ?: false
        if (useCurrentLocation) {
            if (holder is CurrentLocationViewHolder) {
                holder.bind(mViewModel)
            } else if (holder is ResultViewHolder) {
                // Subtracting one skips the current-location row, so position 1 maps to result 0.
                // PoweredByGoogleViewHolder is matched by neither branch and is never bound.
                val autoCompleteIndex = position - 1
                holder.bind(mViewModel, mViewModel.autocompleteItems.value?.get(autoCompleteIndex))
            }
        } else {
            if (holder is ResultViewHolder) {
                holder.bind(mViewModel, mViewModel.autocompleteItems.value?.get(position))
            }
        }
    }

    inner class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textView = itemView.findViewById<TextView>(R.id.location_search_item_text)

        private fun onResultClick(
            adapter: LocationSearchAdapter,
            viewModel: SearchViewModel,
            place: SearchViewModel.MelveRiaPlace?,
            view: View
        ) {
            adapter.mViewModel.presentationUtil.hideKeyboard()
            viewModel.selectPlace(place)
        }

        fun bind(viewModel: SearchViewModel, place: SearchViewModel.MelveRiaPlace?) {
            val searchQuery = viewModel.searchQuery
            // A null place shows empty text; any match of the view model's `searchQuery` in the
            // place's full text is highlighted.
            textView.setText(
                PresentationUtil.highlightFirstMatch(searchQuery, place?.fullText ?: ""),
                TextView.BufferType.SPANNABLE
            )

            // The listener is set again on every bind, so a recycled holder acts on the place it
            // currently shows.
            itemView.setOnClickListener {
                onResultClick(this@LocationSearchAdapter, viewModel, place, it)
            }
        }
    }

    inner class CurrentLocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textView = itemView.findViewById<TextView>(R.id.location_search_item_text)

        private fun onCurrentLocationClick(
            adapter: LocationSearchAdapter,
            viewModel: SearchViewModel,
            view: View
        ) {
            adapter.mViewModel.presentationUtil.hideKeyboard()
            // Passes null instead of a place to mark the choice of the current location.
            viewModel.selectPlace(null)
        }

        fun bind(viewModel: SearchViewModel) {
            // Style and color are applied on every bind, because this row looks different from the
            // result rows.
            TextViewCompat.setTextAppearance(textView, R.style.body2)
            textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.oh_blue))
            textView.text = itemView.context.getString(R.string.location_field_current_location)

            itemView.setOnClickListener {
                onCurrentLocationClick(this@LocationSearchAdapter, viewModel, it)
            }
        }
    }


    /**
     * Holds the static attribution image, which needs no binding.
     */
    class PoweredByGoogleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
