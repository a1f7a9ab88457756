/*
 * Carries an account holder's name, phone, email and address list between components as a
 * Parcelable. Values come from the setters or from a parcel. parseXml reads nothing and there is
 * no setter for addresses, so addresses are only filled by the parcel constructor.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AccountDemographics implements IParcelable {

    private String name;
    private List<String> addresses;
    private String phone;
    private String email;

    public AccountDemographics() {
        super();
    }

    // Nothing is read from XML here.
    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
    }

    public void setName(String name){
        this.name = name;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is name, phone, email, then the address list, and the parcel constructor reads
        // them in the same order.
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeList(addresses);
    }

    public static final Creator<AccountDemographics> CREATOR = new Creator<AccountDemographics>() {
        @Override
        public AccountDemographics createFromParcel(Parcel in) {
            return new AccountDemographics(in);
        }

        @Override
        public AccountDemographics[] newArray(int size) {
            return new AccountDemographics[size];
        }
    };

    public AccountDemographics(Parcel in) {
        setName(in.readString());
        setPhone(in.readString());
        setEmail(in.readString());
        // A new list is created first because readStringList fills a list that already exists.
        this.addresses = new ArrayList<>();
        in.readStringList(this.addresses);
    }
    //endregion
}
