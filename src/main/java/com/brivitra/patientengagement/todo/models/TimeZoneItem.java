/*
 * Describes one time zone by ID for display. initialize resolves the TimeZone and derives city,
 * long name, abbreviation and GMT offset text for a reference date, which defaults to the current
 * time. Getters rebuild those values when they are empty, as in an instance where only the
 * serialized Title was set. Equality and hashing use only the ID, while sorting uses primary,
 * pinned and city.
 */
package com.brivitra.patientengagement.todo.models;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Ordering puts the primary item first, then pinned items, then the rest by city name. Two primary
 * or two pinned items are ordered among themselves by city name.
 */
public class TimeZoneItem implements Comparable {
    private String city;
    private Date date;
    private String displayName;
    private String gmtOffset;
    private TimeZone timeZone;
    private String abbreviation;

    @SerializedName("Title")
    private String timeZoneId;

    private boolean pinned = false;
    private boolean primary = false;

    public TimeZoneItem(String timeZoneId) {
        this.timeZoneId = timeZoneId;
        initialize();
    }

    /**
     * TimeZone.getTimeZone falls back to GMT for an ID it does not know.
     */
    private void initialize() {
        this.timeZone = TimeZone.getTimeZone(this.timeZoneId);

        if (date == null) {
            this.date = Calendar.getInstance(this.timeZone).getTime();

        }

        // The city is the last ID segment with underscores turned into spaces, e.g.
        // "America/New_York" gives "New York".
        String[] arr = timeZone.getID().split("/");
        this.city = arr[arr.length - 1].replace('_', ' ');

        boolean daylight = timeZone.inDaylightTime(date);
        displayName = timeZone.getDisplayName(daylight, TimeZone.LONG);
        abbreviation = timeZone.getDisplayName(daylight, TimeZone.SHORT);
        // Names not starting with GMT, such as "EST", get offset text built from getUtcOffset.
        // gmtOffset is set before the abbreviation is shortened, so "GMT+05:00" stays whole in
        // gmtOffset while the abbreviation becomes "GMT+5".
        if (!abbreviation.startsWith("GMT")) {
            gmtOffset = "GMT" + formatOffset(getUtcOffset());
        } else {
            gmtOffset = abbreviation;
        }

        // Trims the offset text: "GMT+05:30" becomes "GMT+5:30" and "GMT+05:00" becomes "GMT+5".
        abbreviation = abbreviation.replace("+0", "+");
        abbreviation = abbreviation.replace(":00", "");
    }

    public String getCity() {
        if (city == null || city.isEmpty()) {
            initialize();
        }
        return city;
    }

    /**
     * Adds one hour to the raw offset when the reference date falls in daylight time, e.g. a raw
     * -5 h becomes -14,400,000 ms; the ID "GMT" returns 0 at once.
     */
    public int getUtcOffset() {
        if (timeZone.getID().equals("GMT")) {
            return 0;
        }
        int offset = timeZone.getRawOffset();
        if (timeZone.inDaylightTime(date)) {
            offset += TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);
        }
        return offset;
    }

    public String getGmtOffset() {
        if (gmtOffset == null || gmtOffset.isEmpty()) {
            initialize();
        }
        return this.gmtOffset;
    }

    /**
     * Primary beats non-primary, then pinned beats unpinned, then cities compare as strings, so
     * "Denver" sorts before "Tokyo" when neither item is primary or pinned.
     */
    @Override
    public int compareTo(Object o) {
        TimeZoneItem timeZone = (TimeZoneItem) o;
        if (this.isPrimary() && !timeZone.isPrimary()) {
            return -1;
        }
        if (timeZone.isPrimary() && !this.isPrimary()) {
            return 1;
        }
        if (this.isPinned() && !timeZone.isPinned()) {
            return -1;
        }
        if (timeZone.isPinned() && !this.isPinned()) {
            return 1;
        }
        return getCity().compareTo(timeZone.getCity());
    }

    public TimeZoneItem(String timeZoneId, Date date) {
        this.timeZoneId = timeZoneId;
        this.date = date;
        initialize();
    }

    public String getDisplayName() {
        if (displayName == null || displayName.isEmpty()) {
            initialize();
        }
        return displayName;
    }

    public String getAbbreviation() {
        if (abbreviation == null || abbreviation.isEmpty()) {
            initialize();
        }
        return abbreviation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        TimeZoneItem that = (TimeZoneItem) obj;
        return Objects.equals(timeZoneId, that.timeZoneId);
    }

    /**
     * Negative values get a minus sign and recurse on the magnitude. Example: 19,800,000 ms is 5
     * hours and 330 - 300 = 30 minutes, giving "05:30"; -14,400,000 gives "-04:00".
     */
    private String formatOffset(int offset) {
        if (offset < 0) {
            return "-" + formatOffset(-offset);
        }
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toHours(offset),
                TimeUnit.MILLISECONDS.toMinutes(offset) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(offset))
        );
    }

    public TimeZone getTimeZone() {
        if (timeZone == null) {
            initialize();
        }
        return timeZone;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.timeZoneId);
    }
}
