/*
 * Reads the refill payment reply: the total amount, the amount authorized on the card, and a price
 * for each medication. The parse loop walks child elements until the scope element closes. Each
 * MedicationOrder element goes to a new MedRefillOrder, which moves the parser through that
 * element before this loop resumes. Amounts in both classes go through parseAmount.
 */
package epic.mychart.android.library.medications;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The medication/refillpaymentinformation reply: what the refill costs, what is authorized on the
 * card first, and the price of each medication.
 */
public class MedRefillPaymentInfoResponse implements XmlParseable {

    private BigDecimal amount;
    private BigDecimal authorizationAmount;
    /**
     * Filled only by parseXml. Calling parseXml twice on one instance appends the second reply's
     * orders after the first's.
     */
    private final ArrayList<MedRefillOrder> orders = new ArrayList<>();

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getAuthorizationAmount() {
        return authorizationAmount;
    }

    public ArrayList<MedRefillOrder> getOrders() {
        return orders;
    }

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideElement(parser, event, scopeTag)) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getElementName(parser);
                if (tag.equalsIgnoreCase("Amount")) {
                    amount = parseAmount(parser.nextText());
                } else if (tag.equalsIgnoreCase("AuthorizationAmount")) {
                    authorizationAmount = parseAmount(parser.nextText());
                } else if (tag.equalsIgnoreCase("MedicationOrder")) {
                    MedRefillOrder order = new MedRefillOrder();
                    // Passes the order's own tag as its scope, so the nested loop stops at that
                    // order's end tag and this loop carries on with the next sibling.
                    order.parseXml(parser, tag);
                    orders.add(order);
                }
            }
            event = parser.next();
        }
    }

    /**
     * @return the amount, or null when the text is blank or not a number
     */
    static BigDecimal parseAmount(String text) {
        try {
            // Trims before parsing, so " 4.00 " gives 4.00. Null, empty or all-space text returns
            // null without reaching BigDecimal.
            return text == null || text.trim().isEmpty() ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
