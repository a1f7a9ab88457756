package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import android.content.Context;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.homepage.ImageDataSourceFactory;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Deserialization goes through FeedItemAdapter, which picks the concrete subclass from the JSON
 * type fields.
 */
@JsonAdapter(FeedItemAdapter.class)
public class FeedItem extends AbstractFeedItem implements FeedActionButtonsControl.ActionSource {
    @SerializedName(value="CareEverywhereInformation")
    private CareEverywhereInformation _careEverywhereInformation;
    @SerializedName(value="DisplayText")
    protected String _displayText;
    /**
     * This defaults to true when the JSON leaves it out, as long as Gson builds the object through
     * this constructor.
     */
    @SerializedName(value="ShouldShowWatermark")
    private boolean _shouldShowWatermark = true;
    @SerializedName(value="IconKey")
    protected String _iconKey;
    @SerializedName(value="PrimaryAction")
    protected Action _primaryAction;
    @SerializedName(value="SecondaryAction")
    protected Action _secondaryAction;
    @SerializedName(value="TertiaryAction")
    protected Action _tertiaryAction;
    @SerializedName(value="SubiconKey")
    private String _subiconKey;
    @SerializedName(value="Identifier")
    private String _identifier;
    /**
     * The server sends a list, and the adapter turns it into this map.
     */
    @SerializedName(value="ActionAuditExtras")
    @JsonAdapter(GsonUtil.ListToMapAdapter.class)
    private Map<String, String> _actionAuditExtras;
    @SerializedName(value="ActionAuditId")
    private String _actionAuditId;
    /**
     * Priority is parsed but has no getter in this class.
     */
    @SerializedName("Priority")
    private double _priority;
    @SerializedName(value="TopicId")
    private int _topicId;
    /**
     * This is client-only state and is not part of the JSON. It defaults to visible and also
     * controls the side bar.
     */
    private boolean _isHidden;
    /**
     * Sets whether this feed item is being shown or hidden manually (i.e. to remove this item from consideration as the last feed item for a topic).
     *
     * @param isHidden True, if the item should be hidden.
     */
    public void setHidden(boolean isHidden){
        _isHidden = isHidden;
    }

    public Map<String, String> getActionAuditExtras() {
        return _actionAuditExtras;
    }

    public String getActionAuditId() {
        return _actionAuditId;
    }

    public CareEverywhereInformation getCareEverywhereInformation(){return _careEverywhereInformation;}

    public String getDisplayText(){
        return _displayText;
    }

    public IImageDataSource getIcon(Context context) {
        return ImageDataSourceFactory.getImageDataSource(context, _iconKey);
    }

    public String getIdentifier() {
        return _identifier;
    }

    /**
     * Returns the primary action for this feed item.
     *
     * @return The primary action, which may be null.
     */
    @Override
    public Action getPrimaryAction() {
        return _primaryAction;
    }

    /**
     * Returns the secondary action for this feed item.
     *
     * @return The secondary action, which may be null.
     */
    @Override
    public Action getSecondaryAction() {
        return _secondaryAction;
    }

    public IImageDataSource getSubicon(Context context) {
        return ImageDataSourceFactory.getImageDataSource(context, _subiconKey);
    }

    /**
     * Returns the tertiary action for this feed item.
     *
     * @return The tertiary action, which may be null.
     */
    @Override
    public Action getTertiaryAction() {
        return _tertiaryAction;
    }

    public int getTopicId()
    {
        return _topicId;
    }


    @Override
    public int getViewHolderLayoutId()
    {
        return R.layout.wp_hmp_feed_base;
    }

    public boolean isHidden(){
        return _isHidden;
    }

    @Override
    public boolean shouldShowSideBar(){
        return !_isHidden;
    }

    public boolean shouldShowWatermark() {
        return _shouldShowWatermark;
    }
}
