/*
 * Holds an organization's id, name, external flag, logo URL and community link status. It is
 * filled from server XML by parseXml, copied from the components' IOrganizationInfo (directly or
 * from a connection string), or rebuilt from a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order. As an ImageDescriptor, its logo URL is the image id
 * and, scoped through ImageCache, the cache key.
 */
package epic.mychart.android.library.sharedmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Locale;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.images.ImageCache;
import epic.mychart.android.library.images.ImageDescriptor;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

/**
 * The organization that an item of the record comes from: the user's own (not external) or one
 * linked through the community, with the status of that link.
 */
public class OrganizationInfo implements IParcelable, ImageDescriptor {

    /**
     * The strings start empty and the status starts as Success, so a default or partly parsed
     * object has no null strings unless a setter or constructor passes one in.
     */
    private String organizationId = "";
    private String organizationName = "";
    private boolean external;
    private String logoUrl = "";
    private CommunityUtil.CommunityLinkStatus linkStatus = CommunityUtil.CommunityLinkStatus.Success;

    public OrganizationInfo() {
    }

    public OrganizationInfo(boolean external) {
        this.external = external;
    }

    public OrganizationInfo(String organizationId, String organizationName, boolean external) {
        this.organizationId = organizationId;
        this.organizationName = organizationName;
        this.external = external;
    }

    /**
     * The same organization as the components describe it.
     */
    public OrganizationInfo(IOrganizationInfo info) {
        // The three shared fields go through the three-argument constructor. The logo URL and link
        // status are then copied, and getEnum maps the component's numeric status to
        // CommunityLinkStatus.
        this(info.getOrganizationID(), info.getOrganizationName(), info.isExternal());
        this.logoUrl = info.getLogoUrl();
        this.linkStatus = CommunityUtil.CommunityLinkStatus.getEnum(info.getLinkStatus());
    }

    /**
     * One entry of the community link header, an external organization, as the components read it
     * (PEOrganizationInfo: "id^name^status code^logo URL").
     */
    public OrganizationInfo(String connectionString) {
        // PEOrganizationInfo splits the string, and the result is copied exactly as in the
        // IOrganizationInfo constructor.
        this(new PEOrganizationInfo(connectionString));
    }

    protected OrganizationInfo(Parcel in) {
        // The read order must match writeToParcel: id, name, external byte, logo URL, status int.
        // Changing one order without the other shifts every later field.
        organizationId = in.readString();
        organizationName = in.readString();
        // Any nonzero byte counts as external. writeToParcel writes only 1 or 0.
        external = in.readByte() != 0;
        logoUrl = in.readString();
        // The status travels as its getValue() int and is mapped back through getEnum.
        linkStatus = CommunityUtil.CommunityLinkStatus.getEnum(in.readInt());
    }

    public static final Parcelable.Creator<OrganizationInfo> CREATOR = new Parcelable.Creator<OrganizationInfo>() {
        @Override
        public OrganizationInfo createFromParcel(Parcel in) {
            return new OrganizationInfo(in);
        }

        @Override
        public OrganizationInfo[] newArray(int size) {
            return new OrganizationInfo[size];
        }
    };

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public boolean isExternal() {
        return external;
    }

    public void setIsExternal(boolean external) {
        this.external = external;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * The organization's logo is loaded from its logo url.
     */
    @Override
    public String getImageId() {
        return logoUrl;
    }

    @Override
    public String getCacheKey() {
        // The logo URL is the key, scoped by ImageCache.getOrgScopedKey. Two organizations that
        // share a logo URL therefore get the same key when the scope is the same.
        return ImageCache.getOrgScopedKey(logoUrl);
    }

    public CommunityUtil.CommunityLinkStatus getLinkStatus() {
        return linkStatus;
    }

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, event, scopeTag)) {
            if (event == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getTagName(parser).toLowerCase(Locale.US)) {
                    // Both "Id" and "OrganizationId" fill the id, and both name tags fill the
                    // name. If both forms appear, the later one wins.
                    case "id":
                    case "organizationid":
                        organizationId = parser.nextText();
                        break;
                    case "name":
                    case "organizationname":
                        organizationName = parser.nextText();
                        break;
                    case "isexternal":
                        // Whitespace is trimmed first, so " true " parses as true. Anything other
                        // than "true" in any case gives false.
                        external = Boolean.parseBoolean(parser.nextText().trim());
                        break;
                    case "logourl":
                        logoUrl = parser.nextText();
                        break;
                    case "linkstatus":
                        try {
                            // For example, "2" becomes getEnum(2) and " 2 " parses after trim.
                            // Empty or non-numeric text throws NumberFormatException and leaves
                            // the status Blank.
                            linkStatus = CommunityUtil.CommunityLinkStatus.getEnum(Integer.parseInt(parser.nextText().trim()));
                        } catch (NumberFormatException e) {
                            linkStatus = CommunityUtil.CommunityLinkStatus.Blank;
                        }
                        break;
                }
            }
            event = parser.next();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(organizationId);
        dest.writeString(organizationName);
        dest.writeByte((byte) (external ? 1 : 0));
        dest.writeString(logoUrl);
        // The int written here is what the Parcel constructor passes to getEnum.
        dest.writeInt(linkStatus.getValue());
    }
}
