package com.brivitra.patientengagement.core.ui.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.brivitra.patientengagement.core.utilities.UiUtil

/**
 * A circular button with text
 */
class ShortcutButton : FrameLayout, IButton {
    override lateinit var buttonTextView: TextView
    override lateinit var iconView: ImageLoaderImageView
    override var iconColor: Int? = null
        set(value) {
            field = value
            applyPriority()
        }
    override var isDisabled: Boolean = false
        set(value) {
            field = value
            setButtonDisabled()
        }
    override var isLoading: Boolean = false
        set(value) {
            field = value
            setIsLoading()
        }
    override var logStatementLock: Boolean = false
    override var putIconAfterText: Boolean = false
        set(value) {
            field = value
            applyPutIconAfterText()
        }

    override var buttonOrientation: ButtonOrientation = ButtonOrientation.VERTICAL
        set(value) {
            field = value
            applyButtonOrientation()
        }
    override var buttonTone: ButtonTone = ButtonTone.POSITIVE
        set(value) {
            field = value
            applyTone()
        }
    override var buttonPriority: ButtonPriority = ButtonPriority.PRIMARY
        set(value) {
            field = value
            // A TERTIARY value is still stored in the field. applyPriority then leaves the
            // previous background color unchanged, because its else branch does nothing.
            if (buttonPriority == ButtonPriority.TERTIARY) {
                CoreButtonUtils.logInvalidConfig(
                    logStatementLock,
                    "ButtonType SHORTCUT does not support TERTIARY priority."
                )
            } else {
                // Apply the change.
                applyTone()
            }
        }
    override var toneColor: Int = Color.WHITE
        set(value) {
            field = value
            applyPriority()
        }
    override var textColor: Int = Color.WHITE
        set(value) {
            field = value
            applyPriority()
        }
    override var theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
        set(value) {
            field = value
            applyTone()
        }
    private lateinit var circleBackground: FrameLayout
    private var circleBackgroundColor = Color.WHITE
    private var circleBackgroundImage: Drawable? = null
    private lateinit var containingLinearLayout: LinearLayout
    private var loadingIndicator = ProgressBar(context)

    private val innerPadding =
        resources.getDimensionPixelSize(R.dimen.wp_general_padding_half)
    private val iconPadding = resources.getDimensionPixelSize(R.dimen.wp_general_padding)
    private val normalCircleElevation =
        resources.getDimension(R.dimen.wp_shortcut_button_elevation)
    private val pressedCircleElevation: Float = 3f


    /**
     * Standard constructor for programmatically building a Button.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Fired when layout parameters are specified from an XML configuration.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Fired when a default constructor is called in Kotlin.
     */
    constructor(context: Context) : this(context, null, 0)

    /**
     * Applies the configured orientation to the button.
     */
    private fun applyButtonOrientation() {
        CoreButtonUtils.applyOrientation(
            containingLinearLayout, buttonOrientation, buttonTextView,
            iconView.drawable != null, putIconAfterText, innerPadding
        )
        setTextViewConstraint()
    }

    /**
     * Adjusts the icon size.
     *
     * @param iconSize Icon size in pixels.
     */
    private fun applyIconSize(iconSize: Int) {
        iconView.layoutParams.width = iconSize
        iconView.layoutParams.height = iconSize
        // The circle is larger than the icon by iconPadding in each dimension. For example, if
        // iconPadding is 16px, a 40px icon gets a 56px circle.
        circleBackground.layoutParams.width = iconSize + iconPadding
        circleBackground.layoutParams.height = iconSize + iconPadding
        setTextViewConstraint()
    }

    /**
     * Applies differently formatted backgrounds based on button priority.
     */
    private fun applyPriority() {
        // Only PRIMARY fills the circle with the tone color. SECONDARY keeps it white, so contrast
        // comes from the icon color set in applyTone.
        when (buttonPriority) {
            ButtonPriority.PRIMARY -> {
                circleBackgroundColor = toneColor
            }
            ButtonPriority.SECONDARY -> {
                circleBackgroundColor = Color.WHITE
            }
            else -> {
                // Do nothing, TERTIARY is an invalid priority for ShortcutButton
            }
        }

        // Apply our settings to the button.
        UiUtil.colorifyDrawable(circleBackgroundImage, circleBackgroundColor)
        buttonTextView.setTextColor(textColor)
        // The icon tint is only applied when both a drawable and a color exist. A null iconColor
        // leaves the drawable's current tint in place.
        if (iconView.drawable != null && iconColor != null) {
            DrawableCompat.setTint(iconView.drawable!!, iconColor!!)
        }
        // The spinner follows the icon color when there is one, and falls back to the text color
        // when iconColor is null, such as after a CUSTOM tone.
        loadingIndicator.indeterminateDrawable.setTint(if (iconColor != null) iconColor!! else textColor)
    }

