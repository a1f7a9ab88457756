package com.melveria.core.widgets.actionbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.melveria.core.R

/**
 * A Toolbar whose navigation icon, a placeholder shape, shows its word under it: Back under a back arrow,
 * Close under a close cross, in the icon's colour.
 */
class WordToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    lateinit var navigationWord: TextView

    init {
        navigationWord = TextView(context).apply { textSize = 11f }
        // No size for the Toolbar's own pass, which would take the word's width from the title.
        addView(navigationWord, LayoutParams(0, 0))
        showWord(navigationIcon)
    }

    override fun setNavigationIcon(icon: Drawable?) {
        super.setNavigationIcon(icon)
        showWord(icon)
    }

    private fun showWord(icon: Drawable?) {
        if (!::navigationWord.isInitialized) return
        val word = WORDS.firstOrNull { icon != null && ContextCompat.getDrawable(context, it[0])?.constantState == icon.constantState }
        navigationWord.text = word?.let { context.getString(it[1]) }
        word?.let { navigationWord.setTextColor(ContextCompat.getColor(context, it[2])) }
        navigationWord.visibility = if (word == null) GONE else VISIBLE
        // Its fixed layout size keeps TextView from asking for a new measure when only the text changes
        navigationWord.requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        navigationWord.measure(unspecified, unspecified)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val button = (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it is ImageButton && it.drawable === navigationIcon } ?: return
        val left = (button.left + button.right - navigationWord.measuredWidth) / 2
        val bottom = minOf(button.bottom, height - paddingBottom)
        navigationWord.layout(left, bottom - navigationWord.measuredHeight, left + navigationWord.measuredWidth, bottom)
    }

    private companion object {
        /** The icon, its word and the word's colour. */
        val WORDS = listOf(
            intArrayOf(R.drawable.ic_arrow_back_blue, R.string.ctl_word_back, R.color.oh_blue),
            intArrayOf(R.drawable.ic_close_blue, R.string.ctl_word_close, R.color.oh_blue),
            intArrayOf(R.drawable.ic_arrow_back_white, R.string.ctl_word_back, R.color.white),
            intArrayOf(R.drawable.ic_close_white, R.string.ctl_word_close, R.color.white)
        )
    }
}
