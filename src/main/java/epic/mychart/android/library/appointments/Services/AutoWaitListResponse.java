/*
 * Holds the single success flag returned for a wait-list request. The flag is read from a Success
 * element in XML and carried through a Parcel as a one-element boolean array.
 */
package epic.mychart.android.library.appointments.Services;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AutoWaitListResponse implements IParcelable{

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag is wrapped in a one-element array, and the Parcel constructor reads back an
        // array of exactly that length, so both sides must change together.
        parcel.writeBooleanArray(new boolean[]{success});
    }

    public AutoWaitListResponse(){

    }

    public AutoWaitListResponse(Parcel parcel){
        boolean[] boolArray = new boolean[1];
        parcel.readBooleanArray(boolArray);
        success = boolArray[0];
    }

    @Override
    public void parseXml(XmlPullParser xpp, String endTag) throws XmlPullParserException, IOException {
        int event = xpp.next();

        while (XmlParserUtil.shouldContinueParsing(xpp, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                String name = XmlParserUtil.getTagName(xpp);
                // Tag matching ignores case, and other tags are skipped. The text true in any case
                // sets the flag; any other text clears it.
                if (name.equalsIgnoreCase("Success")) {
                    setSuccess(Boolean.valueOf(xpp.nextText()));
                }
            }
            event = xpp.next();
        }
    }

    public static final Creator<AutoWaitListResponse> CREATOR = new Creator<AutoWaitListResponse>() {
        @Override
        public AutoWaitListResponse createFromParcel(Parcel parcel) {
            return new AutoWaitListResponse(parcel);
        }

        @Override
        public AutoWaitListResponse[] newArray(int size) {
            return new AutoWaitListResponse[size];
        }
    };

    /**
     * Stays false when no Success element is parsed.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
