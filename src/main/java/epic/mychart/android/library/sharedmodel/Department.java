/*
 * Holds a department's details as parsed from XML, with defaults for elements the XML leaves out,
 * and carries them between screens as a Parcel. Tag names are matched case-insensitively, and some
 * fields accept more than one tag name. The getters fill gaps in the raw fields: the display name
 * falls back to the name, and the time zone and position are null when absent. Identity rests on
 * the id alone, so equals and hashCode ignore every other field.
 */
package epic.mychart.android.library.sharedmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A department (a clinic of a location) that providers see patients in, as the web services send
 * it. Two departments are equal when their ids are.
 */
public class Department implements IParcelable {

    private String id = "";
    private String name;
    private String displayName;
    private String address;
    private String phoneNumber;
    private String timeZone;
    private double latitude;
    private double longitude;
    /**
     * Set by either coordinate element, so a department with only a latitude reports a position
     * with longitude 0.
     */
    private boolean hasLocation;
    /**
     * Used when the XML has no SortOrder element; likewise open, visible and enabled default to
     * true.
     */
    private int sortOrder = 100;
    private boolean open = true;
    private boolean visible = true;
    private boolean enabled = true;
    private Category category = new Category();
    private Category specialty = new Category();

    public Department() {
    }

    public Department(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The name to show: the display name when the department has one, else its name.
     */
    public String getDisplayName() {
        // Both null and empty display names fall back, e.g. displayName "" with name "Cardiology"
        // gives "Cardiology".
        return TextHelper.isNullOrEmpty(displayName) ? name : displayName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * @return the department's time zone, or null when the department names none
     */
    public TimeZone getTimeZone() {
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown name
        // yields GMT, not null.
        return TextHelper.isNullOrEmpty(timeZone) ? null : TimeZone.getTimeZone(timeZone);
    }

    /**
     * @return the department's position, or null when the department has none
     */
    public LatLng getLatLng() {
        return hasLocation ? new LatLng(latitude, longitude) : null;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The center (scheduling category) the department belongs to.
     */
    public Category getCategory() {
        return category;
    }

    public Category getSpecialty() {
        return specialty;
    }

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        // Reads every event until the parser leaves scopeTag; end tags and text between elements
        // are passed over.
        for (int event = parser.next(); XmlParserUtil.isInScope(parser, event, scopeTag); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = XmlParserUtil.getTagName(parser);
            // Lower-casing lets "DisplayName", "displayName" or "DISPLAYNAME" all match; unknown
            // tags fall through the switch and are ignored.
            switch (tag.toLowerCase()) {
                case "id":
                    id = parser.nextText();
                    break;
                case "name":
                    name = parser.nextText();
                    break;
                case "displayname":
                    displayName = parser.nextText();
                    break;
                case "address":
                    address = parser.nextText();
                    break;
                case "phone":
                case "phonenumber":
                    phoneNumber = parser.nextText();
                    break;
                case "timezone":
                    timeZone = parser.nextText();
                    break;
                case "latitude":
                    // A non-numeric value throws NumberFormatException out of parseXml, as does a
                    // bad SortOrder.
                    latitude = Double.parseDouble(parser.nextText());
                    hasLocation = true;
                    break;
                case "longitude":
                    longitude = Double.parseDouble(parser.nextText());
                    hasLocation = true;
                    break;
                case "sortorder":
                    sortOrder = Integer.parseInt(parser.nextText());
                    break;
                case "isopen":
                    // Boolean.parseBoolean gives true only for "true" in any letter case, so any
                    // other text sets false.
                    open = Boolean.parseBoolean(parser.nextText());
                    break;
                case "isvisible":
                    visible = Boolean.parseBoolean(parser.nextText());
                    break;
                case "isenabled":
                    enabled = Boolean.parseBoolean(parser.nextText());
                    break;
                case "center":
                case "category":
                    // The actual tag is passed on, so Category stops at the end of whichever of
                    // center or category opened it.
                    category.parseXml(parser, tag);
                    break;
                case "specialty":
                    specialty.parseXml(parser, tag);
                    break;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        // String.valueOf keeps a null id from throwing; a null id compares as the text "null".
        return obj instanceof Department && String.valueOf(id).equals(((Department) obj).id);
    }

    @Override
    public int hashCode() {
        // Matches equals, so departments with equal ids hash alike in sets and maps.
        return String.valueOf(id).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(address);
        dest.writeString(phoneNumber);
        dest.writeString(timeZone);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // The four flags travel as one array, and the Parcel constructor reads them back in this
        // order.
        dest.writeBooleanArray(new boolean[]{hasLocation, open, visible, enabled});
        dest.writeInt(sortOrder);
        dest.writeParcelable(category, flags);
        dest.writeParcelable(specialty, flags);
    }

    /**
     * Must read each value in exactly the order writeToParcel wrote it; a change to one side needs
     * the same change to the other.
     */
    protected Department(Parcel in) {
        id = in.readString();
        name = in.readString();
        displayName = in.readString();
        address = in.readString();
        phoneNumber = in.readString();
        timeZone = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        boolean[] flags = new boolean[4];
        in.readBooleanArray(flags);
        hasLocation = flags[0];
        open = flags[1];
        visible = flags[2];
        enabled = flags[3];
        sortOrder = in.readInt();
        // Category's own class loader is needed so the Parcel can rebuild its Category objects.
        category = in.readParcelable(Category.class.getClassLoader());
        specialty = in.readParcelable(Category.class.getClassLoader());
    }

    public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel in) {
            return new Department(in);
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };
}
