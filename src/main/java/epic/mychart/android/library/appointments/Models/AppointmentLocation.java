/*
 * Holds a visit location read from the server's XML and carries it between Android components as a
 * Parcel. parseXml fills the fields from child tags matched in any letter case, and the Parcel
 * constructor reads back values in exactly the order writeToParcel writes them. Unknown tags are
 * skipped, and fields whose tags are absent keep their defaults: null strings and 0 coordinates.
 */
package epic.mychart.android.library.appointments.Models;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Where a visit takes place: its name, identifier, time zone and coordinates (0,0 when unknown).
 */
public class AppointmentLocation implements IParcelable {
    private String identifier;
    private String name;
    private String timeZone;
    private double latitude;
    private double longitude;

    public AppointmentLocation() {
    }

    protected AppointmentLocation(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        timeZone = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    /** The Olson id of the location's time zone, or null. */
    public String getTimeZone() {
        return timeZone;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Loops until XmlParserUtil reports that the parser has left endTag; only start tags are
        // acted on.
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // Tag names are lowercased first, so "TimeZone" and "timezone" both match. "id"
                // and "identifier" both fill identifier, and if both appear, the later one wins.
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "id":
                    case "identifier":
                        identifier = parser.nextText();
                        break;
                    case "name":
                        name = parser.nextText();
                        break;
                    case "timezone":
                        timeZone = parser.nextText();
                        break;
                    case "latitude":
                        // A latitude or longitude that is not a number becomes 0, the same as a
                        // missing one, so callers see 0 in both cases.
                        latitude = parseCoordinate(parser.nextText());
                        break;
                    case "longitude":
                        longitude = parseCoordinate(parser.nextText());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Double.parseDouble trims surrounding whitespace and reads " 43.07 " as 43.07; "abc" throws
     * NumberFormatException and null throws NullPointerException, and both give 0.
     */
    private static double parseCoordinate(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must match the Parcel constructor exactly; changing one without the
        // other shifts every later value.
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(timeZone);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild the object through the protected Parcel constructor.
     */
    public static final Creator<AppointmentLocation> CREATOR = new Creator<AppointmentLocation>() {
        @Override
        public AppointmentLocation createFromParcel(Parcel in) {
            return new AppointmentLocation(in);
        }

        @Override
        public AppointmentLocation[] newArray(int size) {
            return new AppointmentLocation[size];
        }
    };
}
