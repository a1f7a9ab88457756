/*
 * Models one comment on a test result: when it was written, who wrote it, its text and who viewed
 * it, plus the provider photo details used for image lookup. parseXml fills the fields from a
 * comment element. writeToParcel and the Parcel constructor carry the fields between components in
 * one fixed order that both sides must keep. As a ProviderImageDescriptor it exposes the photo URL
 * as the image ID and builds a cache key from the provider ID, falling back to that URL.
 */
package epic.mychart.android.library.testresults;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.images.ImageCache;
import epic.mychart.android.library.images.ProviderImageDescriptor;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Object that represents a single comment for a test result.
 */
public class TestComment implements IParcelable, ProviderImageDescriptor {
    /**
     * Both dates stay null until parseXml or the Parcel constructor sets them, so getViewedDate
     * can return null.
     */
    private Date date = null;
    private String providerName;
    private boolean hasProviderPhotoOnBlob;
    private String providerId;
    private String providerPhotoUrl;
    private String text;
    private String viewedBy;
    private Date viewedDate = null;
    private OrganizationInfo organization;

    public TestComment() { }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Set the name of the provider that left the comment.
     */
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /**
     * Get the name of the provider that left the comment.
     */
    public String getProviderName() {
        return providerName;
    }

    public void setProviderPhotoUrl(String providerPhotoUrl) {
        this.providerPhotoUrl = providerPhotoUrl;
    }

    /**
     * Get the URL for the provider's photo who left the comment.
     */
    public String getProviderPhotoUrl() { return providerPhotoUrl; }
    
    public void setText(String text) {
        this.text = text;
    }

    public void setViewedBy(String viewedBy) {
        this.viewedBy = viewedBy;
    }

    /**
     * Set the date the comment was viewed.
     */
    public void setViewedDate(Date viewedDate) {
        this.viewedDate = viewedDate;
    }

    /**
     * The provider ID and blob flag are set only by parseXml and the Parcel constructor, which is
     * why these setters are private.
     */
    private void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    /**
     * Returns true if the provider's photo is in blob format.
     */
    @Override
    public boolean isBlobPhoto() {
        return hasProviderPhotoOnBlob;
    }

    /**
     * Sets whether the provider's photo is in blob format on the server.
     */
    private void setHasProviderPhotoOnBlob(boolean hasProviderPhotoBlob) {
        this.hasProviderPhotoOnBlob = hasProviderPhotoBlob;
    }

    /**
     * Set the organization the provider who left the comment belongs to.
     */
    public void setOrganization(OrganizationInfo organization) {
        this.organization = organization;
    }

    /**
     * The photo URL doubles as the image ID, which getCacheKey uses when no provider ID is
     * present.
     */
    @Override
    public String getImageId() {
        return getProviderPhotoUrl();
    }

    /**
     * Get the organization the provider who left the comment belongs to.
     */
    @Override
    public OrganizationInfo getOrganization() {
        return this.organization;
    }

    @Override
    public String getProviderId() {
        // Passes through TextHelper.trimToEmpty so that getCacheKey tests a trimmed value, while
        // the raw field is what gets parceled.
        return TextHelper.trimToEmpty(providerId);
    }

    @Override
    public String getCacheKey() {
        // A non-blank provider ID gives a provider key scoped by organization. Otherwise a
        // non-blank photo URL gives an org-scoped key. With neither the result is null, so callers
        // must handle a missing key.
        if(!StringUtils.isNullOrWhiteSpace(getProviderId())) {
            return ImageCache.getProviderKey(getProviderId(), getOrganization());
        }
        if(!StringUtils.isNullOrWhiteSpace(getImageId())) {
            return ImageCache.getOrgScopedKey(getImageId());
        }

        return null;
    }

    /**
     * Get the date the comment was viewed.
     */
    public Date getViewedDate() {
        return viewedDate;
    }

