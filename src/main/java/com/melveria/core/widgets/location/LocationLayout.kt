/*
 * A location row widget that inflates a layout showing a place's name, address, phone number,
 * distance, an extra note and an icon. Each of these is a property whose setter writes straight to
 * the inflated views and hides rows left empty. XML attributes from the LocationLayout styleable
 * are read once at construction through those same setters. A tap on the directions group opens a
 * maps app, using coordinates in preference to the address. The tap is re-bound whenever latLng,
 * locationAddress or showDirectionsText changes. The views must be looked up before any setter
 * runs, so the inflate block and the attribute-loading block come before and after the view
 * fields.
 */
package com.melveria.core.widgets.location

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.melveria.core.R
import com.melveria.core.api.maps.openDirectionsToAddress
import com.melveria.core.api.maps.openDirectionsToCoordinates
import com.melveria.core.location.model.MelveRiaCoordinates
import com.melveria.core.util.dpToPxInt
import de.hdodenhof.circleimageview.CircleImageView

class LocationLayout
@JvmOverloads
constructor(
        context: Context,
        private val attributes: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    // Holds the last listener passed to setOnClickListener, so that updateDirections can apply it
    // again and refresh the content description after changing the directions group.
    private var clickListener: View.OnClickListener? = null

    // While distance text is shown, a value of 2.5 is formatted through location_miles, and null
    // or a negative value such as the -1 attribute default shows empty_miles. While it is hidden,
    // the text is always blank.
    var distance: Float? = null
        set(value) {
            field = value
            locationDistanceTextView.text = if (!showDistanceText) {
                ""
            } else if (value != null && value >= 0) {
                String.format(context.getString(R.string.location_miles), value)
            } else {
                context.getString(R.string.empty_miles)
            }
        }

    var distanceExtra = ""
        set(value) {
            field = value
            distanceExtraTextView.text = value
            if (value.isEmpty()) {
                distanceExtraTextView.visibility = View.GONE
            } else {
                distanceExtraTextView.visibility = View.VISIBLE
            }
            // The distance text's bottom margin depends on whether this view or the directions
            // text is visible, so it is recomputed after every visibility change.
            adjustDistanceMargin()
        }

    var locationName = ""
        set(value) {
            field = value
            locationNameTextView.text = value
            if (value.isEmpty()) {
                locationNameTextView.visibility = View.GONE
            } else {
                locationNameTextView.visibility = View.VISIBLE
            }
        }

    var locationAddress = ""
        set(value) {
            field = value
            locationAddressTextView.text = value
            // Re-binds directions with the current latLng, so an address alone is enough to enable
            // them when no coordinates are set.
            updateDirections(latLng)
        }

    var locationPhoneNumber = ""
        set(value) {
            field = value
            locationPhoneNumberTextView.text = value
        }

    var locationInfoExtra = ""
        set(value) {
            field = value
            locationExtraTextView.text = value
            if (value.isEmpty()) {
                locationExtraTextView.visibility = View.GONE
            } else {
                locationExtraTextView.visibility = View.VISIBLE
            }
        }

    var locationIcon = R.drawable.ic_location_blue
        set(value) {
            field = value
            showLocationIcon(ContextCompat.getDrawable(context, value))
        }

    var showDirectionsText = true
        set(value) {
            field = value
            if (value) {
                directionsTextView.visibility = View.VISIBLE
            } else {
                directionsTextView.visibility = View.GONE
            }
            adjustDistanceMargin()
            // Hiding only removes the text: the directions group keeps any click listener it
            // already had, because updateDirections is called only when the flag turns true.
            if (value) {
                updateDirections(latLng)
            }
        }

    var showDistanceText = true
        set(value) {
            field = value
            if (!value) {
                locationDistanceTextView.text = ""
                // Negative padding offsets the now empty distance text
                locationDistanceTextView.compoundDrawablePadding =
                    -locationAddressTextView.textSize.toInt() + dpToPxInt(context, 4)
            } else {
                // The self-assignment runs the distance setter again, bringing the text back from
                // the stored value after it was blanked.
                distance = distance
                locationDistanceTextView.compoundDrawablePadding = dpToPxInt(context, 8)
            }
        }

    var dividerVisible = true
        set(value) {
            field = value
            if (value) {
                dividerView.visibility = View.VISIBLE
            } else {
                dividerView.visibility = View.GONE
            }
        }

    var endIconVisible = true
        set(value) {
            field = value
            if (value) {
                endIconView.visibility = View.VISIBLE
            } else {
                endIconView.visibility = View.GONE
            }
        }

    var latLng: Pair<Double, Double>? = null
        set(value) {
            field = value
            // Passing the new value keeps the directions tap in step with it. A null value falls
            // back to the address, or clears directions if there is no address either.
            updateDirections(value)
        }

    var phoneNumberClickedListener: PhoneNumberClickedListener? = null
        set(value) {
            field = value
            if (value == null) {
                locationPhoneNumberTextView.setOnClickListener(null)
            } else {
                locationPhoneNumberTextView.setOnClickListener {
                    // The cast holds because this listener is only ever set on the phone TextView.
                    value.onPhoneNumberClicked(it as TextView)
                }
            }
        }

    var extraLocationInfoClickedListener: ExtraLocationInfoClickedListener? = null
        set(value) {
            field = value
            if (value == null) {
                locationExtraTextView.setOnClickListener(null)
            } else {
                locationExtraTextView.setOnClickListener {
                    value.onExtraLocationInfoClicked(it as TextView)
                }
            }
        }

    var beforeDirectionsLaunchedListener: BeforeDirectionsLaunchedListener? = null

    // Ids laid out by the flow helper, in this order. addReferencedView inserts into this list and
    // pushes the whole array back to the flow.
    private val referencedIds = mutableListOf(
        R.id.text_view_location_name,
        R.id.text_view_location_address,
        R.id.location_contact_info
    )

    // super.setOnClickListener makes the view clickable for a non-null listener but does not make
    // it unclickable for null, so that case is reset here. The spoken description names the
    // location only when a name is set.
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        if (l == null) {
            this.isClickable = false
            this.contentDescription = null
        } else {
            this.contentDescription = if (this.locationName.isNotEmpty()) {
                context.getString(R.string.accessibility_location_info, locationName)
            } else {
                null
            }
        }
        clickListener = l
    }

    // Inflation must run before the findViewById initializers below, because Kotlin runs property
    // initializers and init blocks in source order.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_location_layout, this, true)
    }

    private val directionsGroup: Group = findViewById(R.id.group_directions)
    private val locationCircleImage: CircleImageView = findViewById(R.id.location_circle_image)
    val locationDistanceTextView: TextView = findViewById(R.id.text_view_location_distance)
    private val directionsTextView: TextView = findViewById(R.id.text_view_directions)
    private val distanceExtraTextView: TextView = findViewById(R.id.text_view_distance_extra)
    private val dividerView: View = findViewById(R.id.location_vertical_divider)
    private val flow: Flow = findViewById(R.id.flow_location_info)
    private val locationNameTextView: TextView = findViewById(R.id.text_view_location_name)
    private val locationAddressTextView: TextView = findViewById(R.id.text_view_location_address)
    private val locationPhoneNumberTextView: TextView = findViewById(R.id.text_view_location_phone)
    private val locationExtraTextView: TextView = findViewById(R.id.text_view_info_extra)
    private val endIconView: ImageView = findViewById(R.id.image_view_end_icon)

    // Runs after every view field is assigned, so the setters called from loadStyledAttributes can
    // reach the views.
    init {
        loadStyledAttributes()
        background = ContextCompat.getDrawable(context, R.drawable.background_selectable_item_white)
        isFocusable = true
    }

    // Setter order matters here. showDirectionsText and locationAddress call updateDirections
    // before any coordinates exist, and parseLatLng runs last, so coordinates end up taking
    // priority. The typed array is recycled even if a read throws.
    private fun loadStyledAttributes() {
        val attrs = context.obtainStyledAttributes(attributes, R.styleable.LocationLayout)
        try {
            dividerVisible = attrs.getBoolean(
                R.styleable.LocationLayout_includeDivider,
                true
            )
            showDirectionsText = attrs.getBoolean(R.styleable.LocationLayout_showDirectionsText, true)
            showDistanceText = attrs.getBoolean(R.styleable.LocationLayout_showDistanceText, true)
            // The -1 default means no distance, which the distance setter shows as empty_miles.
            distance = attrs.getFloat(R.styleable.LocationLayout_distance, -1f)
            distanceExtra = attrs.getString(R.styleable.LocationLayout_distanceExtra).orEmpty()
            locationName = attrs.getString(R.styleable.LocationLayout_locationName).orEmpty()
            locationAddress = attrs.getString(R.styleable.LocationLayout_locationAddress).orEmpty()
            locationPhoneNumber = attrs.getString(R.styleable.LocationLayout_locationPhoneNumber).orEmpty()
            locationInfoExtra = attrs.getString(R.styleable.LocationLayout_locationExtraText).orEmpty()
            endIconVisible = attrs.getBoolean(R.styleable.LocationLayout_includeEndIcon, true)
            locationIcon =
                attrs.getResourceId(R.styleable.LocationLayout_locationIcon, R.drawable.ic_location_blue)
            parseLatLng(attrs.getString(R.styleable.LocationLayout_latLng))
        } finally {
            attrs.recycle()
        }
    }

    private fun resetClickableView(view: View) {
        view.setOnClickListener(null)
        view.contentDescription = null
        view.isClickable = false
        view.background = null
    }

    // With neither coordinates nor an address, the directions group loses its listener,
    // description, background and clickability. While directions text is hidden, the group is left
    // untouched. Otherwise a tap first notifies beforeDirectionsLaunchedListener, then opens
    // directions to the coordinates if given, else to the address.
    private fun updateDirections(latLng: Pair<Double, Double>?) {
        if (latLng == null && locationAddress.isEmpty()) {
            resetClickableView(directionsGroup)
            setOnClickListener(clickListener)
            return
        }

        if (!showDirectionsText) {
            return
        }

        directionsGroup.setOnClickListener {
            beforeDirectionsLaunchedListener?.willLaunch()
            if (latLng != null) {
                openDirectionsToCoordinates(
                    context,
                    MelveRiaCoordinates(latLng.first, latLng.second)
                )
            } else {
                // locationAddress is read at tap time rather than captured, unlike the latLng
                // parameter.
                openDirectionsToAddress(context, locationAddress)
            }
        }
        directionsGroup.contentDescription = context.getString(R.string.text_directions)
        directionsGroup.background =
            ContextCompat.getDrawable(context, R.drawable.background_selectable_item_white)
        // Applies the stored row listener again so its content description reflects the current
        // locationName.
        setOnClickListener(clickListener)
    }

    // Expects "lat,lng"
    private fun parseLatLng(latLngString: String?) {
        if (latLngString.isNullOrEmpty()) {
            latLng = null
            return
        }

        // Non-numeric pieces are dropped before counting. "40.7,-74.0" gives (40.7, -74.0),
        // "x,40.7,-74.0" gives the same pair, and "1,2,3" keeps only the first two. Fewer than two
        // numbers clears latLng.
        val latLngSplit = latLngString.split(",").mapNotNull {
            it.toDoubleOrNull()
        }
        if (latLngSplit.size < 2) {
            latLng = null
            return
        }

        latLng = Pair(latLngSplit[0], latLngSplit[1])
    }

    // Vector drawables are drawn above the distance text as its top compound drawable. Any other
    // drawable clears that and is shown in the circular image instead. A null drawable hides the
    // circle and leaves the distance text's drawable as it was.
    private fun showLocationIcon(drawable: Drawable?) {
        locationCircleImage.visibility = View.GONE
        if (drawable == null) return

        if (drawable is VectorDrawable || drawable is VectorDrawableCompat) {
            locationDistanceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                drawable,
                null,
                null
            )
        } else {
            locationDistanceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            locationCircleImage.setImageDrawable(drawable)
            locationCircleImage.visibility = View.VISIBLE
        }
    }

    // Takes a ready drawable. Unlike locationIcon, it leaves the stored resource id unchanged.
    fun setLocationIcon(drawable: Drawable?) {
        showLocationIcon(drawable)
    }

    // pos must lie between 0 and the current list size, or the insert throws. With the three
    // default ids, pos 1 places the view between the name and the address. The flow references the
    // view by its id, so the id should be set before calling.
    fun addReferencedView(view: View, pos: Int) {
        this.addView(view)
        referencedIds.add(pos, view.id)
        flow.referencedIds = referencedIds.toIntArray()
    }

    // Gives the distance text a 16dp bottom margin only when both the directions text and the
    // extra distance text are gone, and zero otherwise. The existing layout params object is
    // changed in place.
    fun adjustDistanceMargin() {
        val lp = locationDistanceTextView.layoutParams as MarginLayoutParams
        if (directionsTextView.visibility == View.GONE && distanceExtraTextView.visibility == View.GONE) {
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, dpToPxInt(context, 16))
        } else {
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, 0)
        }
    }

    // willLaunch has an empty default body, so implementers need not override it.
    interface BeforeDirectionsLaunchedListener {
        /** Called just before the maps app is opened for directions. */
        fun willLaunch() {}
    }

    // Declared as a fun interface, so Kotlin callers can pass a lambda.
    // ExtraLocationInfoClickedListener below is not, so it needs an object expression.
    fun interface PhoneNumberClickedListener {
        fun onPhoneNumberClicked(textView: TextView)
    }

    interface ExtraLocationInfoClickedListener {
        fun onExtraLocationInfoClicked(textView: TextView)
    }
}
