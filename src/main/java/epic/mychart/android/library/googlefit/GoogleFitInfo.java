/*
 * Holds what the server answers about the patient's Google Fit link: whether the organization
 * allows it, the link's read and write access, the sync window in days, the allowed rows with
 * their data-type ids, and the devices already linked. parseXml fills these from child elements of
 * the GetExternalInfoResponse, deriving allowedRowIds from allowedRows as they are read. Setters
 * later replace the id array or the device list without touching the other fields. The object
 * travels as a Parcelable whose three flags go as one boolean array, followed by the number, lists
 * and array in a fixed order.
 */
package epic.mychart.android.library.googlefit;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * What the server knows of the patient's Google Fit link: whether the organization allows it, this link's
 * access, the rows it may fill, how far back it syncs, and the other devices linked.
 */
public class GoogleFitInfo implements IParcelable {
    /**
     * The access of the link: read (connected) and write (readings are sent).
     */
    public static class Access {
        /**
         * Both flags are false until parsed or set.
         */
        private boolean canRead;
        private boolean canWrite;

        public boolean canRead() {
            return canRead;
        }

        public boolean canWrite() {
            return canWrite;
        }

        public void setCanRead(boolean canRead) {
            this.canRead = canRead;
        }

        public void setCanWrite(boolean canWrite) {
            this.canWrite = canWrite;
        }

        public void setConnected(boolean connected) {
            // setConnected and setCanRead write the same flag.
            canRead = connected;
        }

        public void setUploadEnabled(boolean enabled) {
            // setUploadEnabled, setSyncEnabled and setCanWrite all write canWrite, so whichever
            // runs last wins.
            canWrite = enabled;
        }

        public void setSyncEnabled(boolean enabled) {
            canWrite = enabled;
        }
    }

    private boolean googleFitAllowed;
    /**
     * Final and handed out by both access getters, so a change made through either one changes
     * this info.
     */
    private final Access access = new Access();
    private int maxSyncDays;
    private final List<AllowedRowInformation> allowedRows = new ArrayList<>();
    /**
     * An empty array rather than null until the allowed rows are parsed.
     */
    private int[] allowedRowIds = new int[0];
    private List<LinkedDevice> linkedDevices = new ArrayList<>();

    public GoogleFitInfo() {
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTagName) throws XmlPullParserException, IOException {
        int event;
        do {
            event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "isallowed":
                        // parseBoolean gives true only for "true" in any case; any other text,
                        // including empty, gives false.
                        googleFitAllowed = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "canread":
                        access.setCanRead(Boolean.parseBoolean(parser.nextText()));
                        break;
                    case "canwrite":
                        access.setCanWrite(Boolean.parseBoolean(parser.nextText()));
                        break;
                    case "maxsyncdays":
                        try {
                            // A value that is not a number leaves the previous one, 0 on a fresh
                            // object.
                            maxSyncDays = Integer.parseInt(parser.nextText().trim());
                        } catch (NumberFormatException ignored) {
                        }
                        break;
                    case "allowedrows":
                        // parseList reads the whole AllowedRows subtree; the rows are appended, so
                        // a second AllowedRows element adds to the list rather than replacing it.
                        allowedRows.addAll(XmlParserUtil.parseList(parser, "AllowedRowInformation", "AllowedRows", AllowedRowInformation.class).getList());
                        // The ids are rebuilt from the full list after each append, in the same
                        // order: rows with data types 3 and 7 give {3, 7}.
                        allowedRowIds = new int[allowedRows.size()];
                        for (int i = 0; i < allowedRowIds.length; i++) {
                            allowedRowIds[i] = allowedRows.get(i).getDataType().getValue();
                        }
                        break;
                    case "linkeddevices":
                        // Devices are appended to the current list.
                        linkedDevices.addAll(XmlParserUtil.parseList(parser, "LinkedDevice", "LinkedDevices", LinkedDevice.class).getList());
                        break;
                }
            }
        } while (XmlParserUtil.advance(parser, event, endTagName));
    }

    public boolean isGoogleFitAllowed() {
        return googleFitAllowed;
    }

    public Access getAccess() {
        return access;
    }

    public Access getConnectionStatus() {
        // The same Access object that getAccess returns.
        return access;
    }

    public int getMaxSyncDays() {
        return maxSyncDays;
    }

    public List<AllowedRowInformation> getAllowedRows() {
        return allowedRows;
    }

    /**
     * The data types of the rows that may be synced; the list screen narrows them to the rows its flowsheets have.
     */
    public int[] getRowIds() {
        return allowedRowIds;
    }

    public int[] getSyncableRowIds() {
        // The same array that getRowIds returns.
        return allowedRowIds;
    }

    public void setAllowedRowIds(int[] allowedRowIds) {
        // Replaces only the id array; allowedRows keeps the rows it parsed.
        this.allowedRowIds = allowedRowIds;
    }

    /**
     * The devices linked for the patient; the list screen takes this device out of it.
     */
    public List<LinkedDevice> getLinkedDevices() {
        return linkedDevices;
    }

    public void setLinkedDevices(ArrayList<LinkedDevice> linkedDevices) {
        // setLinkedDevices and setOtherConnections replace the same list.
        this.linkedDevices = linkedDevices;
    }

    public void setOtherConnections(ArrayList<LinkedDevice> otherConnections) {
        this.linkedDevices = otherConnections;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is allowed, canRead, canWrite; CREATOR unpacks the array by these positions.
        dest.writeBooleanArray(new boolean[]{googleFitAllowed, access.canRead, access.canWrite});
        dest.writeInt(maxSyncDays);
        dest.writeTypedList(allowedRows);
        dest.writeIntArray(allowedRowIds);
        dest.writeTypedList(linkedDevices);
    }

    public static final Parcelable.Creator<GoogleFitInfo> CREATOR = new Parcelable.Creator<GoogleFitInfo>() {
        @Override
        public GoogleFitInfo createFromParcel(Parcel in) {
            GoogleFitInfo info = new GoogleFitInfo();
            // The array must have the written length of three for readBooleanArray to fill it.
            boolean[] flags = new boolean[3];
            in.readBooleanArray(flags);
            info.googleFitAllowed = flags[0];
            info.access.canRead = flags[1];
            info.access.canWrite = flags[2];
            info.maxSyncDays = in.readInt();
            // Rows are read into the existing final list, which starts empty on a fresh object.
            in.readTypedList(info.allowedRows, AllowedRowInformation.CREATOR);
            // createIntArray returns a new array, replacing the empty default.
            info.allowedRowIds = in.createIntArray();
            in.readTypedList(info.linkedDevices, LinkedDevice.CREATOR);
            return info;
        }

        @Override
        public GoogleFitInfo[] newArray(int size) {
            return new GoogleFitInfo[size];
        }
    };
}
