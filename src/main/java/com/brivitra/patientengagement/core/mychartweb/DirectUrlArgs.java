package com.brivitra.patientengagement.core.mychartweb;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.session.UserContext;

import java.util.ArrayList;

/**
 * Class to store direct url arguments
 */
public class DirectUrlArgs implements Parcelable {
    private final String _directUrl;
    /**
     * Not final because the parcel constructor substitutes an empty list; values built in code may
     * still hold null.
     */
    private ArrayList<String> _allowedHosts;
    private final String _myChartHost;
    private UserContext _userContext;

    public String getDirectUrl(){
        return _directUrl;
    }

    public ArrayList<String> getAllowedHosts(){
        return _allowedHosts;
    }

    public String getMyChartHost() {
        return _myChartHost;
    }

    public UserContext getUserContext() {
        return _userContext;
    }
    /**
     * DirectUrlArgs constructor with the direct url and allowed host.
     *
     * @param directUrl   the url to load when loading webview page.
     * @param allowedHosts the allowed hosts which this page is authorized to access in webview.
     */
    public DirectUrlArgs(String directUrl, ArrayList<String> allowedHosts){
        // Host and user context are null for this form and stay null after parcelling.
        this(directUrl, allowedHosts, null, null);
    }

    /**
     * DirectUrlArgs constructor with all arguments.
     *
     * @param directUrl   the url to load when loading webview page.
     * @param allowedHosts the allowed hosts which this page is authorized to access in webview.
     * @param myChartHost The OC's MyChart host base url.
     * @param userContext The UserContext.
     */
    public DirectUrlArgs(String directUrl, ArrayList<String> allowedHosts, String myChartHost,
                         UserContext userContext) {
        _directUrl = directUrl;
        _allowedHosts = allowedHosts;
        _myChartHost = myChartHost;
        _userContext = userContext;
    }

    ////// ************ Implementation for Parcelable ************ //////
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_directUrl);
        // Field order here must match the read order in the parcel constructor.
        dest.writeStringList(_allowedHosts);
        dest.writeString(_myChartHost);
        // A null user context is written and read back as null.
        dest.writeParcelable(_userContext, flags);
    }

    public static final Parcelable.Creator<DirectUrlArgs> CREATOR =
            new Parcelable.Creator<DirectUrlArgs>(){

                @Override
                public DirectUrlArgs createFromParcel(Parcel source) {
                    return new DirectUrlArgs(source);
                }

                @Override
                public DirectUrlArgs[] newArray(int size) {
                    return new DirectUrlArgs[size];
                }
            };

    /**
     * Constructs a DirectUrlArgs from parcel
     *
     * This constructor should only be called by the Parcelable interface
     *
     * @param in the parcel to read from
     */
    private DirectUrlArgs(Parcel in){
        _directUrl = in.readString();
        ArrayList<String> hosts = new ArrayList<>();
        // A null host list written on one side reads back as empty, so after parcelling
        // getAllowedHosts never returns null.
        in.readStringList(hosts);
        if(!hosts.isEmpty()){
            _allowedHosts = hosts;
        } else {
            _allowedHosts = new ArrayList<>();
        }
        _myChartHost = in.readString();

        // Needs the UserContext class loader to unparcel the user context
        _userContext = in.readParcelable(UserContext.class.getClassLoader());
    }
}
