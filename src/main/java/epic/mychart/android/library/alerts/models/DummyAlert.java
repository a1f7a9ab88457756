/*
 * Holds one alert as read from the alerts service, either parsed from XML by parseXml or restored
 * from a Parcel, before a concrete BaseAlert subclass copies its values. AlertLoader later
 * overwrites the patient index with that of the patient being loaded. The parcel writer and the
 * Parcel constructor must handle the fields in the same order, so a field added to one must be
 * added to the other at the same position.
 */
package epic.mychart.android.library.alerts.models;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.alerts.AlertInfo;
import epic.mychart.android.library.alerts.AlertType;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Data structure class for an Alert. This will not be used directly. Instead we will load alerts into this DO and use them to populate our alert classes.
 *
 */
public class DummyAlert implements IParcelable {
    private int count;
    private String key;
    /**
     * Stays NONE when no type tag is present in the XML.
     */
    private AlertType alertType = AlertType.NONE;
    private int patientIndex;
    private final AlertInfo alertInfo;
    private boolean isPersistent = false;
    private int priority = 0;
    public DummyAlert() {
        alertInfo = new AlertInfo();
    }

    /**
     * Parses values for the Alert from the xml stream.
     *
     * @param parser    The XmlPullParser instance that is streaming in values
     * @param parentTag The name of the parent tag enclosing the current tag
     * @throws XmlPullParserException
     * @throws IOException
     */
    @Override
    public void parseXml(final XmlPullParser parser, final String parentTag) throws XmlPullParserException, IOException {
        // Parse XML
        int eventType = parser.next();
        // Reads events until the closing parent tag; tag names are lower-cased, so matching
        // ignores case, and unrecognised tags are skipped.
        while (XmlParserUtil.isInsideTag(parser, eventType, parentTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                String tagName = TextHelper.toLowerCase(XmlParserUtil.getTagName(parser));
                switch (tagName) {
                    case "type":
                        // The 2010 namespace sends the type's name; the others send its numeric value
                        final String namespace = parser.getNamespace();
                        final String nextString = parser.nextText();

                        // Any namespace other than the 2010 service sends an integer code, so a
                        // non-numeric value there makes Integer.valueOf throw
                        // NumberFormatException out of parseXml.
                        if (!namespace.equals(XmlParserUtil.getNamespaceUri(CustomAsyncTask.Namespace.MyChart_2010_Service))) {
                            alertType = AlertType.fromInt(Integer.valueOf(nextString));
                        } else {
                            alertType = AlertType.fromString(nextString);
                        }
                        break;
                    case "options":
                        alertInfo.parseFromXml(parser, "Options");
                        break;
                    case "count":
                        String ct = parser.nextText();
                        // An empty or missing count becomes 0, which BaseAlert.isSuppressed treats
                        // as hidden.
                        count = TextHelper.isNullOrEmpty(ct) ? 0 : Integer.parseInt(ct);
                        break;
                    case "patientindex":
                        // Passes the local user's index as the default when the tag text cannot be
                        // used as an integer.
                        patientIndex = TextHelper.parseIntOrDefault(parser.nextText(), Session.getLocalUserIndex());
                        break;
                    case "key":
                        key = parser.nextText();
                        break;
                    case "ispersistent":
                        // Boolean.valueOf yields true only for the text "true" in any letter case;
                        // anything else, including empty, gives false.
                        isPersistent = Boolean.valueOf(parser.nextText());
                        break;
                    case "priority":
                    	priority = Integer.valueOf(parser.nextText());
                        break;
                }
            }
            eventType = parser.next();
        }
    }

    public int getCount() {
        return count;
    }

    public AlertType getAlertType() {
        return alertType;
    }

    public int getPatientIndex() {
        return patientIndex;
    }

    public AlertInfo getAlertInfo() {
        return alertInfo;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(count);
        out.writeString(key);
        // The type travels as its integer code and is restored with AlertType.fromInt in the
        // Parcel constructor.
        out.writeInt(alertType.getTypeInt());
        out.writeInt(patientIndex);
        out.writeParcelable(alertInfo, flags);
        out.writeByte((byte) (isPersistent ? 1 : 0));
        out.writeInt(priority);
    }

    public static final Parcelable.Creator<DummyAlert> CREATOR = new Parcelable.Creator<DummyAlert>() {
        @Override
        public DummyAlert createFromParcel(final Parcel in) {
            return new DummyAlert(in);
        }

        @Override
        public DummyAlert[] newArray(final int size) {
            return new DummyAlert[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: count, key, type, index, options,
     * persistent byte, priority.
     */
    public DummyAlert(final Parcel in) {
        count = in.readInt();
        key = in.readString();
        alertType = AlertType.fromInt(in.readInt());
        patientIndex = in.readInt();
        alertInfo = in.readParcelable(AlertInfo.class.getClassLoader());
        isPersistent = in.readByte() != 0;
        priority = in.readInt();
    }

    /**
     * Called by AlertLoader to stamp each parsed alert with the index of the patient whose alerts
     * were requested.
     */
    public void setPatientIndex(int patientIndex) {
        this.patientIndex = patientIndex;
    }
}
