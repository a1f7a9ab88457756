/*
 * Summarizes one patient billing account: balances from BillBase, payment and new-info flags, an
 * account type, the Account, and an optional recent payment, payment plan and recent statement.
 * parseXml fills it from XML, keeping a payment plan or recent statement only when it carries a
 * date. The Parcelable code carries it between components. The parcel constructor reads fields in
 * the same order writeToParcel writes them, and a three-flag boolean array read first decides
 * whether an amountDue string follows.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A billing summary corresponding to a single patient account.
 */

public class BillSummary extends BillBase implements IParcelable {
    /**
     * Both flags default to false. They are read from XML text with Boolean.valueOf, so anything
     * but "true" in any letter case gives false.
     */
    private boolean acceptPayment;
    private boolean hasNewInfo;

    //The type of account.
    private BillingAccountType billingAccountType;

    //Information about the patient's account.
    private Account account;

    //The most recent payment made against an account - if applicable.
    private RecentPayment recentPayment;

    //The most recent statement issued for an account - if applicable.
    private Statement recentStatement;

    //region Getters and setters

    public void setHasNewInfo(boolean hasNewInfo) {
        this.hasNewInfo = hasNewInfo;
    }

    public void setAcceptPayment(boolean acceptPayment) {
        this.acceptPayment = acceptPayment;
    }

    public void setBillingAccountType(BillingAccountType billingAccountType) {
        this.billingAccountType = billingAccountType;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setRecentPayment(RecentPayment recentPayment) {
        this.recentPayment = recentPayment;
    }

    public void setRecentStatement(Statement recentStatement) {
        this.recentStatement = recentStatement;
    }
    //endregion

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Loops until the end tag. Only start tags are examined, and unmatched element names are
        // skipped.
        for (int event = parser.next(); XmlParserUtil.shouldContinueParsing(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = XmlParserUtil.getElementName(parser).toLowerCase(Locale.US);
                switch (name) {
                    case "hasnewinfo":
                        setHasNewInfo(Boolean.valueOf(parser.nextText()));
                        break;
                    // An unparseable amount, including empty text, leaves the previous value in
                    // place.
                    case "outstandingbalance":
                        try {
                            BigDecimal amount = new BigDecimal(parser.nextText());
                            this.setOutstandingBalance(amount);
                        } catch (NumberFormatException e) {
                            // Do nothing.
                        }
                        break;
                    case "amountdue":
                        try {
                            BigDecimal amount = new BigDecimal(parser.nextText());
                            this.setAmountDue(amount);
                        } catch (NumberFormatException e) {
                            // Do nothing.
                        }
                        break;
                    case "billingaccounttype":
                        // getEnum maps "0", "1" and "2" to PB, HB and SBO, and any other text
                        // gives null.
                        setBillingAccountType(BillingAccountType.getEnum(parser.nextText()));
                        break;
                    case "acceptpayment":
                        setAcceptPayment(Boolean.valueOf(parser.nextText()));
                        break;
                    case "account":
                        // The nested Account reads up to its own closing tag, so the outer loop
                        // resumes after it.
                        Account account = new Account();
                        account.parseXml(parser, "Account");
                        this.setAccount(account);
                        break;
                    case "recentpayment":
                        RecentPayment recentPayment = new RecentPayment();
                        recentPayment.parseXml(parser, "RecentPayment");
                        this.setRecentPayment(recentPayment);
                        break;
                    case "paymentplan":
                        // Only take this object as valid if there is a date...
                        PaymentPlan paymentPlan = new PaymentPlan();
                        paymentPlan.parseXml(parser, "PaymentPlan");
                        // When the date is missing, the parsed plan is dropped and the field keeps
                        // whatever value it had before.
                        if (paymentPlan.getNextPaymentDueDate() != null) {
                            setPaymentPlan(paymentPlan);
                        }
                        break;
                    case "recentstatement":
                        // Only take this object as valid if there is a date...
                        Statement recentStatement = new Statement();
                        recentStatement.parseXml(parser, "RecentStatement");
                        // A statement without a date is discarded, and recentStatement keeps its
                        // earlier value.
                        if (recentStatement.getDate() != null) {
                            setRecentStatement(recentStatement);
                        }
                        break;
                }
            }
        }
    }

    public BillSummary() {
        super();
    }

    //region Parcelable
    public static final Creator<BillSummary> CREATOR = new Creator<BillSummary>() {
        @Override
        public BillSummary createFromParcel(Parcel in) {
            return new BillSummary(in);
        }

        @Override
        public BillSummary[] newArray(int size) {
            return new BillSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The array order is amountDue-is-null, acceptPayment, hasNewInfo, and the reader expects
        // exactly three entries.
        dest.writeBooleanArray(new boolean[]{
                amountDue == null,
                acceptPayment,
                hasNewInfo
        });
        if (amountDue != null) {
            dest.writeString(amountDue.toString());
        }
        // A null type is written as an empty string. valueOf on the reading side rejects that
        // string, and it becomes null again.
        dest.writeString(billingAccountType == null ? "" : billingAccountType.name());
        dest.writeParcelable(account, flags);
        dest.writeParcelable(recentPayment, flags);
        dest.writeParcelable(paymentPlan, flags);
        dest.writeParcelable(recentStatement, flags);
        // Written last, with a null balance as empty text. The reader's BigDecimal parse of ""
        // fails, so the balance stays unset.
        dest.writeString(outstandingBalance == null ? "" : outstandingBalance.toString());
    }

    public BillSummary(Parcel in) {
        // Reads back the three flags. For example, {false, true, false} means an amountDue string
        // follows, payments are accepted and there is no new info.
        boolean[] b = new boolean[3];
        in.readBooleanArray(b);
        // The amountDue null flag and string are applied here to amountDue.
        if (b[0]) {
            setAmountDue(null);
        } else {
            setAmountDue(new BigDecimal(in.readString()));
        }

        setAcceptPayment(b[1]);
        setHasNewInfo(b[2]);

        try {
            // valueOf expects the constant name written above, such as "HB", not the numeric code
            // that getEnum uses.
            billingAccountType = BillingAccountType.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            billingAccountType = null;
        }
        // Nested parcelables are read in the order they were written: account, recent payment,
        // payment plan, recent statement.
        account = in.readParcelable(Account.class.getClassLoader());
        recentPayment = in.readParcelable(RecentPayment.class.getClassLoader());
        paymentPlan = in.readParcelable(PaymentPlan.class.getClassLoader());
        recentStatement = in.readParcelable(Statement.class.getClassLoader());

        try {
            BigDecimal aDueAmount = new BigDecimal(in.readString());
            outstandingBalance = aDueAmount;
        } catch (NumberFormatException ex) {
            // An empty or invalid value leaves the field as it is.
        }
    }
    //endregion

    /**
     * The Account Type for the Account
     */
    public enum BillingAccountType {
        /**
         * Each constant carries the numeric code that getEnum maps from XML text.
         */
        PB(0), HB(1), SBO(2);
        int value;

        BillingAccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Matches only the exact strings "0" to "2". Any other input returns null, so callers must
         * allow for a null type.
         */
        public static BillingAccountType getEnum(String value) {
            switch (value) {
                case "0":
                    return PB;
                case "1":
                    return HB;
                case "2":
                    return SBO;
            }
            return null;
        }
    }
}
