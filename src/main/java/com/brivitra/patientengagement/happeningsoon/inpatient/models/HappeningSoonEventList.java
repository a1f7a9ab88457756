/*
 * Groups the raw event list into dated sections for display: yesterday, earlier today, later today
 * and tomorrow. Each event's start comes from its ISO time, falling back to its plain start date.
 * Events with neither, or starting on any other day, are left out. Today's events are split by
 * whether their end time has passed. Each non-empty group is sorted by start and wrapped in a
 * section model with a localized heading, in that fixed order.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.happeningsoon.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class HappeningSoonEventList {
    @SerializedName("Events")
    private ArrayList<HappeningSoonEvent> events;

    /**
     * Returns an empty list without touching events when context is null, since every heading
     * string needs it.
     */
    public ArrayList<com.brivitra.patientengagement.happeningsoon.models.HappeningSoonEvent> buildSections(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }

        ArrayList<HappeningSoonEvent> yesterdayEvents = new ArrayList <>();
        ArrayList<HappeningSoonEvent> earlierTodayEvents = new ArrayList <>();
        ArrayList<HappeningSoonEvent> laterTodayEvents = new ArrayList <>();
        ArrayList<HappeningSoonEvent> tomorrowEvents = new ArrayList <>();
        // Now is captured once so every event of today is compared against the same instant.
        Date now = new Date();
        for (HappeningSoonEvent event : events) {
            Date eventStart = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(event.getStartIsoTime());
            if (eventStart == null) {
                eventStart = event.getStartDate();
            }

            if (eventStart == null) {
                //If we get here, we couldn't parse the date, so we can't show the event
                continue;
            }

            Date eventEnd = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(event.getEndIsoTime());
            if (eventEnd == null) {
                eventEnd = event.getEndDate();
            }

            // With no usable end, the start stands in, so a today event without an end moves to
            // earlier today once its start has passed.
            if (eventEnd == null) {
                eventEnd = eventStart;
            }

            if (DateUtil.isDateYesterday(eventStart)) {
                yesterdayEvents.add(event);
            } else if (DateUtil.isDateToday(eventStart)) {
                // The split uses the end, not the start: an event from 9:00 to 11:00 checked at
                // 10:00 stays in later today because its end is not before now.
                if(eventEnd.before(now)) {
                    earlierTodayEvents.add(event);
                } else {
                    laterTodayEvents.add(event);
                }
            } else if (DateUtil.isDateTomorrow(eventStart)){
                tomorrowEvents.add(event);
            }
        }

        ArrayList<com.brivitra.patientengagement.happeningsoon.models.HappeningSoonEvent>
            eventSections = new ArrayList <>();

        // Sections are appended in this fixed order, and empty groups add no section. The last
        // constructor argument is true for the yesterday and earlier-today sections and false for
        // the other two.
        if (yesterdayEvents.size() > 0) {
            sortByDate(yesterdayEvents);
            String dateString = context.getString(R.string.wp_happening_soon_section_name_yesterday);
            eventSections.add(
                new com.brivitra.patientengagement.happeningsoon.models.HappeningSoonEvent(yesterdayEvents, dateString, true));
        }

        if (earlierTodayEvents.size() > 0) {
            sortByDate(earlierTodayEvents);
            String dateString = context.getString(R.string.wp_happening_soon_section_name_earlier_today);
            eventSections.add(
                new com.brivitra.patientengagement.happeningsoon.models.HappeningSoonEvent(earlierTodayEvents, dateString, true));
        }

        if (laterTodayEvents.size() > 0) {
            sortByDate(laterTodayEvents);
            String dateString = context.getString(R.string.wp_happening_soon_section_name_later_today);
            eventSections.add(
                new com.brivitra.patientengagement.happeningsoon.models.HappeningSoonEvent(laterTodayEvents, dateString, false));
        }

        if (tomorrowEvents.size() > 0) {
            sortByDate(tomorrowEvents);
            String dateString = context.getString(R.string.wp_happening_soon_section_name_tomorrow);
            eventSections.add(
                new com.brivitra.patientengagement.happeningsoon.models.HappeningSoonEvent(tomorrowEvents, dateString, false));
        }

        return eventSections;
    }

    // Used to order events within a section.
    private void sortByDate(ArrayList<HappeningSoonEvent> events) {
        // Sorts the list in place by ascending start time, using the same ISO-then-plain fallback
        // as sectioning, so every event reaching here has a non-null start.
        Collections.sort(events,
            new Comparator<HappeningSoonEvent>() {
                // Collections.sort never calls this equals; it only matters when this comparator
                // is compared with another object.
                @Override
                public boolean equals(Object obj) {
                    return false;
                }

                @Override
                public int compare(HappeningSoonEvent event1, HappeningSoonEvent event2) {
                    Date event1Start = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(event1.getStartIsoTime());
                    Date event2Start = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(event2.getStartIsoTime());

                    // Each event falls back to its own plain start date when its ISO time can't
                    // be parsed, the same start time used when the events were sectioned.
                    if (event1Start == null) {
                        //Fall back to the non-ISO start date when the ISO time can't be parsed.
                        event1Start = event1.getStartDate();
                    }
                    if (event2Start == null) {
                        event2Start = event2.getStartDate();
                    }

                    // A negative result places the earlier start first; equal starts keep their
                    // relative order because the sort is stable.
                    return event1Start.compareTo(event2Start);
                }
            }
        );
    }
}
