/*
 * Gson fills the result and comment texts and the provider's id, photo URL and blob flag. Because
 * the item implements IProviderImageDataSource, it can be handed to anything that loads a provider
 * image, and it answers with its provider's fields. Whether a comment exists is worked out from
 * the comment text, not sent as a flag.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.core.images.IProviderImageDataSource;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

/**
 * A new test result; a comment from the ordering provider is shown in a bubble with the
 * provider's photo, which this item also stands for.
 */
public class TestResultFeedItem extends FeedItem implements IProviderImageDataSource {
    @SerializedName(value="ResultDetailsDisplayText")
    private String _resultDetailsDisplayText;
    @SerializedName(value="CommentPreviewDisplayText")
    private String _commentPreviewDisplayText;
    @SerializedName(value="ProviderDisplayText")
    private String _providerDisplayText;
    @SerializedName(value="ProviderID")
    private String _providerId;
    @SerializedName(value="ProviderPhotoUrl")
    private String _providerPhotoUrl;
    /**
     * Reported through hasImageOnBlob. Gson leaves it false when the key is missing.
     */
    @SerializedName(value="HasProviderPhotoOnBlob")
    private boolean _hasProviderPhotoOnBlob;

    public String getResultDetailsDisplayText() { return _resultDetailsDisplayText; }
    public String getCommentPreviewDisplayText() { return _commentPreviewDisplayText; }
    public String getProviderDisplayText() { return _providerDisplayText; }

    /**
     * The answer comes from StringUtils.isNullOrWhiteSpace on the preview text.
     * getCommentPreviewDisplayText still returns that text unchanged.
     */
    public boolean hasComment() {
        return !StringUtils.isNullOrWhiteSpace(_commentPreviewDisplayText);
    }

    /**
     * These three overrides map the provider fields onto IProviderImageDataSource, so the image
     * source's id is the provider's id rather than anything about the result.
     */
    @Override
    public String getProviderID() { return _providerId; }

    @Override
    public boolean hasImageOnBlob() { return _hasProviderPhotoOnBlob; }

    @Override
    public String getImageURL() { return _providerPhotoUrl; }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_test_result;
    }
}
