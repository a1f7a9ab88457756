/*
 * Shows one LocationLayout row for each entry in the view model's visibleMarkers list. The view
 * model both supplies the items and fills each row, so the adapter only creates views and maps
 * positions to markers.
 */
package com.melveria.findcare

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melveria.core.widgets.location.LocationLayout

class FindCareAdapter(
    val viewModel: FindCareViewModel
) : RecyclerView.Adapter<FindCareAdapter.FindCareViewHolder>() {
  init {
    // Holds back restoring the saved scroll position until the adapter has items, so a list that
    // is filled later still gets its position back.
    stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FindCareViewHolder {
    val layout = LocationLayout(parent.context).apply {
      layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    return FindCareViewHolder(layout)
  }

  override fun onBindViewHolder(holder: FindCareViewHolder, position: Int) {
    holder.bindItem(position)
  }

  override fun getItemCount(): Int {
    return viewModel.visibleMarkers.size
  }

  inner class FindCareViewHolder(private val layout: LocationLayout) : RecyclerView.ViewHolder(layout) {
    fun bindItem(position: Int) {
      // Returns without binding when the position is past the end of the current list.
      val marker = viewModel.visibleMarkers.getOrNull(position) ?: return

      viewModel.bindLocationLayout(layout, marker)
    }
  }
}