    /**
     * Returns the comment text trimmed of whitespace on both ends.
     */
    public String getTrimmedText() {
        // text is assigned only by parseXml or the Parcel constructor; if neither set it, this
        // call fails on null.
        return text.trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a null date, and the Parcel constructor checks for -1 and leaves the field
        // null.
        dest.writeLong(date == null ? -1 : date.getTime());
        dest.writeString(providerName);
        dest.writeString(providerPhotoUrl);
        dest.writeString(text);
        dest.writeString(viewedBy);
        dest.writeLong(viewedDate == null ? -1 : viewedDate.getTime());
        dest.writeString(providerId);
        // The boolean goes as an int, 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(hasProviderPhotoOnBlob ? 1 : 0);
        // Written last, so the constructor must read it last, using OrganizationInfo's class
        // loader.
        dest.writeParcelable(organization, flags);
    }

    /**
     * Creator used by the Parcelable framework to restore a TestComment.
     */
    public static final Parcelable.Creator<TestComment> CREATOR = new Parcelable.Creator<TestComment>() {
        @Override
        public TestComment createFromParcel(Parcel in) {
            return new TestComment(in);
        }

        @Override
        public TestComment[] newArray(int size) {
            return new TestComment[size];
        }
    };

    public Parcelable.Creator<TestComment> creator = CREATOR;

    public TestComment(Parcel source) {
        // Reads follow writeToParcel exactly: date, name, photo URL, text, viewed by, viewed date,
        // provider ID, blob flag, then organization.
        long sourceDate = source.readLong();
        if (sourceDate != -1) {
            this.date = new Date(sourceDate);
        }
        this.providerName = source.readString();
        this.providerPhotoUrl = source.readString();
        this.text = source.readString();
        this.viewedBy = source.readString();
        long sourceViewedDate = source.readLong();
        if (sourceViewedDate != -1) {
            this.viewedDate = new Date(sourceViewedDate);
        }
        this.providerId = source.readString();
        this.hasProviderPhotoOnBlob = source.readInt() != 0;
        this.organization = source.readParcelable(OrganizationInfo.class.getClassLoader());
    }

    /**
     * Parses the Comment node for individual comment XML.
     */
    @Override
    public void parseXml(final XmlPullParser parser, final String closingTag) throws XmlPullParserException, IOException {
        // Steps past the opening tag and walks events until XmlParserUtil.shouldContinueParsing
        // stops at closingTag. Elements not named below are skipped.
        int eventType = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, eventType, closingTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                final String name = XmlParserUtil.getElementName(parser);

                if (name.equalsIgnoreCase("Date")) {
                    // Date and ViewedDate both convert their element text with
                    // DateUtil.parseDateTime.
                    setDate(DateUtil.parseDateTime(parser.nextText()));
                } else if (name.equalsIgnoreCase("ProviderName")) {
                    setProviderName(parser.nextText());
                } else if (name.equalsIgnoreCase("ProviderPhotoURL")) {
                    setProviderPhotoUrl(parser.nextText());
                } else if (name.equalsIgnoreCase("ProviderID")) {
                    setProviderId(parser.nextText());
                } else if (name.equalsIgnoreCase("HasProviderPhotoOnBlob")) {
                    // Boolean.valueOf accepts "true" in any letter case and treats all other text,
                    // including empty, as false.
                    setHasProviderPhotoOnBlob(Boolean.valueOf(parser.nextText()));
                } else if (name.equalsIgnoreCase("Text")) {
                    // Only the comment text goes through TextHelper.removeCarriageReturns; the
                    // other fields are stored as read.
                    setText(TextHelper.removeCarriageReturns(parser.nextText()));
                } else if (name.equalsIgnoreCase("ViewedBy")) {
                    setViewedBy(parser.nextText());
                } else if (name.equalsIgnoreCase("ViewedDate")) {
                    setViewedDate(DateUtil.parseDateTime(parser.nextText()));
                }
            }

            eventType = parser.next();
        }
    }
}
