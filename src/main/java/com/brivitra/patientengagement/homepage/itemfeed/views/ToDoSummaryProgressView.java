/*
 * Shows progress on to-do tasks as a heading, a rounded percentage and a progress bar. setProgress
 * looks up the child views on first use and computes the percentage. It falls back to a string
 * resource when the heading is blank, then passes the whole-number percentage to the bar. When the
 * organization theme is available, its tint replaces the default text and completion colors, and a
 * translucent version of the tint becomes the bar background. setTextColor needs setProgress to
 * have run first, since the views are null until then.
 */
package com.brivitra.patientengagement.homepage.itemfeed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.ui.ProgressBar;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.R;

/**
 * View for displaying the progress of the completion of ToDo items in the person's feed.
 */
public class ToDoSummaryProgressView extends LinearLayout {
    private TextView middlePercentage;

    public TextView topHeading;
    private ProgressBar progressBar;

    private int textColor;
    /**
     * These defaults apply when no organization theme is found. toColor gives 0xFF45ABF2 here and
     * 0xFF0D69AB for the completion color.
     */
    private int backgroundColor = toColor(0.27f, 0.67f, 0.95f);
    private int completionColor = toColor(0.05f, 0.41f, 0.67f);

    public ToDoSummaryProgressView(Context context) {
        super(context);
    }

    /**
     * Any null step in the context, organization and theme chain keeps the default colors.
     */
    private void initViews() {
        topHeading = findViewById(R.id.wp_top_heading);
        middlePercentage = findViewById(R.id.wp_middle_percentage);
        progressBar = findViewById(R.id.wp_todo_progress_progress_bar);

        OrganizationContext orgContext = ContextProvider.get().getContext();
        if (
                orgContext != null &&
                orgContext.getOrganization() != null &&
                orgContext.getOrganization().getTheme() != null
        ) {
            int tintColor = orgContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
            textColor = tintColor;
            completionColor = tintColor;
            // An alpha of 0x4c is 76 out of 255, about 30% opacity, applied over the tint.
            backgroundColor = ColorUtils.setAlphaComponent(tintColor, 0x4c);
        }
    }

    /**
     * Each channel is scaled to the 0 to 255 range and rounded by adding 0.5 before truncation:
     * 0.27 gives 68.85 + 0.5, which truncates to 69 (0x45). Alpha is always fully opaque.
     */
    private static int toColor(float r, float g, float b) {
        return
                (0xff << 24) |
                ((int) (r * 255.0f + 0.5f) << 16) |
                ((int) (g * 255.0f + 0.5f) << 8) |
                ((int) (b * 255.0f + 0.5f) << 0);
    }

    enum TextStyle {
        LARGE, NORMAL
    }

    void setHeadingText(String heading, TextStyle textStyle) {
        topHeading.setText(heading);
        applyTextStyle(topHeading, textStyle);
    }

    void setPercentageText(String percentage, TextStyle textStyle) {
        middlePercentage.setText(percentage);
        applyTextStyle(middlePercentage, textStyle);
    }

    void setBar(int percentage) {
        // The bar takes a fraction, so 67 becomes 0.67. The empty and background bars share the
        // same color.
        progressBar.setCompletionPercentage(percentage / 100f);
        progressBar.setEmptyBarColor(backgroundColor);
        progressBar.setBackgroundBarColor(backgroundColor);
        progressBar.setCompletionBarColor(completionColor);
    }

    public void setTextColor(int color) {
        textColor = color;

        topHeading.setTextColor(color);
        middlePercentage.setTextColor(color);
    }

    public ToDoSummaryProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToDoSummaryProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int completedTaskCount, int totalTaskCount, String headerText) {
        if (topHeading == null) {
            initViews();
        }

        // Math.round turns the NaN from a zero total into 0, so 3 of 0 shows 0%. 2 of 3 gives
        // 66.67, shown as 67%.
        int percentage = Math.round(calculatePercentage(completedTaskCount, totalTaskCount));
        if (!StringUtils.isNullOrWhiteSpace(headerText)) {
            setHeadingText(headerText, TextStyle.NORMAL);
        } else {
            setHeadingText(getResources().getString(R.string.wp_homepage_todo_summary_completed), TextStyle.NORMAL);
        }
        setPercentageText(percentage + "%", TextStyle.LARGE);
        setBar(percentage);
    }

    private float calculatePercentage(float numerator, float denominator) {
        // 0 of 0 returns 0 directly; any other zero total returns NaN, which setProgress rounds to
        // 0.
        if (numerator == 0 && denominator == 0) {
            return 0f;
        }
        if (denominator == 0) {
            return Float.NaN;
        } else {
            return (numerator / denominator) * (float) 100;
        }
    }

    private void applyTextStyle(TextView textView, TextStyle textStyle) {
        switch (textStyle) {
            case NORMAL:
                textView.setTextAppearance(getContext(), R.style.WP_Text_Body);
                break;
            case LARGE:
                textView.setTextAppearance(getContext(), R.style.WP_Text_Title1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                break;
            default: //no-op
        }

        // Reapplied after setTextAppearance, which resets the color from the style.
        textView.setTextColor(textColor);
    }
}
