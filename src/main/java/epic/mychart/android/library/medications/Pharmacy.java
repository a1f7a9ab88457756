/*
 * Holds one pharmacy read from a server XML element, with its delivery methods parsed as nested
 * elements, and carries it between Android components as a Parcelable. parseXml fills fields by
 * tag name, while the one-argument constructor makes a typed-in pharmacy. Equality and hashing use
 * only id, name and the typed-in flag, so two copies of one pharmacy with different hours or
 * addresses are equal. writeToParcel and the Parcel constructor must keep the same field order.
 */
package epic.mychart.android.library.medications;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A pharmacy that fills prescriptions: where it is, how to reach it, its hours, and how it hands
 * out refills. A free-text pharmacy is one the patient typed in, with only a name.
 */
public class Pharmacy implements IParcelable {

    /**
     * Together with name and freeText, this decides equality.
     */
    private String id;
    private String webId;
    private String name;
    private String address;
    private String phoneNumber;
    private String hours;
    /**
     * True only through the one-argument constructor; parseXml never sets it, so a parsed pharmacy
     * stays false.
     */
    private boolean freeText;
    private boolean pickupTimeAllowed;
    /**
     * Starts empty and gains one entry per DeliveryMethod element, so parsing into the same object
     * twice appends rather than replaces.
     */
    private List<DeliveryMethod> deliveryMethods = new ArrayList<>();

    public Pharmacy() {
    }

    /**
     * A pharmacy the patient typed in: it has only a name.
     */
    public Pharmacy(String name) {
        this.name = name;
        this.freeText = true;
    }

    public String getId() {
        return id;
    }

    public String getWebId() {
        return webId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getHours() {
        return hours;
    }

    public boolean isFreeText() {
        return freeText;
    }

    public boolean allowsPickupTime() {
        return pickupTimeAllowed;
    }

    public List<DeliveryMethod> getDeliveryMethods() {
        return deliveryMethods;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Reads the event after the opening tag; the loop ends at the end tag named by endTag.
        int event = parser.next();
        while (XmlParserUtil.isInsideElement(parser, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getElementName(parser);
                // Tags match ignoring case, so "id" and "ID" both fill id; other tags are passed
                // over as the loop moves on.
                if (tag.equalsIgnoreCase("ID")) {
                    id = parser.nextText();
                } else if (tag.equalsIgnoreCase("WebID")) {
                    webId = parser.nextText();
                } else if (tag.equalsIgnoreCase("Name")) {
                    name = parser.nextText();
                } else if (tag.equalsIgnoreCase("Address")) {
                    address = parser.nextText();
                } else if (tag.equalsIgnoreCase("PhoneNumber")) {
                    phoneNumber = parser.nextText();
                } else if (tag.equalsIgnoreCase("Hours")) {
                    hours = parser.nextText();
                } else if (tag.equalsIgnoreCase("AllowsPickupTime")) {
                    // parseBoolean gives true only for "true" in any case; any other text,
                    // including an empty element, gives false.
                    pickupTimeAllowed = Boolean.parseBoolean(parser.nextText());
                } else if (tag.equalsIgnoreCase("DeliveryMethod")) {
                    // The delivery method reads up to its own end tag, so the next event here
                    // comes after that element.
                    DeliveryMethod method = new DeliveryMethod();
                    method.parseXml(parser, tag);
                    deliveryMethods.add(method);
                }
            }
            event = parser.next();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pharmacy)) {
            return false;
        }
        Pharmacy other = (Pharmacy) o;
        // Example: two pharmacies built from the typed name "Main St" are equal, but neither
        // equals a parsed pharmacy named "Main St", because freeText differs.
        return freeText == other.freeText && (id != null ? id.equals(other.id) : other.id == null)
                && (name != null ? name.equals(other.name) : other.name == null);
    }

    @Override
    public int hashCode() {
        // Leaves out freeText, which keeps equal objects at equal hashes; with id null and name
        // "A" the hash is just "A".hashCode().
        return (id != null ? id.hashCode() : 0) * 31 + (name != null ? name.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(webId);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phoneNumber);
        dest.writeString(hours);
        // Both flags travel in one two-slot array, read back in the same order.
        dest.writeBooleanArray(new boolean[]{freeText, pickupTimeAllowed});
        dest.writeTypedList(deliveryMethods);
    }

    protected Pharmacy(Parcel in) {
        id = in.readString();
        webId = in.readString();
        name = in.readString();
        address = in.readString();
        phoneNumber = in.readString();
        hours = in.readString();
        // The array length must match the one written, or readBooleanArray fails.
        boolean[] flags = new boolean[2];
        in.readBooleanArray(flags);
        freeText = flags[0];
        pickupTimeAllowed = flags[1];
        // Builds a new list from the parcel with DeliveryMethod.CREATOR, in the written order.
        deliveryMethods = in.createTypedArrayList(DeliveryMethod.CREATOR);
    }

    public static final Parcelable.Creator<Pharmacy> CREATOR = new Parcelable.Creator<Pharmacy>() {
        @Override
        public Pharmacy createFromParcel(Parcel in) {
            return new Pharmacy(in);
        }

        @Override
        public Pharmacy[] newArray(int size) {
            return new Pharmacy[size];
        }
    };
}
