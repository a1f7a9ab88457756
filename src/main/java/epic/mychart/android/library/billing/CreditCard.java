/*
 * A payment card model filled from XML by parseXml or from a Parcel by CREATOR, and written out
 * either as a Card request element or to a Parcel. writeToParcel and createFromParcel must keep
 * the same field order and types, or an unparceled card gets shifted values. The id stays -1 when
 * the XML holds no id tag or a non-numeric one.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A payment card chosen in the web payment screen: its brand, holder name, expiration and the id the payment
 * service keeps it under (-1 for a card that is not kept yet).
 */
public class CreditCard implements IParcelable {
    private int evpId = -1;
    /**
     * Starts as an empty Category, so writeXml and parseXml have a brand object to use before any
     * brand is set.
     */
    private Category brand = new Category();
    private String name;
    private String expirationMonth;
    private String expirationYear;
    private String lastFourDigits;
    private boolean storeCard;

    public CreditCard() {
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTagName) throws XmlPullParserException, IOException {
        int event;
        // Reads events until XmlParserUtil.advance reports the end of endTagName. Tag names are
        // lower-cased first, so EvpId and evpid match alike.
        do {
            event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    // Both tag names fill the same id, and whichever comes later wins.
                    case "evpid":
                    case "cardid":
                        try {
                            // Surrounding whitespace is trimmed, so " 42 " gives 42. A non-numeric
                            // value such as "abc" keeps the previous id, which is -1 on a new
                            // card.
                            evpId = Integer.parseInt(parser.nextText().trim());
                        } catch (NumberFormatException ignored) {
                        }
                        break;
                    case "brand":
                        // Changes the id text of the Category already held, so a brand passed to
                        // setBrand earlier is modified in place.
                        brand.setIdText(parser.nextText());
                        break;
                    case "name":
                        name = parser.nextText();
                        break;
                    case "expirationmonth":
                        expirationMonth = parser.nextText();
                        break;
                    case "expirationyear":
                        expirationYear = parser.nextText();
                        break;
                    case "lastfour":
                        lastFourDigits = parser.nextText();
                        break;
                }
            }
        } while (XmlParserUtil.advance(parser, event, endTagName));
    }

    /**
     * Writes a card that is not kept yet into a payment request.
     */
    public void writeXml(XmlRequestBuilder builder) throws IOException {
        // Only brand, name and expiration are written; the id, last four digits and storeCard flag
        // are not sent.
        builder.startElement("Card");
        builder.writeElement("Brand", brand.getIdText());
        builder.writeElement("Name", name);
        builder.writeElement("ExpirationMonth", expirationMonth);
        builder.writeElement("ExpirationYear", expirationYear);
        builder.endElement("Card");
    }

    public void setEvpId(int evpId) {
        this.evpId = evpId;
    }

    public void setBrand(Category brand) {
        this.brand = brand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public int getCardId() {
        return evpId;
    }

    public Category getCardType() {
        return brand;
    }

    public String getTitle() {
        return name;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public String getExpiration() {
        return expirationMonth;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public boolean isStoreCard() {
        return storeCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as createFromParcel reads back: id, brand, four strings, then the flag.
        dest.writeInt(evpId);
        dest.writeParcelable(brand, flags);
        dest.writeString(name);
        dest.writeString(expirationMonth);
        dest.writeString(expirationYear);
        dest.writeString(lastFourDigits);
        // The boolean travels as 1 or 0 and is read back as true for any nonzero value.
        dest.writeInt(storeCard ? 1 : 0);
    }

    public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            CreditCard card = new CreditCard();
            card.evpId = in.readInt();
            // Category's class loader is passed so its parcelable can be recreated.
            card.brand = in.readParcelable(Category.class.getClassLoader());
            card.name = in.readString();
            card.expirationMonth = in.readString();
            card.expirationYear = in.readString();
            card.lastFourDigits = in.readString();
            card.storeCard = in.readInt() != 0;
            return card;
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
}
