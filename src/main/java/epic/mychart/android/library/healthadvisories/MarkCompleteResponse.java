/*
 * Carries the server's answer to a mark-complete request: a success flag and an optional list of
 * error code strings. The object is filled from XML by parseXml, or restored by the Parcel
 * constructor. It is written out as a one-element boolean array followed by the string list, and
 * the constructor reads both back in that order. HealthAdvisoryMarkCompleteActivity reads
 * getSuccess first and inspects getErrorCodes only on failure.
 */
package epic.mychart.android.library.healthadvisories;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Class for parsing the HealthAdvisoryUpdateResponse object
 */
class MarkCompleteResponse implements IParcelable {
    // Did the update go through successfully?
    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    boolean getSuccess() {
        return success;
    }

    // Returned error codes
    private List<String> errorCodes;

    List<String> getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes(List<String> errorCodes) {
        this.errorCodes = errorCodes;
    }

    MarkCompleteResponse() {

    }

    MarkCompleteResponse(Parcel parcel) {
        boolean []boolArray = new boolean[1];
        parcel.readBooleanArray(boolArray);

        success = boolArray[0];
        // A fresh list is filled by readStringList, so errorCodes is never null after this
        // constructor, even where the parsed object had none.
        errorCodes = new ArrayList<>();

        parcel.readStringList(errorCodes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeBooleanArray(new boolean[]{
                success
        });

        dest.writeStringList(errorCodes);
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        int event = parser.next();

        while (XmlParserUtil.isInsideElement(parser, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                String localName = XmlParserUtil.getElementName(parser);

                // Element names match here regardless of case, unlike the exact switch in
                // HealthAdvisoryUpdateInfo.
                if (localName.equalsIgnoreCase("Success")) {
                    setSuccess(Boolean.valueOf(parser.nextText()));
                }
                else if (localName.equalsIgnoreCase("ErrorCodes")) {
                    ArrayList<String> errorCodes = new ArrayList<>();
                    // Collects the text of each child of ErrorCodes into the list. If a response
                    // has no ErrorCodes element, errorCodes stays null, which the activity checks
                    // before calling contains.
                    XmlParserUtil.parseStringList(parser, event, errorCodes, "ErrorCodes");
                    setErrorCodes(errorCodes);
                }
            }

            event = parser.next();
        }
    }

    public static final Parcelable.Creator<MarkCompleteResponse> CREATOR =
            new Parcelable.Creator<MarkCompleteResponse>() {
                @Override
                public MarkCompleteResponse createFromParcel(Parcel parcel) {
                    return new MarkCompleteResponse(parcel);
                }

                @Override
                public MarkCompleteResponse[] newArray(int i) {
                    return new MarkCompleteResponse[i];
                }
            };

    /**
     * An instance field that refers to the same static CREATOR.
     */
    public Parcelable.Creator<MarkCompleteResponse> creator = CREATOR;
}
