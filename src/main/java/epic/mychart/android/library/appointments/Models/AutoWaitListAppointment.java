/*
 * Holds one appointment of a wait-list entry, parsed from server XML and passed between components
 * as a Parcel. parseXml fills the date, two time-zone ids, the subtitle and a nested Provider. The
 * time zones stay as id strings and become TimeZone objects only when a getter asks for them. The
 * Parcel constructor reads the fields in the order writeToParcel writes them, with the date stored
 * as epoch milliseconds.
 */
package epic.mychart.android.library.appointments.Models;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An appointment as a wait-list entry names it: the visit the patient holds, or the one an offer
 * would give them.
 */
public class AutoWaitListAppointment implements IParcelable {
    private Date dateTime;
    /**
     * Stored as id strings, which is what the parcel writes and reads back.
     */
    private String timeZoneId;
    private String deptTimeZoneId;
    private String subtitle;
    private Provider provider;

    public AutoWaitListAppointment() {
    }

    protected AutoWaitListAppointment(Parcel in) {
        long time = in.readLong();
        // writeToParcel writes -1 for a null date, and any value not above 0 comes back as null,
        // so a date at or before the epoch, such as time 0, is also read back as null.
        dateTime = time > 0 ? new Date(time) : null;
        timeZoneId = in.readString();
        deptTimeZoneId = in.readString();
        subtitle = in.readString();
        // A provider written as null comes back as null here.
        provider = in.readParcelable(Provider.class.getClassLoader());
    }

    public Date getDateTime() {
        return dateTime;
    }

    /** The appointment's own time zone, or null when the server sent none. */
    public TimeZone getTimeZone() {
        // TimeZone.getTimeZone gives GMT for an id it does not know, so a non-empty but unknown id
        // yields GMT, not null; the same holds for the department's zone below.
        return TextHelper.isNullOrEmpty(timeZoneId) ? null : TimeZone.getTimeZone(timeZoneId);
    }

    /** The department's time zone, or null when the server sent none. */
    public TimeZone getDeptTimeZone() {
        return TextHelper.isNullOrEmpty(deptTimeZoneId) ? null : TimeZone.getTimeZone(deptTimeZoneId);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Provider getProvider() {
        return provider;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "datetime":
                        dateTime = DateUtil.parseIso8601(parser.nextText(), DateUtil.DateFormatType.ISO_8601);
                        break;
                    case "timezone":
                        timeZoneId = parser.nextText();
                        break;
                    case "depttimezone":
                        deptTimeZoneId = parser.nextText();
                        break;
                    case "subtitle":
                        subtitle = parser.nextText();
                        break;
                    case "provider":
                        // Provider.parseXml reads on until the end tag "Provider", so the
                        // provider's child tags are consumed there and never reach this switch.
                        provider = new Provider(true);
                        provider.parseXml(parser, "Provider");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; a null date is written as -1.
        dest.writeLong(dateTime == null ? -1 : dateTime.getTime());
        dest.writeString(timeZoneId);
        dest.writeString(deptTimeZoneId);
        dest.writeString(subtitle);
        dest.writeParcelable(provider, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AutoWaitListAppointment> CREATOR = new Creator<AutoWaitListAppointment>() {
        @Override
        public AutoWaitListAppointment createFromParcel(Parcel in) {
            return new AutoWaitListAppointment(in);
        }

        @Override
        public AutoWaitListAppointment[] newArray(int size) {
            return new AutoWaitListAppointment[size];
        }
    };
}
