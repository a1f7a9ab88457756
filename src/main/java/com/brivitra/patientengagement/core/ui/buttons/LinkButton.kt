/*
 * A link-styled button view that inflates its layout into itself and colors its text, icon and
 * loading spinner from the theme's link color. Color changes flow from toneColor into textColor
 * and iconColor, and each of those calls applyColors. The disabled and loading states override
 * those colors and the content visibility. A touch listener darkens and underlines the button
 * while it is pressed, and performs the click only when the finger is released inside the view.
 * Priority and corner radius are fixed, so their setters only log through CoreButtonUtils.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView

open class LinkButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    layoutResource: Int
) : LinearLayout(context, attrs, defStyleAttr), IButton {

    constructor(context: Context) : this(
        context,
        null,
        0,
        R.layout.wp_core_link_button
    )

    /**
     * A null assignment is ignored and the previous theme is kept. A non-null theme also sets
     * toneColor, which recolors the whole button. The initializer writes the field directly and
     * skips this setter.
     */
    override var theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
        set(value) {
            if (value != null) {
                field = value
                toneColor = value.getBrandedColor(context, IPETheme.BrandedColor.LINK_COLOR)
            }
        }

    override lateinit var buttonTextView: TextView
    lateinit var containingLinearLayout: LinearLayout
    override lateinit var iconView: ImageLoaderImageView

    override var isDisabled: Boolean = false
        set(value) {
            field = value
            setButtonDisabled()
        }

    override var textColor: Int = Color.WHITE
        set(value) {
            field = value
            applyColors()
        }
    override var iconColor: Int? = null
        set(value) {
            field = value
            applyColors()
        }

    /**
     * Setting textColor and then iconColor runs applyColors twice. Afterward iconColor is no
     * longer null, so later touches tint the icon with this tone.
     */
    override var toneColor: Int = Color.WHITE
        set(value) {
            field = value
            textColor = value
            iconColor = value
        }

    /**
     * The getter always reports TERTIARY, and assigning a value only logs through
     * CoreButtonUtils.logInvalidConfig.
     */
    override var buttonPriority: ButtonPriority
        get() = ButtonPriority.TERTIARY
        set(value) {
            CoreButtonUtils.logInvalidConfig(
                logStatementLock,
                "ButtonType LINK does not support changing priority."
            )
        }

    override var buttonTone: ButtonTone = ButtonTone.NEUTRAL

    /**
     * Relays whether an icon drawable is present, so CoreButtonUtils.applyOrientation can lay out
     * text alone or text with icon.
     */
    override var buttonOrientation: ButtonOrientation = ButtonOrientation.HORIZONTAL
        set(value) {
            field = value
            CoreButtonUtils.applyOrientation(
                containingLinearLayout,
                buttonOrientation,
                buttonTextView,
                iconView.drawable != null,
                putIconAfterText,
                innerPadding
            )
        }

    override var putIconAfterText: Boolean = false
        set(value) {
            field = value
            CoreButtonUtils.applyIcon(
                iconView,
                containingLinearLayout,
                buttonOrientation,
                buttonTextView,
                putIconAfterText,
                innerPadding
            )
        }

    /**
     * The getter returns pixels and the setter uses pixel units, so reading a value and writing it
     * back keeps the size unchanged.
     */
    override var buttonTextSize: Float
        get() = buttonTextView.textSize
        set(value) {
            buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    override var buttonText: String
        get() = buttonTextView.text.toString()
        set(value) {
            buttonTextView.text = value
        }

    override val textIsEllipsized: Boolean
        get() {
            with(buttonTextView) {
                // Checks only the last line for ellipsized characters. A view that has not been
                // laid out yet has no layout and reports false.
                return layout?.getEllipsisCount(lineCount - 1)?.let { it > 0 } ?: false
            }
        }

    override val textIsMultiline: Boolean
        get() = buttonTextView.lineCount > 1

    override var cornerRadius: Float
        get() = 0f
        set(value) {
            CoreButtonUtils.logInvalidConfig(
                logStatementLock,
                "ButtonType LINK does not support setting corner radius."
            )
        }

    /**
     * Width and height are set to the same value, so the icon stays square and the getter reads
     * only the width.
     */
    override var iconSize: Int
        get() = iconView.layoutParams.width
        set(value) {
            iconView.layoutParams.width = value
            iconView.layoutParams.height = value
        }

    /**
     * Returns early while disabled, so the gray applied by setButtonDisabled is not overwritten.
     * The icon is tinted only when iconColor is set, and the spinner falls back to textColor.
     */
    private fun applyColors() {
        if (isDisabled) {
            return
        }
        buttonTextView.setTextColor(textColor)

        // Tint icon
        iconView.drawable?.also { icon ->
            iconColor?.also { color ->
                DrawableCompat.setTint(icon, color)
            }
        }

        loadingIndicator.indeterminateDrawable.setTint(iconColor ?: textColor)
    }

    /**
     * Declared before the init block because applyColors, which runs during init through the theme
     * and tone setters, reads it.
     */
    private val loadingIndicator: ProgressBar = ProgressBar(context)
    override var isLoading: Boolean = false
        set(value) {
            field = value
            setIsLoading()
        }

    override var logStatementLock = false

    /**
     * Used by the orientation and icon setters and by configureIcon.
     */
    private val innerPadding = resources.getDimensionPixelSize(R.dimen.wp_general_padding_half)

    init {
        // Attaches the inflated children directly to this LinearLayout, so the findViewById calls
        // below can resolve them.
        View.inflate(context, layoutResource, this)
        containingLinearLayout = findViewById<LinearLayout>(R.id.containing_linear_layout)!!
        buttonTextView = findViewById<TextView>(R.id.button_text_view)!!
        iconView = findViewById<ImageLoaderImageView>(R.id.icon_view)!!

        // If neither the organization nor the component API provides a theme, the setter ignores
        // the null and theme stays null.
        if (theme === null) {
            val myChartRefComponentAPI: IMyChartRefComponentAPI? = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI::class.java
            )
            theme = myChartRefComponentAPI?.getDefaultTheme()
        }

        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)
        // The spinner is added as a child of this view, next to the content layout that
        // setIsLoading hides.
        addView(loadingIndicator)

        // Hide icon while initializing
        iconView.visibility = GONE
        // The theme setter may already have run applyColors, but the icon stays hidden until
        // configureIcon finds a drawable.
        iconSize = resources.getDimensionPixelSize(R.dimen.wp_link_button_image_size)
        buttonTextSize = resources.getDimension(R.dimen.wp_link_button_text_size)

        // Needed because a theme taken from ContextProvider was assigned without running its
        // setter. With no theme, every color falls back to white.
        toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.LINK_COLOR) ?: Color.WHITE

        setupClickBehavior()
    }

    /**
     * Coordinates are relative to the view and the edges are inclusive. With a measured width of
     * 200, x = 200 counts as inside and x = 200.5 does not.
     */
    private fun isInside(v: View, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        return !(x < 0 ||
                y < 0 ||
                x > v.measuredWidth ||
                y > v.measuredHeight)
    }

    /**
     * Disabling turns off isEnabled, so Android stops calling the touch listener, and grays the
     * text, icon and spinner. Re-enabling restores the normal colors through applyColors.
     */
    private fun setButtonDisabled() {
        isEnabled = !isDisabled

        if (isDisabled) {
            val disabledColor =
                ContextCompat.getColor(context, R.color.wp_DisabledButtonTextColor)
            buttonTextView.setTextColor(disabledColor)

            iconView.drawable?.also {
                DrawableCompat.setTint(it, disabledColor)
            }

            loadingIndicator.indeterminateDrawable.setTint(disabledColor)
        } else {
            applyColors()
        }
    }

    /**
     * While loading, the content is hidden, the spinner is shown and the view is not enabled.
     * Enabled is restored only if the button is also not disabled.
     */
    private fun setIsLoading() {
        containingLinearLayout.visibility = if (isLoading) View.GONE else View.VISIBLE
        isEnabled = !isLoading && !isDisabled

        if (isLoading) {
            CoreButtonUtils.layoutLoadingIndicator(loadingIndicator, containingLinearLayout)
            invalidate()
        }
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun setupClickBehavior() {
        // The listener returns whether the touch lies inside the view. When the result is false,
        // Android passes the event on to the view's own touch handling.
        setOnTouchListener { view, motionEvent ->
            when (motionEvent?.action) {
                // Press feedback starts only for a down event inside the bounds.
                MotionEvent.ACTION_DOWN -> {
                    if (isInside(view, motionEvent)) {
                        onTouchDown()
                        invalidate()
                    }
                }
                // Up and cancel always undo the press styling. Only an up event inside the bounds
                // triggers performClick, so dragging out or cancelling never clicks.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    onTouchUp()

                    if (view != null) {
                        if (isInside(view, motionEvent) &&
                            (motionEvent.action != MotionEvent.ACTION_CANCEL)
                        ) {
                            view.performClick()
                        }
                    }
                    invalidate()
                }
                else -> {
                }
            }
            isInside(view, motionEvent)
        }
    }

    /**
     * With colorize false, the icon keeps its own colors. Padding between icon and text is applied
     * only when an icon is present.
     */
    override fun configureIcon(colorize: Boolean) {
        if (iconView.drawable == null) {
            iconView.visibility = GONE
        } else {
            iconView.visibility = VISIBLE
            // Color icon
            if (colorize) {
                applyColors()
            }
            CoreButtonUtils.applyInnerPadding(
                buttonOrientation,
                buttonTextView,
                putIconAfterText,
                innerPadding
            )
        }
    }

    /**
     * Blends each color 20% toward black. For example, white 0xFFFFFFFF becomes 0xFFCCCCCC, since
     * 255 × 0.8 = 204 per channel. With no iconColor set, the icon is tinted that darkened white.
     */
    open fun onTouchDown() {
        val pressedIconColor: Int
        val pressedTextColor = ColorUtils.blendARGB(
            textColor,
            Color.BLACK,
            0.2f
        )
        if (iconColor != null) {
            pressedIconColor = ColorUtils.blendARGB(
                iconColor!!,
                Color.BLACK,
                0.2f
            )
        } else {
            pressedIconColor = ColorUtils.blendARGB(
                Color.WHITE,
                Color.BLACK,
                0.2f
            )
        }

        buttonTextView.setTextColor(pressedTextColor)

        iconView.drawable?.also { icon ->
            DrawableCompat.setTint(icon, pressedIconColor)
        }

        buttonTextView.paintFlags = buttonTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Reverses onTouchDown. When iconColor is null, the tint list is cleared so the icon shows its
     * own colors again.
     */
    open fun onTouchUp() {
        buttonTextView.setTextColor(textColor)

        if (iconColor != null) {
            iconView.drawable?.also {
                DrawableCompat.setTint(it, iconColor!!)
            }
        } else {
            iconView.drawable?.also {
                DrawableCompat.setTintList(it, null)
            }
        }

        // Clears only the underline bit and leaves the other paint flags as they were.
        buttonTextView.paintFlags = buttonTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}
