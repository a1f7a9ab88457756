/*
 * Turns an inflated layout of an inner card, a label and a spinner into one button that shows the
 * spinner in place of the label while loading. Setting text writes the label, and setting loading
 * switches which of the two is visible. The constructor sets both from XML attributes and picks a
 * blue or white colour scheme. Clicks are forwarded to the inner card.
 */
package com.melveria.core.widgets.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.melveria.core.R

class MelveRiaLoadingButton(context: Context, attributeSet: AttributeSet) :
    CardView(context, attributeSet) {

    /**
     * Property initialisers and init run in declaration order, so the layout is inflated before
     * init looks up its children.
     */
    private val rootView = inflate(context, R.layout.view_loading_button, this)
    private val loadingButton: CardView
    private val buttonText: TextView
    private val buttonProgress: ProgressBar

    var text: String = ""
        set(value) {
            field = value
            buttonText.text = value
        }
    var loading: Boolean = false
        set(value) {
            field = value
            if (value) showProgress() else showText()
        }

    init {
        loadingButton = rootView.findViewById(R.id.loading_button)
        buttonText = rootView.findViewById(R.id.button_text)
        buttonProgress = rootView.findViewById(R.id.button_progress)

        val attrArray = context.obtainStyledAttributes(attributeSet, R.styleable.MelveRiaLoadingButton)
        try {
            val inverted = attrArray.getBoolean(R.styleable.MelveRiaLoadingButton_inverted, false)
            // text and loading go through their setters, which touch buttonText and
            // buttonProgress, so these lines must follow the lookups above.
            text = attrArray.getString(R.styleable.MelveRiaLoadingButton_text) ?: ""
            loading = attrArray.getBoolean(R.styleable.MelveRiaLoadingButton_loading, false)
            updateColors(inverted, text)
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading an attribute
            // throws.
            attrArray.recycle()
        }
    }

    private fun updateColors(inverted: Boolean, text: String?) {
        val blueFill = ContextCompat.getColor(context, R.color.oh_blue)
        val whiteFill = ContextCompat.getColor(context, R.color.white)

        // Inverted gives a white card with a blue label and spinner; otherwise the two colours
        // swap.
        if (inverted) {
            loadingButton.setCardBackgroundColor(whiteFill)
            buttonText.setTextColor(blueFill)
            buttonProgress.indeterminateTintList = ColorStateList.valueOf(blueFill)
        } else {
            loadingButton.setCardBackgroundColor(blueFill)
            buttonText.setTextColor(whiteFill)
            buttonProgress.indeterminateTintList = ColorStateList.valueOf(whiteFill)
        }
        buttonText.text = text
    }

    fun showText() {
        buttonText.visibility = View.VISIBLE
        buttonProgress.visibility = View.INVISIBLE
    }

    fun showProgress() {
        buttonText.visibility = View.INVISIBLE
        buttonProgress.visibility = View.VISIBLE
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener goes only to the inner card, so taps register there and not on this outer
        // view.
        loadingButton.setOnClickListener(listener)
    }

}
