/*
 * Holds a video-visit error as a description plus a numeric ID mapped onto VideoErrorID. It is
 * filled either by parseXml from an error element in a server response or restored from a Parcel.
 * writeToParcel and the Parcel constructor keep the same field order, description then the int ID.
 * The ID travels as its raw number so that getEnum can rebuild the constant on the other side. A
 * number without a matching constant becomes Undefined, whether it was parsed or read from a
 * Parcel.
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
 * Contains error information for Telemedicine Video visits.
 */
public class VideoError implements IParcelable {
    private String errorDescription = "";
    /**
     * A response without an ErrorID element keeps Undefined, the same constant getEnum returns for
     * unmatched numbers.
     */
    private VideoErrorID errorId = VideoErrorID.Undefined;

    public VideoError() { }

    public void setErrorDescription(final String description) {
        this.errorDescription = description;
    }

    public void setErrorIdValue(final int value) {
        setErrorId(VideoErrorID.getEnum(value));
    }

    public void setErrorId(final VideoErrorID value) {
        this.errorId = value;
    }

    /**
     * Error encountered with video services.
     * @param parser The parser with the cursor at the correct location.
     * @param closingTag The name of the element that should close this element's parsing.
     * @throws XmlPullParserException
     * @throws IOException
     */
    @Override
    public void parseXml(final XmlPullParser parser, final String closingTag) throws XmlPullParserException, IOException {
        int eventType = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, eventType, closingTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                final String name = XmlParserUtil.getElementName(parser);

                if (name.equalsIgnoreCase("ErrorDescription")) {
                    setErrorDescription(parser.nextText());

                } else if (name.equalsIgnoreCase("ErrorID")) {
                    // The text goes through Integer.valueOf, so a non-numeric ErrorID throws
                    // NumberFormatException out of parseXml. A number with no matching constant,
                    // such as 42, is stored as Undefined.
                    setErrorIdValue(Integer.valueOf(parser.nextText()));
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
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.errorDescription);
        // Only the int is written, and the Parcel constructor turns it back with getEnum, so 7
        // comes back as PatientAlreadyConnected.
        dest.writeInt(this.errorId.getValue());
    }

    public static final Parcelable.Creator<VideoError> CREATOR = new Parcelable.Creator<VideoError>() {
        public VideoError createFromParcel(final Parcel source) {
            return new VideoError(source);
        }

        public VideoError[] newArray(final int size) {
            return new VideoError[size];
        }
    };

    public VideoError(final Parcel source) {
        this.errorDescription = source.readString();
        this.errorId = VideoErrorID.getEnum(source.readInt());
    }

    /**
     * Enum representing possible Telemedicine errors.
     */
    public enum VideoErrorID {
        Undefined(-1),
        UnknownError(0),
        TelemedError(1),
        DeviceNotFound(2),
        SetConnectionStatusError(3),
        RoomError(4),
        MemberError(5),
        StreamStatusError(6),
        PatientAlreadyConnected(7),
        AppointmentNotAvailableToJoin(8),
        VideoHangupError(9);

        private int value;

        VideoErrorID(final int value) {
            this.value = value;
        }

        public static VideoErrorID getEnum(final String value) {
            try {
                return getEnum(Integer.valueOf(value));
            } catch (NumberFormatException ex) {
                return Undefined;
            }
        }

        public int getValue() {
            return this.value;
        }

        public static VideoErrorID getEnum(final int value) {
            // Scans all constants in turn. -1 matches Undefined itself, and any value outside -1
            // to 9 also falls through to Undefined.
            for (VideoErrorID type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }

            return VideoErrorID.Undefined;
        }
    }
}
