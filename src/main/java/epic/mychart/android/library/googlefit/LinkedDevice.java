package epic.mychart.android.library.googlefit;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class is used for storing the id, name and info of a device linked through Google Fit.
 */
@SuppressWarnings("unused")
public class LinkedDevice implements IParcelable {

    /**
     * Fields start as empty strings rather than null, so hashCode and equals work on a device that
     * was never parsed.
     */
    public LinkedDevice() {
        m_id = "";
        m_name = "";
        m_info = "";
    }

    @Override
    public void parseXml(XmlPullParser parser, String name) throws XmlPullParserException, IOException {
        int event;

        do {
            event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "id":
                        m_id = parser.nextText();
                        break;
                    case "name":
                        m_name = parser.nextText();
                        break;
                    case "info":
                        // The last case has no break, but nothing follows it, so this causes no
                        // fall-through.
                        m_info = parser.nextText();
                }
            }
        } while (XmlParserUtil.shouldContinueParsing(parser, event, name));
    }

    /**
     * This method is used to get the id of the device.
     *
     * @return This will return the id of the device.
     */
    @SuppressWarnings("WeakerAccess")
    public String getId() {
        return m_id;
    }

    /**
     * This method is used to get the name of the device.
     *
     * @return This will return the name of the device.
     */
    @SuppressWarnings("WeakerAccess")
    String getName() {
        return m_name;
    }

    /**
     * This method is used to get the extra information for the device.
     *
     * @return This will return a string of the extra piece of information.
     */
    String getInfo() {
        return m_info;
    }

    /**
     * This method is used to define whether the Google Fit device is available.
     *
     * @return This always returns true.
     */
    @SuppressWarnings("WeakerAccess")
    public boolean isAvailable() {
        return true;
    }

    /**
     * Override of equals to compare if two devices are the same device based on the equality
     * of their id's.
     *
     * @param obj The LinkedDevice to compare to this one.
     * @return True if the devices are the same based on their GoogleFit ID's otherwise false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkedDevice)) {
            return false;
        }
        LinkedDevice device = (LinkedDevice) obj;
        // Equality rests on the id alone, so two devices with the same id but different names or
        // info count as equal. This must stay in step with hashCode.
        return device.getId().equals(this.getId());
    }

    /**
     * Override of hashCode. This just uses our ID hash code as the hash code for this class.
     *
     * @return The hash code of this class which is derived from our id hash code.
     */
    @Override
    public int hashCode() {
        // Uses the same field equals compares, so equal devices always hash the same.
        return m_id.hashCode();
    }

    /**
     * This method is used to get the description of the extra contents in the parcel.
     *
     * @return This will always return 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is but the workers for the writing operation. All values are appended to the end of
     * the parcel, which is filled as they are written (m_id, m_name, m_info).
     *
     * @param dest  The parcel that is having needed data appended on to.
     * @param flags Unused here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, info. The parcel constructor must read the fields back in
        // this exact order.
        dest.writeString(m_id);
        dest.writeString(m_name);
        dest.writeString(m_info);
    }

    /**
     * Constructor that is used by the creator to read a device from a parcel.
     *
     * @param in The parcel that is being read from.
     *           <p>
     *           Note: Any change in this must also be applied in the writeToParcel method.
     */
    public LinkedDevice(Parcel in) {
        // Reads in the order writeToParcel wrote them. Reordering either side would swap the
        // values between fields.
        m_id = in.readString();
        m_name = in.readString();
        m_info = in.readString();
    }

    private String m_id;

    private String m_name;

    private String m_info;

    /**
     * This is the required Creator interface that is to be used when constructing and deconstructing
     * the LinkedDevice class to a parcel, and vice versa.
     *
     * Note: Any change in this will also require a similar change in the parcel
     * LinkedDevice constructor.
     */
    public static final Parcelable.Creator<LinkedDevice> CREATOR = new Parcelable.Creator<LinkedDevice>() {
        @Override
        public LinkedDevice createFromParcel(Parcel in) {
            return new LinkedDevice(in);
        }

        @Override
        public LinkedDevice[] newArray(int size) {
            return new LinkedDevice[size];
        }
    };
}
