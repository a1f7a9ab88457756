/*
 * Holds one goal reading parsed from XML: its display text, numeric text, title, date and
 * compliance class. Dates are parsed with DateUtil's server format, and compliance text is mapped
 * to ComplianceClassEnum. For parceling, a missing date becomes -1 and the compliance class is
 * written as its constant name.
 */
package epic.mychart.android.library.clinical;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Reading implements IParcelable
{
    /**
     * Unlike Goal's fields, these have no defaults, so each stays null when its element is absent.
     */
    private String valueText;
    /**
     * Parcelled but not returned by any getter here.
     */
    private String numericValue;
    private String valueTitle;
    private Date date;
    private ComplianceClassEnum complianceClass;

    @Override
    public void parseXml(XmlPullParser parser, String endName) throws XmlPullParserException, IOException
    {
        // Steps past the reading's own start tag before looking at its children.
        int event = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, event, endName))
        {
            if (event == XmlPullParser.START_TAG)
            {
                String currentName = XmlParserUtil.getElementName(parser);
                // Matching is case-insensitive, so Value, VALUE and value all set valueText; a
                // repeated element overwrites the earlier one.
                switch (TextHelper.toLowerCase(currentName))
                {
                    case "valuetitle":
                        valueTitle = parser.nextText();
                        break;
                    case "value":
                        valueText = parser.nextText();
                        break;
                    case "numericvalue":
                        numericValue = parser.nextText();
                        break;
                    case "dateiso":
                        // The DateISO text is converted with the SERVER_DATE format rather than
                        // stored as a string.
                        date = DateUtil.parseDate(parser.nextText(), DateUtil.DateFormatType.SERVER_DATE);
                        break;
                    case "complianceclass":
                        // getEnum never returns null, so once a ComplianceClass element is present
                        // the field always holds one of the three constants.
                        complianceClass = ComplianceClassEnum.getEnum(parser.nextText());
                        break;
                }
            }
            event = parser.next();
        }
    }

    /**
     * @return The value text.
     */
    public String getValueText()
    {
        return valueText;
    }

    /**
     * @return The value title.
     */
    public String getValueTitle()
    {
        return valueTitle;
    }

    /**
     * @return The date.
     */
    public Date getDate()
    {
        return date;
    }

    public ComplianceClassEnum getComplianceClass()
    {
        return complianceClass;
    }

    /**
     * Compliance state of a reading; UNKNOWN covers anything other than the two recognized words.
     */
    public static enum ComplianceClassEnum
    {
        COMPLIANT,
        NONCOMPLIANT,
        UNKNOWN;

        /**
         * Matches case-insensitively: "NonCompliant" gives NONCOMPLIANT, "compliant" gives
         * COMPLIANT, and null, "" or "partial" give UNKNOWN.
         */
        public static ComplianceClassEnum getEnum(String compliance)
        {
            ComplianceClassEnum complianceClass;
            if(compliance == null)
            {
                complianceClass = UNKNOWN;
            }
            else
            {
                switch (TextHelper.toLowerCase(compliance))
                {
                    case "noncompliant":
                        complianceClass = NONCOMPLIANT;
                        break;
                    case "compliant":
                        complianceClass = COMPLIANT;
                        break;
                    default:
                        complianceClass = UNKNOWN;
                        break;
                }
            }

            return complianceClass;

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
        dest.writeString(valueText);
        dest.writeString(numericValue);
        dest.writeString(valueTitle);
        // -1 marks a missing date; the constructor treats any negative number it reads back as no
        // date.
        dest.writeLong(date == null ? -1: date.getTime());
        // A reading never given a ComplianceClass element has null here, which is sent as a null
        // string and read back as null.
        dest.writeString(complianceClass == null ? null : complianceClass.toString());

    }

        /**
         * Reads in the order writeToParcel wrote: the three strings, then the date as a long, then
         * the compliance name.
         */
        public Reading(Parcel source)
    {
        valueText = source.readString();
        numericValue = source.readString();
        valueTitle = source.readString();
        // Holds the epoch milliseconds written by writeToParcel, or -1 when the reading had no
        // date.
        long fileLength = source.readLong();
        if(fileLength >=0)
        {
            this.date = new Date(fileLength);
        }
        // A null string means no compliance class; otherwise valueOf needs the exact constant name
        // written by writeToParcel and throws on anything else.
        String compliance = source.readString();
        complianceClass = compliance == null ? null : ComplianceClassEnum.valueOf(compliance);
    }

        /**
         * Android calls this creator to rebuild Reading objects, and arrays of them, from a
         * parcel.
         */
        public static final Parcelable.Creator<Reading> CREATOR = new Parcelable.Creator<Reading>()
    {
        @Override
        public Reading createFromParcel(Parcel source)
        {
            return new Reading(source);
        }

        @Override
        public Reading[] newArray(int size)
        {
            return new Reading[size];
        }
    };

        // </editor-fold>

        public Reading(){}
}
