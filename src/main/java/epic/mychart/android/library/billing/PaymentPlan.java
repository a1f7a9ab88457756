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
 * Holds information about a patient's payment plan.
 */
public class PaymentPlan implements IParcelable
{

    /**
     * A single static permit serializes date parsing across all instances, because
     * DateUtil.parseDate is called while the lock is held.
     */
    private static Semaphore dateParseLock = new Semaphore(1);  
    //The total amount to be paid throughout the payment plan
    private BigDecimal totalDue;

    //Whether or not the user has any payments that are overdue
    private boolean overdue;

    //The next bill amount due by the user
    private BigDecimal amountDue;

    //Due date of the next bill
    private Date nextPaymentDueDate;

    //When overdue this field holds the total overdue amount should be paid
    private BigDecimal overdueAmount;

    //The duration of the payment plan
    private int duration;

    public PaymentPlan() { }

    ////Parse data from  XML 
    @Override
    public void parseXml(XmlPullParser parser, String startTag) throws XmlPullParserException, IOException
    {
        // Reads events until the parser leaves startTag. Tags that are not recognized are skipped,
        // and a number that fails to parse leaves that field unchanged.
        int eventType = parser.next();

        while(XmlParserUtil.isWithinTag(parser, eventType, startTag)) {
            if(eventType == XmlPullParser.START_TAG) {

                String tagName = XmlParserUtil.getTagName(parser).toLowerCase(Locale.US);

                if(tagName.equals("amountdue")) {
                    try {
                        this.setAmountDue(new BigDecimal(parser.nextText())); 
                    } catch(NumberFormatException ne) {

                    }
                } else if(tagName.equals("totaldue")) {
                    try {
                        this.setTotalDue(new BigDecimal(parser.nextText()));
                    } catch(NumberFormatException ne) {

                    }
                } else if(tagName.equals("overdueamount")) {
                    try {
                        this.setOverdueAmount(new BigDecimal(parser.nextText()));
                    } catch(NumberFormatException ne) {

                    }
                } else if(tagName.equals("nextpaymentduedate")) {
                    // The permit is released even when nextText or the date parse throws.
                    dateParseLock.acquireUninterruptibly();
                    try {
                        this.setNextPaymentDueDate(DateUtil.parseDate(parser.nextText()));
                    } finally {
                        dateParseLock.release();
                    }
                } else if(tagName.equals("duration")) {
                    try {
                        this.setDuration(Integer.parseInt(parser.nextText()));
                    } catch(NumberFormatException ne) {

                    }
                } else if (tagName.equals("isoverdue")){
                    // Boolean.valueOf gives true only for "true" in any letter case; any other
                    // text gives false.
                    this.setOverdue(Boolean.valueOf(parser.nextText()));
                }
            }

            eventType = parser.next();
        }
    }

    /**
     * Returns true if the payment plan is overdue.
     * @return Boolean if the payment plan is overdue
     */
    public boolean isOverdue() {
        return overdue;
    }
    
    /**
     * Sets the total amount that is due.
     * @param totalDue Total amount that is due
     */
    public void setTotalDue(BigDecimal totalDue) {
        this.totalDue = totalDue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    ////Write the data into a parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) 
    {
        //Write the overdue flag and the null flags in a bulk array write operation
        dest.writeBooleanArray(new boolean[] 
                { 
            this.isOverdue(),
            this.nextPaymentDueDate == null,
            this.amountDue == null, 
            this.totalDue == null,
            this.overdueAmount == null
                });

        //Now write the nullable fields
        if(this.getNextPaymentDueDate() != null) dest.writeLong(this.getNextPaymentDueDate().getTime());
        // Amounts travel as strings so BigDecimal keeps its scale; for example "12.50" stays at
        // two decimal places.
        if(this.amountDue != null) dest.writeString(this.amountDue.toString());
        if(this.totalDue != null) dest.writeString(this.totalDue.toString());
        if(this.overdueAmount != null) dest.writeString(this.overdueAmount.toString());

        // The duration is always written last, after the optional fields, and is read back last.
        dest.writeInt(this.duration);
    }

    ////Read data from a parcel
    public PaymentPlan(Parcel source)
    {
        //Read the overdue flag and the null flags first
        boolean[] nullFieldFlags = new boolean[5];
        // readBooleanArray needs the array length to match what was written, which is 5 here.
        source.readBooleanArray(nullFieldFlags);
        this.setOverdue(nullFieldFlags[0]);

        //Now read the nullable fields
        if(nullFieldFlags[1]) this.nextPaymentDueDate = null; else this.nextPaymentDueDate = new Date(source.readLong());
        if(nullFieldFlags[2]) this.setAmountDue((BigDecimal) null); else this.setAmountDue(new BigDecimal(source.readString()));
        if(nullFieldFlags[3]) this.setTotalDue( (BigDecimal) null); else this.setTotalDue(new BigDecimal(source.readString()));
        if(nullFieldFlags[4]) this.setOverdueAmount((BigDecimal) null); else this.setOverdueAmount(new BigDecimal(source.readString()));

        this.setDuration(source.readInt());
    }

    /**
     * Sets the overdue amount to track how much the patient owes for overdue payments.
     * @param overdueAmount The amount that the patient owes for overdue payments
     */
    public void setOverdueAmount(BigDecimal overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    /**
     * Sets the Boolean flag that determines if the payment plan is overdue.
     * @param overdue true to set the payment plan as overdue; else, false
     */
    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    /**
     * Sets the amount that is due.
     * @param amountDue The amount due
     */
    public void setAmountDue(BigDecimal amountDue) {
        this.amountDue = amountDue;
    }

    /**
     * Sets the duration of the payment plan.
     * @param duration The duration of the payment plan
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns the next payment due date.
     * @return The next payment due date
     */
    public Date getNextPaymentDueDate() {
        return nextPaymentDueDate;
    }

    /**
     * Sets the next payment due date.
     * @param nextPaymentDueDate The next payment due date
     */
    public void setNextPaymentDueDate(Date nextPaymentDueDate) {
        this.nextPaymentDueDate = nextPaymentDueDate;
    }


    /**
     * Creator for the PaymentPlan class
     */
    public static final Parcelable.Creator<PaymentPlan> CREATOR = new Parcelable.Creator<PaymentPlan>() 
    {
        @Override
        public PaymentPlan createFromParcel(Parcel source) 
        {
            return new PaymentPlan(source); 
        }

        //Makes an array of the PaymentPlan class for when we don't want
        //to use the create method on the parcel class
        @Override
        public PaymentPlan[] newArray(int size) 
        {
            return new PaymentPlan[size];
        }
    };

}
