/*
 * Shows a white card that loads nearby locations behind a shimmer and then settles into one of
 * three looks: three bound location rows, a layout asking to enable location, or an error with a
 * retry button. showLocations picks the state from its inputs and sets where the shimmer stops,
 * and updateState toggles the three layouts and the button text. The button callback receives the
 * state current at click time, so the caller can tell a retry from a request to enable location or
 * to view more.
 */
package com.melveria.mobile.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.melveria.core.widgets.shimmerframe.ShimmerFrame
import com.melveria.mychart.R
import com.melveria.mychart.databinding.BlogItemBaseBinding

/**
 * Card with list of locations and button that is updated based on its [LocationCard.State].
 */
class LocationCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Represents a state of this card where its button and item contents are updated based on card's [State].
     */
    enum class State {
        /**
         * updateState changes nothing in this state, so the card keeps its inflated layout until
         * showLocations runs.
         */
        INITIALIZATION,
        HAS_LOCATIONS,
        ENABLE_GPS,
        RETRY
    }

    //region Properties
    var onLocationClicked: (HomeViewModel.FacilityLocationInfo) -> Unit = {}
    var onButtonClicked: (State) -> Unit = {}
    /**
     * Assigning this directly does not update the views; only showLocations applies a new state.
     */
    var currentState = State.INITIALIZATION

    private val cardRoot = LayoutInflater.from(context)
            .inflate(R.layout.location_item_error_card, this, true) as CardView
    private val titleView: TextView = cardRoot.findViewById(R.id.text_view_title)
    private val itemsContainer: LinearLayout = cardRoot.findViewById(R.id.layout_location_items)
    /**
     * The three rows are the fixed children at indices 0, 2 and 4 of the items container. If any
     * binding is null, showLocations never shows rows.
     */
    private val locationItemOne: BlogItemBaseBinding? = androidx.databinding.DataBindingUtil.bind(itemsContainer.getChildAt(0))
    private val locationItemTwo: BlogItemBaseBinding? = androidx.databinding.DataBindingUtil.bind(itemsContainer.getChildAt(2))
    private val locationItemThree: BlogItemBaseBinding? = androidx.databinding.DataBindingUtil.bind(itemsContainer.getChildAt(4))
    private val viewMoreButton: TextView = cardRoot.findViewById(R.id.location_view_more)
    private val shimmerFrame: ShimmerFrame = cardRoot.findViewById(R.id.shimmer_frame)
    private val noLocationsLayout: LinearLayout = cardRoot.findViewById(R.id.layout_no_lbs)
    private val errorView: TextView = cardRoot.findViewById(R.id.home_location_error)


    var title: String
        get() = titleView.text.toString()
        set(value) = titleView.setText(value)

    var buttonText: String
        get() = viewMoreButton.text.toString()
        set(value) = viewMoreButton.setText(value)

    /**
     * Each show method makes one of the three layouts visible at full opacity, hides the other two
     * and sets the matching button text.
     */
    private fun showRetryState() {
        itemsContainer.visibility = View.INVISIBLE
        noLocationsLayout.visibility = View.INVISIBLE
        errorView.visibility = View.VISIBLE
        errorView.alpha = 1f
        buttonText = context.getString(R.string.retry)
    }

    private fun showHasLocationsState() {
        itemsContainer.visibility = View.VISIBLE
        noLocationsLayout.visibility = View.INVISIBLE
        errorView.visibility = View.INVISIBLE
        itemsContainer.alpha = 1f
        buttonText = context.getString(R.string.home_more_locations)
    }

    private fun showEnableGpsState() {
        itemsContainer.visibility = View.INVISIBLE
        noLocationsLayout.visibility = View.VISIBLE
        errorView.visibility = View.INVISIBLE
        noLocationsLayout.alpha = 1f
        buttonText = context.getString(R.string.home_no_location)
    }

    private fun hasLocations(): Boolean = currentState == State.HAS_LOCATIONS

    private fun updateState() {
        when (currentState) {
            State.HAS_LOCATIONS -> showHasLocationsState()
            State.ENABLE_GPS -> showEnableGpsState()
            State.RETRY -> showRetryState()
            else -> {
            }
        }
    }

    /**
     * Without location access the card asks to enable it, and with an error or fewer than three
     * items it offers a retry. Otherwise the first three items fill the rows and any later ones
     * are ignored. Returns true only when the rows were shown. If any row binding is null it
     * returns false and leaves the state and shimmer unchanged.
     */
    fun showLocations(items: List<HomeViewModel.FacilityLocationInfo>, hasLocation: Boolean, hasError: Boolean): Boolean {
        if (!hasLocation) {
            currentState = State.ENABLE_GPS
            // The shimmer's end target is set to the layout being revealed before the shimmer
            // stops.
            shimmerFrame.endTargetViewIndex = cardRoot.indexOfChild(noLocationsLayout)
            shimmerFrame.stopShimmer()
            updateState()
            return false
        } else {
            if (hasError || (items.size < 3)) {
                currentState = State.RETRY
                shimmerFrame.endTargetViewIndex = cardRoot.indexOfChild(errorView)
                shimmerFrame.stopShimmer()
                updateState()
                return false
            } else {
                if (locationItemOne != null && locationItemTwo != null && locationItemThree != null) {
                    locationItemOne.setItem(items[0])
                    locationItemTwo.setItem(items[1])
                    locationItemThree.setItem(items[2])
                    // Each row is given the callback held at this moment, so a later reassignment
                    // of onLocationClicked takes effect only after another showLocations call.
                    locationItemOne.setOnClickAction(onLocationClicked)
                    locationItemTwo.setOnClickAction(onLocationClicked)
                    locationItemThree.setOnClickAction(onLocationClicked)
                    locationItemOne.executePendingBindings()
                    locationItemTwo.executePendingBindings()
                    locationItemThree.executePendingBindings()
                    currentState = State.HAS_LOCATIONS
                    updateState()

                    shimmerFrame.endTargetViewIndex = cardRoot.indexOfChild(itemsContainer)
                    shimmerFrame.stopShimmer()
                    return true
                }
                return false
            }
        }
    }
    //endregion

    //region Init Block
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        viewMoreButton.setOnClickListener {
            // Unless rows are shown, a press restarts the shimmer with end target 0 and hides the
            // error before the callback runs. The state itself is not changed here.
            if (!hasLocations()) {
                shimmerFrame.startShimmerWithEndTarget(0)
                errorView.visibility = View.INVISIBLE
            }
            onButtonClicked(currentState)
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LocationCard)
        try {
            // Missing attributes become empty strings.
            title = typedArray.getString(R.styleable.LocationCard_title) ?: ""
            buttonText = typedArray.getString(R.styleable.LocationCard_buttonText) ?: ""
        } finally {
            typedArray.recycle()
        }
    }
    //endregion
}
