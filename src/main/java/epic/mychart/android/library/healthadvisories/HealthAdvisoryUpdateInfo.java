/*
 * Holds the mark-as-complete state of one health advisory, filled either by parseXml from server
 * XML or by the Parcel constructor, and written out again by writeToParcel. The parcel layout is a
 * two-element boolean array followed by two longs for the dates, with -1 standing for a null date.
 * The Parcel constructor must read these in exactly the order writeToParcel writes them.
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
 * Class holding information from the HealthAdvisoryUpdateInfo object
 */
public class HealthAdvisoryUpdateInfo implements IParcelable {
    // Can this health advisory be updated?
    private boolean canMarkAsComplete;
    // The earliest date a user can mark this topic as complete
    private Date earliestCompletionDate;
    // The date the user originally entered for this topic
    private Date enteredDate;
    // Is an update to this topic pending?
    private boolean updatePending;

    public boolean getCanMarkAsComplete() {
        return canMarkAsComplete;
    }

    public Date getEnteredDate() {
        return enteredDate;
    }

    public boolean getUpdatePending() {
        return updatePending;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Both flags share one array: canMarkAsComplete at index 0 and updatePending at index 1.
        // The Parcel constructor reads them back by those indices.
        dest.writeBooleanArray(new boolean[]{
                canMarkAsComplete,
                updatePending
        });
        // A null date is written as -1, and readDate turns -1 back into null.
        dest.writeLong(earliestCompletionDate != null ? earliestCompletionDate.getTime() : -1);
        // This long must follow earliestCompletionDate, because the Parcel constructor reads the
        // two dates in that order.
        dest.writeLong(enteredDate != null ? enteredDate.getTime() : -1);
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        int event = parser.next();

        // Loops until the parser leaves the element named by endTag. Unknown child elements are
        // skipped, and fields whose tags are absent keep their defaults of false or null.
        while (XmlParserUtil.isInsideElement(parser, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getElementName(parser)) {
                    case "CanMarkAsComplete":
                        // Boolean.valueOf gives true only for the text "true", ignoring case. Any
                        // other text, including empty text, gives false.
                        canMarkAsComplete = Boolean.valueOf(parser.nextText());
                        break;
                    case "EarliestCompletionDateISO":
                        earliestCompletionDate = DateUtil.parseDate(parser.nextText(), DateUtil.DateFormatType.SERVER_DATE);
                        break;
                    case "EnteredDateISO":
                        enteredDate = DateUtil.parseDate(parser.nextText(), DateUtil.DateFormatType.SERVER_DATE);
                        break;
                    case "IsUpdatePending":
                        updatePending = Boolean.valueOf(parser.nextText());
                        break;
                }
            }

            event = parser.next();
        }
    }

    HealthAdvisoryUpdateInfo() {

    }

    HealthAdvisoryUpdateInfo(Parcel parcel) {
        boolean[] boolArray = new boolean[2];
        // The array length must match the two flags written, or Parcel.readBooleanArray throws.
        parcel.readBooleanArray(boolArray);

        canMarkAsComplete = boolArray[0];
        // Must be read before enteredDate to match the write order.
        earliestCompletionDate = readDate(parcel);
        enteredDate = readDate(parcel);
        updatePending = boolArray[1];
    }

    private Date readDate(Parcel parcel) {
        long time = parcel.readLong();
        return time != -1 ? new Date(time) : null;
    }

    public static final Parcelable.Creator<HealthAdvisoryUpdateInfo> CREATOR =
            new Parcelable.Creator<HealthAdvisoryUpdateInfo>() {
                @Override
                public HealthAdvisoryUpdateInfo createFromParcel(Parcel parcel) {
                    return new HealthAdvisoryUpdateInfo(parcel);
                }

                @Override
                public HealthAdvisoryUpdateInfo[] newArray(int i) {
                    return new HealthAdvisoryUpdateInfo[i];
                }
            };
}
