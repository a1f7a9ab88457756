package com.brivitra.patientengagement.core.ui.buttons

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.brivitra.patientengagement.core.R
import kotlin.math.abs

class CoreButtonSet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var buttonOne: CoreButton? = null
    private var buttonTwo: CoreButton? = null
    private var shouldCheckHorizontal = false
    private var didCheckHorizontal = false
    private var setEqualWidth = false

    /**
     * This property is intended to force the vertical orientation of the buttons within a [CoreButtonSet]
     */
    var forceVerticalOrientation : Boolean = false
        set(value) {
            field = value
            // Re-lay out the buttons when the value changes
            layoutButtons()
        }

    /**
     * When true, the buttons of a horizontal [CoreButtonSet] are laid out with equal widths.
     */
    var equalWidth : Boolean = false
        set(value) {
            field = value
            layoutButtons()
        }

    init {
        if(attrs != null) {
            // obtainStyledAttributes must be balanced by recycle() below.
            val personalizationAttr = context.obtainStyledAttributes(
                attrs,
                R.styleable.CoreButtonSet
            )
            forceVerticalOrientation = personalizationAttr.getBoolean(R.styleable.CoreButtonSet_forceVerticalOrientation, false)
            // Both setters call layoutButtons; buttons are still null here, so that call does
            // nothing.
            equalWidth = personalizationAttr.getBoolean(R.styleable.CoreButtonSet_equalWidth, false)
            personalizationAttr.recycle()
        }
    }

    /**
     * For multiline buttons where different text row heights within [CoreButton] text views may result in incorrect
     * measurements of the [CoreButton], this function checks for conditions that would suggest the [CoreButtonSet]
     * should be in vertical orientation.
     *
     * @return true if the [CoreButtonSet] should display in vertical orientation, otherwise false
     */
    private fun checkMultilineConditions(): Boolean{
        // With fewer than two buttons there is nothing to stack, so horizontal is kept.
        if(buttonOne == null || buttonTwo == null) return false
        val noMultilineElementsAndNoEllipsizedText = !buttonOne!!.textIsMultiline() && !buttonOne!!.textIsEllipsized() && !buttonTwo!!.textIsMultiline() && !buttonTwo!!.textIsEllipsized()

        // count == 1 means exactly one button has an icon, so different heights are expected and
        // are not taken as a sign of wrapped text.
        val onlyOneIconConfigured = listOf(buttonOne!!.icon, buttonTwo!!.icon).count { it == null } == 1
        // Height mismatch alone forces vertical only when both or neither button has an icon.
        val multilineHeightConditions =!onlyOneIconConfigured && buttonOne!!.measuredHeight != buttonTwo!!.measuredHeight

        return !noMultilineElementsAndNoEllipsizedText || multilineHeightConditions
    }

    /**
     * configures the appropriate layout for the buttons depending on button orientation and [CoreButtonSet] orientation
     */
    private fun layoutButtons(){
        // With a missing or non-visible button, every present button fills the width and wraps its
        // height, the same as match_parent and wrap_content.
        if(buttonOne == null || buttonTwo == null || buttonTwo?.visibility != View.VISIBLE
            || buttonOne?.visibility != View.VISIBLE)
        {
            buttonOne?.layoutParams?.width = LayoutParams.MATCH_PARENT
            buttonOne?.layoutParams?.height = LayoutParams.WRAP_CONTENT
            buttonTwo?.layoutParams?.width = LayoutParams.MATCH_PARENT
            buttonTwo?.layoutParams?.height = LayoutParams.WRAP_CONTENT
            return
        }
        var buttonOneWidth: Int
        var buttonTwoWidth: Int
        var weight: Float
        if(equalWidth && orientation == HORIZONTAL) {
            // Equal share through weight 1 only works when the set's own width is fixed by its
            // parent.
            if (layoutParams?.width == LayoutParams.MATCH_PARENT) {
                // When CoreButtonSet width is match_parent, buttons must fill available space
                buttonOneWidth = 0
                buttonTwoWidth = 0
                weight = 1f
            } else if(abs(buttonOne!!.width - buttonTwo!!.width) > 1)
            {
                // If button widths are offset by more than one pixel then give the narrower button the wider one's width
                if(buttonOne!!.width <= 0 || buttonTwo!!.width <= 0){
                    //reset to wrap and revisit if the buttons haven't been laid out.
                    buttonOneWidth = LayoutParams.WRAP_CONTENT
                    buttonTwoWidth = LayoutParams.WRAP_CONTENT
                    weight = 0f
                }else{
                    // Apply equal widths to buttons
                    weight = 0f
                    setEqualWidth = true
                    // Only the narrower button takes the wider one's pixel width; the wider one
                    // keeps wrap_content.
                    if(buttonOne!!.width > buttonTwo!!.width){
                        // Button One has greater width
                        buttonTwoWidth = buttonOne!!.width
                        buttonOneWidth = LayoutParams.WRAP_CONTENT
                    }else{
                        // Button Two has greater width
                        buttonOneWidth = buttonTwo!!.width
                        buttonTwoWidth = LayoutParams.WRAP_CONTENT
                    }
                }
            } else {
                // Widths are already equal, wrap content without weights
                buttonOneWidth = LayoutParams.WRAP_CONTENT
                buttonTwoWidth = LayoutParams.WRAP_CONTENT
                weight = 0f
            }
        } else {
            // Do not apply weights
            weight = 0f
            // Set to wrap_content/match_parent to rely on button measured lengths
            buttonOneWidth = if(orientation == VERTICAL) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
            buttonTwoWidth = buttonOneWidth
        }

        // Apply layout for buttons
        (buttonOne!!.layoutParams as LayoutParams).weight = weight
        (buttonOne!!.layoutParams as LayoutParams).width = buttonOneWidth
        (buttonOne!!.layoutParams as LayoutParams).height = if (orientation == HORIZONTAL) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
        (buttonTwo!!.layoutParams as LayoutParams).weight = weight
        (buttonTwo!!.layoutParams as LayoutParams).width = buttonTwoWidth
        (buttonTwo!!.layoutParams as LayoutParams).height = if (orientation == HORIZONTAL) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT

        // Only apply padding to buttonOne so that it's not double padded when in horizontal orientation
        // Override padding when button orientation has changed
        val gap = resources.getDimension(R.dimen.wp_general_padding).toInt()
        if(orientation == VERTICAL){
            buttonOne!!.setPadding(0, 0, 0, gap)
        } else if(context.resources.getBoolean(R.bool.wp_is_right_to_left)) {
            buttonOne!!.setPadding(gap, 0, 0, 0)
        } else {
            buttonOne!!.setPadding(0, 0, gap, 0)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if(buttonOne == null || buttonTwo == null || buttonTwo?.visibility != View.VISIBLE
            || buttonOne?.visibility != View.VISIBLE ) {
            // Base case
            // If buttons null, they are not being displayed
            // If buttonTwo is not visible then it shouldn't be displayed making for display in horizontal orientation
            super.dispatchDraw(canvas)
            return
        } else if(forceVerticalOrientation) {
            // Changing orientation and requesting layout skips drawing this frame; the next pass
            // draws vertically.
            if(orientation != VERTICAL) {
                // If button set is not yet vertical, switch it and invalidate to re-draw the buttons, triggering layout updates
                orientation = VERTICAL
                invalidate()
                requestLayout()
            } else {
                // If button set is already vertical then continue with draw
                super.dispatchDraw(canvas)
            }
            return
        } else if(orientation == HORIZONTAL && checkMultilineConditions()) {
            // Check if vertical is an option based on multiline buttons and variable heights within the set.
            shouldCheckHorizontal = true
            orientation = VERTICAL
            invalidate()
            requestLayout()
            return
        } else if(orientation == VERTICAL && !forceVerticalOrientation && shouldCheckHorizontal && !didCheckHorizontal){
            shouldCheckHorizontal = false
            didCheckHorizontal = true
            // check if horizontal (with re-configured weights) will fit
            orientation = HORIZONTAL
            invalidate()
            requestLayout()
            return
        }
        // setEqualWidth records that widths were copied between buttons; if they drift apart
        // afterwards, the flag is cleared so layoutButtons recomputes from fresh widths.
        if(equalWidth && setEqualWidth && buttonOne!!.width != buttonTwo!!.width){
            // if the button widths have become unequal, reset the flag and relayout
            setEqualWidth = false
            invalidate()
            requestLayout()
            return
        } else if(equalWidth && !setEqualWidth && buttonOne!!.width > 0
                && buttonTwo!!.width > 0
                && abs(buttonOne!!.width - buttonTwo!!.width) > 1)
        {
            // if the laid-out button widths differ, relayout to equalize them
            invalidate()
            requestLayout()
            return
        }
        // continue with draw completion of the set of buttons
        super.dispatchDraw(canvas)
        // Clearing these only after a completed draw lets a later layout change try horizontal
        // again.
        didCheckHorizontal = false
        shouldCheckHorizontal = false
    }

    /**
     * onLayout sets shouldCheckHorizontal whenever a pass reports no change, so a set that
     * switched to vertical gets one more horizontal trial on its next draw.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Even if change isn't detected, following theme changes, or visibility changes check the horizontal orientation
        if(!changed && !shouldCheckHorizontal){
            shouldCheckHorizontal = true
        }
        super.onLayout(changed, l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // During onMeasure, layout button dependent on values such as orientation and weight.
        layoutButtons()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Overrides behavior when a view is added to in order to ensure that only 2 CoreButtons are contained within the
     * [CoreButtonSet]
     *
     * @param child - Child view that has just been added
     */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Only CoreButton children are kept; others are removed right after being added.
        if(child !is CoreButton){
            // Remove any non-CoreButtons
            this.removeView(child)
            return
        }
        if(buttonOne == null) {
            // buttonOne is not yet set, set to 1
            buttonOne = child
        } else if (buttonTwo == null){
            // buttonOne is set, set to 2
            buttonTwo = child
            // Lay out buttons when 2 have been configured
            layoutButtons()
        } else {
            // 2 buttons have already been set, do not allow for more than 2 views
            this.removeView(child)
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if(child === buttonOne) {
            buttonOne = buttonTwo
            buttonTwo = null
        } else if(child === buttonTwo) {
            buttonTwo = null
        }
    }

}
