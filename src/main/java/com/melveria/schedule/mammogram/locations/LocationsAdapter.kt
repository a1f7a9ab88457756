/*
 * Shows the view model's mammogram locations in a RecyclerView, with a shimmer placeholder row
 * while the list is still empty and loading. getItemCount reads the location list and writes the
 * loading state back to the view model. getItemViewType then picks the row type from that state,
 * onCreateViewHolder builds a shimmer or LocationLayout holder for it, and onBindViewHolder fills
 * only location holders. Each LocationViewHolder loads its photo through Picasso into its own
 * Target, and the view model's getFirstLoad decides whether tapping a row schedules or calls.
 */
package com.melveria.schedule.mammogram.locations

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melveria.core.model.schedule.MammogramLocation
import com.melveria.core.model.schedule.formatAddress
import com.melveria.core.util.PresentationUtil
import android.widget.TextView
import com.melveria.core.widgets.location.LocationLayout
import com.melveria.schedule.LoadingState
import com.melveria.schedule.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class LocationsAdapter(private val mViewModel: MammogramLocationsViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Also writes the loading state as a side effect. An empty or null list with FAILED or DONE
     * settles on DONE and gives 0 rows, and any other state becomes LOADING and gives 1 shimmer
     * row. For example, 3 locations give 3 rows and leave the state as it is.
     */
    override fun getItemCount(): Int {
        val locations = mViewModel.getLocationList().value

        // With no locations yet, a single shimmer row is shown until loading is done or failed
        return when {
            locations.isNullOrEmpty() -> {
                if (mViewModel.getLoadingState().value == LoadingState.FAILED
                    || mViewModel.getLoadingState().value == LoadingState.DONE
                ) {
                    mViewModel.getLoadingState().value = LoadingState.DONE
                    0
                } else {
                    mViewModel.getLoadingState().value = LoadingState.LOADING
                    1
                }
            }
            else -> locations.size
        }
    }

    // 4: shimmer placeholder, 1: location row
    override fun getItemViewType(position: Int): Int = when (mViewModel.getLoadingState().value) {
        // Position is ignored, so all rows get the same type, taken from the current loading
        // state.
        LoadingState.LOADING -> 4
        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shimmer holders have nothing to bind, and a null list or a null entry at this position
        // leaves the row as it was.
        if (holder is LocationViewHolder) {
            mViewModel.getLocationList().value?.let { locations ->
                locations[position]?.let { location ->
                    holder.bind(mViewModel, location)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            4 -> {
                val shimmerView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_shimmer, parent, false)
                ShimmerViewHolder(shimmerView)
            }
            else -> {
                // Built in code rather than inflated, so its layout params are set here: full
                // parent width, with height from its content.
                val locationLayout = LocationLayout(parent.context)
                locationLayout.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                LocationViewHolder(locationLayout)
            }
        }

    /**
     * One LocationLayout per holder, and bind sets every shown field again on each call, so
     * nothing from an earlier location is left on the recycled view.
     */
    class LocationViewHolder(val locationLayout: LocationLayout) :
        RecyclerView.ViewHolder(locationLayout) {

        // The Target is kept by this holder so it stays reachable while a photo loads, and reusing
        // the same instance lets a new request replace the one from an earlier bind.
        private val iconTarget = object : Target {
            // Ignored because bind has already set the placeholder icon.
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

            override fun onBitmapLoaded(bitmap: Bitmap?, parameter: Picasso.LoadedFrom?) {
                locationLayout.setLocationIcon(bitmap?.let { BitmapDrawable(itemView.resources, it) })
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                locationLayout.setLocationIcon(errorDrawable)
            }
        }

        fun bind(viewModel: MammogramLocationsViewModel, location: MammogramLocation) {
            locationLayout.apply {
                // Reset to the placeholder first so a recycled row does not show the previous
                // location's photo while this one loads.
                locationIcon = R.drawable.placeholder_location_img
                loadLocationIcon(location.photoUrl)
                distance = location.distance
                showDirectionsText = true
                distanceExtra = ""
                beforeDirectionsLaunchedListener = object : LocationLayout.BeforeDirectionsLaunchedListener {}

                dividerVisible = false

                locationName = location.name.orEmpty()
                locationAddress = location.formatAddress()
                locationPhoneNumber = PresentationUtil.formatUsPhoneNumber(
                        location.phone
                    )

                // The empty string clears text from an earlier bind when the location has no
                // in-app scheduling or this is not the first load.
                val extIdText =
                    if (location.inAppScheduling && viewModel.getFirstLoad()) itemView.context.getString(
                        R.string.schedule_online
                    ) else ""
                locationInfoExtra = extIdText

                // When getFirstLoad is true, the row shows its end icon, a tap schedules, and a
                // tap on the phone number calls. Otherwise a tap anywhere on the row calls the
                // location.
                endIconVisible = viewModel.getFirstLoad()
                if (viewModel.getFirstLoad()) {
                    setOnClickListener {
                        viewModel.onScheduleClick(
                            locationLayout,
                            location
                        )
                    }
                    phoneNumberClickedListener = object : LocationLayout.PhoneNumberClickedListener {
                        override fun onPhoneNumberClicked(textView: TextView) { viewModel.callLocation(textView, location) }
                    }
                } else {
                    setOnClickListener { viewModel.callLocation(locationLayout, location) }
                }

                latLng = location.latitude to location.longitude
            }
        }

        private fun loadLocationIcon(url: String?) {
            val placeholder = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.placeholder_location_img
            )

            // An empty URL is turned into null because Picasso rejects an empty path. A null path
            // makes no request and leaves the icon set in bind in place.
            val imageLoader = Picasso.get().load(if (url.isNullOrEmpty()) null else url).also {
                placeholder?.let(it::placeholder)
            }

            // The bitmap result goes straight to this holder's layout through its own Target; any
            // request still pending from an earlier bind is cancelled first.
            Picasso.get().cancelRequest(iconTarget)
            imageLoader.into(iconTarget)
        }
    }

    class ShimmerViewHolder(shimmerView: View) : RecyclerView.ViewHolder(shimmerView) {
        init {
            // Kept out of the recycled pool, so a shimmer view is not reused for another row.
            setIsRecyclable(false)
        }
    }
}
