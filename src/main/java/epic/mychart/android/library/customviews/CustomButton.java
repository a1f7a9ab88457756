package epic.mychart.android.library.customviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import epic.mychart.android.library.R;

/**
 * A button in the positive or negative colour. While pseudo-disabled it looks disabled but still
 * takes clicks, so that a screen can tell the user what is missing.
 */
public class CustomButton extends AppCompatButton {

    public enum ButtonStyle {
        POSITIVE,
        NEGATIVE
    }

    private static final float PSEUDO_DISABLED_ALPHA = 0.5f;

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tints the button's background in the colour of the given style.
     */
    public void setButtonStyle(Context context, ButtonStyle style) {
        int color = ContextCompat.getColor(context, style == ButtonStyle.NEGATIVE ? R.color.wp_button_negative : R.color.wp_button_positive);
        if (getBackground() != null) {
            getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Shows the button as enabled or disabled while leaving it clickable.
     */
    public void setPseudoEnabled(boolean enabled) {
        setAlpha(enabled ? 1f : PSEUDO_DISABLED_ALPHA);
    }
}
