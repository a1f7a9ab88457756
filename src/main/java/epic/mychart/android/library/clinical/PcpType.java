/*
 * Holds a provider's PCP type as three text fields read from XML child elements. It carries these
 * fields through an Android parcel in the order pcpGeneral, name, value.
 */
package epic.mychart.android.library.clinical;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PcpType implements IParcelable
{
    /**
     * Empty strings are the defaults, so a missing element yields "" instead of null; pcpGeneral
     * is parcelled but has no getter.
     */
    private String pcpGeneral = "";
    private String name = "";
    private String value = "";

    public PcpType() {}

    @Override
    public void parseXml(XmlPullParser parser, String endName) throws XmlPullParserException, IOException
    {
        // Steps past the element's own start tag; the loop then runs until shouldContinueParsing
        // reports the endName end tag.
        int event = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, event, endName))
        {
            if (event == XmlPullParser.START_TAG)
            {
                String currentName = XmlParserUtil.getElementName(parser);
                // Lowercasing lets element names match regardless of case; other elements are
                // ignored, and a repeated element overwrites the earlier value.
                String currentNameLower = TextHelper.toLowerCase(currentName);

                if (currentNameLower.equals("pcpgeneral"))
                {
                    pcpGeneral = parser.nextText();
                }
                else if (currentNameLower.equals("name"))
                {
                    name = parser.nextText();
                }
                else if (currentNameLower.equals("value"))
                {
                    value = parser.nextText();
                }
            }
            event = parser.next();
        }
    }

    /**
     * @return The name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return The value.
     */
    public String getValue()
    {
        return value;
    }

    // <editor-fold desc="IParcelable">

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(pcpGeneral);
        dest.writeString(name);
        dest.writeString(value);
    }

    /**
     * Must read the three strings in the same order that writeToParcel writes them.
     */
    public PcpType(Parcel source) {
        pcpGeneral = source.readString();
        name = source.readString();
        value = source.readString();
    }

    /**
     * Android calls this creator to rebuild PcpType objects, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<PcpType> CREATOR = new Parcelable.Creator<PcpType>()
    {
        @Override
        public PcpType createFromParcel(Parcel source)
        {
            return new PcpType(source);
        }

        @Override
        public PcpType[] newArray(int size)
        {
            return new PcpType[size];
        }
    };

    // </editor-fold>


}
