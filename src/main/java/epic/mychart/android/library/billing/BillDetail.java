/*
 * Holds the detail of one account's bill: balances inherited from BillBase, a payment plan,
 * demographics, statements, recent payments and two flags. parseXml fills it from an XML element,
 * handing nested elements to their own parsers or to XmlParserUtil.parseList. The Parcelable code
 * carries it between components. The private parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so both must change together.
 */
package epic.mychart.android.library.billing;

import android.os.Bundle;
import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.ParcelableBundleList;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Object representing details of a bill for a specific account
 */

public class BillDetail extends BillBase implements IParcelable {

    private AccountDemographics demographics;
    /**
     * Both lists stay null until their XML elements are parsed, and a null list stays null through
     * a parcel round trip.
     */
    private ParcelableBundleList<Statement> statements;
    private ParcelableBundleList<RecentPayment> recentPayments;
    /**
     * Read from the recentstatementsenabled element, and false by default.
     */
    private boolean recentStatementsEnabled;
    //Whether or not the details include statements that are unviewable by the patient.
    private boolean unviewableStatementsAvailable;

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Each matched element consumes its content. Text values are read with nextText, and
        // nested elements are handed the parser along with their closing tag name.
        for (int event = parser.next(); XmlParserUtil.shouldContinueParsing(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = XmlParserUtil.getElementName(parser).toLowerCase(Locale.US);
                switch (name) {
                    case "outstandingbalance":
                        // A value that is not a valid decimal, such as an empty string, is
                        // ignored, and the balance keeps its previous value.
                        try {
                            BigDecimal amount = new BigDecimal(parser.nextText());
                            setOutstandingBalance(amount);
                        } catch (NumberFormatException e) {
                            // Do nothing.
                        }
                        break;
                    case "amountdue":
                        try {
                            BigDecimal amount = new BigDecimal(parser.nextText());
                            setAmountDue(amount);
                        } catch (NumberFormatException e) {
                            // Do nothing.
                        }
                        break;
                    case "accountdemographics": {
                        AccountDemographics accountDemographics = new AccountDemographics();
                        accountDemographics.parseXml(parser, "AccountDemographics");
                        setDemographics(accountDemographics);
                    }
                        break;
                    case "recentstatementsenabled":
                        // Boolean.valueOf is true only for "true" in any letter case. Any other
                        // text, including empty text, gives false.
                        setRecentStatementsEnabled(Boolean.valueOf(parser.nextText()));
                        break;
                    case "statements":
                        // parseList collects each Statement child until the Statements end tag.
                        setStatements(XmlParserUtil.parseList(parser, "Statement", "Statements", Statement.class));
                        break;
                    case "recentpayments":
                        setRecentPayments(XmlParserUtil.parseList(parser, "RecentPayment", "RecentPayments", RecentPayment.class));
                        break;
                    case "paymentplan": {
                        PaymentPlan paymentPlan = new PaymentPlan();
                        paymentPlan.parseXml(parser, "PaymentPlan");
                        setPaymentPlan(paymentPlan);
                    }
                        break;
                    case "unviewablestatementsavailable":
                        setUnviewableStatementsAvailable(Boolean.valueOf(parser.nextText()));
                        break;
                }
            }
        }
    }

    private void setDemographics(AccountDemographics demographics) {
        this.demographics = demographics;
    }

    private void setRecentStatementsEnabled(boolean recentStatementsEnabled) {
        this.recentStatementsEnabled = recentStatementsEnabled;
    }

    private void setRecentPayments(ParcelableBundleList<RecentPayment> payments) {
        this.recentPayments = payments;
    }

    public ParcelableBundleList<Statement> getStatements() {
        return statements;
    }

    public void setStatements(ParcelableBundleList<Statement> statements) {
        this.statements = statements;
    }

    private void setUnviewableStatementsAvailable(boolean unviewableStatementsAvailable) {
        this.unviewableStatementsAvailable = unviewableStatementsAvailable;
    }

    public boolean isUnviewableStatementsAvailable() {
        return unviewableStatementsAvailable;
    }

    public BillDetail() {
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is demographics, payment plan, statements bundle, payments bundle, the
        // amountDue null flag, the amountDue text if present, the outstanding balance text, then
        // the two flags as ints.
        dest.writeParcelable(demographics, flags);

        dest.writeParcelable(paymentPlan, flags);
        // statements and recentPayments may be null and are then written as null bundles.
        dest.writeBundle(statements == null ? null : statements.toBundle());
        dest.writeBundle(recentPayments == null ? null : recentPayments.toBundle());
        // The flag tells the reader whether an amountDue string follows. For example, a null
        // amountDue writes true and no string.
        dest.writeBooleanArray(new boolean[]{
                amountDue == null
        });
        if (amountDue != null) {
            dest.writeString(amountDue.toString());
        }
        // A null balance is written as an empty string. The reader's BigDecimal parse rejects that
        // string, so the balance is not set on the reading side.
        dest.writeString(outstandingBalance == null ? "" : outstandingBalance.toString());
        dest.writeInt(recentStatementsEnabled ? 1 : 0);
        dest.writeInt(unviewableStatementsAvailable ? 1 : 0);

    }

    public static final Creator<BillDetail> CREATOR = new Creator<BillDetail>() {
        @Override
        public BillDetail createFromParcel(Parcel in) {
            return new BillDetail(in);
        }

        @Override
        public BillDetail[] newArray(int size) {
            return new BillDetail[size];
        }
    };

    private BillDetail(Parcel in) {
        demographics = in.readParcelable(AccountDemographics.class.getClassLoader());

        paymentPlan = in.readParcelable(PaymentPlan.class.getClassLoader());
        // A null bundle becomes a null list, mirroring the null check in writeToParcel.
        Bundle statementsBundle = in.readBundle();
        setStatements(statementsBundle == null ? null : new ParcelableBundleList<Statement>(statementsBundle));
        Bundle paymentsBundle = in.readBundle();
        setRecentPayments(paymentsBundle == null ? null : new ParcelableBundleList<RecentPayment>(paymentsBundle));
        boolean[] b = new boolean[1];
        in.readBooleanArray(b);
        // The flag written for amountDue is read here and applied to amountDue.
        if (b[0]) {
            setAmountDue((BigDecimal) null);
        } else {
            setAmountDue(new BigDecimal(in.readString()));
        }

        // Worked case: a balance of 125.50 round-trips as the text "125.50".
        try {
            BigDecimal aDueAmount = new BigDecimal(in.readString());
            this.outstandingBalance = aDueAmount;
        } catch (NumberFormatException ex) {
            // An empty or invalid value leaves the field as it is.
        }
        // Any nonzero int restores true, matching the 1 or 0 that was written.
        recentStatementsEnabled = in.readInt() != 0;
        unviewableStatementsAvailable = in.readInt() != 0;
    }
    //endregion
}
