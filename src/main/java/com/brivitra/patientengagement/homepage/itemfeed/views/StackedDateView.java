/*
 * Shows a date as three stacked text rows, with the day always in the large style. setDateParts
 * picks the layout. When the date is 365 or more whole days from now in either direction, or
 * display is forced, the rows hold day, month and year; otherwise they hold weekday, day and
 * month. LocaleUtil.isOrderMonthWeekday decides whether the month goes on top. Child views are
 * looked up on the first setDateParts or clearText call, so setTextColor needs one of those to
 * have run first.
 */
package com.brivitra.patientengagement.homepage.itemfeed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.VisitDisplayDetails;

import java.util.Calendar;
import java.util.Date;

/**
 * View for displaying the date vertically.
 */
public class StackedDateView extends LinearLayout {
    private TextView middleEntry;
    private TextView bottomEntry;

    /**
     * Public, and also the marker that initViews has run.
     */
    public TextView topEntry;
    /**
     * Reapplied after each style change. It starts as the organization tint set in initViews and
     * is replaced by setTextColor.
     */
    private int textColor;

    public StackedDateView(Context context) {
        super(context);
    }

    private void initViews() {
        topEntry = findViewById(R.id.wp_top_entry);
        middleEntry = findViewById(R.id.wp_middle_entry);
        bottomEntry = findViewById(R.id.wp_bottom_entry);
        textColor = ContextProvider.get().getContext().getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
    }

    enum TextStyle {
        LARGE, NORMAL
    }

    /**
     * Looks up the child views first if no setDateParts call has done so yet.
     */
    public void clearText() {
        if (topEntry == null) {
            initViews();
        }
        // Only the texts are cleared; styles and colors stay as last set.
        topEntry.setText("");
        middleEntry.setText("");
        bottomEntry.setText("");
    }

    /**
     * These package-level setters assume initViews has already run.
     */
    void setTopText(String topText, TextStyle textStyle) {
        topEntry.setText(topText);
        applyTextStyle(topEntry, textStyle);
    }

    void setMiddleText(String middleText, TextStyle textStyle) {
        middleEntry.setText(middleText);
        applyTextStyle(middleEntry, textStyle);
    }

    void setBottomText(String bottomText, TextStyle textStyle) {
        bottomEntry.setText(bottomText);
        applyTextStyle(bottomEntry, textStyle);
    }

    public void setTextColor(int color) {
        textColor = color;

        topEntry.setTextColor(color);
        middleEntry.setTextColor(color);
        bottomEntry.setTextColor(color);
    }

    public StackedDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyTextStyle(TextView textView, TextStyle textStyle) {
        switch (textStyle) {
            case NORMAL:
                // setTextAppearance resets the color from the style, which is why textColor is
                // reapplied at the end.
                textView.setTextAppearance(getContext(), R.style.WP_Text_Body);
                break;
            case LARGE:
                textView.setTextAppearance(getContext(), R.style.WP_Text_Title1);
                // The 34sp size is set after the appearance so that it overrides the style's own
                // text size.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                break;
            default: //no-op
        }

        textView.setTextColor(textColor);
    }

    public StackedDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDetails(VisitDisplayDetails details) {
        setDetails(details, false);
    }

    /**
     * details must be non-null. Its date may be null, which counts as near and gives the weekday
     * layout unless display is forced.
     */
    public void setDetails(VisitDisplayDetails details, boolean forceDateDisplay) {
        setDateParts(
                details.getWeekdayDisplayText(),
                details.getMonthDisplayText(),
                details.getDayDisplayText(),
                details.getYearDisplayText(),
                details.getDate(),
                forceDateDisplay
        );
    }

    public void setDateParts(String weekday, String month, String day, String year, Date dateForComparison, boolean forceDateDisplay) {
        if (topEntry == null) {
            initViews();
        }
        // Far-off or forced dates show the year; near dates show the weekday instead.
        if (isOlderThanYearFromNow(dateForComparison, forceDateDisplay)) {
            if (LocaleUtil.isOrderMonthWeekday()) {
                setTopText(month, TextStyle.NORMAL);
                setMiddleText(day, TextStyle.LARGE);
            } else {
                setTopText(day, TextStyle.LARGE);
                setMiddleText(month, TextStyle.NORMAL);
            }
            setBottomText(year, TextStyle.NORMAL);
        } else {
            if (LocaleUtil.isOrderMonthWeekday()) {
                setTopText(month, TextStyle.NORMAL);
                setMiddleText(day, TextStyle.LARGE);
                setBottomText(weekday, TextStyle.NORMAL);
            } else {
                setTopText(weekday, TextStyle.NORMAL);
                setMiddleText(day, TextStyle.LARGE);
                setBottomText(month, TextStyle.NORMAL);
            }
        }
    }

    /**
     * forceDateDisplay wins before either date is read; neither date may be null past that check.
     */
    static public boolean isOlderThanYear(Date dateForCompare, Date dateForReference, boolean forceDateDisplay) {
        if (forceDateDisplay) {
            return true;
        }
        // Math.abs makes future dates count too: a date 400 days ahead gives 400 >= 365, which is
        // true. Integer division drops partial days, so 364 days and 23 hours gives 364, which is
        // false.
        long diffInMs = Math.abs(dateForCompare.getTime() - dateForReference.getTime()); //used for the duration computing
        return (diffInMs / (1000 * 60 * 60 * 24)) >= 365;
    }

    static public boolean isOlderThanYearFromNow(Date dateForComparison, boolean forceDateDisplay) {
        if (forceDateDisplay) {
            return true;
        }

        // A null date is treated as within a year, so callers get the weekday layout.
        if (dateForComparison == null) {
            return false;
        }

        return isOlderThanYear(dateForComparison, Calendar.getInstance().getTime(), forceDateDisplay);
    }
}
