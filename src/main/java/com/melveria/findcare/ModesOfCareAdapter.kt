/*
 * Lists the visit modes held by ModesOfCareViewModel, with one ModesOfCareLayout row for each. The
 * row count and the row contents are read from getModes() on every call, so when the view model
 * replaces its list, the adapter picks up the new one.
 */
package com.melveria.findcare

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melveria.core.widgets.location.ModesOfCareLayout

class ModesOfCareAdapter(
  val viewModel: ModesOfCareViewModel
) : RecyclerView.Adapter<ModesOfCareAdapter.ModesOfCareViewHolder>() {
  init {
    stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModesOfCareViewHolder {
    val layout = ModesOfCareLayout(parent.context).apply {
      layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
    }

    return ModesOfCareViewHolder(layout)
  }

  override fun onBindViewHolder(holder: ModesOfCareViewHolder, position: Int) {
    holder.bindItem(position)
  }

  override fun getItemCount(): Int {
    return viewModel.getModes()!!.size
  }

  inner class ModesOfCareViewHolder(private val layout: ModesOfCareLayout) : RecyclerView.ViewHolder(layout) {

    fun bindItem(position: Int) {
      // Returns without binding when the position falls outside the list getModes() currently
      // returns.
      val modes = viewModel.getModes().getOrNull(position) ?: return

      viewModel.bindModesLayout(layout, modes)
    }
  }
}
