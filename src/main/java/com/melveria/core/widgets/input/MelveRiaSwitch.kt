/*
 * A material switch whose track is tinted green when checked and gray when unchecked, with the
 * tint applied every time setChecked runs.
 */
package com.melveria.core.widgets.input

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import com.melveria.core.R

class MelveRiaSwitch: SwitchMaterial {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun setChecked(isChecked: Boolean) {
        super.setChecked(isChecked)
        // SRC_IN keeps the track's shape but replaces its color, and the safe call skips tinting
        // when there is no track drawable.
        if (isChecked) {
            trackDrawable?.setColorFilter(
                ContextCompat.getColor(context, R.color.oh_green),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            trackDrawable?.setColorFilter(
                ContextCompat.getColor(context, R.color.oh_gray_85),
                PorterDuff.Mode.SRC_IN
            )
        }
    }
}
