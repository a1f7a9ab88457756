/*
 * Models one wait-list offer. parseXml fills it from the server's XML, including a nested
 * appointment and a responding user, and the Parcel constructor and writeToParcel carry the same
 * fields in a fixed order. The owning wait-list entry is not part of either path: it must be
 * attached afterwards with setWaitListEntry, or getWaitListEntry returns null. compareTo orders
 * offers by expiration, so a sorted list puts the soonest offer first.
 */
package epic.mychart.android.library.appointments.Models;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An earlier opening offered to a patient on the wait list. Offers sort by how soon they expire,
 * so the best offer of an entry is the first in order.
 */
public class Offer implements IParcelable, Comparable<Offer> {

    /**
     * Each status has an integer code, used both in the XML and in the parcel; Error, with code
     * -1, stands for any code that could not be read.
     */
    public enum OfferStatus {
        Error(-1),
        Active(0),
        Accepted(1),
        Declined(2),
        Expired(3),
        Unavailable(4),
        Deleted(5);

        private final int value;

        OfferStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** A code with no matching status gives Error. */
        public static OfferStatus valueOf(int value) {
            // Scans the seven constants in turn; for example, 3 gives Expired and 9 gives Error.
            for (OfferStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return Error;
        }
    }

    private String id;
    /**
     * Starts as Error, so an offer whose XML lacks a status element still has a non-null status.
     */
    private OfferStatus status = OfferStatus.Error;
    private Date expirationDate;
    private AutoWaitListAppointment appointment;
    private RespondingMyChartUser respondingUser;
    /** Set by the owning entry after parsing or unparceling; not parcelled itself. */
    private WaitListEntry waitListEntry;

    public Offer() {
    }

    protected Offer(Parcel in) {
        id = in.readString();
        status = OfferStatus.valueOf(in.readInt());
        long time = in.readLong();
        // writeToParcel stores -1 for a missing date, so any value that is not positive comes back
        // as null.
        expirationDate = time > 0 ? new Date(time) : null;
        // Nested objects are read in the same order they were written; each comes back null if
        // null was written.
        appointment = in.readParcelable(AutoWaitListAppointment.class.getClassLoader());
        respondingUser = in.readParcelable(RespondingMyChartUser.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public OfferStatus getStatus() {
        return status;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public AutoWaitListAppointment getAppointment() {
        return appointment;
    }

    public RespondingMyChartUser getRespondingUser() {
        return respondingUser;
    }

    public WaitListEntry getWaitListEntry() {
        return waitListEntry;
    }

    public void setWaitListEntry(WaitListEntry waitListEntry) {
        this.waitListEntry = waitListEntry;
    }

    /** Earlier expiration first; an offer with no expiration date sorts last. */
    @Override
    public int compareTo(Offer other) {
        if (expirationDate == null) {
            // Two offers without dates compare equal; an offer without a date compares greater,
            // which places it after every dated offer.
            return other.expirationDate == null ? 0 : 1;
        }
        if (other.expirationDate == null) {
            return -1;
        }
        // When both are dated, an offer that expires a day sooner than the other gives a negative
        // result and sorts first.
        return expirationDate.compareTo(other.expirationDate);
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "id":
                        id = parser.nextText();
                        break;
                    case "status":
                        try {
                            // Text such as "2" maps to Declined; a number with no status, such as
                            // 9, gives Error through OfferStatus.valueOf.
                            status = OfferStatus.valueOf(Integer.parseInt(parser.nextText()));
                        } catch (NumberFormatException e) {
                            // Text that is not a number, or no text at all, also ends up as Error,
                            // because Integer.parseInt throws NumberFormatException for both.
                            status = OfferStatus.Error;
                        }
                        break;
                    case "expirationdatetime":
                        expirationDate = DateUtil.parseIso8601(parser.nextText(), DateUtil.DateFormatType.ISO_8601);
                        break;
                    case "appointment":
                        // A nil element leaves the field null instead of creating an empty object.
                        if (!XmlParserUtil.isNilElement(parser)) {
                            appointment = new AutoWaitListAppointment();
                            // The nested parseXml is given the element's own tag as its end tag.
                            appointment.parseXml(parser, "Appointment");
                        }
                        break;
                    case "respondinguser":
                        if (!XmlParserUtil.isNilElement(parser)) {
                            respondingUser = new RespondingMyChartUser();
                            respondingUser.parseXml(parser, "RespondingUser");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Status is written as its integer code, which the parcel constructor turns back into a
        // status with OfferStatus.valueOf.
        dest.writeInt(status.getValue());
        dest.writeLong(expirationDate == null ? -1 : expirationDate.getTime());
        dest.writeParcelable(appointment, flags);
        dest.writeParcelable(respondingUser, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
