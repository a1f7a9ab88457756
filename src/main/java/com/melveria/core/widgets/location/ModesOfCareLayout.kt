/*
 * A simpler location row that inflates a modes-of-care item showing a name, address and phone
 * number, with an optional pin image. It reads only the name, address and phone attributes from
 * LocationLayout's styleable, so the pin can only be set from code through locationIcon. The
 * setters write to the views directly, so the inflate block must come before the view fields and
 * the attribute block after them.
 */
package com.melveria.core.widgets.location

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melveria.core.R
import de.hdodenhof.circleimageview.CircleImageView

class ModesOfCareLayout
@JvmOverloads
constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    private var clickListener: View.OnClickListener? = null

    var locationName = ""
        set(value) {
            field = value
            nameTextView.text = value
            // An empty name hides its row, matching LocationLayout.
            if (value.isEmpty()) {
                nameTextView.visibility = View.GONE
            } else {
                nameTextView.visibility = View.VISIBLE
            }
        }

    var locationAddress = ""
        set(value) {
            field = value
            addressTextView.text = value
        }

    var locationPhoneNumber = ""
        set(value) {
            field = value
            phoneTextView.text = value
        }

    // The default is not applied at construction, because a backing-field initializer skips the
    // setter. The pin keeps its inflated state until this property is assigned.
    var locationIcon = R.drawable.ic_location_blue
        set(value) {
            field = value
            setPinDrawable(ContextCompat.getDrawable(context, value))
        }

    // Reuses LocationLayout's listener type. The cast to TextView holds because only the phone
    // view is given this listener.
    var phoneNumberClickedListener: LocationLayout.PhoneNumberClickedListener? = null
        set(value) {
            field = value
            if (value == null) {
                phoneTextView.setOnClickListener(null)
            } else {
                phoneTextView.setOnClickListener {
                    value.onPhoneNumberClicked(it as TextView)
                }
            }
        }

    private val referencedIds = mutableListOf(
        R.id.videoMode,
        R.id.videoModeExplanation,
        R.id.chooseVideo
    )

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // super.setOnClickListener does not make the view unclickable for null, so that case is
        // reset here.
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

    init {
        LayoutInflater.from(context).inflate(R.layout.view_modes_of_care_item, this, true)
    }

    private val pinImage: CircleImageView = findViewById(R.id.image_view_pin)
    private val nameTextView: TextView = findViewById(R.id.videoMode)
    private val addressTextView: TextView = findViewById(R.id.videoModeExplanation)
    private val phoneTextView: TextView = findViewById(R.id.chooseVideo)

    init {
        loadStyledAttributes()
        background = ContextCompat.getDrawable(context, R.drawable.background_selectable_item_white)
        isFocusable = true
    }

    private fun loadStyledAttributes() {
        // Shares LocationLayout's styleable and reads only three of its entries; any other
        // attribute set in XML has no effect here.
        val attrs = context.obtainStyledAttributes(attributes, R.styleable.LocationLayout)
        try {
            locationName = attrs.getString(R.styleable.LocationLayout_locationName).orEmpty()
            locationAddress = attrs.getString(R.styleable.LocationLayout_locationAddress).orEmpty()
            locationPhoneNumber = attrs.getString(R.styleable.LocationLayout_locationPhoneNumber).orEmpty()
        } finally {
            attrs.recycle()
        }
    }

    private fun setPinDrawable(drawable: Drawable?) {
        // Hidden first, so a null drawable leaves no earlier image visible.
        pinImage.visibility = View.GONE
        if (drawable == null) return

        pinImage.setImageDrawable(drawable)
        pinImage.visibility = View.VISIBLE
    }
}
