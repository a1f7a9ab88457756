package com.melveria.core.widgets.input

import android.view.View

/**
 * Implemented by input widgets that can validate their contents and report
 * the View that should be highlighted for the user to correct.
 *
 *  - [validate] - Validate all Views contained within.
 *  - [highestInvalidView] - The highest View on the screen that can be corrected as of the
 *  last call to [validate]
 */
interface Validatable {
    /**
     * Null after a successful validate(); otherwise the view to bring into sight for correction.
     */
    val highestInvalidView: View?
    fun validate(): Boolean
}
