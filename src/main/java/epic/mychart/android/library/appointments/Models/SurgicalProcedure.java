/*
 * Holds one procedure's name, detail text and primary surgeon, read from XML by parseXml or moved
 * through a Parcel. The surgeon is a nested Provider parsed by its own parseXml, and both parcel
 * paths handle the three fields in the order name, detail, surgeon.
 */
package epic.mychart.android.library.appointments.Models;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One procedure of a surgical case, with its detail line and primary surgeon.
 */
public class SurgicalProcedure implements IParcelable {
    private String name;
    private String detail;
    /**
     * Null until a primarysurgeon element is parsed; a null surgeon also stays null through the
     * parcel.
     */
    private Provider surgeon;

    public SurgicalProcedure() {
    }

    protected SurgicalProcedure(Parcel in) {
        name = in.readString();
        detail = in.readString();
        // The Provider class loader is passed so the nested parcelable can be rebuilt.
        surgeon = in.readParcelable(Provider.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public Provider getSurgeon() {
        return surgeon;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "name":
                        name = parser.nextText();
                        break;
                    case "detail":
                        detail = parser.nextText();
                        break;
                    case "primarysurgeon":
                        // A new Provider is built for each element, so a second primarysurgeon
                        // element replaces the first; the nested parser is given PrimarySurgeon as
                        // its end tag.
                        surgeon = new Provider(true);
                        surgeon.parseXml(parser, "PrimarySurgeon");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeParcelable(surgeon, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurgicalProcedure> CREATOR = new Creator<SurgicalProcedure>() {
        @Override
        public SurgicalProcedure createFromParcel(Parcel in) {
            return new SurgicalProcedure(in);
        }

        @Override
        public SurgicalProcedure[] newArray(int size) {
            return new SurgicalProcedure[size];
        }
    };
}
