/*
 * Shows each of the view model's locations as a full-width LocationLayout row in a RecyclerView.
 * Both the row count and each row's content read viewModel.locations. Each bind connects the row's
 * phone tap to the view model's phone linking and the row tap to selectLocation, which also
 * navigates through the coordinator passed in here.
 */
package com.melveria.schedule.doctors.details.location

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melveria.core.location.model.MelveRiaLocation
import com.melveria.core.widgets.location.LocationLayout
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters

class LocationAdapter(val viewModel: LocationViewModel, val mFragmentCoordinator: FragmentCoordinator): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // The view model rebuilds this array from the repository on every read, so the count and
        // the element bound later come from separate reads.
        return viewModel.locations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is where RecyclerView gets its rows, and it
        // only returns LocationViewHolder.
        val locationViewHolder = holder as LocationViewHolder
        locationViewHolder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layout =
            LocationLayout(context)
        // Rows fill the list's width, and their height follows the content.
        layout.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return LocationViewHolder(layout)
    }

    inner class LocationViewHolder(private val layout: LocationLayout): RecyclerView.ViewHolder(layout) {
        fun bind(index: Int) {
            val location = viewModel.locations[index]
            val isDoctorLocation = viewModel.isDoctorLocation(location)
            with(DoctorDetailsBindingAdapters) { layout.bindLocation(location, isDoctorLocation, true) }
            // Listeners are reassigned on every bind, so a recycled row acts on the location it
            // now shows rather than its previous one.
            layout.phoneNumberClickedListener = object : LocationLayout.PhoneNumberClickedListener { override fun onPhoneNumberClicked(textView: TextView) = this@LocationViewHolder.onPhoneNumberClicked(this@LocationAdapter, location, textView) }
            layout.beforeDirectionsLaunchedListener = object : LocationLayout.BeforeDirectionsLaunchedListener {}
            layout.setOnClickListener { v -> onLayoutClicked(this@LocationAdapter, location, v) }
        }

        private fun onPhoneNumberClicked(adapter: LocationAdapter, location: MelveRiaLocation, view: TextView) {
            adapter.viewModel.linkPhoneNumber(view, location)
        }

        private fun onLayoutClicked(adapter: LocationAdapter, location: MelveRiaLocation, view: View) {
            adapter.viewModel.selectLocation(location, adapter.mFragmentCoordinator)
        }
    }
}
