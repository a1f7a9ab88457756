package com.brivitra.patientengagement.core.ui.buttons

import android.widget.TextView
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView

/**
 * CoreButtonSet uses textIsMultiline, textIsEllipsized, icon and measured height from buttons to
 * choose between horizontal and vertical stacking.
 */
interface IButton {
    //===================
    //  Button Behavior
    //===================
    /**
     * The button's orientation (vertical/horizontal)
     */
    open var buttonOrientation: ButtonOrientation

    /**
     *  The text field of the button
     */
    open var buttonText: String

    /**
     * Pass in variable to control the size of flex button text.
     */
    open var buttonTextSize: Float

    /**
     * Pass in variable to control the priority of flex button text.
     */
    open var buttonPriority: ButtonPriority

    /**
     * This sets the logging lock which prevents excessive logging.
     */
    var logStatementLock: Boolean

    //====================
    //  Button Appearance
    //====================

    /**
     * The tone color of the button.
     */
    open var toneColor: Int

    /**
     * This determines the brand scheme of the button.
     */
    open var buttonTone: ButtonTone

    /**
     * This controls the roundness of the button.
     */
    open var cornerRadius: Float


    //====================
    //  Text Appearance
    //====================

    /**
     * This is the color of the text.
     */
    open var textColor: Int

    /**
     * The [TextView] that shows the text of the button.
     */
    val buttonTextView: TextView

    //================
    //  Button Icons
    //================

    /**
     * The [ImageLoaderImageView] that shows the icon of the button.
     */
    val iconView: ImageLoaderImageView

    /**
     * The size of the icon.
     */
    var iconSize: Int

    /**
     * The color of the icon.
     */
    open var iconColor: Int?

    /**
     * This determines whether or not the button icon is placed before the button content or after.
     */
    open var putIconAfterText: Boolean

    //================
    //  Icon Behavior
    //================

    /**
     * This determines if the button is disabled.
     */
    open var isDisabled: Boolean

    /**
     * This determines if the button is loading or not.
     */
    open var isLoading: Boolean

    //================
    //  Button Theme
    //================

    /**
     * The current theme we are viewing the button in.
     */
    open var theme: IPETheme?

    //=======================
    //  Button Layout Utils
    //=======================

    /**
     * This configures our button icon.
     */
    fun configureIcon(withIcon : Boolean)

    /**
     * This checks if the text is showing on multiple lines when we want it to show on one line.
     */
    val textIsMultiline: Boolean

    /**
     * This checks if the text is ellipsized on a one-line button side when we want it to remain unabbreviated if possible.
     */
    val textIsEllipsized: Boolean
}
