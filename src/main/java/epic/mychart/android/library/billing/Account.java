/*
 * Holds one billing account's id, patient name, service area id and service area name. These are
 * filled from XML by parseXml or set one by one through the setters, and the object is passed
 * between components as a Parcelable. The parcel constructor reads the four strings in the same
 * order writeToParcel writes them, so the two must change together.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Object representing a patient's billing account.
 */

public class Account implements IParcelable {

    private String accountId;
    private String patientName;
    private String serviceAreaId;
    private String serviceAreaName;

    /**
     * The text form is only the account id, which is null if no id was set.
     */
    @Override
    public String toString() {
        return accountId;
    }

    public void setAccountId(String accountId){
        this.accountId = accountId;
    }

    public void setPatientName(String patientName){
        this.patientName = patientName;
    }

    public void setServiceAreaId(String serviceAreaId){
        this.serviceAreaId = serviceAreaId;
    }

    public void setServiceAreaName(String serviceAreaName){
        this.serviceAreaName = serviceAreaName;
    }

    /**
     * Fields stay null until set by parseXml or the setters.
     */
    public Account() {
        super();
    }
    
    //region Parcelable
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, patient name, service area id, then service area name.
        dest.writeString(accountId);
        dest.writeString(patientName);
        dest.writeString(serviceAreaId);
        dest.writeString(serviceAreaName);
    }

    public Account(Parcel in) {
        accountId = in.readString();
        patientName = in.readString();
        serviceAreaId = in.readString();
        serviceAreaName = in.readString();
    }
    //endregion

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Reads events until XmlParserUtil reports that the given end tag is reached. Only start
        // tags are inspected, and unknown elements are skipped.
        for (int event = parser.next(); XmlParserUtil.shouldContinueParsing(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // Lower-casing with Locale.US makes the match case-insensitive and independent of
                // the device locale, so "PatientName" and "patientname" both match.
                String name = XmlParserUtil.getElementName(parser).toLowerCase(Locale.US);
                if (name.equals("patientname")) {
                    setPatientName(parser.nextText());
                } else if (name.equals("id")) {
                    // The element named "id" fills the account id. A repeated element overwrites
                    // the earlier value.
                    setAccountId(parser.nextText());
                } else if (name.equals("serviceareaname")) {
                    setServiceAreaName(parser.nextText());
                } else if (name.equals("serviceareaid")) {
                    setServiceAreaId(parser.nextText());
                }
            }
        }
    }
}
