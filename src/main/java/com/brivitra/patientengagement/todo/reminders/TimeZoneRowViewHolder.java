/*
 * Binds one time zone to a list row, showing city, offset, abbreviation, a section header and a
 * checkmark, and passes a tapped row back to the TimeZoneSelectionFragment. The header text comes
 * from the item's primary and pinned flags and from the flag the adapter passes in. The checkmark
 * depends on the fragment's selected zone. Branded colors are applied once, when the holder is
 * created.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.TimeZoneItem;

public class TimeZoneRowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final View rowView;
    private final TextView cityNameText;
    private final TextView standardNameText;
    private final TextView offsetText;
    private final TextView headerText;
    private ImageView checkmark;
    private TimeZoneSelectionFragment fragment;
    private TimeZoneItem timeZone;

    public TimeZoneRowViewHolder(View itemView, TimeZoneSelectionFragment parentFragment) {
        super(itemView);

        fragment = parentFragment;
        // The whole row is the tap target.
        itemView.setOnClickListener(this);
        rowView = itemView;
        cityNameText = itemView.findViewById(R.id.wp_time_zone_city_name_textview);

        standardNameText = itemView.findViewById(R.id.wp_time_zone_standard_name_textview);
        offsetText = itemView.findViewById(R.id.wp_time_zone_offset_textview);
        checkmark = itemView.findViewById(R.id.wp_time_zone_checkmark_imageView);
        headerText = itemView.findViewById(R.id.wp_time_zone_row_header);

        // Colors are set here rather than in bind because they are the same for every item this
        // holder shows.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        headerText.setTextColor(theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        headerText.setBackgroundColor(theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        checkmark.setColorFilter(theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.TINT_COLOR));
    }

    public void bind(TimeZoneItem timeZone, boolean displayOtherZoneHeader) {
        // Rows are reused, so a header hidden by an earlier bind is made visible again first.
        headerText.setVisibility(View.VISIBLE);

        // Both tests reduce to isPrimary, so any primary item gets the "current" header whatever
        // its pinned flag.
        if ((timeZone.isPrimary() && timeZone.isPinned()) || (timeZone.isPrimary() && !timeZone.isPinned())) {
            headerText.setText(R.string.wp_todo_timezonelist_header_current);
        } else {
            // A pinned item that is not primary gets the "selected" header, with the patient
            // nickname for proxy users.
            if (!timeZone.isPrimary() && timeZone.isPinned()) {
                if(fragment.getPatientContext().isPatientProxy()){
                    headerText.setText(String.format(fragment.getContext().getString(R.string.wp_todo_timezonelist_header_selected_subject), fragment.getPatientContext().getPatient().getNickname()));
                }
                else {
                    headerText.setText(R.string.wp_todo_timezonelist_header_selected);
                }
            } else {
                // Other items show the "other" header only on the row the adapter marked, and no
                // header otherwise.
                if (!displayOtherZoneHeader) {
                    headerText.setVisibility(View.GONE);
                } else {
                    headerText.setText(R.string.wp_todo_timezonelist_header_other);
                }
            }
        }

        // Kept for onClick, which returns this item.
        this.timeZone = timeZone;

        String cityName = timeZone.getCity();
        cityNameText.setText(cityName);

        String standardName = timeZone.getAbbreviation();
        String gmtOffset = timeZone.getGmtOffset();
        offsetText.setText(gmtOffset);

        // The abbreviation is hidden when it only repeats the offset text, compared ignoring case.
        if (standardName.equalsIgnoreCase(gmtOffset)) {
            standardNameText.setVisibility(View.GONE);
        } else {
            standardNameText.setVisibility(View.VISIBLE);
            standardNameText.setText(standardName);
        }

        // Checkmark is reset for reused rows, then shown only on the row whose item equals the
        // fragment's selected zone.
        checkmark.setVisibility(View.GONE);
        if (fragment.getSelectedTimeZone() != null) {
            TimeZoneItem selectedTime = fragment.getSelectedTimeZone();
            if (this.timeZone.equals(selectedTime)) {
                checkmark.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The row is disabled first so further taps on it no longer produce clicks while
        // returnResult closes the screen.
        rowView.setEnabled(false);
        fragment.returnResult(timeZone);
    }
}
