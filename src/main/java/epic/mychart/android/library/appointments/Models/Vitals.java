/*
 * Holds six vital-sign readings as text, filled from server XML by parseXml and counted by
 * getCount and hasData. The readings cross Android Parcels through writeToParcel and the Parcel
 * constructor, which must handle the fields in the same fixed order: blood pressure, pulse,
 * temperature, respiration, height, weight. Any reading can stay null if its tag never appears.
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
 * The vital signs taken at a past visit, as text readings from the server.
 */
public class Vitals implements IParcelable {
    private String bloodPressure;
    private String pulse;
    private String temperature;
    private String respiration;
    private String height;
    private String weight;

    public Vitals() {
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them. Reordering either side
     * shifts every value into the wrong field without any error.
     */
    protected Vitals(Parcel in) {
        bloodPressure = in.readString();
        pulse = in.readString();
        temperature = in.readString();
        respiration = in.readString();
        height = in.readString();
        weight = in.readString();
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    public String getPulse() {
        return pulse;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getRespiration() {
        return respiration;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * The number of readings that have a value.
     */
    public int getCount() {
        // Null and empty readings both count as absent, so the result is from 0 to 6. For example,
        // with only pulse "72" and weight "150 lb" set, the loop counts 2.
        int count = 0;
        for (String value : new String[]{bloodPressure, pulse, temperature, respiration, height, weight}) {
            if (!TextHelper.isNullOrEmpty(value)) {
                count++;
            }
        }
        return count;
    }

    public boolean hasData() {
        // True once at least one reading has text. A Vitals built by the no-argument constructor
        // and never parsed reports false.
        return getCount() > 0;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Calls parser.next() before the first check, so the current event is skipped and reading
        // begins after it. The loop runs for as long as XmlParserUtil.isInsideElement judges the
        // parser to still be inside endTag.
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // Tag names are lowercased before matching, so "BloodPressure" and "bloodpressure"
                // fill the same field. Unknown tags are ignored. If a tag repeats, its last text
                // wins. nextText reads the element's text and leaves the parser on that element's
                // end tag.
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "bloodpressure":
                        bloodPressure = parser.nextText();
                        break;
                    case "pulse":
                        pulse = parser.nextText();
                        break;
                    case "temperature":
                        temperature = parser.nextText();
                        break;
                    case "respiration":
                        respiration = parser.nextText();
                        break;
                    case "height":
                        height = parser.nextText();
                        break;
                    case "weight":
                        weight = parser.nextText();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order as the Parcel constructor reads, or an unparceled copy gets its
        // readings swapped.
        dest.writeString(bloodPressure);
        dest.writeString(pulse);
        dest.writeString(temperature);
        dest.writeString(respiration);
        dest.writeString(height);
        dest.writeString(weight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a Vitals from a Parcel through the protected constructor, and
     * to make typed arrays.
     */
    public static final Creator<Vitals> CREATOR = new Creator<Vitals>() {
        @Override
        public Vitals createFromParcel(Parcel in) {
            return new Vitals(in);
        }

        @Override
        public Vitals[] newArray(int size) {
            return new Vitals[size];
        }
    };
}
