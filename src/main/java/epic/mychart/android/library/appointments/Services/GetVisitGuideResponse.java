/*
 * Carries a visit guide file: its bytes and a FileStatus code. Both are parsed from filestatus and
 * data elements and copied through a Parcel as a length-prefixed byte array followed by the status
 * code.
 */
package epic.mychart.android.library.appointments.Services;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetVisitGuideResponse implements IParcelable {

    public GetVisitGuideResponse() {
    }

    public byte[] getData() {
        return data;
    }

    public enum FileStatus {
        FAILED(0),
        SUCCESS(1),
        INPROGRESS(2),
        INVALID(3);

        private int _value;

        FileStatus(int value) {
            _value = value;
        }

        /**
         * Scans the four constants in order; unmatched codes return FAILED, so 2 gives INPROGRESS
         * and 9 gives FAILED.
         */
        public static FileStatus toFileStatus(int value) {
            for (FileStatus status : FileStatus.values()) {
                if (value == status.getIntValue()){
                    return status;
                }
            }
            return FAILED;
        }

        /**
         * Package-private; writeToParcel and toFileStatus both rely on it to move between
         * constants and codes.
         */
        int getIntValue(){
            return _value;
        }
    }

    /**
     * Null until a data element is parsed or a non-negative length is unparcelled.
     */
    private byte[] data;
    /**
     * Null until parsed or unparcelled, so getFileStatus can return null on a fresh instance.
     */
    private FileStatus fileStatus;

    public FileStatus getFileStatus() {
        return fileStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the length before the bytes so the parcel constructor can size its buffer; a
        // missing data array is written as length -1. fileStatus must be set, or this throws.
        if (data == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(data.length);
            dest.writeByteArray(data);
        }
        dest.writeInt(fileStatus.getIntValue());
    }

    public static final Parcelable.Creator<GetVisitGuideResponse> CREATOR = new Parcelable.Creator<GetVisitGuideResponse>() {
        @Override
        public GetVisitGuideResponse createFromParcel(Parcel parcel) {
            return new GetVisitGuideResponse(parcel);
        }

        @Override
        public GetVisitGuideResponse[] newArray(int size) {
            return new GetVisitGuideResponse[size];
        }
    };

    public GetVisitGuideResponse(Parcel parcel){
        int length = parcel.readInt();
        // -1 marks a missing array and leaves data null; 0 restores an empty array, which is
        // distinct from null.
        if (length >= 0) {
            data = new byte[length];
            parcel.readByteArray(data);
        }
        // Read after the bytes, matching the write order.
        fileStatus = FileStatus.toFileStatus(parcel.readInt());
    }

    @Override
    public void parseXml(XmlPullParser xpp, String endTag) throws XmlPullParserException, IOException {
        int event = xpp.next();

        while (XmlParserUtil.shouldContinueParsing(xpp, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                String tagName = XmlParserUtil.getTagName(xpp);
                if (tagName.equalsIgnoreCase("filestatus")) {
                    // Integer.valueOf throws NumberFormatException for non-numeric text, which is
                    // not caught here and ends parsing; a number with no matching constant becomes
                    // FAILED.
                    fileStatus = FileStatus.toFileStatus(Integer.valueOf(xpp.nextText()));
                } else if (tagName.equalsIgnoreCase("data")){
                    // ViewTextUtil.decodeToBytes turns the element text into bytes; tag matching
                    // in both branches ignores case.
                    data = ViewTextUtil.decodeToBytes(xpp.nextText());
                }
            }
            event = xpp.next();
        }
    }

}
