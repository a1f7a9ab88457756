/*
 * Builds a pill-shaped button on a LinearLayout. It inflates a text-and-icon layout and paints its
 * own fill, shadow or outline in onDraw, and it can collapse to a circle around its icon while a
 * watched scroll container moves away from the top. Colors flow one way: the theme and buttonTone
 * feed applyTone, which sets toneColor, textColor and iconColor, and each of those setters runs
 * applyPriority to pick the fill, shadow, outline and tints for buttonPriority. The size animation
 * only moves animationProgress. updateButtonSize turns that value into buttonBounds and
 * buttonRounding, which drive the drawing, the outline clip and the touch hit test. isDisabled and
 * isLoading override colors and enablement on top of this.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Property
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil
import com.brivitra.patientengagement.core.utilities.UiUtil

/**
 * This is a standard button.
 */
class StandardButton : LinearLayout, IButton {

    //region Properties
    override var buttonOrientation = ButtonOrientation.HORIZONTAL
        set(value) {
            field = value
            // The icon argument is false until a drawable is set, so orientation should be
            // re-applied, or configureIcon called, after an icon is loaded.
            CoreButtonUtils.applyOrientation(containingLinearLayout, buttonOrientation, buttonTextView, iconView.drawable != null, putIconAfterText, innerPadding)
        }
    override var buttonTone = ButtonTone.POSITIVE
        set(value) {
            field = value
            // Goes through applyTone rather than applyPriority because the tone decides which
            // branded colors are read from the theme.
            applyTone()
        }
    override var buttonPriority = ButtonPriority.PRIMARY
        set(value) {
            field = value
            // Priority also goes through applyTone because PRIMARY reads a separate branded text
            // color, while the other priorities reuse the tone color for the text.
            applyTone()
        }
    override var toneColor = Color.WHITE
        set(value) {
            field = value
            // Setting this directly recomputes fill, shadow and outline without touching
            // textColor; with ButtonTone.CUSTOM, applyTone leaves these caller-set values in
            // place.
            applyPriority()
        }
    override var textColor = Color.WHITE
        set(value) {
            field = value
            applyPriority()
        }
    override var iconColor: Int? = null
        set(value) {
            field = value
            applyPriority()
        }
    override var cornerRadius = resources.getDimension(R.dimen.wp_general_button_corner_radius)
        set(value) {
            field = value
            // Only redraws; buttonRounding picks up the new radius at the next measure or
            // animation frame, when updateButtonSize runs.
            invalidate()
        }
    /**
     * Every tone except CUSTOM reads colors from this theme, so it must be set before applyTone
     * runs; init falls back to a default when it starts null.
     */
    override var theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
        set(value) {
            field = value
            applyTone()
        }
    /**
     * A raw pixel offset applied to translationY while a PRIMARY button is held down.
     */
    private val clickTranslationY = 2f
    /**
     * The SECONDARY outline is 2dp at rest and 3dp while pressed.
     */
    private val normalOutlineWidth = UiUtil.convertDPtoPX(context, 2f)
    private val pressedOutlineWidth = UiUtil.convertDPtoPX(context, 3f)
    /**
     * Each shrink or expand runs for 300 ms after a 50 ms start delay.
     */
    private val animationDurationMilliseconds: Long = 300
    private val animationDelayMilliseconds: Long = 50
    /**
     * The visible part of the button in view coordinates; drawing, the outline clip and touch hit
     * testing all use it.
     */
    private val buttonBounds = Rect()
    /**
     * 1 means full width and 0 means a square as wide as the view is tall.
     */
    private var animationProgress = 0f
    private var buttonRounding = 0f
    private var currentAnimator: ObjectAnimator? = null
    private var onScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    private var scrollListenerDetached = false
    /**
     * Holds the target state and is set before the animation starts, so it can read false while
     * the button is still visibly wide.
     */
    private var expanded = true
    /**
     * Added as a direct child of this view, next to the inflated content, so it can stay visible
     * while that content is gone.
     */
    private val loadingIndicator = ProgressBar(context)
    private val innerPadding = resources.getDimensionPixelSize(R.dimen.wp_general_padding_half)
    private val padding = resources.getDimensionPixelSize(R.dimen.wp_general_padding_double)
    private val shadowPaint = Paint()
    private val outlinePaint = Paint()
    /**
     * Painted over the whole canvas in onDraw; the outline clip limits it to the rounded bounds.
     */
    private var buttonBackgroundColor = Color.WHITE
    private val containingLinearLayout: LinearLayout
    override val buttonTextView: TextView
    override val iconView: ImageLoaderImageView
    private var isRtl: Boolean = false
    //endregion


