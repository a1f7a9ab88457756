/*
 * Collects the result of the preferred pharmacies request in one pass of parseXml. Each Pharmacy
 * element becomes a Pharmacy in document order, and the other known elements set the refill
 * options. A flag missing from the response stays false, and a missing note stays null. Parsing
 * into the same object twice appends to the pharmacy list.
 */
package epic.mychart.android.library.medications;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The pharmacies a refill of the chosen medications can go to, and the refill options the
 * organization allows: a typed-in pharmacy, pickup times, and the pharmacies that filled the
 * medications before.
 */
public class PreferredPharmaciesResponse implements XmlParseable {

    /**
     * Final and filled only by parseXml; getPharmacies returns this same list object.
     */
    private final ArrayList<Pharmacy> pharmacies = new ArrayList<>();
    private boolean freeTextPharmacyAllowed;
    private boolean pickupTimeAvailable;
    private boolean pickupTimeRequired;
    private boolean fillPharmaciesIncluded;
    private String note;

    public ArrayList<Pharmacy> getPharmacies() {
        return pharmacies;
    }

    public boolean isFreeTextPharmacyAllowed() {
        return freeTextPharmacyAllowed;
    }

    public boolean isPickupTimeAvailable() {
        return pickupTimeAvailable;
    }

    public boolean isPickupTimeRequired() {
        return pickupTimeRequired;
    }

    public boolean includeFillPharmacies() {
        return fillPharmaciesIncluded;
    }

    public String getNote() {
        return note;
    }

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        int event = parser.next();
        // Ends at the end tag named by scopeTag; a Pharmacy's inner tags are consumed by
        // Pharmacy.parseXml, so they never reach this loop.
        while (XmlParserUtil.isInsideElement(parser, event, scopeTag)) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getElementName(parser);
                // Example: two Pharmacy elements give a two-item list in document order.
                if (tag.equalsIgnoreCase("Pharmacy")) {
                    Pharmacy pharmacy = new Pharmacy();
                    pharmacy.parseXml(parser, tag);
                    pharmacies.add(pharmacy);
                } else if (tag.equalsIgnoreCase("AllowFreeTextPharmacy")) {
                    // Only the text "true" in any case turns an option on; an empty or other value
                    // leaves it false.
                    freeTextPharmacyAllowed = Boolean.parseBoolean(parser.nextText());
                } else if (tag.equalsIgnoreCase("PickupTimeAvailable")) {
                    pickupTimeAvailable = Boolean.parseBoolean(parser.nextText());
                } else if (tag.equalsIgnoreCase("PickupTimeRequired")) {
                    pickupTimeRequired = Boolean.parseBoolean(parser.nextText());
                } else if (tag.equalsIgnoreCase("IncludeFillPharmacies")) {
                    fillPharmaciesIncluded = Boolean.parseBoolean(parser.nextText());
                } else if (tag.equalsIgnoreCase("Note")) {
                    note = parser.nextText();
                }
            }
            event = parser.next();
        }
    }
}
