package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.homepage.FeatureSelectionListener;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedDisplayTextControl;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.Action;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FeedItem;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;

/**
 * A feed card with a header (icon, text, source organization) and action buttons. The buttons
 * report to the cell, which opens the chosen feature or link through {@link #openFeedItem};
 * cells override those to act first (confirm, add parameters, animate).
 */
public class FeedCell extends BaseFeedCell implements FeatureSelectionListener {
    protected FeedDisplayTextControl header;
    /**
     * A second text control below the header; the header itself where the layout has none.
     */
    protected FeedDisplayTextControl bodyText;
    protected FeedActionButtonsControl buttons;
    /**
     * The card's content, the cell's first child.
     */
    protected View contentView;

    public FeedCell(Context context) {
        super(context);
    }

    public FeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cells written against either name look their views up here: initViews runs findViews.
     */
    @Override
    public void initViews() {
        findViews();
    }

    public void findViews() {
        header = findViewById(R.id.wp_feed_display_text_control);
        FeedDisplayTextControl body = findViewById(R.id.wp_feed_body_text_control);
        bodyText = body != null ? body : header;
        buttons = findViewById(R.id.wp_feed_buttons_control);
        contentView = getChildCount() > 0 ? getChildAt(0) : this;
    }

    @Override
    public void bindItem(AbstractFeedItem item) {
        super.bindItem(item);
        if (!(item instanceof FeedItem)) {
            return;
        }
        FeedItem feedItem = (FeedItem) item;
        if (header != null) {
            header.setFeedItem(feedItem);
        }
        if (bodyText != null && bodyText != header) {
            // The body shares the header's control type; it starts empty and without an icon, for
            // the cell to fill.
            bodyText.setFeedItem(feedItem);
            bodyText.setDisplayText(null);
            bodyText.setFeedIconImageView(null);
        }
        if (buttons != null) {
            FeedItemViewHolder holder = getContainerViewHolder();
            IPEPerson person = holder == null ? null : holder.getPerson();
            buttons.bind(feedItem, feedItem.getIdentifier(), person, this, feedItem, true);
        }
    }

    /**
     * Opens a feature chosen on this card through the feed's listener.
     */
    public void openFeedItem(Context context, IPEPerson person, @Nullable MenuFeature feature) {
        FeatureSelectionListener listener = getItemBinder();
        if (listener != null) {
            listener.onFeatureSelected(context, person, feature);
        }
    }

    /**
     * Opens a link chosen on this card through the feed's listener.
     */
    public void openFeedItem(Context context, IPEPerson person, String launchURI, String notificationId) {
        FeatureSelectionListener listener = getItemBinder();
        if (listener != null) {
            listener.onLaunchUriSelected(context, person, launchURI, notificationId);
        }
    }

    @Override
    public void onFeatureSelected(Context context, IPEPerson person, MenuFeature feature) {
        openFeedItem(context, person, feature);
    }

    @Override
    public void onLaunchUriSelected(Context context, IPEPerson person, String launchUri, String remoteOrgId) {
        openFeedItem(context, person, launchUri, remoteOrgId);
    }

    @Override
    public void onFeedActionSelected(FeedActionButtonsControl.ActionSource source, Action action) {
        FeatureSelectionListener listener = getItemBinder();
        if (listener != null) {
            listener.onFeedActionSelected(source, action);
        }
    }

    private FeatureSelectionListener getItemBinder() {
        FeedItemViewHolder holder = getContainerViewHolder();
        return holder == null ? null : holder.getItemBinder();
    }
}
