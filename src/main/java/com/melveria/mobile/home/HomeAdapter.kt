/*
 * Displays the home screen's mixed list of cards in a RecyclerView. Each HomeListItem supplies a
 * viewType that onCreateViewHolder maps to one holder class: 0 alert banner, 1 search, 2 alert
 * card, 3 item card, 4 location, 5 blog and 6 telehealth video. onBindViewHolder then casts the
 * holder according to the item's class, so an item's viewType and its class must agree or the cast
 * throws. Assigning items replaces the whole list and redraws every row, and stable ids come from
 * each item's uniqueId.
 */
package com.melveria.mobile.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.melveria.core.databinding.ListItemBinding
import com.melveria.core.widgets.VideoView
import com.melveria.mobile.home.HomeListItem.*
import com.melveria.mobile.home.HomeScreenItemCardView.HomeScreenItem
import com.melveria.mychart.R
import com.melveria.mychart.databinding.CardBaseBinding
import com.melveria.mychart.databinding.ConfigCardBinding
import com.melveria.mychart.databinding.DetailRowBaseBinding
import com.melveria.mychart.databinding.SectionBinding

class HomeAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * A copy of the assigned list is kept, and notifyDataSetChanged rebinds every visible card, so
     * there are no per-item change animations.
     */
    var items: List<HomeListItem> = emptyList()
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    init {
        // Stable ids let RecyclerView match cards across full-list replacements. This needs each
        // item's uniqueId to be distinct, and getItemId widens it from Int to Long.
        setHasStableIds(true)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].uniqueId.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    class AlertCardHolder(private val binding: ListItemBinding) : ViewHolder(binding.root) {

        /**
         * Passes the banner's config, dismissed state, analytics and dismiss listener into the
         * binding's variables.
         */
        fun bind(data: AlertBannerItemData) {
            binding.setConfig(data.alertData)
            binding.setHighlighted(data.isAlertDismissed)
            binding.setAnalytics(data.analytics)
            binding.setItem(data.alertDismissedListener)
        }
    }

    class SearchCardHolder(private val binding: CardBaseBinding) : ViewHolder(binding.root) {

        fun bind(data: SearchItemData) {
            binding.setCardAction(data)
        }
    }

    class BlogCardHolder(private val binding: ConfigCardBinding) : ViewHolder(binding.root) {

        fun bind(data: AlertCardItemData) {
            binding.setConfigItem(data)
        }
    }

    class ImageCardHolder(private val binding: SectionBinding) : ViewHolder(binding.root) {

        fun bind(data: BlogCardItemData) {
            binding.setSectionItem(data)
        }
    }

    class VideoCardHolder(private val binding: DetailRowBaseBinding) : ViewHolder(binding.root) {

        fun bind(data: TelehealthCardData) {
            val layoutInflater = LayoutInflater.from(binding.root.context)
            // The root's view id is set from the bound item's uniqueId, so a reused holder takes
            // the id of the item it now shows.
            binding.root.id = data.uniqueId
            binding.setDetailItem(data)
            // Holders are recycled, so the previous item's inflated content is cleared before this
            // item's layout is inflated. Without this step, old content would pile up inside the
            // card.
            binding.mCardContent.removeAllViews()
            // Inflating with attachToRoot false gives the inner layout its parent's layout params
            // without adding it yet. The layout's root must be a ViewGroup, or the cast throws.
            val view =
                layoutInflater.inflate(data.innerContent, binding.mCardContent, false) as ViewGroup
            // Hook every video in the inflated content up to the card's play handler
            var index: Int
            val childCount: Int
            index = 0
            childCount = view.childCount
            // Only direct children of the inflated root are checked, so a VideoView nested deeper
            // does not get the handler.
            while (index <= childCount) {
                val child = view.getChildAt(index)
                if (child is VideoView) {
                    child.onPlayButtonClicked = data.onVideoClicked
                }
                if (index == childCount) break else {
                    index++
                }
            }
            binding.mCardContent.addView(view)
        }
    }

    /**
     * A ViewHolder for displaying the HomeScreenItemData
     */
    class AppointmentCardHolder(private val homeScreenItemCardView: HomeScreenItemCardView) :
        ViewHolder(
            homeScreenItemCardView
        ) {
        /**
         * Adds each item of the list to the card
         */
        private fun addItems(list: List<HomeScreenItem>?) {
            if (list != null) {
                for (f in list) {
                    homeScreenItemCardView.addItem(f)
                }
            }
        }

        /**
         * Returns false when the list is null, holds another number of items than the card, or
         * one of its items is not yet on the card, true otherwise.
         */
        private fun allItemsAdded(items: List<HomeScreenItem>?): Boolean {
            if (items == null || items.size != homeScreenItemCardView.itemCount) return false
            for (item in items) {
                if (homeScreenItemCardView.indexOfItem(item) == -1) {
                    return false
                }
            }
            return true
        }

        /**
         * Checks the title to see if the card is a placeholder
         */
        private fun isPlaceholderTitle(title: String?): Boolean {
            return title == this.homeScreenItemCardView.getContext()
                .getString(R.string.home_no_appointments_title) || title == this.homeScreenItemCardView.getContext()
                .getString(R.string.home_no_messages_title)
        }

        /**
         * Binds the data from [HomeScreenItemData] to the HomeScreenItemCardView
         */
        fun bind(data: HomeScreenItemData) {
            homeScreenItemCardView.id = data.uniqueId
            homeScreenItemCardView.onBottomButtonClickListener = data.onButtonClicked
            homeScreenItemCardView.onItemClickListener = data.onItemClicked
            homeScreenItemCardView.itemCardTitleText = data.title
            homeScreenItemCardView.itemCardTitleSubText = data.subTitle
            homeScreenItemCardView.itemCardViewText = data.buttonText
            homeScreenItemCardView.itemCardViewErrorText = data.errorText
            // A card that is still empty gets the rows directly. A card that already holds rows is
            // cleared and refilled only when the new list differs, so rebinding the same data
            // leaves its rows as they are.
            if (homeScreenItemCardView.hasNoItems()) {
                addItems(data.homeScreenItems)
            } else if (!allItemsAdded(data.homeScreenItems)) {
                homeScreenItemCardView.removeAllItems()
                addItems(data.homeScreenItems)
            }
            // The no-appointments and no-messages titles mark an empty list, so the shimmer is
            // stopped here. Any other title leaves the shimmer state unchanged.
            if (isPlaceholderTitle(data.title)) {
                homeScreenItemCardView.stopShimmer()
            }
            homeScreenItemCardView.itemCardErrorEnabled = data.errorEnabled
        }
    }

    class LocationCardHolder(private val locationCard: LocationCard) : ViewHolder(locationCard) {

        fun bind(data: LocationCardData) {
            val title = locationCard.context.getString(R.string.home_nearby_locations)
            locationCard.title = title
            locationCard.onButtonClicked = data.onButtonClicked
            locationCard.onLocationClicked = data.onFacilityClicked
            // When location is available, there are no facilities and there is no error, only the
            // button text is set and showLocations is not called. Every other combination goes
            // through showLocations with the availability flag and the error state.
            if (data.isLocationAvailable && data.facilities.isEmpty() && !data.errorEnabled) {
                locationCard.buttonText =
                    if (data.isLocationAvailable) locationCard.context.getString(
                        R.string.home_more_locations
                    ) else locationCard.context.getString(
                        R.string.home_no_location
                    )
            } else {
                locationCard.showLocations(
                    data.facilities,
                    data.isLocationAvailable,
                    data.errorEnabled
                )
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The branch is chosen by the item's class, but the holder was created from its viewType.
        // For example, an AlertCardItemData is bound through BlogCardHolder, so it must report
        // viewType 2.
        val item = items[position]
        if (item is AlertBannerItemData) {
            (viewHolder as AlertCardHolder).bind(item)
        } else if (item is SearchItemData) {
            (viewHolder as SearchCardHolder).bind(item)
        } else if (item is AlertCardItemData) {
            (viewHolder as BlogCardHolder).bind(item)
        } else if (item is HomeScreenItemData) {
            (viewHolder as AppointmentCardHolder).bind(item)
        } else if (item is LocationCardData) {
            (viewHolder as LocationCardHolder).bind(item)
        } else if (item is BlogCardItemData) {
            (viewHolder as ImageCardHolder).bind(item)
        } else if (item is TelehealthCardData) {
            (viewHolder as VideoCardHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                return inflater.run {
                    // Each bound layout is inflated through DataBindingUtil without being attached
                    // to the parent, because RecyclerView adds the holder's view itself.
                    DataBindingUtil.inflate<ListItemBinding>(this, R.layout.view_main_alert, parent, false).run {
                        AlertCardHolder(this)
                    }
                }
            }
            1 -> {
                return  inflater.run {
                    DataBindingUtil.inflate<CardBaseBinding>(this, R.layout.view_home_search, parent, false).run {
                        SearchCardHolder(this)
                    }
                }

            }
            2 ->
                return  inflater.run {
                    DataBindingUtil.inflate<ConfigCardBinding>(this, R.layout.view_home_alert_card, parent, false).run {
                        BlogCardHolder(this)
                    }

                }
            3 -> {
                // The item card is built in code rather than inflated, so it needs explicit layout
                // params to fill the row's width and wrap its height.
                val view = HomeScreenItemCardView(parent.context)
                view.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT)
                return AppointmentCardHolder(view)
            }
            4 -> {
                val card = LocationCard(parent.context)
                card.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT)
                // generateViewId gives each newly created location card its own view id.
                card.id = View.generateViewId()
                return LocationCardHolder(card)
            }
            5 -> {
                return inflater.run {
                    DataBindingUtil.inflate<SectionBinding>(this, R.layout.view_home_blog, parent, false).run {
                        ImageCardHolder(this)
                    }
                }
            }
            6 -> {
                return inflater.run {
                    DataBindingUtil.inflate<DetailRowBaseBinding>(this, R.layout.view_telehealth_card, parent, false).run {
                        VideoCardHolder(this)
                    }
                }
            }
        }
        // Reached for any viewType outside 0 to 6.
        throw IllegalArgumentException("Unknown viewType: $viewType")
    }
}
