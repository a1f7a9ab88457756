/*
 * Holds one flowsheet row kind that the server lets patients fill from Google Fit: its display
 * name and its numeric data type, read from the row's XML element and carried between screens as a
 * Parcelable.
 */
package epic.mychart.android.library.googlefit;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.trackmyhealth.FlowsheetDataType;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A kind of flowsheet row that the organization lets patients fill from Google Fit, with the name it shows.
 */
public class AllowedRowInformation implements IParcelable {
    private String name;
    /**
     * Kept as the raw number; getDataType converts it on each call.
     */
    private int dataType;

    public AllowedRowInformation() {
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTagName) throws XmlPullParserException, IOException {
        int event;
        do {
            event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "name":
                        name = parser.nextText();
                        break;
                    case "datatype":
                        try {
                            // Surrounding whitespace is trimmed, so " 5 " gives 5; text that is
                            // not a number leaves the previous value, 0 on a fresh object.
                            dataType = Integer.parseInt(parser.nextText().trim());
                        } catch (NumberFormatException ignored) {
                        }
                        break;
                }
            }
        } while (XmlParserUtil.advance(parser, event, endTagName));
    }

    public String getName() {
        return name;
    }

    public FlowsheetDataType getDataType() {
        return FlowsheetDataType.toDataType(dataType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name first, then the data type; CREATOR reads them back in this order.
        dest.writeString(name);
        dest.writeInt(dataType);
    }

    public static final Parcelable.Creator<AllowedRowInformation> CREATOR = new Parcelable.Creator<AllowedRowInformation>() {
        @Override
        public AllowedRowInformation createFromParcel(Parcel in) {
            // Uses the empty constructor and sets the fields directly, since both fields are
            // private and have no setters.
            AllowedRowInformation info = new AllowedRowInformation();
            info.name = in.readString();
            info.dataType = in.readInt();
            return info;
        }

        @Override
        public AllowedRowInformation[] newArray(int size) {
            return new AllowedRowInformation[size];
        }
    };
}
