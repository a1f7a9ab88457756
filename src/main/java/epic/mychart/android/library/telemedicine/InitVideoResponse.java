package epic.mychart.android.library.telemedicine;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A class for the InitVideo Web call.
 */
public class InitVideoResponse implements IParcelable {

    private String videoVisitKey = "";
    private Status status;
    private final VideoError error;

    private boolean canJoinVideoVisit = false;
    private TelemedicineCannotJoinReason cannotJoinReason = TelemedicineCannotJoinReason.UNDEFINED;

    public InitVideoResponse() {
        error = new VideoError();
    }

    /**
     * Parses an InitVideoResponse from the XML Pull Parser.
     *
     * @param parser The XmlPullParser
     * @param endElement The element to look for that ends this block.
     * @throws XmlPullParserException An exception for the XmlPullParser
     * @throws IOException An exception for the XML parsing.
     */
    @Override
    public void parseXml(XmlPullParser parser, String endElement) throws XmlPullParserException, IOException {
        int eventType = parser.next();
        while (XmlParserUtil.isWithinElement(parser, eventType, endElement)) {
            if (eventType == XmlPullParser.START_TAG) {
                String tagName = XmlParserUtil.getElementName(parser);

                if (tagName.equalsIgnoreCase("VideoVisitKey")) {
                    setVideoVisitKey(parser.nextText());
                } else if (tagName.equalsIgnoreCase("Status")) {
                    setStatus(Status.getEnum(parser.nextText()));
                } else if (tagName.equalsIgnoreCase("error")) {
                    // The error block is handed to VideoError with the same tag name, so its own
                    // end tag closes that nested parse.
                    error.parseXml(parser, tagName);
                }
                else if (tagName.equalsIgnoreCase("CanJoinVideoVisit")) {
                    setCanJoinVideoVisit(Boolean.parseBoolean(parser.nextText()));
                }
                else if (tagName.equalsIgnoreCase("CannotJoinReason")) {
                    // Defaults to UNDEFINED
                    setCannotJoinReason(TelemedicineCannotJoinReason.getEnum(parser.nextText()));
                }
            }

            eventType = parser.next();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * General writeToParcel.
     *
     * @param out The Parcel to write the InitVideoResponse.
     * @param flags The flags to write.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(videoVisitKey);
        // status is null until a Status tag is parsed or set, so an object without one is
        // written as Undefined.
        out.writeInt(status == null ? Status.Undefined.getValue() : status.getValue());
        out.writeParcelable(error, flags);
        out.writeBooleanArray(new boolean[]{canJoinVideoVisit});
        // The write order is key, status, error, flag array and reason. The Parcel constructor
        // reads them in that same order.
        out.writeInt(cannotJoinReason.getValue());
    }

    public static final Parcelable.Creator<InitVideoResponse> CREATOR = new Parcelable.Creator<InitVideoResponse>() {
        /**
         * A parcelable creator.
         * @param in The parcel for the InitVideoResponse.
         * @return A InitVideoResponse from the parcel.
         */
        public InitVideoResponse createFromParcel(Parcel in) {
            return new InitVideoResponse(in);
        }

        public InitVideoResponse[] newArray(int size) {
            return new InitVideoResponse[size];
        }
    };

    /**
     * General constructor for creating a InitVideoResponse from a Parcel.
     * @param in The parcel to pull the information from.
     */
    public InitVideoResponse(Parcel in) {
        videoVisitKey = in.readString();
        // Numbers read back that are not 0 or 1 become Undefined.
        status = Status.getEnum(in.readInt());
        // error is final, so it is taken as-is from the parcel instead of being built in the
        // constructor.
        error = in.readParcelable(VideoError.class.getClassLoader());
        boolean[] tempArray = new boolean[1];
        in.readBooleanArray(tempArray);
        canJoinVideoVisit = tempArray[0];
        cannotJoinReason = TelemedicineCannotJoinReason.getEnum(in.readInt());
    }

    /**
     * Sets the video visit key.
     *
     * @param key The key to set.
     */
    public void setVideoVisitKey(String key) {
        videoVisitKey = key;
    }

    /**
     * Sets the "can join video visit" boolean.
     * @param canJoinVideoVisit If true, patient can join a video visit.
     */
    private void setCanJoinVideoVisit(Boolean canJoinVideoVisit) { this.canJoinVideoVisit = canJoinVideoVisit; }

    /**
     * Sets the cannot join reason.
     * @param reason The reason why the patient cannot join a video visit
     */
    private void setCannotJoinReason(TelemedicineCannotJoinReason reason) { cannotJoinReason = reason; }

    /**
     * Returns the video visit key.
     *
     * @return The set video visit key.
     */
    public String getVideoVisitKey() {
        return videoVisitKey;
    }

    /**
     * Sets the status of the InitVideo call.
     *
     * @param status The status to set.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * An enum used to determine the success status of the InitVideo call.
     */
    public enum Status {
        Undefined(-1),
        Unsuccessful(0),
        Successful(1);

        private int value;

        /*
        Constructor for the enum.
        @param theValue : Number value associated with the enum.
         */
        Status(int theValue) {
            value = theValue;
        }

        /*
        Gets the value associated with an enum.
        @param value : The numeric value that represents the enum.
        @return The enum value associated with the parameter value.
         */
        public static Status getEnum(int value) {
            switch (value) {
                case 0:
                    return Unsuccessful;
                case 1:
                    return Successful;
                default:
                    return Undefined;
            }
        }

        /**
         * This function will return the enum state based upon the XML string that is passed in.
         *
         * @param value The XML string to be parsed into the enum.
         * @return The enum state for the passed in XML string.
         */
        public static Status getEnum(String value) {
            // Both an empty string and text that is not a number, such as "abc", leave -1 and give
            // Undefined; a null also throws NumberFormatException here.
            int nValue = -1;
            try {
                nValue = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                // Left empty: nValue stays -1, which maps to Status.Undefined.
            }
            // Numbers other than 0 or 1, for example "7", also map to Undefined.
            return getEnum(nValue);
        }

        /*
        Gets the value associated with this enum.
        @return The numeric value associated with this enum.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Obtains whether or not a patient can join a video visit and if not returns the reason.
     */
    public enum TelemedicineCannotJoinReason
    {
        NONE(0),
        OUTSIDE_WINDOW(1),
        ECHECK_IN_INCOMPLETE(2),
        CONFERENCE_FULL(3),
        HAS_DENY_JOINING_VISIT_SECURITY_POINT(4),
        RULE_PREVENTING_JOINING_VIDEO_VISIT(5),
        UNDEFINED(-1);

        private int value;

        /**
         * TelemedicineCannotJoinReason constructor.
         * @param theValue Value associated with the enum.
         */
        TelemedicineCannotJoinReason(int theValue) { value = theValue; }

        /**
         * This function will return the enum state based upon the XML string that is passed in.
         *
         * @param value The XML string to be parsed into the enum.
         * @return The enum state for the passed in XML string.
         */
        public static TelemedicineCannotJoinReason getEnum(String value) {
            try {
                return getEnum(Integer.valueOf(value));
            }
            catch (NumberFormatException e) {
                return UNDEFINED;
            }
        }

        /**
         * Gets the value associated with the enum.
         * @return Enum numerical value.
         */
        public int getValue() { return value; }

        /*
        Gets the enum associated with the value.
        @param value The numeric value.
        @return The enum associated with the numeric value. Returns undefined if value is not in enum list.
         */
        public static TelemedicineCannotJoinReason getEnum(int value) {
            // This is a linear search over the values, so -1 and any number not listed both return
            // UNDEFINED.
            for(TelemedicineCannotJoinReason type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return UNDEFINED;
        }
    };
}
