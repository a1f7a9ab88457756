/*
 * Holds the outcome of posting an appointment: a success flag, a timeout flag and a csn string.
 * Each is read from a like-named element in XML and carried through a Parcel.
 */
package epic.mychart.android.library.appointments.Services;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PostAppointmentResponse implements IParcelable{
    private String csn;
    private boolean success;

    private boolean didTimeout;

    @Override
    public void parseXml(XmlPullParser xpp, String endTag) throws XmlPullParserException, IOException {
        int event = xpp.next();

        // Runs from the element after the current one until XmlParserUtil.shouldContinueParsing
        // reports endTag. Tags match ignoring case, and unknown ones are skipped.
        while (XmlParserUtil.shouldContinueParsing(xpp, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                String name = XmlParserUtil.getTagName(xpp);
                if (name.equalsIgnoreCase("CSN")) {
                    setCsn(xpp.nextText());
                } else if (name.equalsIgnoreCase("DidTimeout")) {
                    // With Boolean.valueOf, only the text true, in any case, sets the flag; any
                    // other text clears it.
                    setDidTimeout(Boolean.valueOf(xpp.nextText()));
                } else if (name.equalsIgnoreCase("Success")) {
                    setSuccess(Boolean.valueOf(xpp.nextText()));
                }
            }
            event = xpp.next();
        }
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both flags share one array, success first. The Parcel constructor reads a two-element
        // array in the same order and then the string, so the two must change together.
        dest.writeBooleanArray(new boolean[]{success, didTimeout});
        dest.writeString(csn);
    }

    /**
     * A fresh response has both flags false and csn null until parsed.
     */
    public PostAppointmentResponse(){

    }

    public static final Parcelable.Creator<PostAppointmentResponse> CREATOR = new Parcelable.Creator<PostAppointmentResponse>() {
        @Override
        public PostAppointmentResponse createFromParcel(Parcel parcel) {
            return new PostAppointmentResponse(parcel);
        }

        @Override
        public PostAppointmentResponse[] newArray(int size) {
            return new PostAppointmentResponse[size];
        }
    };

    public PostAppointmentResponse(Parcel parcel){
        boolean[] boolArray = new boolean[2];
        parcel.readBooleanArray(boolArray);
        success = boolArray[0];
        didTimeout = boolArray[1];
        csn = parcel.readString();
    }

    public boolean isDidTimeout() {
        return didTimeout;
    }

    public String getCsn() {
        return csn;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public void setDidTimeout(boolean didTimeout) {
        this.didTimeout = didTimeout;
    }
}
