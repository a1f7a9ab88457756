/*
 * Holds a visit's copay amounts as two doubles, filled either by parseXml from the server's XML or
 * from a Parcel through CREATOR. Both paths carry the amounts in the same order, due then paid, so
 * the parcel constructor and writeToParcel must stay in step.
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
 * The copay of a visit: what is due and what has been paid.
 */
public class Copay implements IParcelable {
    /**
     * Stays 0 when the XML has no amountdue element or its text does not parse.
     */
    private double amountDue;
    private double amountPaid;

    public Copay() {
    }

    protected Copay(Parcel in) {
        amountDue = in.readDouble();
        amountPaid = in.readDouble();
    }

    public double getAmountDue() {
        return amountDue;
    }

    public double getAmountPaid() {
        return amountPaid;
    }

    /**
     * Turns element text into a number, falling back to 0 when the text is not a number or is
     * null; for example "12.50" gives 12.5 and "n/a" gives 0.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String tag = TextHelper.toLowerCase(XmlParserUtil.getTagName(parser));
                // The tag name is lower-cased before it is compared, so "AmountDue" and
                // "amountdue" both match.
                if (tag.equals("amountdue")) {
                    amountDue = parseAmount(parser.nextText());
                } else if (tag.equals("amountpaid")) {
                    amountPaid = parseAmount(parser.nextText());
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amountDue);
        dest.writeDouble(amountPaid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Copay> CREATOR = new Creator<Copay>() {
        @Override
        public Copay createFromParcel(Parcel in) {
            return new Copay(in);
        }

        @Override
        public Copay[] newArray(int size) {
            return new Copay[size];
        }
    };
}
