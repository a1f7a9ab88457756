/*
 * An AppCompatButton whose text colour follows setEnabled: white when enabled, the disabled colour
 * otherwise. Until setEnabled is called, the colour comes from the button's attributes.
 */
package com.melveria.core.widgets.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.melveria.core.R

class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr)  {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val textColor = if (enabled) R.color.white else R.color.oh_text_disabled
        setTextColor(ContextCompat.getColor(context, textColor))
    }
}
