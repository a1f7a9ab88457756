/*
 * Reads one eCheck-in step's id from XML or from a Parcel, and writes it back to a Parcel; that id
 * string is its only state.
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
 * One step of eCheck-in still to be done for a visit, named by the server's step id.
 */
public class ECheckInStep implements IParcelable {
    /**
     * Starts as an empty string rather than null, and keeps that value until an id element is
     * read.
     */
    private String id = "";

    public ECheckInStep() {
    }

    protected ECheckInStep(Parcel in) {
        id = in.readString();
    }

    public String getId() {
        return id;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            // Any start tag named id, compared lower-cased, sets the field; if several appear, the
            // last one wins.
            if (event == XmlPullParser.START_TAG && TextHelper.toLowerCase(XmlParserUtil.getTagName(parser)).equals("id")) {
                id = parser.nextText();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field written, so the parcel constructor reads back exactly one string.
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ECheckInStep> CREATOR = new Creator<ECheckInStep>() {
        @Override
        public ECheckInStep createFromParcel(Parcel in) {
            return new ECheckInStep(in);
        }

        @Override
        public ECheckInStep[] newArray(int size) {
            return new ECheckInStep[size];
        }
    };
}
