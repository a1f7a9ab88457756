/*
 * Holds one messaging recipient, filled from an XML pull parser, from a messaging provider object,
 * or from a Parcel written by writeToParcel. buildDisplayText decorates the name with a PCP
 * marker, a template wrapper and an out-of-contact date. resolveComposedName stores that result so
 * getDisplayName prefers it over the plain name. As an image descriptor, the recipient gives a
 * cache key scoped by the provider id when one exists and by the photo URL otherwise.
 */
package epic.mychart.android.library.messages;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.images.ImageCache;
import epic.mychart.android.library.images.ProviderImageDescriptor;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.TextHelper;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Represents a message recipient.
 */
public class MessageRecipient implements IParcelable, ProviderImageDescriptor {
    /**
     * Identifier compared by containsSelfMarker. It starts empty and is replaced by the objectid
     * tag, the provider id or the parcel.
     */
    @NonNull
    private String objectId = "";
    @NonNull
    private String pcpType = "";
    @NonNull
    private String serId = "";
    private String name;
    private String legalName;
    private boolean pcp;
    @Nullable
    private String photoUrl;
    private Date outOfContactEndDate;
    /**
     * Stays null after the public constructor until parseXml runs. buildDisplayText switches on
     * it, and a switch on a null enum throws NullPointerException.
     */
    private MessageRecipientTemplate template;
    /**
     * Cached decorated name. While it is null or empty, getDisplayName falls back to the plain
     * name.
     */
    private String composedName;
    /**
     * Read from the hasproviderphotoonblob tag and reported by isBlobPhoto.
     */
    private boolean providerPhotoOnBlob;
    private OrganizationInfo organizationInfo;

    private void setObjectId(@NonNull String objectId) {
        this.objectId = objectId;
    }

    private void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    private void setName(String name) {
        this.name = name;
    }

    /**
     * Maps server template names to the enum. Any other string, including an empty one, becomes
     * UNKNOWN, which leaves the display text unwrapped.
     */
    private void setTemplate(@NonNull String templateName) {
        switch (templateName) {
            case "WPMessageRecipientTemplateOffice":
                template = MessageRecipientTemplate.OFFICE;
                break;

            case "WPMessageRecipientTemplateList":
                template = MessageRecipientTemplate.LIST;
                break;

            default:
                template = MessageRecipientTemplate.UNKNOWN;
                break;
        }
    }

    private void setPcp(boolean pcp) {
        this.pcp = pcp;
    }

    private void setPcpType(@NonNull String pcpType) {
        this.pcpType = pcpType;
    }


    private void setOutOfContactEndDate(Date endDate) {
        outOfContactEndDate = endDate;
    }


    private Date getOutOfContactEndDate() {
        return outOfContactEndDate;
    }

    private MessageRecipientTemplate getTemplate() {
        return template;
    }

    private boolean isPcp() {
        return pcp;
    }

    @NonNull
    public String getObjectId() {
        return objectId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(legalName);
        dest.writeString(objectId);
        dest.writeInt(pcp ? 1 : 0);
        dest.writeString(pcpType);
        dest.writeString(photoUrl == null ? "" : photoUrl);
        // -1 marks an absent date; the reader tests for the same sentinel.
        dest.writeLong(outOfContactEndDate == null ? -1 : outOfContactEndDate.getTime());
        // A null template is written as "". valueOf rejects that on read, so null survives the
        // round trip as null.
        dest.writeString(template != null ? template.name() : "");
        dest.writeString(serId);
        dest.writeParcelable(organizationInfo,flags);
        dest.writeInt(providerPhotoOnBlob ? 1 : 0);
    }

    public MessageRecipient() {
    }

    /**
     * Needs a Context because the templates and the PCP indicator come from resources. Until this
     * runs, getDisplayName shows only the plain name.
     */
    void resolveComposedName(Context context) {
        composedName = buildDisplayText(context);
    }

