/*
 * Holds one delivery method, read from XML by parseXml and carried between screens as a
 * Parcelable. The type is stored by its numeric ID in both forms and mapped back through
 * DeliveryMethodType.fromID, so an unknown ID becomes Pickup instead of failing. The payment list
 * is created lazily and stays null until a PaymentCategory element is seen. The parcel keeps that
 * null apart from an empty list with a flag byte.
 */
package epic.mychart.android.library.medications;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A way a pharmacy hands out a refill (pickup, mail or courier), with the payment categories it
 * takes. Payment categories are null when the method takes no payment.
 */
public class DeliveryMethod implements IParcelable {

    /**
     * The kind of delivery, with the ID the refill request sends.
     */
    public enum DeliveryMethodType {
        /**
         * These IDs are what parseXml reads and writeToParcel writes, so changing them changes
         * both the parsed and the parcelled form.
         */
        Pickup(1), Mail(2), Courier(3);

        private final int id;

        DeliveryMethodType(int id) {
            this.id = id;
        }

        public int getID() {
            return id;
        }

        /**
         * A linear search over the three values; any other ID, for example 0 or 4, falls back to
         * Pickup.
         */
        public static DeliveryMethodType fromID(int id) {
            for (DeliveryMethodType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return Pickup;
        }
    }

    /**
     * Stays Pickup unless parseXml reads a Type element, so a method without one counts as pickup.
     */
    private DeliveryMethodType type = DeliveryMethodType.Pickup;
    private List<Category> paymentCategories;

    public DeliveryMethod() {
    }

    public DeliveryMethod(DeliveryMethodType type) {
        this.type = type;
    }

    public DeliveryMethodType getType() {
        return type;
    }

    public List<Category> getPaymentCategories() {
        return paymentCategories;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Reads events until the parser leaves the element named endTag. Only Type and
        // PaymentCategory start tags are acted on; all other tags are passed over.
        int event = parser.next();
        while (XmlParserUtil.isInsideElement(parser, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getElementName(parser);
                if (tag.equalsIgnoreCase("Type")) {
                    // The text is trimmed before parsing; text that is not a number throws
                    // NumberFormatException out of parseXml.
                    type = DeliveryMethodType.fromID(Integer.parseInt(parser.nextText().trim()));
                } else if (tag.equalsIgnoreCase("PaymentCategory")) {
                    Category category = new Category();
                    // The category is handed the parser, with this tag name as its end tag.
                    category.parseXml(parser, tag);
                    if (paymentCategories == null) {
                        paymentCategories = new ArrayList<>();
                    }
                    paymentCategories.add(category);
                }
            }
            event = parser.next();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.getID());
        // The flag byte goes first so the reader knows whether a list follows: 1 for a list, even
        // an empty one, and 0 for null.
        dest.writeByte((byte) (paymentCategories != null ? 1 : 0));
        if (paymentCategories != null) {
            dest.writeTypedList(paymentCategories);
        }
    }

    /**
     * Reads in the order writeToParcel wrote: the ID, then the flag, then the list only when the
     * flag is 1.
     */
    protected DeliveryMethod(Parcel in) {
        type = DeliveryMethodType.fromID(in.readInt());
        if (in.readByte() == 1) {
            paymentCategories = in.createTypedArrayList(Category.CREATOR);
        }
    }

    public static final Parcelable.Creator<DeliveryMethod> CREATOR = new Parcelable.Creator<DeliveryMethod>() {
        @Override
        public DeliveryMethod createFromParcel(Parcel in) {
            return new DeliveryMethod(in);
        }

        @Override
        public DeliveryMethod[] newArray(int size) {
            return new DeliveryMethod[size];
        }
    };
}
