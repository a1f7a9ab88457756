/*
 * Holds the parts of a goal heading read from XML: a pattern code, the item being measured and up
 * to two target values. Goal.getDisplayTitle picks a localized string by the pattern and fills it
 * with the item and targets. The object is parcelled as four strings in field order.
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

public class TitleInfo implements IParcelable
{
    /**
     * Compared case-sensitively in Goal.getDisplayTitle against codes such as "gt" or "gtelte";
     * null or an unlisted code makes the goal show its plain title.
     */
    private String pattern;
    /**
     * When null or empty, Goal.getDisplayTitle uses the goal type's localized name instead.
     */
    private String item;
    /**
     * Used by every pattern except lt and lte.
     */
    private String target1;
    /**
     * Used by lt, lte and the four range patterns such as gtlt.
     */
    private String target2;

    public TitleInfo() {}

    @Override
    public void parseXml(XmlPullParser parser, String endName) throws XmlPullParserException, IOException
    {
        // Steps past the element's own start tag so that only its children are matched.
        int event = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, event, endName))
        {
            if (event == XmlPullParser.START_TAG)
            {
                String currentName = XmlParserUtil.getElementName(parser);
                // Matching is case-insensitive; a repeated element overwrites the earlier value,
                // and fields whose elements are absent stay null.
                switch (TextHelper.toLowerCase(currentName))
                {
                    case "pattern":
                        pattern = parser.nextText();
                        break;
                    case "item":
                        item = parser.nextText();
                        break;
                    case "target1":
                        target1 = parser.nextText();
                        break;
                    case "target2":
                        target2 = parser.nextText();
                        break;

                }
            }
            event = parser.next();
        }
    }

    /**
     * @return The pattern.
     */
    public String getPattern()
    {
        return pattern;
    }

    /**
     * @return The item.
     */
    public String getItem()
    {
        return item;
    }

    /**
     * @return Target 1.
     */
    public String getTarget1()
    {
        return target1;
    }

    /**
     * @return Target 2.
     */
    public String getTarget2()
    {
        return target2;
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
        dest.writeString(pattern);
        dest.writeString(item);
        dest.writeString(target1);
        dest.writeString(target2);
    }

    /**
     * Reads pattern, item, target1 and target2 in the same order that writeToParcel writes them.
     */
    public TitleInfo(Parcel source) {
        pattern = source.readString();
        item = source.readString();
        target1 = source.readString();
        target2 = source.readString();
    }

    /**
     * Android calls this creator to rebuild TitleInfo objects, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<TitleInfo> CREATOR = new Parcelable.Creator<TitleInfo>()
    {
        @Override
        public TitleInfo createFromParcel(Parcel source)
        {
            return new TitleInfo(source);
        }

        @Override
        public TitleInfo[] newArray(int size)
        {
            return new TitleInfo[size];
        }
    };


}
