package com.brivitra.patientengagement.happeningsoon.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.interfaces.HappeningSoonItem;

/**
 * One timeline column: a section header, an optional separator, a dashed connector, an icon, and
 * two text rows.
 */
public class TimelineItemViewHolder extends RecyclerView.ViewHolder {
    private TextView nameLabel;
    private TextView timeLabel;
    private ImageView icon;
    private ImageView dottedLine;

    private View rootView;

    private TextView sectionHeaderLabel;

    private View timelineSeparator;

    /**
     * Base column width in dp before font scaling; it is passed through UiUtil.convertDPtoPX when
     * the row is bound.
     */
    private static final float MINIMUM_TIMELINE_WIDTH = 120;

    /**
     * Widens the column only for font scales above 1.0; a scale of 1.5 gives 180. Smaller scales
     * keep 120.
     */
    public static float getScaledWidth(Context context){
        if(context != null && context.getResources() != null && context.getResources().getConfiguration() != null
                && context.getResources().getConfiguration().fontScale > 1.0f) {
        return MINIMUM_TIMELINE_WIDTH*context.getResources().getConfiguration().fontScale;
        }
        return MINIMUM_TIMELINE_WIDTH;
    }
    /**
     * Construct new instance of TimelineItemViewHolder
     * @param v The root of the view
     */
    public TimelineItemViewHolder(View v) {
        super(v);
        rootView = v;
        findViews();
    }

    /**
     *
     * finds the primitive widgets for the view. Requires that the correct xml layout has been inflated.
     */
    private void findViews() {
        icon = rootView.findViewById(R.id.event_icon);

        nameLabel = rootView.findViewById(R.id.name_label);
        timeLabel = rootView.findViewById(R.id.time_label);

        sectionHeaderLabel = rootView.findViewById(R.id.section_header_label);

        dottedLine = rootView.findViewById(R.id.dotted_line);

        timelineSeparator = rootView.findViewById(R.id.timeline_separator);
    }

    /**
     * @param item The  item to display in the viewholder
     * @param isPast Whether the event is in the past
     * @param theme The theme to apply to the view
     * @param showSectionHeader If the sectionheader should be showed
     * @param showSeparator If the timeline separator should be displayed
     * @param sectionHeaderName The section header text
     * @param height The dynamic layout height
     */
    public void bind(HappeningSoonItem item, Boolean isPast, IPETheme theme, Boolean showSectionHeader, Boolean showSeparator, String sectionHeaderName, int height) {
        // The theme is dereferenced unconditionally below, so callers must pass a non-null theme.
        Context context = rootView.getContext();

        // The layout params replace any set earlier, so the width and height are set again on
        // every bind.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) UiUtil.convertDPtoPX(context, getScaledWidth(context)), height);
        rootView.setLayoutParams(params);
        // The Booleans are unboxed here and below, so null arguments throw.
        if (showSeparator) {
            timelineSeparator.setVisibility(View.VISIBLE);
            timelineSeparator.setBackgroundColor(theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            // 255 times 0.2 casts to 51, giving the separator about 20% opacity.
            timelineSeparator.getBackground().setAlpha((int)(255f*(0.2f)));
        } else {
            timelineSeparator.setVisibility(View.GONE);
        }

        sectionHeaderLabel.setText(sectionHeaderName);
        sectionHeaderLabel.setTextColor(theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        if (showSectionHeader) {
            sectionHeaderLabel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the header's space, so rows with and without
            // headers stay aligned.
            sectionHeaderLabel.setVisibility(View.INVISIBLE);
        }

        icon.setImageDrawable(item.getIcon(context));
        nameLabel.setText(item.getTitle(context));
        timeLabel.setText(item.getSubtitle(context));

        // The dashed line color needs to match the theme
        dottedLine.setColorFilter(theme.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR));

        /*
            Past items get a greyed-out background, a solid half-transparent tinted line
            instead of the dashed one, and subtle text colors.
         */
        if (isPast) {
            int backgroundColor = rootView.getResources().getColor(R.color.wp_Grey69);
            rootView.setBackgroundColor(backgroundColor);
            // Set the background transparent to the card to make it seem 'greyed out'
            rootView.getBackground().setAlpha((int)(255f*(0.1f)));
            this.dottedLine.setImageDrawable(null);
            this.dottedLine.setBackgroundColor(theme.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR));
            this.dottedLine.setAlpha(0.5f);
            nameLabel.setTextColor(rootView.getResources().getColor(R.color.wp_SlightlySubtleTextColor));
            timeLabel.setTextColor(rootView.getResources().getColor(R.color.wp_SlightlySubtleTextColor));
        } else {
            // Every visual property changed in the past branch is reset here, because recycled
            // holders keep their earlier state.
            int backgroundColor = rootView.getResources().getColor(R.color.wp_Clear);
            rootView.setBackgroundColor(backgroundColor);
            this.dottedLine.setImageDrawable(rootView.getResources().getDrawable(R.drawable.dashed_line));
            this.dottedLine.setBackgroundColor(backgroundColor);
            this.dottedLine.setAlpha(1f);
            nameLabel.setTextColor(rootView.getResources().getColor(R.color.wp_Black));
            timeLabel.setTextColor(rootView.getResources().getColor(R.color.wp_Black));
        }
    }
}
