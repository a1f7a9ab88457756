/*
 * Builds a two-segment horizontal toggle from an inflated layout and keeps exactly one side styled
 * as selected. Values read from XML attributes in init go through setters that push text and
 * appearance into the two text views. updateToggleAppearance restyles both sides for whichever
 * Toggle is current. A tap on a side's container selects it only if it is not already selected;
 * that restyles it, notifies selectedItemChangeListener and then runs that side's click lambda.
 * onMeasure copies the taller text view's height onto the shorter one.
 */
package com.melveria.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melveria.core.R
import com.melveria.core.util.PhoneLinkUtil

class TwoWayToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface SelectedItemChangeListener {
        fun onSelectedItemChanged(newSelectedItem: Toggle)
    }

    /**
     * Called with the newly selected side whenever toggleSelectedItem is assigned, even with the
     * value it already holds. It is null during init, so the attribute-driven selection notifies
     * nobody.
     */
    var selectedItemChangeListener: SelectedItemChangeListener? = null

    private val root: View
    private val toggleOneContainer: FrameLayout
    private val toggleTwoContainer: FrameLayout
    private val toggleOneTextView: TextView
    private val toggleTwoTextView: TextView
    private val selectedLeftBackground = R.drawable.background_two_way_selected_left
    private val selectedRightBackground = R.drawable.background_two_way_selected_right
    private val unselectedLeftBackground = R.drawable.background_two_way_unselected_left
    private val unselectedRightBackground = R.drawable.background_two_way_unselected_right

    enum class Toggle {
        LEFT, RIGHT
    }

    /**
     * Every assignment restyles both segments and notifies the listener. The click handlers
     * compare first, so a tap on the already selected side does neither.
     */
    var toggleSelectedItem = Toggle.LEFT
        set(value) {
            field = value
            updateToggleAppearance(value)
        }

    var toggleOneText: String = ""
        set(value) {
            field = value
            toggleOneTextView.text = value
        }

    var toggleTwoText: String = ""
        set(value) {
            field = value
            toggleTwoTextView.text = value
        }

    /**
     * Changing either text appearance restyles both segments for the current selection with
     * triggerListener false, so style changes never reach selectedItemChangeListener.
     */
    var toggleSelectedTextAppearance: Int = R.style.OHFootnote2_White
        set(value) {
            field = value
            updateToggleAppearance(toggleSelectedItem, false)
        }

    var toggleUnSelectedTextAppearance: Int = R.style.OHFootnote2_Blue
        set(value) {
            field = value
            updateToggleAppearance(toggleSelectedItem, false)
        }

    /**
     * Runs only after a tap actually changes the selection, and after selectedItemChangeListener
     * has already been told of the new side.
     */
    var onToggleOneClickListener: () -> Unit = {}

    var onToggleTwoClickListener: () -> Unit = {}

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun getVisibility(): Int {
        return super.getVisibility()
    }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        orientation = HORIZONTAL
        root = LayoutInflater.from(context).inflate(R.layout.view_two_way_toggle, this, true)

        // The child views must be looked up before the attributes are read below, because each
        // property setter writes to them.
        toggleOneContainer = root.findViewById(R.id.toggle_one)
        toggleOneTextView = toggleOneContainer.findViewById(R.id.text_view_toggle_one)
        toggleTwoContainer = root.findViewById(R.id.toggle_two)
        toggleTwoTextView = toggleTwoContainer.findViewById(R.id.text_view_toggle_two)

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.TwoWayToggle)

        try {
            toggleSelectedTextAppearance = attrArray.getResourceId(R.styleable.TwoWayToggle_toggleSelectedTextAppearance, R.style.OHFootnote2_White)
            toggleUnSelectedTextAppearance = attrArray.getResourceId(R.styleable.TwoWayToggle_toggleUnSelectedTextAppearance, R.style.OHFootnote2_Blue)
            // The integer attribute indexes Toggle.values(), so 0 selects LEFT and 1 selects
            // RIGHT; any other value throws ArrayIndexOutOfBoundsException.
            toggleSelectedItem = Toggle.values()[attrArray.getInteger(R.styleable.TwoWayToggle_toggleSelectedItem, 0)]
            toggleOneText = attrArray.getString(R.styleable.TwoWayToggle_toggleOneText) ?: ""
            toggleTwoText = attrArray.getString(R.styleable.TwoWayToggle_toggleTwoText) ?: ""
        } finally {
            // Recycling in finally returns the TypedArray even when reading an attribute throws,
            // such as an out-of-range toggle index.
            attrArray.recycle()
        }

        bindClickListeners()
    }

    private fun bindClickListeners() {
        toggleOneContainer.setOnClickListener { onToggleOneClicked(it) }
        toggleTwoContainer.setOnClickListener { onToggleTwoClicked(it) }
    }

    private fun onToggleOneClicked(view: View) {
        if (toggleSelectedItem != Toggle.LEFT) {
            toggleSelectedItem = Toggle.LEFT
            onToggleOneClickListener.invoke()
        }
    }

    private fun onToggleTwoClicked(view: View) {
        if (toggleSelectedItem != Toggle.RIGHT) {
            toggleSelectedItem = Toggle.RIGHT
            onToggleTwoClickListener.invoke()
        }
    }

    /**
     * Each side is styled on its own: the first when styles the left segment and the second the
     * right. Exactly one side gets the selected style, and the listener fires once, from the
     * branch that matches item.
     */
    private fun updateToggleAppearance(item: Toggle, triggerListener: Boolean = true) {
        when (item) {
            Toggle.LEFT -> {
                PhoneLinkUtil.applyTextAppearance(toggleOneTextView, toggleSelectedTextAppearance)
                toggleOneTextView.setBackgroundResource(selectedLeftBackground)
                if (triggerListener) selectedItemChangeListener?.onSelectedItemChanged(item)
            }
            else -> {
                PhoneLinkUtil.applyTextAppearance(toggleOneTextView, toggleUnSelectedTextAppearance)
                toggleOneTextView.setBackgroundResource(unselectedLeftBackground)
            }
        }
        when (item) {
            Toggle.RIGHT -> {
                PhoneLinkUtil.applyTextAppearance(toggleTwoTextView, toggleSelectedTextAppearance)
                toggleTwoTextView.setBackgroundResource(selectedRightBackground)
                if (triggerListener) selectedItemChangeListener?.onSelectedItemChanged(item)
            }
            else -> {
                PhoneLinkUtil.applyTextAppearance(toggleTwoTextView, toggleUnSelectedTextAppearance)
                toggleTwoTextView.setBackgroundResource(unselectedRightBackground)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Determine heights to see if they need to be matched.
        if (toggleOneTextView.height > toggleTwoTextView.height) {
            // Heights here come from the previous layout; for example, left 48 and right 40 set
            // the right view's height to 48. Reassigning layoutParams requests a new layout, and
            // once the heights are equal neither branch runs, so the passes settle.
            toggleTwoTextView.layoutParams.height = toggleOneTextView.height
            toggleTwoTextView.layoutParams = toggleTwoTextView.layoutParams
        } else if (toggleTwoTextView.height > toggleOneTextView.height) {
            toggleOneTextView.layoutParams.height = toggleTwoTextView.height
            toggleOneTextView.layoutParams = toggleOneTextView.layoutParams
        }
    }
}
