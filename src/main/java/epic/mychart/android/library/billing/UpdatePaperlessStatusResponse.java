/*
 * Holds the outcome of a paperless-status update: an integer result code and the new
 * PaperlessStatus, parsed from newstatus and resultcode elements or restored from a parcel. The
 * parcel form is the status name as a string followed by the result code. writeToParcel and the
 * Parcel constructor must keep that order.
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

/**
 * A response from a web service call to update a user's billing account's paperless status.
 */
public class UpdatePaperlessStatusResponse implements IParcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void parseXml(XmlPullParser pPrser, String endTag)
            throws XmlPullParserException, IOException {
        int type = 0;
        type = pPrser.next();

        while (XmlParserUtil.shouldContinueParsing(pPrser, type, endTag)) {
            if (type == XmlPullParser.START_TAG) {
                // Lower-casing with Locale.US makes the tag match case-insensitive. Each
                // recognized tag's text is consumed with nextText.
                String tmpName = XmlParserUtil.getTagName(pPrser).toLowerCase(Locale.US);
                if (tmpName.equals("newstatus")) {
                    // PaperlessStatus.getEnum maps the element text to a constant, and whatever it
                    // returns is stored.
                    setNewStatus(PaperlessStatus.getEnum(pPrser.nextText()));
                } else if (tmpName.equals("resultcode")) {
                    try {
                        // Non-numeric result code text is ignored, leaving resultCode at 0 on a
                        // new object.
                        int resultCode = Integer.parseInt(pPrser.nextText());
                            setResultCode(resultCode);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }

            type = pPrser.next();
        }

    }

    private int resultCode;
    private PaperlessStatus newStatus;


    public int getResultCode() {
        return resultCode;
    }

    /**
     * Sets the result code associated with this UpdatePaperlessStatusResponse.
     */
    public void setResultCode(int rc) {
        resultCode = rc;
    }

    public PaperlessStatus getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(PaperlessStatus response) {
        newStatus = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write enum type to a parcel
        dest.writeString(newStatus == null ? "" : newStatus.name());
        dest.writeInt(resultCode);
    }

    public static final Parcelable.Creator<UpdatePaperlessStatusResponse> CREATOR = new Parcelable.Creator<UpdatePaperlessStatusResponse>() {

        @Override
        public UpdatePaperlessStatusResponse createFromParcel(Parcel source) {
            return new UpdatePaperlessStatusResponse(source);
        }

        @Override
        public UpdatePaperlessStatusResponse[] newArray(int size) {
            return new UpdatePaperlessStatusResponse[size];
        }
    };

    public UpdatePaperlessStatusResponse() {
    }

    /**
     * Construct an UpdatePaperlessStatusResponse object from a parcel.
     *
     * @param source Returned message in parcel form.
     */
    public UpdatePaperlessStatusResponse(Parcel source) {
        // Read enum type from parcel
        try {
            // A null status was written as the empty string, and valueOf("") throws
            // IllegalArgumentException, so the catch restores null. A string produced by a
            // constant's name() comes back as that same constant.
            this.newStatus = PaperlessStatus.valueOf(source.readString());
        } catch (IllegalArgumentException e) {
            this.newStatus = null;
        }
        // Read after the status string because writeToParcel writes it second.
        resultCode = source.readInt();
    }
}
