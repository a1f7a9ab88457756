/*
 * Holds one health advisory topic read from the server's XML and carried between screens as a
 * Parcelable. parseXml fills the fields from child elements until the given end tag. It turns the
 * status code into a Status and the ISO date strings into Dates, and hands the UpdateInformation
 * element to a nested HealthAdvisoryUpdateInfo parser. writeToParcel and the Parcel constructor
 * must write and read the fields in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package epic.mychart.android.library.healthadvisories;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A health advisory (health reminder) topic as the healthAdvisory service returns it: its name,
 * status and dates, and whether it can be marked complete.
 */
public class HealthAdvisory implements IParcelable {

    /**
     * The topic's status, read from the server's status code (such as "100_OVERDUE").
     */
    public enum Status {
        Unknown, Overdue, Due, DueSoon, Postponed, NotDue, Addressed, Completed, AgedOut, Excluded;

        static Status fromCode(String code) {
            // Trims and upper-cases the code before matching, so " 200_due " gives Due. Null
            // becomes the empty string and, like any unlisted code, gives Unknown. 700_SATISFIED
            // maps to Completed.
            switch (code == null ? "" : code.trim().toUpperCase()) {
                case "100_OVERDUE":
                    return Overdue;
                case "200_DUE":
                    return Due;
                case "300_DUESOON":
                    return DueSoon;
                case "400_POSTPONED":
                    return Postponed;
                case "500_NOTDUE":
                    return NotDue;
                case "600_ADDRESSED":
                    return Addressed;
                case "700_SATISFIED":
                    return Completed;
                case "800_AGED_OUT":
                    return AgedOut;
                case "900_EXCLUDED":
                    return Excluded;
                default:
                    return Unknown;
            }
        }
    }

    private String id;
    private String name;
    private String prose;
    private String statusText;
    /**
     * Starts as Unknown, and fromCode never returns null, so status is never null; writeToParcel
     * relies on that when it calls ordinal().
     */
    private Status status = Status.Unknown;
    private Date dueDate;
    private Date lastDoneDate;
    private Date postponedDate;
    private HealthAdvisoryUpdateInfo updateInfo;

    public HealthAdvisory() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProse() {
        return prose;
    }

    public Status getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public Date getLastDoneDate() {
        return lastDoneDate;
    }

    public Date getPostponedDate() {
        return postponedDate;
    }

    public HealthAdvisoryUpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Reads past the current start tag, then walks events until XmlParserUtil reports the end
        // tag. Elements not named in the switch are ignored, though their child elements are still
        // examined on later passes.
        int event = parser.next();

        while (XmlParserUtil.isInsideElement(parser, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getElementName(parser)) {
                    case "TopicID":
                        // nextText leaves the parser on this element's end tag, so the next() at
                        // the loop's end moves on to the following node.
                        id = parser.nextText();
                        break;
                    case "Name":
                        name = parser.nextText();
                        break;
                    case "Prose":
                        prose = parser.nextText();
                        break;
                    case "Status":
                        status = Status.fromCode(parser.nextText());
                        break;
                    case "StatusText":
                        statusText = parser.nextText();
                        break;
                    case "DueDateISO":
                        dueDate = DateUtil.parseDate(parser.nextText(), DateUtil.DateFormatType.SERVER_DATE);
                        break;
                    case "LastDoneDateISO":
                        lastDoneDate = DateUtil.parseDate(parser.nextText(), DateUtil.DateFormatType.SERVER_DATE);
                        break;
                    case "PostponedDateISO":
                        postponedDate = DateUtil.parseDate(parser.nextText(), DateUtil.DateFormatType.SERVER_DATE);
                        break;
                    case "UpdateInformation":
                        // A fresh object is built each time and given the element's own end tag to
                        // stop at.
                        updateInfo = new HealthAdvisoryUpdateInfo();
                        updateInfo.parseXml(parser, "UpdateInformation");
                        break;
                }
            }

            event = parser.next();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(prose);
        dest.writeString(statusText);
        // Stored as the enum's ordinal, so reordering or inserting Status constants changes what
        // existing parcels decode to.
        dest.writeInt(status.ordinal());
        // Dates go as epoch milliseconds, with -1 standing for a missing date; readDate turns -1
        // back into null.
        dest.writeLong(dueDate != null ? dueDate.getTime() : -1);
        dest.writeLong(lastDoneDate != null ? lastDoneDate.getTime() : -1);
        dest.writeLong(postponedDate != null ? postponedDate.getTime() : -1);
        dest.writeParcelable(updateInfo, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch would shift
     * every later value.
     */
    HealthAdvisory(Parcel in) {
        id = in.readString();
        name = in.readString();
        prose = in.readString();
        statusText = in.readString();
        status = Status.values()[in.readInt()];
        dueDate = readDate(in);
        lastDoneDate = readDate(in);
        postponedDate = readDate(in);
        updateInfo = in.readParcelable(HealthAdvisoryUpdateInfo.class.getClassLoader());
    }

    private static Date readDate(Parcel in) {
        long time = in.readLong();
        return time != -1 ? new Date(time) : null;
    }

    /**
     * Android uses this to rebuild advisories from parcels, such as ones passed in intent extras.
     */
    public static final Parcelable.Creator<HealthAdvisory> CREATOR = new Parcelable.Creator<HealthAdvisory>() {
        @Override
        public HealthAdvisory createFromParcel(Parcel in) {
            return new HealthAdvisory(in);
        }

        @Override
        public HealthAdvisory[] newArray(int size) {
            return new HealthAdvisory[size];
        }
    };
}
