package com.brivitra.patientengagement.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;

/**
 * TextView that paints its own rounded background in onDraw, so the view's background drawable is
 * cleared in setStyle.
 */
@SuppressLint("AppCompatCustomView")
/**
 * The ActionButton custom view is a replacement for {@link android.widget.Button android.widget.Button} objects.
 * The appearance of the button will be determined completely in code by the {@link #setStyle} method.
 */
public class ActionButton extends TextView {
    /**
     * This enum provides different style options for the button.
     */
    public enum ButtonStyle {
        /**
         * Filled in solid with button color
         */
        PRIMARY,
        /**
         * Outlined with button color, white interior
         */
        SECONDARY,
        /**
         * No border, button color text
         */
        TERTIARY,
        /**
         * Filled in solid with neutral button color
         */
        NEUTRAL_PRIMARY,
        /**
         * No border, neutral button color text
         */
        NEUTRAL_TERTIARY,
        /**
         * Outlined with negative button color (usually red), white interior
         */
        NEGATIVE_SECONDARY,
        /**
         * Button is disabled
         */
        DISABLED
    }

    private Paint _backgroundPaint;
    private Paint _whiteBackgroundPaint;
    private Paint _clearBackgroundPaint;
    private int _strokeWidth;
    private int _roundedCorner;
    private ButtonStyle _style;
    private IPETheme _theme;
    public ActionButton(Context context) {
        super(context);
        init();
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        _backgroundPaint = new Paint();
        _backgroundPaint.setAntiAlias(true);
        // Stroke width of 2dp and corner radius of 4dp, converted once to pixels for the current
        // screen density.
        _strokeWidth = (int) UiUtil.convertDPtoPX(getContext(), 2);
        _roundedCorner = (int) UiUtil.convertDPtoPX(getContext(), 4);
        _whiteBackgroundPaint = new Paint();
        _whiteBackgroundPaint.setColor(getResources().getColor(R.color.wp_White));
        _whiteBackgroundPaint.setAntiAlias(true);
        _whiteBackgroundPaint.setStyle(Paint.Style.FILL);
        _clearBackgroundPaint = new Paint();
        _clearBackgroundPaint.setColor(getResources().getColor(R.color.wp_Clear));
        _clearBackgroundPaint.setAntiAlias(true);
        _clearBackgroundPaint.setStyle(Paint.Style.FILL);
        //Attempt to get the theme
        _theme = ContextProvider.getThemeForCurrentOrganization();
        // Every button starts as PRIMARY, and callers restyle it after construction.
        setStyle(ButtonStyle.PRIMARY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Base layer drawn under the style layer; only NEUTRAL_TERTIARY keeps a see-through base,
        // and all other styles sit on white.
        if(_style == ButtonStyle.NEUTRAL_TERTIARY){ // Neutral tertiary buttons get a clear background
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), _roundedCorner, _roundedCorner, _clearBackgroundPaint);
        }
        else {
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), _roundedCorner, _roundedCorner, _whiteBackgroundPaint);
        }
        switch(_style){
            case PRIMARY:
            case NEUTRAL_PRIMARY:
            case NEUTRAL_TERTIARY:
            case DISABLED:
                // Filled styles paint the whole rounded rectangle in the button color; TERTIARY
                // falls through to the default and is drawn as a stroke outline.
                _backgroundPaint.setStyle(Paint.Style.FILL);
                break;
            case SECONDARY:
            case NEGATIVE_SECONDARY:
            default:
                _backgroundPaint.setStyle(Paint.Style.STROKE);
                // The stroke is centered on the view edge, so half of its width falls outside the
                // bounds and is clipped.
                _backgroundPaint.setStrokeWidth(_strokeWidth);
                break;
        }
        canvas.drawRoundRect(0,0,getWidth(),getHeight(),_roundedCorner,_roundedCorner,_backgroundPaint);
        // Called last so the text draws on top of the painted background.
        super.onDraw(canvas);
    }

    /**
     * Sets the button colors via an int value.
     * @param backgroundColor Color value for the button's background
     * @param textColor Color value for the button's text
     */
    public void setButtonColors(int backgroundColor, int textColor){
        // Replaces the colors set by setStyle until setStyle runs again.
        _backgroundPaint.setColor(backgroundColor);
        setTextColor(textColor);
    }

    @SuppressLint("ResourceType")
    /**
     * Sets the button appearance, based on the style.
     * By default, the theme used is the one provided by the session.
     * @param style The style
     */
    public void setStyle(ButtonStyle style){
        _style = style;
        // Clears any drawable background so only the shapes drawn in onDraw show.
        setBackground(null);
        // With no theme, the style is recorded for onDraw but no colors change, even for DISABLED,
        // which uses only resource colors.
        if(_theme == null){
            return;
        }
        switch (style){
            case PRIMARY:
                _backgroundPaint.setColor(_theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR));
                setTextColor(_theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR));
                break;
            case SECONDARY:
                _backgroundPaint.setColor(_theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR));
                setTextColor(_theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR));
                break;
            case TERTIARY:
                _backgroundPaint.setColor(getResources().getColor(R.color.wp_Clear));
                setTextColor(_theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR));
                break;
            case NEUTRAL_PRIMARY:
                _backgroundPaint.setColor(_theme.getBrandedColor(getContext(), IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR));
                setTextColor(_theme.getBrandedColor(getContext(), IPETheme.BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR));
                break;
            case NEUTRAL_TERTIARY:
                _backgroundPaint.setColor(getResources().getColor(R.color.wp_Clear));
                setTextColor(_theme.getBrandedColor(getContext(), IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR));
                break;
            case NEGATIVE_SECONDARY:
                _backgroundPaint.setColor(_theme.getBrandedColor(getContext(), IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR));
                setTextColor(_theme.getBrandedColor(getContext(), IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR));
                break;
            case DISABLED:
                _backgroundPaint.setColor(getResources().getColor(R.color.wp_DisabledButtonColor));
                setTextColor(getResources().getColor(R.color.wp_DisabledButtonTextColor));
                break;
        }
    }

    /**
     * Overrides the default theme set by the session, and instead uses the one provided by parameter.
     * @param theme The theme to apply.
     */
    public void setTheme(IPETheme theme){
        // Has no effect on colors until setStyle is called again, because colors are applied only
        // inside setStyle.
        _theme = theme;
    }
}
