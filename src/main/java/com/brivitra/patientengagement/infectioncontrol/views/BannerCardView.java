/*
 * Builds its children in code: an icon on the left and, beside it, a column holding a title and a
 * body, all on a rounded GradientDrawable. Every constructor runs initViews, which applies the
 * default colours and the Large size, so a banner looks complete before any setter is called.
 * Callers fill it with setContent or the single setters and recolour it with setColors or
 * applyDefaultStyle. CovidBannerUtil calls setContent, then setupIconAx, then a colour method.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;

/**
 * A rounded banner of the infection control screens: an icon, a title and an optional body text,
 * in the colours its caller gives.
 */
public class BannerCardView extends LinearLayout {
    public enum BannerSize {
        Small,
        Large
    }

    private ImageView icon;
    private TextView titleText;
    private TextView bodyText;
    /**
     * One drawable is kept for the view's whole life; setColors only changes its colour, and
     * initViews gives it the 8dp corner radius once.
     */
    private final GradientDrawable background = new GradientDrawable();

    public BannerCardView(Context context) {
        super(context);
        initViews();
    }

    public BannerCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BannerCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        icon = new ImageView(getContext());
        titleText = new TextView(getContext());
        bodyText = new TextView(getContext());
        // The icon is a 24dp square with an 8dp gap before the texts.
        int iconSize = (int) UiUtil.convertDPtoPX(getContext(), 24);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.gravity = Gravity.TOP;
        iconParams.setMarginEnd((int) UiUtil.convertDPtoPX(getContext(), 8));
        addView(icon, iconParams);
        texts.addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        texts.addView(bodyText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A width of 0 with weight 1 gives the text column all the width left beside the icon, so
        // long text wraps instead of pushing the icon out.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        background.setCornerRadius(UiUtil.convertDPtoPX(getContext(), 8));
        // Both calls touch titleText and bodyText, so they must come after those views are created
        // above.
        applyDefaultStyle();
        setBannerSize(BannerSize.Large);
    }

    /**
     * Light grey with dark text, until setColors gives the theme's.
     */
    public void applyDefaultStyle() {
        setColors(Color.rgb(0xEE, 0xEE, 0xEE), Color.rgb(0x33, 0x33, 0x33));
    }

    public void setColors(int backgroundColor, int textColor) {
        background.setColor(backgroundColor);
        // Re-attaching the same drawable also makes it the background on the first call, which
        // comes from initViews.
        setBackground(background);
        titleText.setTextColor(textColor);
        bodyText.setTextColor(textColor);
    }

    public void setBannerSize(BannerSize size) {
        // Small gives 8dp padding, a 14sp title and a 12sp body; any other value, null included,
        // gives 16dp, 16sp and 14sp.
        int padding = (int) UiUtil.convertDPtoPX(getContext(), size == BannerSize.Small ? 8 : 16);
        setPadding(padding, padding, padding, padding);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size == BannerSize.Small ? 14 : 16);
        bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size == BannerSize.Small ? 12 : 14);
    }

    /**
     * Sets the title and the icon, and hides the body text.
     */
    public void setContent(String title, @Nullable Drawable iconDrawable) {
        setTitleWithIcon(title, iconDrawable);
        // The body keeps its old text and is only hidden.
        hideBodyText();
    }

    public void setContent(String title, String body, @Nullable Drawable iconDrawable) {
        setTitleWithIcon(title, iconDrawable);
        setBodyText(body);
    }

    public void setTitleWithIcon(String title, @Nullable Drawable iconDrawable) {
        titleText.setText(title);
        // A title that is null or only whitespace is still set, but hidden.
        titleText.setVisibility(StringUtils.isNullOrWhiteSpace(title) ? GONE : VISIBLE);
        icon.setImageDrawable(iconDrawable);
        // With no drawable the icon is GONE, so its 24dp box and margin leave no gap.
        icon.setVisibility(iconDrawable == null ? GONE : VISIBLE);
    }

    /**
     * A blank text hides the body.
     */
    public void setBodyText(String body) {
        bodyText.setText(body);
        bodyText.setVisibility(StringUtils.isNullOrWhiteSpace(body) ? GONE : VISIBLE);
    }

    public void hideBodyText() {
        bodyText.setVisibility(GONE);
    }

    /**
     * What a screen reader says for the icon.
     */
    public void setupIconAx(String description) {
        icon.setContentDescription(description);
        // A blank description also makes screen readers skip the icon.
        icon.setImportantForAccessibility(StringUtils.isNullOrWhiteSpace(description) ? IMPORTANT_FOR_ACCESSIBILITY_NO : IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
}
