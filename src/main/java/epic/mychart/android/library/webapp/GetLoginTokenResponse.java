/*
 * Holds a login token response: allowed hosts, an SSO-post flag, the redirect URL, SSO parameters
 * and organization info. parseXml fills these fields from the server's XML, the Parcelable members
 * carry them between components, and the LoginTokenInfo getters expose them.
 * getUriEncodedSsoPostData joins the SSO parameters into an encoded query string. Organization
 * info is not written to the parcel, so it is null after unparceling.
 */
package epic.mychart.android.library.webapp;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.TextHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Response of a login token request, holding the data needed for an authenticated web request.
 */
public class GetLoginTokenResponse implements IParcelable, WebSessionUtil.LoginTokenInfo {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is hosts, flag, URL, then parameters. The Parcel constructor reads in
        // exactly this order, so reordering one side alone corrupts every later field.
        dest.writeStringList(_allowedHosts);
        dest.writeBooleanArray(new boolean[]{_isSsoPost});
        dest.writeString(_myChartUrl);
        dest.writeList(_ssoParams);
    }

    public static final Parcelable.Creator<GetLoginTokenResponse> CREATOR = new Parcelable.Creator<GetLoginTokenResponse>() {

        @Override
        public GetLoginTokenResponse createFromParcel(Parcel source) {
            return new GetLoginTokenResponse(source);
        }

        @Override
        public GetLoginTokenResponse[] newArray(int size) {
            return new GetLoginTokenResponse[size];
        }
    };

	private final List<String> _allowedHosts = new ArrayList<>();
	private boolean _isSsoPost;
	/**
	 * Starts as an empty string rather than null, so getRedirectUrl and getMyChartUrl return ""
	 * when no redirecturl element was parsed.
	 */
	private String _myChartUrl = "";
	private final List<Parameter> _ssoParams = new ArrayList<>();
	private OrganizationInfo organizationInfo;

    public List<Parameter> getSsoParams() {
        return _ssoParams;
    }

    public String getRedirectUrl() {
        return _myChartUrl;
    }

    public GetLoginTokenResponse() {
    }

    public GetLoginTokenResponse(Parcel in) {
        in.readStringList(_allowedHosts);
        boolean[] temp = new boolean[1];
        in.readBooleanArray(temp);
        _isSsoPost = temp[0];
        _myChartUrl = in.readString();
        // Parameter's class loader lets readList rebuild the Parameter items. The list is filled
        // in place because _ssoParams is final.
        in.readList(_ssoParams, Parameter.class.getClassLoader());
    }

    @Override
    public List<String> getAllowedHosts() {
        return _allowedHosts;
    }

    @Override
    public boolean isSsoPost() {
        return _isSsoPost;
    }

    @Override
    public String getMyChartUrl() {
        return _myChartUrl;
    }

    @Override
    public String getUriEncodedSsoPostData() {
        return Parameter.buildQueryString(_ssoParams);
    }

    /**
     * Deserializes a response from XML.
     */
    @Override
    public void parseXml(XmlPullParser xpp, String nsName) throws XmlPullParserException, IOException {
        // Advances past the enclosing start tag before looping. The loop then runs while
        // XmlParserUtil.shouldContinueParsing returns true for the element named nsName.
        int eventType = xpp.next();
        while (XmlParserUtil.shouldContinueParsing(xpp, eventType, nsName)) {

            if (eventType == XmlPullParser.START_TAG) {
                // Names are lowercased with Locale.US, so "IsSsoPost" and "ISSSOPOST" both match
                // "isssopost". Elements with any other name are skipped.
                String name = XmlParserUtil.getElementName(xpp).toLowerCase(Locale.US);

                switch (name) {
                    case "allowedhosts":
                        // Clearing first means a repeated AllowedHosts element replaces the
                        // earlier hosts instead of appending to them.
                        _allowedHosts.clear();
                        XmlParserUtil.readStringList(xpp, eventType, _allowedHosts, "AllowedHosts");
                        break;
                    case "organizationinfo":
                        OrganizationInfo organization = new OrganizationInfo();
                        organization.parseXml(xpp, "OrganizationInfo");
                        organizationInfo = organization;
                        break;
                    case "isssopost":
                        String isSsoPost = xpp.nextText();
                        // Empty or missing text gives false. Otherwise Boolean.valueOf returns
                        // true only for "true" in any letter case, so "1" or "yes" also gives
                        // false.
                        setSsoPost(TextHelper.isNullOrEmpty(isSsoPost) ? false : Boolean.valueOf(isSsoPost));
                        break;
                    case "redirecturl":
                        String myChartUrl = xpp.nextText();
                        setMyChartUrl(TextHelper.isNullOrEmpty(myChartUrl) ? "" : myChartUrl);
                        break;
                    case "ssoparams":
                        List<Parameter> params = XmlParserUtil.readList(xpp, "Parameter", "SSOParams", Parameter.class).getItems();
                        setSsoParams(params);
                        break;
                }
            }
            eventType = xpp.next();
        }
    }

    private void setSsoPost(boolean ssopost) {
        _isSsoPost = ssopost;
    }
    private void setMyChartUrl(String mychartUrl) {
        _myChartUrl = mychartUrl;
    }
    private void setSsoParams(List<Parameter> ssoParams) {
        // Clearing and then adding keeps the same final list instance while replacing its
        // contents.
        _ssoParams.clear();
        _ssoParams.addAll(ssoParams);
    }
    public OrganizationInfo getOrganizationInfo() {
        return organizationInfo;
    }
}
