/*
 * Feeds a list of TimeZoneItem rows to TimeZoneRowViewHolder and tells each row whether it starts
 * the "other zones" section. The list is replaced by reference through setTimeZones. The section
 * start is worked out on every bind from the primary and pinned flags on the items and from the
 * parent fragment's selected and current zones.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.TimeZoneItem;

import java.util.ArrayList;

public class TimeZoneListAdapter extends RecyclerView.Adapter<TimeZoneRowViewHolder> {
    /**
     * Held by reference; setTimeZones swaps it without notifying, so the fragment calls
     * notifyDataSetChanged afterwards.
     */
    private ArrayList<TimeZoneItem> timeZones = new ArrayList<>();
    private TimeZoneSelectionFragment fragment;

    public TimeZoneListAdapter(TimeZoneSelectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * True when any row is flagged primary.
     */
    private boolean hasSelectedZone() {
        for (TimeZoneItem c : timeZones) {
            if (c.isPrimary()) {
                return true;
            }
        }
        return false;
    }

    private boolean isDeviceZoneSelected() {
        return fragment.getSelectedTimeZone().equals(fragment.getCurrentTimeZone());
    }

    /**
     * True when any row is flagged pinned.
     */
    private boolean hasDeviceZone() {
        for (TimeZoneItem c : timeZones) {
            if (c.isPinned()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public TimeZoneRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.wp_cpn_time_zone_selection_row, parent, false);
        return new TimeZoneRowViewHolder(view, fragment);
    }


    @Override
    public int getItemCount() {
        return timeZones.size();
    }

    public ArrayList<TimeZoneItem> getTimeZones() {
        return timeZones;
    }

    @Override
    public void onBindViewHolder(TimeZoneRowViewHolder holder, int position) {
        TimeZoneItem timeZone = timeZones.get(position);
        int otherStartPosition;
        boolean hasDeviceTimeZone = hasDeviceZone();
        boolean hasSelectedTimeZone = hasSelectedZone();

        // Counts the flagged rows that head the list. When the selected zone equals the current
        // zone it counts 1 only if both flags are present, otherwise 0; when they differ each flag
        // adds one. Example: selected differs, one pinned and one primary row gives 2, so position
        // 2 gets the header.
        if (isDeviceZoneSelected()) {
            if (hasDeviceTimeZone && hasSelectedTimeZone) {
                otherStartPosition = 1;
            } else {
                otherStartPosition = 0;
            }
        } else {
            otherStartPosition = hasDeviceTimeZone ? 1 : 0;
            if (hasSelectedTimeZone) {
                otherStartPosition++;
            }
        }

        // Only the row at exactly that index is told to show the header; an empty list binds no
        // rows.
        boolean otherStartZone = position == (otherStartPosition) ? true : false;
        holder.bind(timeZone, otherStartZone);
    }

    public void setTimeZones(ArrayList<TimeZoneItem> timeZones) {
        this.timeZones = timeZones;
    }

}
