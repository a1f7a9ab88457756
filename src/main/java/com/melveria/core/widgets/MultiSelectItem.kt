/*
 * A row with a label and a checkbox, where a tap anywhere on the row flips the checked state. The
 * text and checked setters push their values into the inflated views, and init fills them from XML
 * attributes. A data-binding adapter reports checkbox changes so that checked can be bound
 * two-way.
 */
package com.melveria.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import com.melveria.core.R
import com.melveria.core.util.PhoneLinkUtil

class MultiSelectItem(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    /**
     * The initializer writes the backing field directly, so the setter first runs in init, after
     * textView has been found.
     */
    var text: String = ""
        set(value) {
            field = value
            textView.text = value
        }

    var checked: Boolean = false
        set(value) {
            field = value
            checkBox.isChecked = value
        }

    private val view: View
    val textView: TextView
    val checkBox: CheckBox

    init {
        // With this as the root, inflate attaches the layout and returns the item itself, so the
        // lookups below search inside it.
        view = inflate(context, R.layout.view_multiselect_item, this)
        textView = view.findViewById(R.id.multiselect_text)
        checkBox = view.findViewById(R.id.multiselect_checkBox)
        // The whole item handles clicks and toggles the checkbox
        checkBox.isClickable = false
        checkBox.isFocusable = false
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.MultiSelectItem)
        try {
            var text = ""
            // A missing titleText keeps the empty string.
            text = array.getString(R.styleable.MultiSelectItem_titleText) ?: text
            this.text = text
            checked = array.getBoolean(R.styleable.MultiSelectItem_checked, false)
            // If titleTextStyle is not set, OHBody1 is used.
            PhoneLinkUtil.applyTextAppearance(
                textView,
                array.getResourceId(
                    R.styleable.MultiSelectItem_titleTextStyle,
                    R.style.OHBody1
                )
            )
        } finally {
            array.recycle()
        }
        // Toggling goes through the checked setter, which updates checkBox, so the binding
        // listener below fires.
        setOnClickListener {
            this.toggleChecked(it)
        }
    }

    private fun toggleChecked(view: View) {
        checked = !checked
    }

    companion object {

        /**
         * Replaces any earlier checkbox listener; because the checked setter also updates
         * checkBox, values set in code notify the binding as well.
         */
        @BindingAdapter("app:checkedAttrChanged")
        @JvmStatic
        fun bindCheckedAttrChanged(
            multiSelectItem: MultiSelectItem,
            checkedAttrChanged: InverseBindingListener
        ) {
            multiSelectItem.checkBox.setOnCheckedChangeListener { _, _ ->
                checkedAttrChanged.onChange()
            }
        }
    }
}
