/*
 * Carries the name of the portal user who answered an offer, read from the XML of an Offer's
 * respondinguser element and passed through a Parcel as one string.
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
 * The portal user who answered a wait-list offer.
 */
public class RespondingMyChartUser implements IParcelable {
    /**
     * Stays null when the XML has no name element.
     */
    private String name;

    public RespondingMyChartUser() {
    }

    protected RespondingMyChartUser(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            // Only a start tag named name, compared lower-cased, is read; a later name element
            // overwrites an earlier one.
            if (event == XmlPullParser.START_TAG && TextHelper.toLowerCase(XmlParserUtil.getTagName(parser)).equals("name")) {
                name = parser.nextText();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single string, matched by the single read in the parcel constructor.
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RespondingMyChartUser> CREATOR = new Creator<RespondingMyChartUser>() {
        @Override
        public RespondingMyChartUser createFromParcel(Parcel in) {
            return new RespondingMyChartUser(in);
        }

        @Override
        public RespondingMyChartUser[] newArray(int size) {
            return new RespondingMyChartUser[size];
        }
    };
}
