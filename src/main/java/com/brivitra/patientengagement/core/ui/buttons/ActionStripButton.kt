/*
 * A link-style button inflated from the action strip layout and toned with the theme's branded
 * tint color, which shades its containing linear layout while pressed and clears that shade on
 * release.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.session.IPETheme

/**
 * Button styled for display within an action strip.
 */
internal class ActionStripButton : LinkButton {

    override var buttonOrientation: ButtonOrientation = ButtonOrientation.HORIZONTAL

    override var putIconAfterText = false

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr, R.layout.wp_core_action_strip_button) {
        val theme = theme
        // Without a theme, the tone falls back to black.
        val tintColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR) ?: Color.BLACK
        toneColor = tintColor
    }

    override fun onTouchDown() {
        // The press shade uses the theme's branded background color, or the wp_Grey69 resource
        // when there is no theme; onTouchUp then resets it to transparent.
        containingLinearLayout.setBackgroundColor(theme?.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR)
            ?: ContextCompat.getColor(context, R.color.wp_Grey69))
    }

    override fun onTouchUp() {
        containingLinearLayout.setBackgroundColor(Color.TRANSPARENT)
    }
}
