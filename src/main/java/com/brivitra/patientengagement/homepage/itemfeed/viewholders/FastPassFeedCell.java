/*
 * Shows an offer of an earlier appointment. bindItem picks the header text and enables the buttons
 * unless an answer is in flight. openFeedItem takes over post actions: it disables the buttons and
 * sends the answer through respondToOffer with the holder's post response listener, and hands
 * every other feature to FeedCell. resetControlState enables the buttons again.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.FastPassResponse;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FastPassFeedItem;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;

/**
 * An offer of an earlier appointment. Accepting or declining posts the answer from the cell; its
 * buttons stay disabled while the answer is in flight, until the feed resets them.
 */
public class FastPassFeedCell extends FeedCell {
    /**
     * Set only when a FastPassFeedItem is bound; binding another kind of item keeps the previous
     * one here.
     */
    private FastPassFeedItem item;

    public FastPassFeedCell(Context context) {
        super(context);
    }

    public FastPassFeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastPassFeedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindItem(AbstractFeedItem feedItem) {
        super.bindItem(feedItem);
        // Other items get only FeedCell's binding.
        if (!(feedItem instanceof FastPassFeedItem)) {
            return;
        }
        item = (FastPassFeedItem) feedItem;
        // Before the patient answers the offer, the "new" header shows; afterwards the header the
        // answer set.
        String headerText = item.getPostResponseStatus() == FastPassResponse.ResponseStatus.UNKNOWN
                && !StringUtils.isNullOrWhiteSpace(item.getNewHeaderDisplayText())
                ? item.getNewHeaderDisplayText() : item.getHeaderDisplayText();
        // A blank text leaves the header as FeedCell set it.
        if (!StringUtils.isNullOrWhiteSpace(headerText)) {
            header.setBoldDisplayText(headerText, item.getDetailsDisplayText());
        }
        // A rebind while the answer is still in flight, such as a recycled cell, keeps the buttons
        // disabled.
        setControlsEnabled(!item.isPostRequestInFlight());
    }

    @Override
    public void openFeedItem(Context context, IPEPerson person, @Nullable MenuFeature feature) {
        if (item != null && feature instanceof FeedActionButtonsControl.PostActionItem) {
            FeedItemViewHolder holder = getContainerViewHolder();
            // The buttons are disabled before the request, so a second tap cannot send another
            // answer; without a holder, a null listener is passed.
            setControlsEnabled(false);
            item.respondToOffer(context, person, feature.getLaunchUri(), holder == null ? null : holder.getPostResponseListener());
        } else {
            super.openFeedItem(context, person, feature);
        }
    }

    /**
     * Enables the buttons again, after an answer failed.
     */
    public void resetControlState() {
        setControlsEnabled(true);
    }

    private void setControlsEnabled(boolean enabled) {
        // A layout without the buttons control makes this do nothing.
        if (buttons != null) {
            for (int i = 0; i < buttons.getChildCount(); i++) {
                buttons.getChildAt(i).setEnabled(enabled);
            }
        }
    }
}