    /**
     * Applies the preference for icon / text placement.
     */
    private fun applyPutIconAfterText() {
        // Remove everything and rearrange so that they run in order
        containingLinearLayout.removeAllViews()
        if (putIconAfterText) {
            containingLinearLayout.addView(buttonTextView)
            containingLinearLayout.addView(circleBackground)
        }
        else {
            containingLinearLayout.addView(circleBackground)
            containingLinearLayout.addView(buttonTextView)
        }

        CoreButtonUtils.applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)

        invalidate()
    }

    /**
     * Applies the button tone requested.
     */
    private fun applyTone() {
        // While disabled, setButtonDisabled owns every color. Re-enabling it recomputes the
        // background from the priority and then calls applyPriority.
        if (isDisabled) {
            // Don't change anything if currently disabled. When it's reenabled, it'll
            // set the tone color based on the button priority.
            return
        }
        when (buttonTone) {
            ButtonTone.POSITIVE -> {
                // Each assignment below goes through a setter that already calls applyPriority.
                // The explicit applyPriority at the end covers the CUSTOM and other branches,
                // which assign nothing.
                toneColor = theme!!.getBrandedColor(
                    context,
                    IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR
                )
                textColor = Color.BLACK
                // On a PRIMARY button the icon sits on the tone-colored circle, so it takes the
                // matching text color. On SECONDARY the circle is white, so the icon takes the
                // tone color instead.
                iconColor =
                    if (buttonPriority == ButtonPriority.PRIMARY) {
                        theme!!.getBrandedColor(
                            context,
                            IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR
                        )
                    }
                    else {
                        toneColor
                    }
            }
            ButtonTone.NEGATIVE -> {
                // NEGATIVE is the only tone that falls back to white when there is no theme. The
                // POSITIVE and NEUTRAL branches dereference the theme directly.
                toneColor = theme?.getBrandedColor(
                    context,
                    IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR
                ) ?: Color.WHITE
                textColor = Color.BLACK
                iconColor =
                    if (buttonPriority == ButtonPriority.PRIMARY) {
                        theme!!.getBrandedColor(
                            context,
                            IPETheme.BrandedColor.NEGATIVE_BUTTON_TEXT_COLOR
                        )
                    }
                    else {
                        toneColor
                    }
            }
            ButtonTone.NEUTRAL -> {
                toneColor = theme!!.getBrandedColor(
                    context,
                    IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR
                )
                textColor = Color.BLACK
                iconColor =
                    if (buttonPriority == ButtonPriority.PRIMARY) {
                        theme!!.getBrandedColor(
                            context,
                            IPETheme.BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR
                        )
                    }
                    else {
                        toneColor
                    }
            }
            ButtonTone.CUSTOM -> {
                // Clear the icon tint; custom colors are set individually
                iconColor = null
                iconView.drawable?.setTintList(null)
            }
            else -> {
                // Other tones leave the colors unchanged.
            }
        }
        applyPriority()
    }

    /**
     * Disables or enables the button, applying colors appropriately.
     */
    private fun setButtonDisabled() {
        circleBackground.isEnabled = !isDisabled
        // This follows isLoading, not isDisabled. A disabled but not loading button keeps the
        // outer view enabled while only the circle is disabled.
        isEnabled = !isLoading

        if (isDisabled) {
            val disabledTextColor =
                ContextCompat.getColor(context, R.color.wp_DisabledButtonTextColor)
            val disabledBackgroundColor =
                ContextCompat.getColor(context, R.color.wp_DisabledButtonColor)
            circleBackgroundColor = disabledBackgroundColor
            UiUtil.colorifyDrawable(circleBackgroundImage, circleBackgroundColor)

            // Change the text color
            buttonTextView.setTextColor(disabledTextColor)

            // Change the icon color
            val iconDrawable = iconView.drawable
            if (iconDrawable != null) {
                DrawableCompat.setTint(iconDrawable, disabledTextColor)
            }

            // Change the loading indicator color
            loadingIndicator.indeterminateDrawable.setTint(disabledTextColor)
        }
        else {
            // Update our circle background color based on the button priority.
            circleBackgroundColor = when (buttonPriority) {
                ButtonPriority.PRIMARY -> {
                    toneColor
                }
                ButtonPriority.SECONDARY -> {
                    Color.WHITE
                }
                else -> {
                    // This branch is only reached with TERTIARY, which this button does not
                    // support.
                    Color.TRANSPARENT
                }
            }

            // Reapply the remaining colors
            applyPriority()
        }
    }

    /**
     * Sets a button state to loading or shows the button.
     */
    private fun setIsLoading() {
        // While loading, the spinner replaces the icon inside the circle, and both the circle and
        // this view stop taking input.
        circleBackground.isEnabled = !isLoading && !isDisabled
        isEnabled = !isLoading

        iconView.visibility = if (isLoading) View.GONE else View.VISIBLE
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        invalidate()
    }

    /**
     * Constrains the text view's size relative to the icon size.
     */
    private fun setTextViewConstraint() {
        val mod = 1.2
        // The text box is 1.2 times the icon size along the axis where it sits beside the icon.
        // For example, a 40px icon gives a text width of 48px when vertical, or a height of 48px
        // when horizontal.
        val constraintSize = (iconSize * mod)
        buttonTextView.layoutParams.width = if (buttonOrientation == ButtonOrientation.VERTICAL)
            constraintSize.toInt() else
            ViewGroup.LayoutParams.WRAP_CONTENT
        buttonTextView.layoutParams.height = if (buttonOrientation == ButtonOrientation.HORIZONTAL)
            constraintSize.toInt() else
            ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Configures view pre-hover states as well as clicking behavior.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickBehavior() {
        // The circle handles touch itself so that pressing lightens it, lifts it and underlines
        // the text. Returning true only for events inside the hit rect means the circle consumes
        // just those events.
        circleBackground.setOnTouchListener { v, event ->
            val circularClickableArea = Rect(
                circleBackground.left,
                circleBackground.top,
                circleBackground.right,
                circleBackground.bottom
            )
            // getHitRect overwrites the bounds passed to the Rect constructor with the circle's
            // hit rectangle.
            circleBackground.getHitRect(circularClickableArea)
            // Shift the rect into the circle's own coordinates, which the touch event uses.
            circularClickableArea.offset(-circleBackground.left, -circleBackground.top)
            val eventIsInClickableArea = circularClickableArea.contains(
                event.x.toInt(),
                event.y.toInt()
            )
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Lighten the circle when the user presses
                    if (eventIsInClickableArea) {
                        // This blends 10% toward white. For example, a pure black background
                        // (0xFF000000) becomes about 0xFF1A1A1A while pressed.
                        val pressedColor =
                            ColorUtils.blendARGB(circleBackgroundColor, Color.WHITE, 0.1f)
                        UiUtil.colorifyDrawable(circleBackgroundImage, pressedColor)
                        circleBackground.elevation = pressedCircleElevation
                        buttonTextView.paintFlags =
                            (buttonTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                        invalidate()
                    }
                }
                // ACTION_CANCEL restores the colors the same way ACTION_UP does, but a click only
                // fires when an ACTION_UP lands inside the hit rect.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Revert color to original when the user event is no longer registered
                    if (v != null) {
                        // Restores the stored circleBackgroundColor rather than recomputing it, so
                        // a disabled or priority color set before the press is kept.
                        UiUtil.colorifyDrawable(circleBackgroundImage, circleBackgroundColor) // Re-applies original color
                        circleBackground.elevation = normalCircleElevation
                        buttonTextView.paintFlags =
                            (buttonTextView.paintFlags and
                                    Paint.UNDERLINE_TEXT_FLAG.inv())
                        if (eventIsInClickableArea && event.action == MotionEvent.ACTION_UP) {
                            // The click goes to the circle's own listener, which is where
                            // setOnClickListener installs it. callOnClick then also notifies any
                            // listener on this FrameLayout.
                            v.performClick();
                            callOnClick();
                        }
                    }
                    invalidate()
                }
            }
            return@setOnTouchListener eventIsInClickableArea
        }
    }

    /**
     * Reapplies the icon colors when the button has an icon.
     */
    override fun configureIcon(hasIcon: Boolean) {
        if (hasIcon) {
            applyPriority()
        }
    }

    /**
     * Gets the button text.
     */
    override var buttonText: String
        get() {
            return buttonTextView.text.toString()
        }
        set(buttonText) {
            buttonTextView.text = buttonText
        }

    /**
     * Gets the button text size.
     */
    override var buttonTextSize: Float
        get() {
            return buttonTextView.textSize
        }
        set(textSize) {
            // The size is given in raw pixels, so the value passed in must already be scaled.
            // getButtonTextSize also returns pixels, so the two round-trip.
            buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

    /**
     * Returns 0, this button does not have adjustable corner radii options.
     */
    override var cornerRadius: Float
        get() {
            // this button doesn't support corner radius changes
            return 0f
        }
        set(cornerRadius) {
            CoreButtonUtils.logInvalidConfig(
                logStatementLock,
                "ButtonType SHORTCUT does not support setting corner radius."
            )
        }

    /**
     * Gets the configured icon size.
     */
    override var iconSize: Int
        get() {
            // The icon width is the source of truth for the icon size, because applyIconSize sets
            // width and height to the same value.
            return iconView.layoutParams.width
        }
        set(iconSize) {
            applyIconSize(iconSize)
        }


    /**
     * Returns whether or not a text view contains ellipsized text.
     */
    override val textIsEllipsized: Boolean
        get() {
            // The layout is null before the text view has been measured, and in that case this reports
            // false.
            return buttonTextView.layout?.let {
                // Only the last line is checked, since that is where ellipsizing shows up when the
                // text is clipped by line count.
                it.getEllipsisCount(buttonTextView.lineCount - 1) > 0
            } ?: false
        }


    /**
     * Returns whether or not a text view is multiline.
     */
    override val textIsMultiline: Boolean
        get() {
            return buttonTextView.lineCount > 1
        }

    /**
     * Returns the view's content description.
     */
    @SuppressLint("GetContentDescriptionOverride")
    override fun getContentDescription(): CharSequence? {
        // The content description lives on the circle, because the circle is the view that
        // receives clicks.
        return circleBackground.contentDescription
    }





    /**
     * Sets the view's content description.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        circleBackground.contentDescription = contentDescription
    }

    /**
     * Binds Android elements and compiles the button.
     */
    private fun init() {
        // The layout must be inflated into this view before any findViewById call, because every
        // lateinit view below comes from it.
        View.inflate(context, R.layout.wp_core_shortcut_button, this)
        circleBackground = findViewById<FrameLayout>(R.id.wp_shortcut_circle)!!
        iconView = findViewById<ImageLoaderImageView>(R.id.wp_shortcut_icon)!!

        buttonTextView = findViewById<TextView>(R.id.wp_shortcut_text)!!
        containingLinearLayout = findViewById<LinearLayout>(R.id.containing_linear_layout)!!

        // Grab the image resource to tint
        circleBackgroundImage =
            ContextCompat.getDrawable(context, R.drawable.wp_core_circle_background)
        // The drawable is tinted before it becomes the circle's background, so the first frame
        // already shows the starting color.
        UiUtil.colorifyDrawable(circleBackgroundImage, circleBackgroundColor)
        circleBackground.background = circleBackgroundImage

        if (theme == null) {
            val componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI::class.java
            )
            if (componentAPI != null) {
                // This assignment runs the theme setter, which calls applyTone. It is only safe
                // here because every view above has already been bound.
                theme = componentAPI.defaultTheme

            }
        }

        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)
        // The spinner is placed inside the circle, so it takes the icon's spot when loading hides
        // the icon.
        circleBackground.addView(loadingIndicator)

        // The circle is sized from the icon (icon plus iconPadding on each axis), and the text
        // constraint derives from the icon width, so the icon size must be set after the views are
        // bound and before the tone is applied.
        iconSize = resources.getDimensionPixelSize(R.dimen.wp_shortcut_button_icon_size)
        buttonTextSize = resources.getDimension(R.dimen.wp_shortcut_button_text_size)
        // Default values assigned in property declarations do not run the custom setters, so
        // nothing has been colored yet. This call is the first full pass of tone and priority.
        applyTone()
        setupClickBehavior()
    }

    /**
     * Sets the OnClickListener for the circle view within the layout.
     *
     * @param l The button listener to be set.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        // The listener goes on the circle rather than this FrameLayout, so only touches on the
        // circle trigger it.
        circleBackground.setOnClickListener(l)
    }
}