    //region Constructors

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr
    )
    //endregion


    //region Initialization
    init {
        // Attaches the inflated layout as a child of this view, so the lookups below search this
        // button's own children.
        View.inflate(context, R.layout.wp_core_standard_button, this)
        containingLinearLayout = findViewById<LinearLayout>(R.id.containing_linear_layout)!!
        buttonTextView = findViewById<TextView>(R.id.button_text_view)!!
        iconView = findViewById<ImageLoaderImageView>(R.id.icon_view)!!
        // Horizontal padding is the full double padding and vertical padding is half of it; onDraw
        // resets these values as the button changes state.
        setPadding(padding, padding / 2, padding, padding / 2)
        // Fall back to the default theme when no organization theme is available
        if (theme == null) {
            ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)?.let { theme = it.defaultTheme }
        }
        CoreButtonUtils.initializeLoadingIndicator(loadingIndicator)
        addView(loadingIndicator)
        iconView.visibility = View.GONE
        (this as IButton).iconSize = resources.getDimensionPixelSize(R.dimen.wp_standard_button_image_size)
        (this as IButton).buttonTextSize = resources.getDimension(R.dimen.wp_standard_button_text_size)
        // Has to come after the theme fallback, because applyTone reads the theme for every tone
        // except CUSTOM.
        applyTone()
        setupClickBehavior()
        // A ViewGroup skips onDraw until it has a background, so this empty drawable lets the
        // custom painting in onDraw run.
        background = GradientDrawable()
        // Direction comes from a resource flag, not from the view's layout direction;
        // updateButtonSize uses it to choose which end the collapsed circle sits at.
        isRtl = context.resources.getBoolean(R.bool.wp_is_right_to_left)
        outlinePaint.isAntiAlias = true
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.strokeWidth = normalOutlineWidth
        // The outline follows the animated bounds and rounding, so clipToOutline trims the fill
        // and the children to the shrinking shape.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(buttonBounds.left, buttonBounds.top, buttonBounds.right, buttonBounds.bottom, buttonRounding)
            }
        }
        clipToOutline = true
        expanded = true
        // Starts fully expanded. The UI is not refreshed because nothing is measured yet, so
        // measuredWidth is 0 and the bounds stay empty until onMeasure.
        setAnimation(1f, false)
    }
    //endregion


    //region Private Helpers
    /**
     * Applies the colors for the button priority.
     */
    private fun applyPriority() {
        // Example for PRIMARY: tone 0xFF3366CC blended 20% toward black gives a shadow of about
        // 0xFF2851A3. PRIMARY leaves outlinePaint alone because onDraw never strokes an outline
        // for it.
        when (buttonPriority) {
            ButtonPriority.PRIMARY -> {
                buttonBackgroundColor = toneColor
                shadowPaint.color = ColorUtils.blendARGB(toneColor, Color.BLACK, 0.2f)
            }
            ButtonPriority.SECONDARY -> {
                buttonBackgroundColor = Color.WHITE
                outlinePaint.color = toneColor
            }
            ButtonPriority.TERTIARY -> {
                buttonBackgroundColor = Color.TRANSPARENT
                outlinePaint.color = Color.TRANSPARENT
            }
            else -> {
                // Do nothing.
            }
        }

        buttonTextView.setTextColor(textColor)
        // The icon is tinted only if it already has a drawable and an iconColor;
        // configureIcon(true) re-runs this after an icon loads.
        val drawable = iconView.drawable
        if (drawable != null && iconColor != null) {
            DrawableCompat.setTint(drawable, iconColor!!)
        }
        // The spinner uses the icon color and falls back to the text color when iconColor is null,
        // as it is for CUSTOM.
        loadingIndicator.indeterminateDrawable.setTint(if (iconColor != null) iconColor!! else textColor)
        invalidate()
    }

    /**
     * Sets the colors for the button's tone.
     */
    private fun applyTone() {
        // While disabled, the gray colors set by setButtonDisabled win; re-enabling only calls
        // applyPriority with the tone values already stored.
        if (isDisabled) {
            return
        }

        when (buttonTone) {
            ButtonTone.POSITIVE -> {
                // Each of these assignments fires a setter that runs applyPriority, so one pass of
                // applyTone recolors several times before the last call below.
                toneColor = theme!!.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR)
                textColor = if (buttonPriority == ButtonPriority.PRIMARY) {
                    theme!!.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR)
                } else {
                    toneColor
                }
                iconColor = textColor
            }
            ButtonTone.NEGATIVE -> {
                toneColor = theme!!.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR)
                textColor = if (buttonPriority == ButtonPriority.PRIMARY) {
                    theme!!.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_BUTTON_TEXT_COLOR)
                } else {
                    toneColor
                }
                iconColor = textColor
            }
            ButtonTone.NEUTRAL -> {
                toneColor = theme!!.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR)
                textColor = if (buttonPriority == ButtonPriority.PRIMARY) {
                    theme!!.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR)
                } else {
                    toneColor
                }
                iconColor = textColor
            }
            ButtonTone.CUSTOM -> {
                // Clears the tint so a CUSTOM icon shows its own colors; the spinner then falls
                // back to textColor.
                iconColor = null
                if (iconView.drawable != null) {
                    iconView.drawable.setTintList(null)
                }
            }
            else -> {
                // Do nothing.
            }
        }

        applyPriority()
    }

    /**
     * Starts the animation for this button.
     * @param startProgress the animation start progress.
     * @param endProgress the animation end progress.
     */
    private fun doAnimation(startProgress: Float, endProgress: Float) {
        // Equal endpoints mean nothing changes, so no animator is created and any running one is
        // left alone.
        if (startProgress == endProgress) {
            return
        }

        // Cancelling stops the old animator from writing animationProgress while the new one runs.
        // Callers pass the current progress as the start, so a reversal picks up from where the
        // old one stopped.
        currentAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        // The property object below calls the one-argument setAnimation(Float) on each frame.
        val animator = ObjectAnimator.ofFloat(this, object : Property<StandardButton, Float>(Float::class.javaObjectType, "animation") {
            override fun get(button: StandardButton): Float = button.animationProgress
            // Routes every frame through the overload that refreshes the UI.
            override fun set(button: StandardButton, value: Float) = button.setAnimation(value)
        }, startProgress, endProgress)
        animator.duration = animationDurationMilliseconds
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.startDelay = animationDelayMilliseconds
        animator.start()
        currentAnimator = animator
    }

    /**
     * The animation result for this button.
     * @param animationProgress the animation progress.
     */
    @SuppressLint("Unused")
    private fun setAnimation(animationProgress: Float) {
        setAnimation(animationProgress, true)
    }

    /**
     * This method sets the animation for this button given some animation progress.
     * @param animationProgress the progress of the animation.
     * @param refreshUI true if the ui needs to be refreshed via invalidate; otherwise false
     */
    private fun setAnimation(animationProgress: Float, refreshUI: Boolean) {
        // Recomputes bounds and rounding from the stored measured size. invalidateOutline is
        // needed because the outline provider is only asked again after the outline is
        // invalidated.
        this.animationProgress = animationProgress
        updateButtonSize()
        if (refreshUI) {
            invalidate()
            invalidateOutline()
        }
    }

    /**
     * Disables or enables this button if isDisabled is set to true or false.
     */
    private fun setButtonDisabled() {
        // Once disabled, the framework stops calling the touch listener, so the press effects and
        // clicks stop too.
        isEnabled = !isDisabled
        if (isDisabled) {
            val textColor = ContextCompat.getColor(context, R.color.wp_DisabledButtonTextColor)
            buttonBackgroundColor = ContextCompat.getColor(context, R.color.wp_DisabledButtonColor)
            // Giving the outline the fill color makes the SECONDARY and TERTIARY stroke blend into
            // the gray fill.
            val outlineColor = buttonBackgroundColor
            outlinePaint.color = outlineColor
            buttonTextView.setTextColor(textColor)
            val drawable = iconView.drawable
            drawable?.let { DrawableCompat.setTint(it, textColor) }
            loadingIndicator.indeterminateDrawable.setTint(textColor)
            invalidate()
        } else {
            applyPriority()
        }
    }

    /**
     * Shows or hides the loading indictor depending on the isLoading property.
     */
    private fun setIsLoading() {
        // The text and icon are taken out of layout while loading, and only the spinner shows.
        containingLinearLayout.visibility = if (isLoading) View.GONE else View.VISIBLE
        // The button accepts touches only when it is neither loading nor disabled.
        isEnabled = !isLoading && !isDisabled
        if (isLoading) {
            CoreButtonUtils.layoutLoadingIndicator(loadingIndicator, containingLinearLayout)
            invalidate()
        }
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Sets the click behavior for this button.
     */
    private fun setupClickBehavior() {
        // All press handling lives here. onTouchEvent returns false, so this listener decides
        // whether an event is consumed.
        setOnTouchListener(OnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Touches in the empty area beside a collapsed circle are not taken, so views
                    // behind the button can receive them.
                    if (!buttonBounds.contains(event.x.toInt(), event.y.toInt())) {
                        return@OnTouchListener false
                    }

                    when (buttonPriority) {
                        ButtonPriority.PRIMARY -> {
                            buttonBackgroundColor = ColorUtils.blendARGB(toneColor, Color.BLACK, 0.2f)
                            if (expanded) {
                                // The 2px drop happens only while expanded, and release undoes it
                                // under the same check.
                                translationY += clickTranslationY
                            }
                        }
                        ButtonPriority.SECONDARY -> {
                            // Pressed SECONDARY fill is 90% white and 10% tone, a pale wash of the
                            // tone color, with a thicker stroke.
                            buttonBackgroundColor = ColorUtils.blendARGB(toneColor, Color.WHITE, 0.9f)
                            outlinePaint.strokeWidth = pressedOutlineWidth
                        }
                        ButtonPriority.TERTIARY -> {
                            // TERTIARY shows an outline, a pale fill and underlined text only
                            // while pressed.
                            outlinePaint.color = toneColor
                            buttonBackgroundColor = ColorUtils.blendARGB(toneColor, Color.WHITE, 0.9f)
                            buttonTextView.paintFlags = buttonTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        }
                        else -> {
                            // Do nothing.
                        }
                    }

                    invalidate()
                }
                // Restores the same resting colors that applyPriority would set for each priority.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    when (buttonPriority) {
                        ButtonPriority.PRIMARY -> {
                            if (expanded) {
                                translationY -= clickTranslationY
                            }

                            buttonBackgroundColor = toneColor
                        }
                        ButtonPriority.SECONDARY -> {
                            buttonBackgroundColor = Color.WHITE
                            outlinePaint.strokeWidth = normalOutlineWidth
                        }
                        ButtonPriority.TERTIARY -> {
                            buttonBackgroundColor = Color.TRANSPARENT
                            outlinePaint.color = Color.TRANSPARENT
                            buttonTextView.paintFlags = buttonTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                        }
                        else -> {
                            // Do nothing.
                        }
                    }

                    invalidate()

                    // A click fires only when the finger lifts inside the visible bounds, never on
                    // a cancel.
                    if (buttonBounds.contains(event.x.toInt(), event.y.toInt()) &&
                        event.action != MotionEvent.ACTION_CANCEL
                    ) {
                        v?.performClick()
                    }
                }
            }

            // Any event inside the bounds is consumed, including moves, which keeps the rest of
            // the gesture on this view.
            return@OnTouchListener buttonBounds.contains(event.x.toInt(), event.y.toInt())
        })

    }

    /**
     * Shrinks the button down to a circle.
     */
    private fun shrinkButton() {
        // A button with no icon never collapses, since the circle would have nothing to show.
        if (expanded && iconView.drawable != null) {
            expanded = false
            // Animates from the current progress, so a shrink that interrupts an expand continues
            // from its midpoint.
            doAnimation(animationProgress, 0f)
        }
    }

    /**
     * Expands this button to the full length of the button.
     */
    private fun expandButton() {
        if (expanded) {
            return
        }

        expanded = true
        doAnimation(animationProgress, 1f)
    }

    /**
     * Updates the button bounds and rounding for the current animation progress.
     */
    private fun updateButtonSize() {
        val viewHeight = measuredHeight
        val viewWidth = measuredWidth

        // Example: width 300, height 60. Progress 1 gives 300-(240+60)=0, so the full width.
        // Progress 0 gives 240, so a 60x60 square at the right end, or at 0..60 when isRtl is set.
        // Progress 0.5 gives 120..300.
        val iconLeft = viewWidth - (animationProgress * (viewWidth - viewHeight) + viewHeight).toInt()
        val x0 = if (isRtl) 0 else iconLeft
        val x2 = if (isRtl) viewWidth - iconLeft else viewWidth
        buttonBounds.set(x0, 0, x2, viewHeight)

        // With height 60, progress 0 gives radius 30 (a circle) and 0.5 gives 15. From 0.95 up the
        // radius switches to cornerRadius.
        buttonRounding = if (animationProgress < 0.95f) (viewHeight / 2F) * (1 - animationProgress) else cornerRadius
    }

    /**
     * Shrinks or expands the button depending on which way the user is scrolling.
     * @param scrollY the amount they scrolled.
     * @param scrolledTo the scroll offset the user scrolled to.
     */
    private fun onViewScrolled(scrollY: Int, scrolledTo: Int) {
        when {
            // Only reaching the very top expands the button again.
            scrolledTo == 0 -> {
                expandButton()
            }
            // Shrinks when the delta is positive and the offset is past the threshold. The
            // scroll-view listeners pass the offset as the delta, so for them any offset past the
            // threshold shrinks, even while scrolling up.
            scrollY > 0 && scrolledTo > resources.getDimensionPixelSize(R.dimen.wp_general_bottom_button_offset_threshold) -> {
                shrinkButton()
            }
        }
    }
    //endregion Private Helpers


    //region Public Overrides
    override var buttonText: String
        get() = buttonTextView.text.toString()
        set(value) { buttonTextView.text = value }

    /**
     * Sizes are in raw pixels in both directions, so a value read here can be written back
     * unchanged.
     */
    override var buttonTextSize: Float
        get() = buttonTextView.textSize
        set(value) = buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)

    /**
     * Reads and writes the icon's layout params, which the inflated icon view already has; the
     * setter keeps the icon square.
     */
    override var iconSize: Int
        get() = iconView.layoutParams.width
        set(value) {
            iconView.layoutParams.width = value
            iconView.layoutParams.height = value
        }

    override val textIsEllipsized: Boolean
        get() {
            // Returns false before the text has been laid out.
            val layout = buttonTextView.layout ?: return false
            // Only the last line is checked for an ellipsis.
            return buttonTextView.layout.getEllipsisCount(buttonTextView.lineCount - 1) > 0
        }

    override val textIsMultiline: Boolean
        get() {
            // Returns false before the text has been laid out.
            val layout = buttonTextView.layout ?: return false
            return buttonTextView.layout.lineCount > 1
        }

    override var logStatementLock: Boolean = false
    //endregion


    //region State Overrides
    override var isDisabled: Boolean = false
        set(value) {
            field = value
            // Turning this on repaints in disabled gray; turning it off re-applies the current
            // priority colors.
            setButtonDisabled()
        }
    override var putIconAfterText: Boolean = false
        set(value) {
            field = value
            // Moves the icon before or after the text in the current orientation.
            CoreButtonUtils.applyIcon(iconView, containingLinearLayout, buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
        }
    override var isLoading: Boolean = false
        set(value) {
            field = value
            setIsLoading()
        }

    /**
     * Callers use this after changing the icon drawable: it hides the icon when there is none,
     * otherwise shows it, optionally re-tints it and reapplies the spacing between icon and text.
     */
    override fun configureIcon(reapplyColor: Boolean) {
        if (iconView.drawable == null) {
            iconView.visibility = View.GONE
            return
        }
        iconView.visibility = View.VISIBLE
        if (reapplyColor) {
            applyPriority()
        }
        CoreButtonUtils.applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
    }
    //endregion


    //region Events

    override fun onDraw(canvas: Canvas) {
        // Height of the darker strip drawn along the bottom of an expanded, enabled PRIMARY
        // button.
        val borderShadowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        // Fills the whole canvas; clipToOutline keeps the color inside the rounded bounds.
        canvas.drawColor(buttonBackgroundColor)

        if (expanded && buttonPriority == ButtonPriority.PRIMARY && !isDisabled) {
            canvas.drawRect(
                buttonBounds.left.toFloat(),
                (buttonBounds.top + buttonBounds.height() - borderShadowWidth),
                buttonBounds.right.toFloat(),
                buttonBounds.bottom.toFloat(),
                shadowPaint
            )
        } else if (buttonPriority == ButtonPriority.SECONDARY || buttonPriority == ButtonPriority.TERTIARY) {
            // The stroke is centered on the bounds edge, so part of it falls outside the outline
            // clip.
            canvas.drawRoundRect(buttonBounds.left.toFloat(), buttonBounds.top.toFloat(), buttonBounds.right.toFloat(), buttonBounds.bottom.toFloat(), buttonRounding, buttonRounding, outlinePaint)
        }

        if (expanded) {
            setPadding(padding, padding / 2, padding, padding / 2)
            // Text is shown again once the button is marked expanded.
            buttonTextView.visibility = View.VISIBLE
            if (isLoading) {
                loadingIndicator.left = buttonBounds.left
                loadingIndicator.right = buttonBounds.right
            }
        } else {
            setPadding(padding / 2, padding / 2, padding / 2, padding / 2)

            // Once the icon no longer fits inside the shrinking bounds, the text is hidden with
            // INVISIBLE so it keeps its space. The icon is moved by hand until the next layout
            // pass. Example: bounds 240..300, iconSize 24 and padding 16 give an icon left of
            // 30+240-12-8=250.
            if (!(buttonBounds.left < iconView.left && buttonBounds.right > iconView.right)) {
                buttonTextView.visibility = View.INVISIBLE
                iconView.left = (buttonBounds.right - buttonBounds.left) / 2 + buttonBounds.left - iconSize / 2 - padding / 2
                iconView.right = buttonBounds.right
                loadingIndicator.left = buttonBounds.left
                loadingIndicator.right = buttonBounds.right
            }
        }

        // Children are drawn after this returns, so the text, icon and spinner appear over the
        // painted fill and outline.
        super.onDraw(canvas)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Maps the current animation progress onto the newly measured width and height.
        updateButtonSize()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches the listener does not consume fall through to the parent unhandled.
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scrollListenerDetached) {
            // Adds back a scroll listener that onDetachedFromWindow removed, but only if one was
            // removed.
            onScrollChangedListener?.let { viewTreeObserver.addOnScrollChangedListener(it) }
            scrollListenerDetached = false
        }
    }

    override fun onDetachedFromWindow() {
        onScrollChangedListener?.let {
            viewTreeObserver.removeOnScrollChangedListener(it)
            // The flag is set only when a listener exists, so reattaching adds nothing when no
            // scroll view was registered.
            scrollListenerDetached = true
        }
        super.onDetachedFromWindow()
    }
    //endregion


    //region Public Helpers
    /**
     * Shrinks or expands the button when the [recyclerView] containing this button is scrolled.
     */
    fun setRecyclerView(recyclerView: RecyclerView?) {
        // With TalkBack on, no listener is added and the button stays expanded.
        if (!AccessibilityUtil.isTalkBackEnabled(context) && recyclerView != null) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Passes the true scroll delta along with the offset from the top, so
                    // scrolling back up does not shrink the button.
                    val scrolledTo = recyclerView.computeVerticalScrollOffset()
                    onViewScrolled(dy, scrolledTo)
                }
            })
        }
    }

    /**
     * Shrinks or expands the button when the [scrollView] containing this button is scrolled.
     */
    fun setScrollView(scrollView: ScrollView?) {
        if (!AccessibilityUtil.isTalkBackEnabled(context) && scrollView != null) {
            if (onScrollChangedListener != null) {
                // Replaces any earlier listener, so only the latest scroll view drives the button.
                scrollView.viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
            }

            onScrollChangedListener =
                ViewTreeObserver.OnScrollChangedListener { onViewScrolled(scrollView.scrollY, scrollView.scrollY) }
            scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
        }
    }

    /**
     * Shrinks or expands the button when the [nestedScrollView] containing this button is scrolled.
     */
    fun setScrollView(nestedScrollView: NestedScrollView?) {
        if (!AccessibilityUtil.isTalkBackEnabled(context) && nestedScrollView != null) {
            if (onScrollChangedListener != null) {
                // Replaces any earlier listener, so only the latest nested scroll view drives the
                // button.
                nestedScrollView.viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
            }

            onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
                onViewScrolled(
                    nestedScrollView.scrollY,
                    nestedScrollView.scrollY
                )
            }
            // This listener is the one that onDetachedFromWindow removes and onAttachedToWindow
            // restores.
            nestedScrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
        }
    }
    //endregion

}
