/*
 * Reads one medication's ID and price from the XML element the parser is on, as part of the refill
 * payment reply. The loop steps event by event until XmlParserUtil reports that the scope element
 * has ended, and any child element other than these two is passed over.
 */
package epic.mychart.android.library.medications;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.math.BigDecimal;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One medication of a refill's payment information, with its price (null when it has none).
 */
public class MedRefillOrder implements XmlParseable {

    private String medicationId;
    private BigDecimal price;

    public String getMedicationId() {
        return medicationId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideElement(parser, event, scopeTag)) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getElementName(parser);
                if (tag.equalsIgnoreCase("MedicationID")) {
                    medicationId = parser.nextText();
                } else if (tag.equalsIgnoreCase("Price")) {
                    // Uses the payment reply's amount parser, so a price of " 12.50 " becomes
                    // 12.50, and empty or non-numeric text leaves the price null instead of
                    // throwing.
                    price = MedRefillPaymentInfoResponse.parseAmount(parser.nextText());
                }
            }
            event = parser.next();
        }
    }
}
