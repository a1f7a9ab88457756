/*
 * Holds one billing statement's date, balance, viewed flag, bill number, image path, service area,
 * account id and account type, filled either by parseXml from a server XML element or by the
 * Parcel constructor. writeToParcel and the Parcel constructor must keep the same field order,
 * since CREATOR rebuilds instances from that stream. RecentStatementActivity receives a list of
 * these through intent extras. It takes the account id and type from the first one, and marks
 * statements viewed while collecting their bill numbers.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Class representing information from a patient's statement.
 */
public class Statement implements IParcelable {
    /**
     * Static single-permit semaphore shared by every Statement, so parseXml calls running on
     * different threads enter the date-parsing block one at a time.
     */
    private static Semaphore dateLock = new Semaphore(1);

    private Date date;
    private boolean viewed;
    private String accountId;
    private BigDecimal balance;
    private String imagePath;
    private String serviceAreaName;
    private String billNumber;
    private BillSummary.BillingAccountType accountType;

    /* (non-Javadoc)
    * @see epic.mychart.android.library.custominterfaces.IParcelable#describeContents()
    */
    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public Date getDate() {
        return date;
    }

    public boolean isViewed() {
        return viewed;
    }

    private void setDate(Date date) {
        this.date = date;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    private void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    private void setAccountType(BillSummary.BillingAccountType accountType) {
        this.accountType = accountType;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    private void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getBillNumber() {
        return billNumber;
    }

    private void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    private void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public BillSummary.BillingAccountType getAccountType() {
        return accountType;
    }

    public String getAccountId() {
        return accountId;
    }

    private void setServiceAreaName(String serviceAreaName) {
        this.serviceAreaName = serviceAreaName;
    }

    /**
     * Steps through parser events while XmlParserUtil.shouldContinueParsing allows for endTag,
     * acting only on start tags. The tag name is lower-cased with Locale.US, so "BillNumber" and
     * "billnumber" both match. Tags not listed are skipped without consuming their text, so the
     * loop still walks into their child elements.
     */
    @Override
    public void parseXml(XmlPullParser pPrser, String endTag) throws XmlPullParserException, IOException {
        int type = 0;
        type = pPrser.next();

        while (XmlParserUtil.shouldContinueParsing(pPrser, type, endTag)) {
            if (type == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getTagName(pPrser).toLowerCase(Locale.US)) {
                    case "balance":
                        // nextText is consumed before the number is built. Text such as "12.50"
                        // becomes 12.50, while non-numeric text is ignored and leaves balance as
                        // it was, which is null on a new object.
                        try {
                            BigDecimal balance = new BigDecimal(pPrser.nextText());
                            setBalance(balance);
                        } catch (NumberFormatException ignored) {
                        }
                        break;
                    case "date":
                        // Released in finally, so an exception from nextText or parseDate
                        // cannot leave the lock held.
                        dateLock.acquireUninterruptibly();
                        try {
                            Date date = DateUtil.parseDate(pPrser.nextText());
                            setDate(date);
                        } finally {
                            dateLock.release();
                        }
                        break;
                    case "serviceareaname":
                        setServiceAreaName(pPrser.nextText());
                        break;
                    case "billnumber":
                        setBillNumber(pPrser.nextText());
                        break;
                    // Boolean.valueOf yields true only for "true" in any letter case; any other
                    // text, including empty text, gives false.
                    case "isviewed":
                        setViewed(Boolean.valueOf(pPrser.nextText()));
                        break;
                    case "imagepath":
                        setImagePath(pPrser.nextText());
                        break;
                    case "accounttype":
                        setAccountType(BillSummary.BillingAccountType.getEnum(pPrser.nextText()));
                        break;
                    case "accountid":
                        setAccountId(pPrser.nextText());
                        break;
                    default:
                        break;
                }
            }

            type = pPrser.next();
        }
    }

    /* (non-Javadoc)
    * @see epic.mychart.android.library.custominterfaces.IParcelable#writeToParcel(android.os.Parcel, int)
    */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel leads with three flags: viewed, date is null, and balance is null. The long
        // and the string that follow are written only when their flag is false, so the reader must
        // check the same flags before reading.
        dest.writeBooleanArray(new boolean[]{viewed, date == null, balance == null});
        if (date != null) {
            dest.writeLong(date.getTime());
        }
        if (balance != null) {
            // BigDecimal.toString keeps the scale, so 12.50 is written as "12.50" and read back
            // unchanged.
            dest.writeString(balance.toString());
        }
        dest.writeString(billNumber);
        dest.writeString(imagePath);
        dest.writeString(serviceAreaName);
        if (accountType != null) {
            dest.writeInt(accountType.getValue());
        } else {
            // -1 marks a missing account type. The reader turns the int back into a string and
            // passes it to getEnum.
            dest.writeInt(-1);
        }
        dest.writeString(accountId);
    }

    /**
     * Create a Statement object from a Parcel.
     */
    public static final Parcelable.Creator<Statement> CREATOR = new Parcelable.Creator<Statement>() {
        @Override
        public Statement createFromParcel(Parcel source) {
            return new Statement(source);
        }

        @Override
        public Statement[] newArray(int size) {
            return new Statement[size];
        }
    };

    public Statement() {

    }

    /**
     * Construct a statement object from a parcel.
     *
     * @param parcel The statement in parcel form.
     */
    public Statement(Parcel parcel) {
        boolean[] flags = new boolean[3];
        parcel.readBooleanArray(flags);

        setViewed(flags[0]);
        if (flags[1]) {
            date = null;
        } else {
            // getTime and new Date(long) round-trip the same millisecond instant.
            setDate(new Date(parcel.readLong()));
        }

        if (flags[2]) {
            setBalance((BigDecimal) null);
        } else {
            setBalance(new BigDecimal(parcel.readString()));
        }

        setBillNumber(parcel.readString());
        setImagePath(parcel.readString());
        setServiceAreaName(parcel.readString());

        setAccountType(BillSummary.BillingAccountType.getEnum(Integer.toString(parcel.readInt())));
        setAccountId(parcel.readString());
    }
}
