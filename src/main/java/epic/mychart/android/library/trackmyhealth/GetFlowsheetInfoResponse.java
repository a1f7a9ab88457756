package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A wrapper class for the XML returned when requesting flowsheet information.
 */
public class GetFlowsheetInfoResponse implements IParcelable {
    private boolean success;
    private Flowsheet flowsheet;

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a one-element array, which the constructor reads back with the same length.
        dest.writeBooleanArray(new boolean[]{success});
        dest.writeParcelable(this.flowsheet, flags);
    }

    public static final Parcelable.Creator<GetFlowsheetInfoResponse> CREATOR = new Parcelable.Creator<GetFlowsheetInfoResponse>() {
        @Override
        public GetFlowsheetInfoResponse createFromParcel(Parcel in) {
            return new GetFlowsheetInfoResponse(in);
        }

        @Override
        public GetFlowsheetInfoResponse[] newArray(int size) {
            return new GetFlowsheetInfoResponse[size];
        }
    };
    // endregion

    // region Constructor
    public GetFlowsheetInfoResponse() {
        // Created up front so parseXml can fill a "Flowsheet" element without checking for null.
        flowsheet = new Flowsheet();
    }

    public GetFlowsheetInfoResponse(Parcel in) {
        boolean[] arr = new boolean[1];
        in.readBooleanArray(arr);
        this.success = arr[0];
        // May come back null if a null flowsheet was written.
        this.flowsheet = in.readParcelable(Flowsheet.class.getClassLoader());
    }
    // endregion

    // region Parsing
    /**
     * Parses the specified XML attribute set into this object, and constructs sub-objects using the relevant
     * methods.
     *
     * @param parser       The parser which contains the XML attribute information.
     * @param endTagName   The tag name indicating the end of this object's attribute information.
     * @throws XmlPullParserException
     * @throws IOException
     */
    @Override
    public void parseXml(XmlPullParser parser, String endTagName) throws XmlPullParserException, IOException {
        int event;

        do {
            event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                String tagName = TextHelper.toLowerCase(XmlParserUtil.getTagName(parser));
                switch (tagName) {
                    case "status":
                        // Any status other than "SUCCESS" (case-insensitive) counts as failure;
                        // without a status tag, success stays false.
                        setSuccess("SUCCESS".equalsIgnoreCase(parser.nextText()));
                        break;
                    case "flowsheet":
                        flowsheet.parseXml(parser, "Flowsheet");
                        break;
                }
            }
        } while (XmlParserUtil.advance(parser, event, endTagName));
    }
    // endregion

    // region Private Methods
    private void setSuccess(boolean success) {
        this.success = success;
    }
    // endregion

    // region Package-Private Methods
    boolean isSuccess() {
        return success;
    }

    Flowsheet getFlowsheet() {
        return flowsheet;
    }
    // endregion
}
