/*
 * Holds one after visit summary PDF entry, read from server XML and carried between components as
 * a Parcel. parseXml fills the title, url and banner text from child tags matched in any letter
 * case. writeToParcel and the Parcel constructor move the same three strings in the same order, so
 * the two must change together.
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
 * One after visit summary PDF of a past visit: its title, where to load it and the banner shown
 * above it.
 */
public class AvsPdf implements IParcelable {
    private String title;
    private String url;
    private String bannerText;

    public AvsPdf() {
    }

    protected AvsPdf(Parcel in) {
        title = in.readString();
        url = in.readString();
        bannerText = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getBannerText() {
        return bannerText;
    }

    /** The list of PDFs shows each by its title. */
    @Override
    public String toString() {
        // An entry whose XML had no title tag returns null here.
        return title;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // Unknown tags are ignored, and a repeated tag overwrites the earlier value, so
                // the last title, url or banner text read wins.
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "title":
                        title = parser.nextText();
                        break;
                    case "url":
                        url = parser.nextText();
                        break;
                    case "bannertext":
                        bannerText = parser.nextText();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them; any of the three may be null, which
        // writeString and readString carry through.
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(bannerText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AvsPdf> CREATOR = new Creator<AvsPdf>() {
        @Override
        public AvsPdf createFromParcel(Parcel in) {
            return new AvsPdf(in);
        }

        @Override
        public AvsPdf[] newArray(int size) {
            return new AvsPdf[size];
        }
    };
}
