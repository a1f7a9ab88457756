/*
 * Builds the header block for an event's details: the constructor inflates its own layout and
 * caches the four labels, and binding fills them from a HappeningSoonItem. bind looks up the
 * current organization's theme and hands off to bindWithTheme, which applies brand colors only
 * when a theme is present and hides the creator and time labels when they are blank or repeat the
 * day.
 */
package com.brivitra.patientengagement.happeningsoon.views;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.interfaces.HappeningSoonItem;

public class EventDetailsHeaderView extends ConstraintLayout {
    private TextView titleLabel;
    private TextView creatingUserLabel;
    private TextView dayLabel;
    private TextView timeLabel;

    public EventDetailsHeaderView(Context context) {
        super(context);
        // Inflation must come before getViews, which looks the labels up among the inflated
        // children; in the other order every label field would be null.
        inflateLayout();
        getViews();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.event_details_header, this);
    }

    private void getViews() {
        titleLabel = findViewById(R.id.event_details_title_label);
        creatingUserLabel = findViewById(R.id.event_details_creating_user_label);
        dayLabel = findViewById(R.id.event_details_day_label);
        timeLabel = findViewById(R.id.event_details_time_label);
    }

    public void bind(HappeningSoonItem item) {
        // Each link from context to organization to theme is null-checked, so any missing link
        // gives a null theme and an unthemed bind.
        OrganizationContext context = ContextProvider.get().getContext();
        IPETheme theme = null;
        if (context != null) {
            IPEOrganization organization = context.getOrganization();
            if (organization != null) {
                theme = organization.getTheme();
            }
        }
        bindWithTheme(item, theme);
    }

    public void bindWithTheme(HappeningSoonItem item, IPETheme theme) {
        if (theme != null) {
            // Theme given; apply it
            setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            titleLabel.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }

        Context context = getContext();
        // getCreatorName is called twice; the interface's default returns null, which hides the
        // label.
        if (!StringUtils.isNullOrWhiteSpace(item.getCreatorName(context))) {
            creatingUserLabel.setText(item.getCreatorName(context));
            creatingUserLabel.setVisibility(VISIBLE);
        } else {
            creatingUserLabel.setVisibility(GONE);
        }
        titleLabel.setText(item.getTitle(context));
        dayLabel.setText(item.getDayText(context));
        // The subtle colors are applied only with a theme; without one the labels keep the colors
        // the layout gives them.
        if (theme != null) {
            creatingUserLabel.setTextColor(getContext().getResources().getColor(R.color.wp_SlightlySubtleTextColor));
            dayLabel.setTextColor(getContext().getResources().getColor(R.color.wp_SlightlySubtleTextColor));
            timeLabel.setTextColor(getContext().getResources().getColor(R.color.wp_SlightlySubtleTextColor));
        }

        String timeText = item.getTimeText(context);
        if (!StringUtils.isNullOrWhiteSpace(timeText)) {
            timeLabel.setVisibility(VISIBLE);
            timeLabel.setText(timeText);
        } else {
            timeLabel.setVisibility(GONE);
        }

        // Runs after the visibility choice above, so it can override the VISIBLE set there when
        // both labels show the same text.
        if (StringUtils.isEqual(dayLabel.getText().toString(), timeLabel.getText().toString())) {
            // Hide the time label when it repeats the day label
            timeLabel.setVisibility(GONE);
        }
    }

}
