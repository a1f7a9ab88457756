/*
 * Message preview feed item that holds the sender, subject and body preview text read from JSON.
 * Through IProviderImageDataSource it supplies the sender's photo to image loading. The photo is
 * treated as a blob only when both the blob key and the sender ID are non-blank; otherwise the
 * photo URL is offered. The organization comes from the inherited Care Everywhere information. Its
 * primary action is returned as a copy whose URI is rewritten to point at the legacy message
 * detail.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.core.images.IProviderImageDataSource;
import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageFeedItem extends FeedItem implements IProviderImageDataSource {

    @SerializedName(value="SenderDisplayText")
    private String _senderDisplayText;
    @SerializedName(value="SubjectDisplayText")
    private String _subjectDisplayText;
    @SerializedName(value="BodyPreviewDisplayText")
    private String _bodyPreviewDisplayText;
    @SerializedName(value="SenderPhotoBlobKey")
    private String _senderPhotoBlobKey;
    @SerializedName(value = "SenderPhotoUrl")
    private String _senderPhotoUrl;
    @SerializedName(value="SenderSerId")
    private String _senderSerId;
    @SerializedName(value="HasNoPreview")
    private boolean _hasNoPreview;

    /**
     * Both values are needed. A blob key with a blank sender ID reports no blob image.
     */
    private boolean isBlobPhoto(){
        return !StringUtils.isNullOrWhiteSpace(_senderPhotoBlobKey) && !StringUtils.isNullOrWhiteSpace(_senderSerId);
    }

    private String getSenderPhotoUrl(){
        return _senderPhotoUrl;
    }

    private String getSenderSerId() {
        return _senderSerId;
    }

    public String getBodyPreviewDisplayText()
    {
        return _bodyPreviewDisplayText;
    }

    @Override
    public String getImageURL() {
        return getSenderPhotoUrl();
    }

    @Override
    public IOrganizationInfo getOrganization() {
        // Implemented for IProviderImageDataSource. May be null.
        return getCareEverywhereInformation();
    }

    @Override
    public boolean hasImageOnBlob() {
        return isBlobPhoto();
    }

    public boolean hasNoPreview() {
        return _hasNoPreview;
    }

    /**
     * Returns the primary action for this message.
     *
     * @return The primary action, or null.
     */
    @Override
    public Action getPrimaryAction() {
        //Point message detail actions to the legacy message detail view.
        Action action = _primaryAction;
        if (action == null) {
            return null;
        }
        // The copy starts with an empty URI. If the original URI is null or matches neither
        // pattern, the returned action carries "" instead of the original URI.
        String uri = "";
        if (action != null) {
            final String legacymessagedetail = "legacymessagedetail";
            String originalUri = action.getUri();
            if (originalUri != null) {
                String messageStr = "Messaging/Review";
                // The pattern is quoted and case-insensitive, so "/" is matched literally and
                // "messaging/review" also counts.
                Matcher matcher = Pattern.compile(Pattern.quote(messageStr), Pattern.CASE_INSENSITIVE).matcher(originalUri);
                if (matcher.find()) {
                    // replaceAll swaps every occurrence in any case. For example,
                    // "x/MESSAGING/REVIEW?id=1" becomes "x/legacymessagedetail?id=1".
                    uri = originalUri.replaceAll("(?i)" + Pattern.quote(messageStr), legacymessagedetail);
                }
                else {
                    // This pattern is tried only when "Messaging/Review" is absent. For example,
                    // "x/MessageDetail" becomes "x/legacymessagedetail".
                    messageStr = "messagedetail";
                    matcher = Pattern.compile(Pattern.quote(messageStr), Pattern.CASE_INSENSITIVE).matcher(originalUri);
                    if (matcher.find()){
                        uri = originalUri.replaceAll("(?i)" + Pattern.quote(messageStr), legacymessagedetail);
                    }
                }
            }
        }
        // A new Action is built on every call, and the stored _primaryAction keeps its original
        // URI.
        return new Action(uri, action.getDisplayText(), action.getType(), action.getIconKey());
    }

    @Override
    public String getProviderID() {
        return getSenderSerId();
    }

    @Override
    public boolean isProviderIdEncrypted() { return true;}

    public String getSenderDisplayText()
    {
        return _senderDisplayText;
    }

    public String getSubjectDisplayText(){
        return _subjectDisplayText;
    }

    @Override
    public int getViewHolderLayoutId()
    {
        return R.layout.wp_hmp_feed_message;
    }
}
