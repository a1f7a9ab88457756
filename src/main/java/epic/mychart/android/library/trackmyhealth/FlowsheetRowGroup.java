package epic.mychart.android.library.trackmyhealth;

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
 * Represents a grouping of multiple rows together into one unit.
 */
public class FlowsheetRowGroup implements IParcelable {
    private String id;
    private String name;
    private final List<String> rowIds = new ArrayList<>();

    public FlowsheetRowGroup() {
    }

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
        int eventType;

        // Reads until XmlParserUtil.advance reports endTagName; tag names are lower-cased, so
        // matching ignores case.
        do {
            eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                String tagName = TextHelper.toLowerCase(XmlParserUtil.getTagName(parser));
                switch (tagName) {
                    case "id":
                        setId(parser.nextText());
                        break;
                    case "name":
                        setName(parser.nextText());
                        break;
                    case "rowids":
                        // The list is appended, not replaced, so parsing twice into the same group
                        // duplicates its row IDs.
                        XmlParserUtil.readStringList(parser, eventType, rowIds, "RowIDs");
                        break;
                }
            }
        } while (XmlParserUtil.advance(parser, eventType, endTagName));
    }

    // region setters
    void setId(String id) {
        this.id = id;
    }

    void setName(String name) {
        this.name = name;
    }
    // endregion
    // endregion

    // region Default Values
    /**
     * @return Whether the ID is the placeholder ID "-1".
     */
    boolean isNullId() {
        // Throws a NullPointerException if no id was parsed or unparcelled, because getId() can
        // return null.
        return getId().equals("-1");
    }
    // endregion


    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // Field order here must match the Parcel constructor: id, name, then row IDs.
        dest.writeStringList(rowIds);
    }

    public static final Parcelable.Creator<FlowsheetRowGroup> CREATOR = new Parcelable.Creator<FlowsheetRowGroup>() {
        @Override
        public FlowsheetRowGroup createFromParcel(Parcel in) {
            return new FlowsheetRowGroup(in);
        }

        @Override
        public FlowsheetRowGroup[] newArray(int size) {
            return new FlowsheetRowGroup[size];
        }
    };

    public FlowsheetRowGroup(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        // Reads into the existing final list, keeping the same instance that getRowIds hands out.
        parcel.readStringList(this.rowIds);
    }
    // endregion

    // region Package-private Methods
    /**
     * @return The row group name.
     */
    String getName() {
        return name;
    }

    /**
     * @return The list of row IDs which are part of this group.
     */
    List<String> getRowIds() {
        // Returns the live list, so callers that change it change this group.
        return rowIds;
    }

    /**
     * Will return the index of the given row identifier in the list of row identifiers for this group.
     *
     * @param rowId The identifier for the row.
     * @return The integer index where the provided row identifier is contained in this group, -1 is returned when not found.
     */
    public int indexOfRowId(String rowId) {
        return rowIds.indexOf(rowId);
    }

    /**
     * Remove the row identifier at the given index.
     * @param index The integer index of the row identifier to remove, must exist in the collection.
     */
    public void removeRowId(int index) {
        // Only the upper bound is checked; a negative index still throws.
        if(index >= rowIds.size())
            return;

        rowIds.remove(index);
    }
    // endregion

    // region Private Methods
    /**
     * @return The row group ID.
     */
    String getId() {
        return id;
    }
    // endregion
}
