/*
 * Binds a VisitDisplayDetails to a visit summary: a StackedDateView for the date, plus start-time,
 * provider, department and arrival-location rows. Each row is hidden when its text is null or
 * whitespace. Child views are looked up lazily on the first setDetails call, so setDateDetails and
 * both color setters need setDetails to have run first. Each non-null bind recolors the date stack
 * with the organization tint and restores the start time to the layout's own color, so colors set
 * through the setters last only until the next setDetails.
 */
package com.brivitra.patientengagement.homepage.itemfeed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.VisitDisplayDetails;

/**
 * View for displaying the visit date, time, and location details.
 */
public class FeedVisitDetailsControl extends LinearLayout {
    private TextView departmentName;
    private TextView departmentSubtext;
    private TextView timeText;
    private TextView providerName;
    private StackedDateView dateStack;
    private LinearLayout providerContainer, departmentContainer, startsAtContainer;

    /**
     * Start-time color read from the layout at lookup time; setDetails reapplies it on every
     * non-null bind, which undoes any earlier setTimeTextColor.
     */
    private int timeTextColor;

    public FeedVisitDetailsControl(Context context) {
        super(context);
    }

    public FeedVisitDetailsControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedVisitDetailsControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resolves the children of the already inflated layout. setDetails calls it only while
     * departmentName is still null, so that field doubles as the initialized flag.
     */
    private void initViews() {
        departmentName = findViewById(R.id.wp_department_name);
        departmentSubtext = findViewById(R.id.wp_department_subtext);
        providerName = findViewById(R.id.wp_provider_name);
        timeText = findViewById(R.id.wp_starts_at);
        timeTextColor = timeText.getCurrentTextColor();
        providerContainer = findViewById(R.id.wp_provider_container);
        departmentContainer = findViewById(R.id.wp_department_container);
        startsAtContainer = findViewById(R.id.wp_starts_at_container);
        dateStack = findViewById(R.id.wp_date_stack);
    }

    /**
     * Set only the stacked date, always including the year.
     */
    public void setDateDetails(VisitDisplayDetails details) {
        // Passing true makes the stack use its year layout whatever the date. dateStack is only
        // set once setDetails has looked the views up.
        dateStack.setDetails(details, true);
    }

    /**
     * This sets the text color of the start time.
     */
    public void setTimeTextColor(int color) {
        timeText.setTextColor(color);
    }

    /**
     * This sets the text color of the date (vertical stack).
     */
    public void setVerticalDateStackTextColor(int color) {
        dateStack.setTextColor(color);
    }

    /**
     * Set the details used for display.
     */
    public void setDetails(VisitDisplayDetails details) {
        if (departmentName == null) {
            initViews();
        }

        // A null details empties the date texts and hides every text row, leaving the view blank.
        if (details == null) {
            dateStack.clearText();
            startsAtContainer.setVisibility(View.GONE);
            providerContainer.setVisibility(View.GONE);
            departmentContainer.setVisibility(View.GONE);
            departmentSubtext.setVisibility(View.GONE);
        } else {
            // The one-argument form shows the year only for dates 365 or more whole days from now;
            // nearer dates show the weekday instead.
            dateStack.setDetails(details);
            // The tint comes from the current organization's theme and replaces any color given
            // earlier to setVerticalDateStackTextColor.
            dateStack.setTextColor(ContextProvider.get().getContext().getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));

            setTimeTextColor(timeTextColor);

            // Whitespace-only text counts as missing, so a value of "  " hides the row instead of
            // showing a blank line.
            if (StringUtils.isNullOrWhiteSpace(details.getTimeDisplayText())) {
                startsAtContainer.setVisibility(View.GONE);
            } else {
                startsAtContainer.setVisibility(View.VISIBLE);
                timeText.setText(details.getTimeDisplayText());
            }

            if (StringUtils.isNullOrWhiteSpace(details.getProviderDisplayText())) {
                providerContainer.setVisibility(View.GONE);
            } else {
                providerContainer.setVisibility(View.VISIBLE);
                providerName.setText(details.getProviderDisplayText());
            }

            if (StringUtils.isNullOrWhiteSpace(details.getDepartmentDisplayText())) {
                departmentContainer.setVisibility(View.GONE);
            } else {
                departmentContainer.setVisibility(View.VISIBLE);
                departmentName.setText(details.getDepartmentDisplayText());
            }

            // Arrival location sets the visibility of the subtext view itself, separately from the
            // department row check above.
            if (StringUtils.isNullOrWhiteSpace(details.getArrivalLocationDisplayText())) {
                departmentSubtext.setVisibility(View.GONE);
            } else {
                departmentSubtext.setVisibility(View.VISIBLE);
                departmentSubtext.setText(details.getArrivalLocationDisplayText());
            }
        }
    }
}
