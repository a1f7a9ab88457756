package com.brivitra.patientengagement.core.ui.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.LocalImageDataSource
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil

class CoreButton : FrameLayout
{
    enum class ButtonType
    {
        STANDARD,
        FLOATING,
        LINK,
        SHORTCUT,
        ACTION_STRIP
    }

    var type: ButtonType = ButtonType.STANDARD
        set(type)
        {
            if (field == ButtonType.FLOATING && type != ButtonType.FLOATING)
            {
                elevation = 0f
            }
            field = type
            applyType()
        }

    // Replaced by applyType() each time type changes; every property reads and writes through
    // whichever instance is current, so state kept only on the old instance is lost unless setAll
    // copies it.
    private lateinit var button: IButton

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("ResourceType")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        // Assigned before any attribute is applied, because the type, tone, text and size setters
        // all go through button and would fail on an uninitialized lateinit.
        button = StandardButton(context)
        if (attrs != null)
        {
            // android.R.attr.text and textSize are appended after the CoreButton styleable
            // entries, so their indexes must be looked up with attributes.indexOf rather than a
            // styleable constant.
            val attributeList = R.styleable.CoreButton.toMutableList()
            attributeList.add(android.R.attr.textSize)
            attributeList.add(android.R.attr.text)
            val attributes = attributeList.toIntArray()
            context.obtainStyledAttributes(attrs, attributes)?.let { typedArray ->

                val typeCode = typedArray.getInt(R.styleable.CoreButton_buttonType, -1)
                if (typeCode != -1)
                {
                    // The enum attribute's integer is used as an ordinal, so the attribute values
                    // must stay in the same order as ButtonType; a value outside the range throws
                    // ArrayIndexOutOfBoundsException.
                    type = ButtonType.values()[typeCode]
                }

                val toneCode = typedArray.getInt(R.styleable.CoreButton_buttonTone, -1)
                if (toneCode != -1)
                {
                    // Same ordinal mapping as type: the buttonTone attribute values must match the
                    // ButtonTone declaration order.
                    tone = ButtonTone.values()[toneCode]
                }

                val priorityCode = typedArray.getInt(R.styleable.CoreButton_buttonPriority, -1)
                if (priorityCode != -1)
                {
                    priority = ButtonPriority.values()[priorityCode]
                }

                val buttonTextIndex = attributes.indexOf(android.R.attr.text)
                var buttonText = typedArray.getString(buttonTextIndex)
                if (buttonText != null)
                {
                    text = buttonText
                }

                val orientationCode = typedArray.getInt(R.styleable.CoreButton_buttonOrientation, -1)
                if (orientationCode != -1)
                {
                    orientation = ButtonOrientation.values()[orientationCode]
                }

                putIconAfterText = typedArray.getBoolean(R.styleable.CoreButton_putIconAfterText, false)

                // Get the icon drawable id
                val namespace = "http://schemas.android.com/apk/res/android"
                // The icon is read from android:src on the raw AttributeSet, not from the typed
                // array; 0 means no resource was given.
                val iconId = attrs.getAttributeResourceValue(namespace, "src", 0)
                if (iconId != 0)
                {
                    setIcon(iconId)
                }

                // Initialize color overrides
                val toneOverrideId: Int = typedArray.getResourceId(R.styleable.CoreButton_toneColorOverride, 0)
                val textOverrideId: Int = typedArray.getResourceId(R.styleable.CoreButton_textColorOverride, 0)
                val iconOverrideId: Int = typedArray.getResourceId(R.styleable.CoreButton_iconColorOverride, 0)

                // Wait to assign since assigning values triggers apply functions.
                if (toneOverrideId != 0)
                {
                    // The override setters only take effect once tone is CUSTOM, so tone has to be
                    // read before these are assigned.
                    toneColorOverride = ContextCompat.getColor(context, toneOverrideId)
                }
                if (textOverrideId != 0)
                {
                    textColorOverride = ContextCompat.getColor(context, textOverrideId)
                }

                if (iconOverrideId != 0)
                {
                    iconColorOverride = ContextCompat.getColor(context, iconOverrideId)
                }

                // Icon Size
                val iconSize = typedArray.getDimensionPixelSize(R.styleable.CoreButton_iconSize, 0)
                if(iconSize > 0)
                {
                    // Flagging the size as developer-set makes applyType() carry it over when the
                    // button is rebuilt for another type.
                    developerSetIconSize = true
                    this.iconSize = iconSize
                }

                // Converted to whole pixels and passed on as a Float through the setter, whose
                // inner buttons apply it as pixels (COMPLEX_UNIT_PX).
                val textSize = typedArray.getDimensionPixelSize(attributes.indexOf(android.R.attr.textSize), 0)
                if(textSize > 0)
                {
                    developerSetTextSize = true
                    this.textSize = textSize.toFloat()
                }

                // Control Type Override
                val controlTypeOverride = typedArray.getInt(R.styleable.CoreButton_controlTypeOverride, -1)
                if(controlTypeOverride != -1)
                {
                    // Ordinal mapping again: the controlTypeOverride attribute values must follow
                    // the ControlType declaration order.
                    this.controlTypeOverride = ControlType.values()[controlTypeOverride]
                }

                typedArray.recycle()
            }
        }
        // The wrapper is hidden from accessibility so that only the inner button, which carries
        // the composed content description, is announced.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        // Use the attributes to build custom button
        applyType()
    }

    var themeOverride: IPETheme? = null
        set(theme)
        {
            // A null theme is ignored, so once set, an override cannot be cleared through this
            // property.
            if (theme != null)
            {
                field = theme
                setThemeOverride()
            }
        }

    var toneColorOverride: Int? = null
        set(color)
        {
            field = color
            applyCustomTone()
        }
    var textColorOverride: Int? = null
        set(color)
        {
            field = color
            applyCustomTone()
        }
    var iconColorOverride: Int? = null
        set(color)
        {
            field = color
            applyCustomTone()
        }

    var cornerRadiusOverride: Float? = null
        set(cornerRadius)
        {
            // As with themeOverride, null is ignored and an earlier radius stays in effect.
            if (cornerRadius != null)
            {
                field = cornerRadius
                setCornerRadiusOverride()
            }
        }

    private var developerSetIconSize: Boolean = false
    private var developerSetTextSize: Boolean = false
    private var shouldTintCurrentIcon: Boolean = true

    var controlTypeOverride: ControlType? = null
        set(value) { field = value; setAXContentDescriptionString() }

    // Overrides are stored whatever the tone, but only applied while tone is CUSTOM, and each
    // non-null override is applied separately.
    private fun applyCustomTone()
    {
        if (tone == ButtonTone.CUSTOM)
        {
            toneColorOverride?.let { button.toneColor = it }
            textColorOverride?.let { button.textColor = it }
            iconColorOverride?.let { button.iconColor = it }
        }
    }

    private fun applyPriority(buttonPriority: ButtonPriority)
    {
        // FLOATING buttons do not support TERTIARY priority
        if (type == ButtonType.FLOATING && buttonPriority == ButtonPriority.TERTIARY)
        {
            Log.d(TAG, "ButtonType FLOATING does not support TERTIARY priority.")
        }
        else
        {
            button.buttonPriority = buttonPriority
            applyCustomTone()
        }
    }

    private fun applyText(buttonText: String?)
    {
        // A null text is shown as an empty string.
        button.buttonText = buttonText ?: ""
        setAXContentDescriptionString()
    }

    private fun applyTone(buttonTone: ButtonTone)
    {
        button.buttonTone = buttonTone
        applyCustomTone()
    }

    private fun applyType()
    {
        // Keep reference to the current_Button after removeAllViews()
        val previousButton = button
        // Removes the current inner button; previousButton keeps its state readable for setAll.
        removeAllViews()

        when(type)
        {
            ButtonType.STANDARD ->
            {
                button = StandardButton(context)
            }
            ButtonType.FLOATING ->
            {
                button = StandardButton(context)
                // Elevation is set on this wrapper; the type setter clears it when switching to another type.
                elevation = context.resources.getDimension(R.dimen.wp_floating_button_elevation)
            }
            ButtonType.LINK ->
            {
                button = LinkButton(context)
            }
            ButtonType.SHORTCUT ->
            {
                button = ShortcutButton(context)
            }
            ButtonType.ACTION_STRIP ->
            {
                button = ActionStripButton(context)
            }
        }

        addView(button as View)

        // Lock log statements while copying the previous button's state
        button.logStatementLock = true
        setAll(previousButton)
        button.logStatementLock = false
    }

    /**
     * Sets the content description and refreshes the accessibility string of the button
     * @param contentDescription The string to set contentDescription to.
     */
    override fun setContentDescription(contentDescription: CharSequence?)
    {
        super.setContentDescription(contentDescription)
        if (::button.isInitialized)
        {
            setAXContentDescriptionString()
        }
    }

    // Returning false leaves touches to the inner button, which holds the click listener.
    override fun onTouchEvent(event: MotionEvent?): Boolean = false

    /**
     * Sets the icon to an image source
     */
    fun setIcon(iconSource: IImageDataSource?, shouldTintIcon: Boolean, anotherProcessor: ImageLoaderImageView.IImageProcessor?)
    {
        val processor = ImageLoaderImageView.IImageProcessor()
        {
            anotherProcessor?.processImage(it)
            if (shouldTintIcon)
            {
                // Tinting uses the icon color at the time the image is processed, not when setIcon
                // is called.
                button.iconColor?.let { color -> DrawableCompat.setTint(it, color) }
            }
            it
        }
        button.iconView.setImage(iconSource, null, null, null, processor, true)
        shouldTintCurrentIcon = shouldTintIcon

        // Only local images go through configureIcon; other sources are simply made visible,
        // without configureIcon's tint handling.
        if(iconSource is LocalImageDataSource)
        {
            button.configureIcon(shouldTintIcon)
        }
        else
        {
            button.iconView.visibility = View.VISIBLE
        }
        startIconAnimationIfPossible()
    }

    /**
     * Sets the onClickListener on the button
     * @param l The listener to set
     */
    override fun setOnClickListener(l: View.OnClickListener?)
    {
        (button as View).setOnClickListener(l)
    }

    fun setRecyclerView(recyclerView: RecyclerView)
    {
        val button = button
        // The local val allows the smart cast to StandardButton, which the mutable lateinit
        // property does not.
        if (button is StandardButton && type == ButtonType.FLOATING)
        {
            button.setRecyclerView(recyclerView)
        }
        else
        {
            Log.d(TAG, "setRecyclerView can only be set on ButtonType FLOATING")
        }
    }

    fun setScrollView(scrollView: ScrollView)
    {
        val button = button
        if (button is StandardButton && type == ButtonType.FLOATING)
        {
            button.setScrollView(scrollView)
        }
        else
        {
            Log.d(TAG, "setScrollView can only be set on ButtonType FLOATING")
        }
    }

    fun setScrollView(scrollView: NestedScrollView)
    {
        val button = button
        if (button is StandardButton && type == ButtonType.FLOATING)
        {
            button.setScrollView(scrollView)
        }
        else
        {
            Log.d(TAG, "setScrollView can only be set on ButtonType FLOATING")
        }
    }

    /**
     * Sets the text of the button based on the id
     * @param id The id of the string
     */
    fun setText(id: Int)
    {
        text = context.getString(id)
    }

    /**
     * Stop the loading and animation active on the button
     */
    fun stopLoading()
    {
        isLoading = false
    }

    /**
     * Start the loading and animation for the button
     * @param a11yMessage Accessibility message that TalkBack will announce when loading starts
     */
    fun startLoading(a11yMessage: String)
    {
        isLoading = true
        if (AccessibilityUtil.isTalkBackEnabled(context))
        {
            AccessibilityUtil.announceWithTalkBack(context, a11yMessage)
        }
    }

    // ------------------------ SETTERS -----------------------
    /**
     * Set the button tone
     * @param value The button tone
     */
    var tone: ButtonTone
        get() = button.buttonTone
        set(value)
        {
            applyTone(value)
        }

    /**
     * Set the button icon
     * @param value The icon resource id
     */
    fun setIcon(value: Int)
    {
        shouldTintCurrentIcon = true
        val drawable = ContextCompat.getDrawable(context, value)
        // The drawable is mutated so that tinting does not affect other users of the same
        // resource's shared state.
        val mutableDrawable = drawable?.mutate()
        button.iconView.setImage(mutableDrawable)
        button.configureIcon(true)
        startIconAnimationIfPossible()
    }

    fun setIcon(drawable: Drawable?)
    {
        shouldTintCurrentIcon = true
        val mutableDrawable = drawable?.mutate()
        button.iconView.setImage(mutableDrawable)
        button.configureIcon(true)
        startIconAnimationIfPossible()
    }

    /**
     * Set the text of this button
     * @param value The text
     */
    var text: String?
        get() = button.buttonText
        set(value) = applyText(value)

    /**
     * Set whether this CoreButton instanced being used has a loading state
     * @param value Use true if the button is loading, false otherwise.
     */
    private var isLoading: Boolean
        get() = button.isLoading
        set(value)
        {
            button.isLoading = value
        }

    /**
     * Set whether this CoreButton instance being used has a disabled state
     * @param value Use true if the button is disabled, false otherwise.
     */
    var isDisabled: Boolean
        get() = button.isDisabled
        set(value) { button.isDisabled = value }

    /**
     * Set the button alpha for its text
     * @param value The alpha for the button
     */
    var textAlpha: Float
        get() = button.buttonTextView.alpha
        set(value) { button.buttonTextView.alpha = value }

    /**
     * Set the button text size (sp)
     * @param sp The text size for the button text
     */
    var textSize: Float
        get() = button.buttonTextSize
        set(sp)
        {
            developerSetTextSize = true
            button.buttonTextSize = sp
        }

    /**
     * Set the button icon size (px)
     * @param px The size of the button icon
     */
    var iconSize: Int
        get() = button.iconSize
        set(px)
        {
            developerSetIconSize = true
            button.iconSize = px
        }

    var priority: ButtonPriority
        get() = button.buttonPriority
        set(value)
        {
            applyPriority(value)
        }

    var putIconAfterText: Boolean
        get() = button.putIconAfterText
        set(value)
        {
            button.putIconAfterText = value
        }

    var orientation: ButtonOrientation
        get() = button.buttonOrientation
        set(value)
        {
            setButtonOrientation(value)
        }

    // ------------------------ GETTERS -----------------------

    /**
     * Returns the icon as a Drawable
     * @return The icon
     */
    val icon: Drawable?
        get() = button.iconView.drawable

    /**
     * @return true if the text is ellipsized, false otherwise
     */
    fun textIsEllipsized(): Boolean
    {
        return button.textIsEllipsized
    }

    /**
     * @return true if the text is multiline, false otherwise
     */
    fun textIsMultiline(): Boolean
    {
        return button.textIsMultiline
    }

    /**
     * How to layout the button's icon with respect to the text
     * @param buttonOrientation The layout style
     */
    private fun setButtonOrientation(buttonOrientation: ButtonOrientation)
    {
        if (buttonOrientation == ButtonOrientation.VERTICAL && type == ButtonType.FLOATING)
        {
            Log.d(TAG, "ButtonType FLOATING does not support VERTICAL orientation.")
        }
        else
        {
            button.buttonOrientation = buttonOrientation
        }
    }

    private fun startIconAnimationIfPossible()
    {
        // If the icon drawable is an instance of Animatable and has not already been started,
        // start it
        val iconDrawable = button.iconView.drawable
        if (iconDrawable is Animatable)
        {
            val animatedDrawable = iconDrawable as Animatable
            // Starting only when not running avoids restarting an animation when the same drawable
            // is copied again during a type change.
            if (!animatedDrawable.isRunning)
            {
                animatedDrawable.start()
            }
        }
    }

    private fun setAll(other: IButton)
    {
        // Overrides are reapplied first from this wrapper's stored fields, then the visual state
        // is read from the previous button; sizes are copied only when explicitly set, so
        // otherwise each type keeps its own default size.
        setThemeOverride()
        applyCustomTone()
        setCornerRadiusOverride()

        orientation = other.buttonOrientation
        text = other.buttonText
        button.iconView.setImage(other.iconView.drawable?.mutate())
        button.configureIcon(shouldTintCurrentIcon)
        startIconAnimationIfPossible()
        tone = other.buttonTone
        priority = other.buttonPriority
        putIconAfterText = other.putIconAfterText
        // Loading and disabled state live only on the inner button, so they must be copied here or
        // a type change would reset them.
        isLoading = other.isLoading
        isDisabled = other.isDisabled
        if (developerSetIconSize)
        {
            iconSize = other.iconSize
        }
        if(developerSetTextSize)
        {
            textSize = other.buttonTextSize
        }
    }

    private fun setCornerRadiusOverride()
    {
        cornerRadiusOverride?.let { button.cornerRadius = it }
    }

    private fun setThemeOverride()
    {
        themeOverride?.let { button.theme = it }
    }

    private fun setAXContentDescriptionString()
    {
        // An explicit content description takes precedence over the visible text; the localized
        // control type string is appended directly, with no separator added here.
        val description = contentDescription?.toString() ?: text
        val buttonType = when (controlTypeOverride)
        {
            null ->
            {
                // Without an override, only LINK buttons are announced as links; every other type
                // uses the button string.
                if (type == ButtonType.LINK)
                {
                    resources.getString(R.string.wp_core_link_content_description)
                }
                else
                {
                    resources.getString(R.string.wp_core_button_content_description)
                }
            }
            ControlType.BUTTON -> resources.getString(R.string.wp_core_button_content_description)
            ControlType.LINK -> resources.getString(R.string.wp_core_link_content_description)
        }
        (button as View).contentDescription = "$description$buttonType"
    }

    companion object
    {
        private const val TAG = "CoreButton"
    }
}
