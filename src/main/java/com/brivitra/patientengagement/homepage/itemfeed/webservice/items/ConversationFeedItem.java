package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.core.images.IProviderImageDataSource;
import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

/**
 * A feed item used to populate the conversation items in the feed
 */
public class ConversationFeedItem extends FeedItem implements IProviderImageDataSource {

    /**
     * View holder layout id
     */
    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_conversation;
    }

    /**
     * Fields here default to "" so getters return "" rather than null when a key is absent.
     */
    @SerializedName("HthId")
    private String _hthId = "";

    @SerializedName("SubjectDisplayText")
    private String _subjectDisplayText = "";

    /**
     * Returns the subject display text
     */
    public String getSubjectDisplayText() {
        return _subjectDisplayText;
    }

    @SerializedName("SenderDisplayText")
    private String _senderDisplayText = "";

    /**
     * Returns the sender display text
     */
    public String getSenderDisplayText() {
        return _senderDisplayText;
    }

    @SerializedName("BodyPreviewDisplayText")
    private String _bodyPreviewDisplayText = "";

    /**
     * Returns the body display text associated with the conversation
     */
    public String getBodyPreviewDisplayText() {
        return _bodyPreviewDisplayText;
    }

    /**
     * True means there is no preview text to show; the name is negated.
     */
    @SerializedName("HasNoPreview")
    private boolean _hasNoPreview;

    /**
     * Returns whether or not the conversation object has a preview message
     */
    public boolean hasNoPreview() {
        return _hasNoPreview;
    }

    @SerializedName("IsSenderMyChartUser")
    private boolean _isSenderMyChartUser;

    /**
     * Returns whether or not the sender is a MyChart user
     */
    public boolean getIsSenderMyChartUser() {
        return _isSenderMyChartUser;
    }

    /**
     * Private: exposed only through getProviderID for provider image loading.
     */
    @SerializedName("SenderSerId")
    private String _senderSerId = "";

    /**
     * Returns the serid associated with the sender of the message
     */
    private String getSenderSerId() {
        return _senderSerId;
    }

    @SerializedName("SenderWprId")
    private String _senderWprId = "";

    /**
     * Returns the wpr associated with the sender of the message
     */
    public String getSenderWprId() {
        return _senderWprId;
    }

    @SerializedName("SenderPhotoUrl")
    private String _senderPhotoUrl = "";

    /**
     * Returns the url to download the photo for the sender
     */
    private String getSenderPhotoUrl() {
        return _senderPhotoUrl;
    }

    @SerializedName("DateSentDisplayText")
    private String _dateSentDisplayText = "";

    /**
     * Returns the display text associated with the date sent
     */
    public String getDateSentDisplayText() {
        return _dateSentDisplayText;
    }

    /**
     * Defaults to -1 when the key is absent; callers treat -1 as "no tab color".
     */
    @SerializedName("TabColor")
    private int _tabColor = -1;

    /**
     * Returns the tab color associated with the conversation
     *
     * @return this returns the int value of the color, if there isn't one then it returns -1
     */
    public int getTabColor() {
        return _tabColor;
    }

    @SerializedName("SenderPhotoBlobKey")
    private String _senderPhotoBlobKey = "";

    /**
     * Returns whether or not this contains a blob photo
     */
    private boolean isBlobPhoto() {
        // Blank or whitespace keys count as no blob photo.
        return !StringUtils.isNullOrWhiteSpace(_senderPhotoBlobKey);
    }

    @Override
    public String getImageURL() {
        return getSenderPhotoUrl();
    }

    @Override
    public boolean hasImageOnBlob() {
        // A blob photo also needs a non-blank sender id, because the id is what identifies the
        // provider image.
        return isBlobPhoto() && !StringUtils.isNullOrWhiteSpace(getSenderSerId());
    }

    @Override
    public String getProviderID() {
        return getSenderSerId();
    }

    @Override
    public boolean isProviderIdEncrypted() {
        // The sender id is always reported as encrypted.
        return true;
    }

    @Override
    public IOrganizationInfo getOrganization() {
        // The organization comes from the Care Everywhere information on the base item.
        return getCareEverywhereInformation();
    }

}
