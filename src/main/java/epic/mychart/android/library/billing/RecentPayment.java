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
 * Holds contains the important information for a payment or charge.
 */
public class RecentPayment implements IParcelable
{

    private BigDecimal amount;            //Amount of bill payment
    private Date date;                    //Date of bill payment
    private String description;           //Description of the bill charge
    private String source;                //Source for the payment
    private String reference;             //Reference for the payment
    
    /**
     * The lock is shared by all RecentPayment instances and serializes every call to
     * DateUtil.parseDate made here.
     */
    private static Semaphore dateParseLock = new Semaphore(1);  
    
    /**
     * Constructor for RecentPayment instances.
     */
    public RecentPayment(){ }

    ////Parse data from XML 
    @Override
    public void parseXml(XmlPullParser parser, String startTag) throws XmlPullParserException, IOException
    {
        int eventType = parser.next();

        while(XmlParserUtil.isWithinTag(parser, eventType, startTag))
        {
            if(eventType == XmlPullParser.START_TAG)
            {
                String tagName = XmlParserUtil.getTagName(parser).toLowerCase(Locale.US);

                if(tagName.equals("amount"))
                {
                    try
                    {
                        this.setAmount(new BigDecimal(parser.nextText()));
                    }
                    catch(NumberFormatException ex) { }
                }    
                else if(tagName.equals("date")) 
                {
                    //Date parsing is serialized through a lock
                    dateParseLock.acquireUninterruptibly();
                    try
                    {
                        this.setDate(DateUtil.parseDate(parser.nextText()));
                    }
                    finally
                    {
                        dateParseLock.release();
                    }
                }
                else if(tagName.equals("source")) 
                {
                    this.setSource(parser.nextText());
                }
                else if(tagName.equals("description")) 
                {
                    this.setDescription(parser.nextText());
                }
                else if(tagName.equals("reference")) 
                {
                    this.setReference(parser.nextText());
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Creator for the RecentPayment class
     */
    public static final Parcelable.Creator<RecentPayment> CREATOR = new Parcelable.Creator<RecentPayment>() 
    {
        @Override
        public RecentPayment createFromParcel(Parcel source) 
        {
            return new RecentPayment(source); 
        }
        //Makes an array of the RecentPayment class for when we don't want
        //to use the create method on the parcel class
        @Override
        public RecentPayment[] newArray(int size) 
        {
            return new RecentPayment[size];
        }
    };

    public Date getDate() {
        return date;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReference() {
        return reference;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSource() {
        return source;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) 
    {
        // The three strings go first and may be null; the constructor reads them back in the same
        // order.
        dest.writeString(this.getSource());
        dest.writeString(this.getDescription());
        dest.writeString(this.getReference());

        //Write the null flags in a bulk array write operation
        dest.writeBooleanArray(new boolean[] 
                { 
            this.date == null,
            this.amount == null, 
                });

        //Now write the nullable fields
        if(this.getDate() != null) dest.writeLong(this.getDate().getTime());
        // The amount goes as a string so BigDecimal keeps its scale on the way back.
        if(this.getAmount() != null) dest.writeString(this.getAmount().toString());
    }

    ////Read data from a parcel
    public RecentPayment(Parcel source)
    {
        this.setSource(source.readString());
        this.setDescription(source.readString());
        this.setReference(source.readString());

        //Read the null flags first
        boolean[] nullFieldFlags = new boolean[2];
        source.readBooleanArray(nullFieldFlags);

        //Now read the nullable fields
        if(nullFieldFlags[0]) this.date = null; else this.date = new Date(source.readLong());
        if(nullFieldFlags[1]) this.amount = null; else this.setAmount(new BigDecimal(source.readString()));
    }

    public void setReference(String reference)
    {
        this.reference = reference;
    }

    public String getDescription()
    {
        return description;
    }

    public BigDecimal getAmount()
    {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