    private MessageRecipient(Parcel in) {
        name = in.readString();
        legalName = in.readString();
        objectId = in.readString();
        pcp = in.readInt() != 0;
        pcpType = in.readString();
        photoUrl = in.readString();
        long date = in.readLong();
        if (date != -1) {
            outOfContactEndDate = new Date(date);
        }
        try {
            // IllegalArgumentException covers the "" written for a null template as well as any
            // name that is not an enum constant.
            template = MessageRecipientTemplate.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            template = null;
        }
        serId=in.readString();
        // A nested Parcelable needs its class loader to be recreated.
        organizationInfo=in.readParcelable(OrganizationInfo.class.getClassLoader());
        providerPhotoOnBlob = in.readInt() != 0;
    }

    /**
     * Builds the text in three stages, each passing the previous text as the first format
     * argument. The PCP template adds the indicator, then OFFICE or LIST wraps the text, then the
     * out-of-contact template appends the formatted date. For example, a recipient that is not
     * PCP, has an UNKNOWN template and no date gets just its name back.
     */
    String buildDisplayText(Context context) {
        String baseName = getName();
        String text;
        String pcpText;

        if (isPcp()) {
            pcpText = CustomStrings.getString(context, CustomStrings.StringType.PCP_INDICATOR);
            text = String.format(context.getString(R.string.wp_compose_templatepcp), baseName, pcpText);
        } else {
            text = baseName;
        }

        switch (getTemplate()) {
            case OFFICE:
                text = String.format(context.getString(R.string.wp_compose_templateoffice), text);
                break;

            case LIST:
                text = String.format(context.getString(R.string.wp_compose_templatelist), text);
                break;

            default:
                break;
        }

        if (getOutOfContactEndDate() != null) {
            text = String.format(context.getString(R.string.wp_compose_ooctemplate), text, DateUtil.formatDate(context, getOutOfContactEndDate(), DateUtil.DateFormatType.DATE));
        }

        return text;
    }

    /**
     * Sets the template to UNKNOWN so buildDisplayText can switch on it safely. serId stays empty,
     * so getCacheKey falls back to the photo URL.
     */
    MessageRecipient(IMessagingComponentAPI.IMessageProvider provider) {
        name = provider.getName();
        objectId = provider.getId();
        pcp = provider.isPcp();
        pcpType = provider.getPcpType();
        outOfContactEndDate= provider.getOutOfContactEndDate();
        template = MessageRecipientTemplate.UNKNOWN;
        photoUrl = provider.getPhotoUrl();
    }

    /**
     * Returns the display name.
     *
     * @return The display name.
     */
    public String getDisplayName() {
        if (!TextHelper.isNullOrEmpty(composedName)) {
            return composedName;
        }
        return getName();
    }

    /**
     * Also used by toString, so adapters that print the object show the plain name.
     */
    public String getName() {
        return name;
    }

    public String getLegalName() {
        return legalName;
    }


    @Nullable
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String getImageId() {
        return getPhotoUrl();
    }

    @Override
    public String getProviderId() {
        // Normalises the ser id for image lookups. getCacheKey treats a blank result as "no
        // provider".
        return TextHelper.trimToEmpty(getSerId());
    }

