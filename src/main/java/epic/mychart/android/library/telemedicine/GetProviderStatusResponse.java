/*
 * Holds whether the outside provider is connected, read from a GetProviderStatus XML reply and
 * carried across Parcels. parseXml walks events up to the end element, and an IsProviderConnected
 * tag sets the flag. Boolean.parseBoolean makes anything but "true", in any case, false. The flag
 * travels as a one-element boolean array, and the Parcel constructor reads it back in that same
 * shape.
 */
package epic.mychart.android.library.telemedicine;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A class for the GetProviderStatus Web call.
 */
public class GetProviderStatusResponse implements IParcelable {

    private boolean providerConnected;

    public GetProviderStatusResponse() {

    }

    @Override
    public void parseXml(XmlPullParser parser, String endElement) throws XmlPullParserException, IOException {
        int eventType = parser.next();
        // XmlParserUtil decides where endElement stops the loop. Unknown tags are skipped, and a
        // repeated IsProviderConnected tag overwrites the earlier value.
        while (XmlParserUtil.isWithinElement(parser, eventType, endElement)) {
            if (eventType == XmlPullParser.START_TAG) {
                String tagName = XmlParserUtil.getElementName(parser);

                if (tagName.equalsIgnoreCase("IsProviderConnected")) {
                    setProviderConnected(Boolean.parseBoolean(parser.nextText()));
                }
            }
            eventType = parser.next();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written as a length-1 array, so the Parcel constructor must read exactly one element
        // back; changing only one side breaks unparcelling.
        out.writeBooleanArray(new boolean[] {providerConnected});
    }

    public static final Parcelable.Creator<GetProviderStatusResponse> CREATOR = new Parcelable.Creator<GetProviderStatusResponse>() {
        public GetProviderStatusResponse createFromParcel(Parcel in) {
            return new GetProviderStatusResponse(in);
        }

        public GetProviderStatusResponse[] newArray(int size) {
            return new GetProviderStatusResponse[size];
        }
    };

    public GetProviderStatusResponse(Parcel in) {
        boolean[] tempArray = new boolean[1];
        in.readBooleanArray(tempArray);
        providerConnected = tempArray[0];
    }

    /**
     * Returns if the outside provider is connected
     *
     * @return True if connected; false if otherwise.
     */
    public boolean getProviderConnected() {
        return providerConnected;
    }

    /**
     * Sets the provider connected status
     *
     * @param connected If connected.
     */
    public void setProviderConnected(boolean connected) {
        providerConnected = connected;
    }
}
