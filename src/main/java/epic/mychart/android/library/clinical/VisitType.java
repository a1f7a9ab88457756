/*
 * Holds a visit type's id, name and index as text read from the Id, Name and Index child elements.
 * It copies these fields to and from an Android parcel, and the class exposes no getters for them.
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

public class VisitType implements IParcelable
{
    /**
     * Empty-string defaults mean a missing element leaves "" rather than null.
     */
    private String visitId = "";
    private String visitName = "";
    private String visitIndex = "";

    public VisitType() {}

    @Override
    public void parseXml(XmlPullParser parser, String endName) throws XmlPullParserException, IOException
    {
        // Steps past the element's own start tag; the loop ends at the endName end tag.
        int event = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, event, endName))
        {
            if (event == XmlPullParser.START_TAG)
            {
                String currentName = XmlParserUtil.getElementName(parser);
                // Matching is case-insensitive; other elements are ignored, and a repeated element
                // overwrites the earlier value.
                String currentNameLower = TextHelper.toLowerCase(currentName);

                if (currentNameLower.equals("id"))
                {
                    visitId = parser.nextText();
                }
                else if (currentNameLower.equals("name"))
                {
                    visitName = parser.nextText();
                }
                else if (currentNameLower.equals("index"))
                {
                    visitIndex = parser.nextText();
                }
            }
            event = parser.next();
        }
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
        dest.writeString(visitId);
        dest.writeString(visitName);
        dest.writeString(visitIndex);
    }

    /**
     * Reads visitId, visitName and visitIndex in the same order that writeToParcel writes them.
     */
    public VisitType(Parcel source) {
        visitId = source.readString();
        visitName = source.readString();
        visitIndex = source.readString();
    }

    /**
     * Android calls this creator to rebuild VisitType objects, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<VisitType> CREATOR = new Parcelable.Creator<VisitType>()
    {
        @Override
        public VisitType createFromParcel(Parcel source)
        {
            return new VisitType(source);
        }

        @Override
        public VisitType[] newArray(int size)
        {
            return new VisitType[size];
        }
    };


}
