/*
 * Carries a single integer status from a server response. It is filled either by parseXml reading
 * a status element or by the Parcel constructor. writeToParcel and the constructor each handle
 * exactly one int, so the parcel form is just that value.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StatementViewedStatusResponse implements IParcelable {

    /* (non-Javadoc)
     * @see epic.mychart.android.library.custominterfaces.IParcelable#describeContents()
     */
    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void parseXml(XmlPullParser pPrser, String endTag)
            throws XmlPullParserException, IOException {
        int type = 0;

        type = pPrser.next();

        // Walks parser events while XmlParserUtil.shouldContinueParsing allows for endTag. The tag
        // name is compared lower-cased with Locale.US, so "Status" and "STATUS" also match.
        while (XmlParserUtil.shouldContinueParsing(pPrser, type, endTag)) {
            if (type == XmlPullParser.START_TAG) {
                if (XmlParserUtil.getTagName(pPrser).toLowerCase(Locale.US)
                        .equals("status")) {
                    try {
                        // Text such as "2" sets status to 2. Non-integer or empty text is ignored,
                        // leaving status at its previous value, which is 0 on a new object. A
                        // repeated status tag overwrites the earlier one.
                        int status = Integer.parseInt(pPrser.nextText());
                        setStatus(status);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }

            type = pPrser.next();
        }

    }

    /* (non-Javadoc)
     * @see epic.mychart.android.library.custominterfaces.IParcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
    }

    /**
     * Create a StatementViewedStatusResponse object from a Parcel.
     */
    public static final Parcelable.Creator<StatementViewedStatusResponse> CREATOR = new Parcelable.Creator<StatementViewedStatusResponse>() {
        @Override
        public StatementViewedStatusResponse createFromParcel(Parcel source) {
            return new StatementViewedStatusResponse(source);
        }

        @Override
        public StatementViewedStatusResponse[] newArray(int size) {
            return new StatementViewedStatusResponse[size];
        }
    };

    public StatementViewedStatusResponse() {
    }

    /**
     * Construct a StatementViewedStatusResponse object from a parcel.
     *
     * @param source Response in parcel form.
     */
    public StatementViewedStatusResponse(Parcel source) {
        // Reads the one int that writeToParcel wrote; any data added to the parcel form must be
        // read here in the same order.
        status = source.readInt();
    }

    // *********************************************************************
    // Private instance fields
    // *********************************************************************

    private int status;

    // *********************************************************************
    // Instance methods
    // *********************************************************************

    public int getStatus() {
        return status;
    }

    /**
     * Sets the status returned by the server.
     */

    public void setStatus(int newStatus) {
        status = newStatus;
    }
}
