package com.brivitra.patientengagement.core.ui.buttons

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView

class CoreButtonUtils {
    companion object {
        /**
         * Apply an icon to a button.
         *
         * @param iconView The current instance of the icon to apply.
         * @param containingLinearLayout The layout containing our views.
         * @param buttonOrientation The orientation of the containing layout. (Horizontal/Vertical)
         * @param buttonTextView The text view of the button.
         * @param putIconAfterText Whether we are showing the icon before or after the text.
         * @param innerPadding The padding between the icon and text.
         */
        fun applyIcon(
            iconView : ImageLoaderImageView,
            containingLinearLayout: LinearLayout,
            buttonOrientation: ButtonOrientation,
            buttonTextView: TextView,
            putIconAfterText: Boolean,
            innerPadding : Int
        ) {
            // Clearing first lets this be called again to reorder the icon and text without
            // duplicates.
            containingLinearLayout.removeAllViews()

            if (putIconAfterText) {
                containingLinearLayout.addView(buttonTextView)
                containingLinearLayout.addView(iconView)
            } else {
                containingLinearLayout.addView(iconView)
                containingLinearLayout.addView(buttonTextView)
            }

            // Padding is applied only when the icon has a drawable, so an empty icon leaves no gap
            // next to the text.
            iconView.drawable?.let {
                applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
            }

        }

        /**
         * Applies the padding of the inner elements of a button.
         *
         * @param buttonOrientation The orientation of the containing layout. (Horizontal/Vertical)
         * @param buttonTextView The text view of the button.
         * @param putIconAfterText Whether we are showing the icon before or after the text.
         * @param innerPadding The padding between the icon and text.
         */
        fun applyInnerPadding(buttonOrientation: ButtonOrientation,
            buttonTextView: TextView, putIconAfterText: Boolean, innerPadding : Int) {
            // Padding goes on the text's side that faces the icon: start or end when horizontal,
            // top or bottom when vertical. Other sides are reset to 0.
            if (buttonOrientation == ButtonOrientation.HORIZONTAL) {
                if (putIconAfterText) {
                    buttonTextView.setPadding(0, 0, innerPadding, 0)
                } else {
                    buttonTextView.setPadding(innerPadding, 0, 0, 0)
                }
            } else {
                if (putIconAfterText) {
                    buttonTextView.setPadding(0, 0, 0, innerPadding)
                } else {
                    buttonTextView.setPadding(0, innerPadding, 0, 0)
                }
            }
        }

        /**
         * Apply the orientation of the button.
         *
         * @param containingLinearLayout The layout containing our views.
         * @param buttonOrientation The orientation of the button (or containing layout).
         * @param buttonTextView The button text that we are aligning with our button type.
         * @param applyPadding Whether we're applying inner padding or not.
         * @param putIconAfterText Whether we are showing the icon before or after the text.
         * @param innerPadding The padding between the icon and text.
         */
        fun applyOrientation(
            containingLinearLayout: LinearLayout,
            buttonOrientation: ButtonOrientation,
            buttonTextView: TextView,
            applyPadding : Boolean,
            putIconAfterText : Boolean,
            innerPadding: Int
        ) {
            // Set buttonOrientation
            if (buttonOrientation == ButtonOrientation.HORIZONTAL) {
                containingLinearLayout.orientation = LinearLayout.HORIZONTAL
            } else {
                containingLinearLayout.orientation = LinearLayout.VERTICAL
            }

            // Apply padding if configured
            if(applyPadding) {
                // applyPadding false leaves any padding already on the text unchanged.
                applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText , innerPadding)
            }

            // TextView's max lines depend on orientation. Set it.
            buttonTextView.maxLines = if (buttonOrientation == ButtonOrientation.HORIZONTAL) 2 else 3
        }

        /**
         * Initializes the loading indicator for button.
         *
         * @param loadingIndicator The spinner/indicator for button while button is in progress.
         */
        fun initializeLoadingIndicator(loadingIndicator: ProgressBar){
            // The indicator starts hidden; callers change its visibility while loading.
            loadingIndicator.isIndeterminate = true
            loadingIndicator.visibility = View.GONE
        }

        /**
         * Measures the spinner/indicator for button.
         *
         * @param loadingIndicator The spinner/indicator for button while button is in progress.
         * @param replacingView Our button of some description.
         */
        fun layoutLoadingIndicator(loadingIndicator: ProgressBar, replacingView: View){
            // Copying the current pixel size keeps the button's footprint while it is hidden;
            // before layout these sizes are 0.
            loadingIndicator.layoutParams.width = replacingView.width
            loadingIndicator.layoutParams.height = replacingView.height
        }

        /**
         * Log an error if this button config is invalid.
         *
         * @param isValid True if this config is valid.
         * @param errorMessage The message to log for why this button is invalid.
         */
        fun logInvalidConfig(isValid: Boolean, errorMessage : String) {
            // Valid configurations log nothing; invalid ones are logged at debug level only.
            if (isValid) return
            Log.d("CoreButton", errorMessage)
        }
    }
}
