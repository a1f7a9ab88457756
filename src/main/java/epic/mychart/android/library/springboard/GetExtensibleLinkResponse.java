/*
 * Holds the result of a GetExtensibleLink call. parseXml fills the fields from the server's XML,
 * the getters expose them, and writeToParcel together with the Parcel constructor carries them
 * between components. The write and read sides must keep the same field order: url, launch mode
 * code, domain list, app store url, WebRTC flag. If the two orders differ, every field after the
 * change is read wrong.
 */
package epic.mychart.android.library.springboard;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Class to parse XML, GetExtensibleLink webservice calls
public class GetExtensibleLinkResponse implements IParcelable {
    private String url;
    /**
     * Null until a launchmode tag with non-empty text is parsed.
     */
    private LaunchMode launchMode;
    /**
     * Filled from either the whitelisteddomains tag or the allowedhosts tag; whichever of the two
     * comes later in the XML replaces the list built from the earlier one.
     */
    private List<String> whitelistedDomains;
    private String appStoreUrl;
    private boolean isWebRtc;

    // How the link should be opened
    enum LaunchMode {
        Internal(1),
        External(2),
        Popup(3);    // popup/modal dialog

        int mValue;
        LaunchMode(int value)
        {
            mValue = value;
        }

        int getValue()
        {
            return mValue;
        }

        /**
         * Unknown codes fall back to External rather than failing; for example 7 gives External
         * while 3 gives Popup.
         */
        static LaunchMode getEnum(int value)
        {
            for(LaunchMode v : values())
                if(v.getValue() == value) return v;
            return External;
        }
    }

    // Tag names sent by the server
    private static final String urlKey = "url";
    private static final String launchModeKey = "launchmode";
    private static final String whitelistedDomainsKey = "whitelisteddomains";
    private static final String allowedHostsKey = "allowedhosts";
    private static final String appStoreUrlKey = "appstoreurl";
    private static final String isWebRtcKey = "iswebrtc";

    public GetExtensibleLinkResponse() {
        super();
    }

    @Override
    public void parseXml(XmlPullParser parser, String parentTag) throws XmlPullParserException, IOException {
        // Tag names are lowercased before matching, so server tags match in any case. Tags not
        // listed here are skipped, and the loop runs until XmlParserUtil.shouldContinue returns
        // false for parentTag.
        for(int eventType = parser.getEventType(); XmlParserUtil.shouldContinue(parser, eventType, parentTag); eventType = parser.next())
        {
            switch(eventType)
            {
                case XmlPullParser.START_TAG:
                    String startTagName = TextHelper.toLowerCase(XmlParserUtil.getTagName(parser));
                    if(startTagName.equals(urlKey)) {
                        url = parser.nextText().trim();

                    } else if(startTagName.equals(launchModeKey)) {
                        String tempVal = parser.nextText().trim();
                        if(!tempVal.isEmpty()) {
                            // Integer.valueOf throws NumberFormatException for non-numeric text,
                            // and that exception leaves parseXml; empty text keeps launchMode
                            // null.
                            launchMode = LaunchMode.getEnum(Integer.valueOf(tempVal));
                        }

                    }  else if(startTagName.equals(whitelistedDomainsKey)) {
                        whitelistedDomains = new ArrayList<>();
                        XmlParserUtil.readStringList(parser,
                                eventType,
                                whitelistedDomains,
                                "whitelistedDomains");
                    } else if(startTagName.equals(allowedHostsKey)) {
                        whitelistedDomains = new ArrayList<>();
                        XmlParserUtil.readStringList(parser,
                                eventType,
                                whitelistedDomains,
                                allowedHostsKey);
                    } else if(startTagName.equals(appStoreUrlKey)) {
                        appStoreUrl = parser.nextText().trim();
                    }
                    else if(startTagName.equals(isWebRtcKey))
                    {
                        // This text is not trimmed, and Boolean.parseBoolean gives true only for
                        // "true" in any case, so any other value, including padded text, gives
                        // false.
                        isWebRtc = Boolean.parseBoolean(parser.nextText());
                    }
                    break;
            }
        }
    }

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public boolean isWebRtc() {
        return isWebRtc;
    }

    public LaunchMode getLaunchMode() {
        return launchMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // launchMode stays null if the XML had no launchmode tag, and then 0 is written.
        dest.writeInt(launchMode == null ? 0 : launchMode.getValue());
        dest.writeStringList(whitelistedDomains);
        dest.writeString(appStoreUrl);
        dest.writeInt(isWebRtc?1:0);
    }

    public static final Parcelable.Creator<GetExtensibleLinkResponse> CREATOR = new Parcelable.Creator<GetExtensibleLinkResponse>() {
        @Override
        public GetExtensibleLinkResponse createFromParcel(Parcel in) {
            return new GetExtensibleLinkResponse(in);
        }

        @Override
        public GetExtensibleLinkResponse[] newArray(int size) {
            return new GetExtensibleLinkResponse[size];
        }
    };

    public GetExtensibleLinkResponse(Parcel in) {
        this();
        url = in.readString();
        // Code 0 means no launch mode. Other codes outside 1 to 3 come back as External, not as an error.
        int launchModeValue = in.readInt();
        launchMode = launchModeValue == 0 ? null : LaunchMode.getEnum(launchModeValue);
        // A new list is made here because readStringList fills a list passed to it.
        whitelistedDomains = new ArrayList<>();
        in.readStringList(whitelistedDomains);
        appStoreUrl = in.readString();
        // Any non-zero int reads as true, matching the 1 or 0 that writeToParcel writes for
        // isWebRtc.
        isWebRtc = in.readInt() != 0;
    }

    /**
     * Gets a copy of the whitelisted domains
     *
     * @return the whitelisted domains
     */
    public List<String> getWhitelistedDomains() {
        // Returns a new ArrayList, so callers can change the result without touching the list held
        // by this response.
        return new ArrayList<>(whitelistedDomains);
    }
}