    String getSerId() {
        return serId;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public OrganizationInfo getOrganization() {
        return organizationInfo;
    }

    /**
     * Parse data from XML.
     *
     * @param parser    The XML parser.
     * @param debugName The debug name for this item.
     * @throws XmlPullParserException
     * @throws IOException
     */
    @Override
    public void parseXml(@NonNull XmlPullParser parser, String debugName) throws XmlPullParserException, IOException {
        // Moves off the current event before the loop. The template is then reset so that a
        // payload with no reciptemplate tag still leaves it non-null.
        int eventType = parser.next();
        template = MessageRecipientTemplate.UNKNOWN;

        while (XmlParserUtil.shouldContinueParsing(parser, eventType, debugName)) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // Tag names are lower-cased, so matching ignores the case used by the server.
                    String tagName = TextHelper.toLowerCase(XmlParserUtil.getTagName(parser));

                    switch (tagName) {
                        case "name":
                            setName(parser.nextText());
                            break;

                        case "legalname":
                            setLegalName(parser.nextText());
                            break;

                        case "objectid":
                            setObjectId(parser.nextText());
                            break;

                        case "ispcp":
                            // Boolean.valueOf is true only for "true" in any case; any other text,
                            // including empty, gives false.
                            setPcp(Boolean.valueOf(parser.nextText()));
                            break;

                        case "pcptype":
                            setPcpType(parser.nextText());
                            break;

                        case "oocenddate":
                            setOutOfContactEndDate(DateUtil.parseDate(parser.nextText()));
                            break;

                        case "reciptemplate":
                            setTemplate(parser.nextText());
                            break;

                        // Both photo tags write the same trimmed field, so whichever appears later
                        // in the XML wins.
                        case "providerphotourl":
                            photoUrl = parser.nextText().trim();
                            break;

                        case "photourl":
                            photoUrl = parser.nextText().trim();
                            break;
                        case "hasproviderphotoonblob":
                             providerPhotoOnBlob= Boolean.valueOf(parser.nextText());
                             break;

                        case "serid":
                            // Not trimmed here; getProviderId trims when it reads it.
                            serId = parser.nextText();
                            break;

                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

            // nextText leaves the parser on the element's end tag, so this advances to the next
            // event for the loop test.
            eventType = parser.next();
        }
    }

    @Override
    public String getCacheKey() {
        // Prefers a key scoped to the provider and organization. Otherwise it keys by the photo
        // URL, and it returns null when both are blank, meaning there is no cached image.
        if (!StringUtils.isNullOrWhiteSpace(getProviderId())) {
            return ImageCache.getProviderKey(getProviderId(), getOrganization());
        } else if (!StringUtils.isNullOrWhiteSpace(getImageId())) {
            return ImageCache.getOrgScopedKey(getImageId());
        }

        return null;
    }

    @Override
    public boolean isBlobPhoto() {
        return providerPhotoOnBlob;
    }

    /**
     * Defines different templates for a MessageRecipient.
     */
    private enum MessageRecipientTemplate {
        UNKNOWN,
        OFFICE,
        LIST,
    }

    /**
     * Returns whether or not the composed recipient contains this as a recipient.
     *
     * @param recipientId The message recipient to check for.
     * @return Whether or not the composed recipient contains this as a recipient.
     */
    boolean containsSelfMarker(MessageRecipient recipientId) {
        // The argument's objectId is a pipe-separated list of entries. Each entry is split on
        // whitespace and matches only as exactly two tokens: the marker "s" (any case) and an id
        // equal to this recipient's objectId. For example, "p 12|S 34" matches objectId "34". " s
        // 34" does not, because its leading space yields an empty first token and three parts.
        String[] recipients = recipientId.getObjectId().split("\\|");
        for (int i = recipients.length - 1; i >= 0; i--) {
            String[] parts = recipients[i].split("\\s+");
            if ((parts.length == 2) && parts[0].equalsIgnoreCase("s") && parts[1].equals(this.objectId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Android uses this creator to rebuild recipients from a Parcel through the private
     * constructor.
     */
    public static final Parcelable.Creator<MessageRecipient> CREATOR = new Parcelable.Creator<MessageRecipient>() {
        @Override
        public MessageRecipient createFromParcel(Parcel in) {
            return new MessageRecipient(in);
        }

        @Override
        public MessageRecipient[] newArray(int size) {
            return new MessageRecipient[size];
        }
    };

    /**
     * Feeds getOrganization, which getCacheKey uses to scope provider image keys. The organization
     * is also carried across parcels.
     */
    public void setOrganizationInfo(OrganizationInfo organizationInfo){
        this.organizationInfo=organizationInfo;
    }


}
