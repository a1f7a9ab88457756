/*
 * Feed cell that adds the bound item's email and phone to the launch URI. bindItem hides the cell
 * when the item is marked hidden and stores both contact values. openFeedItem appends them as
 * query parameters and gives the URI straight to the container's item binder, bypassing the
 * inherited launch path.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.NotificationPreferencesFeedItem;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;

public class NotificationPreferencesFeedCell extends FeedCell {

    private NotificationPreferencesFeedItem item;
    /**
     * Both values start as empty strings and keep them until a NotificationPreferencesFeedItem is
     * bound.
     */
    private String email = "";
    private String phone = "";

    public NotificationPreferencesFeedCell(Context context) {
        super(context);
    }
    public NotificationPreferencesFeedCell(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }
    public NotificationPreferencesFeedCell(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Passes the call through unchanged to the superclass.
     */
    @Override
    public void openFeedItem(Context context, IPEPerson person, @Nullable MenuFeature feature) {
        super.openFeedItem(context, person, feature);
    }

    @Override
    public void openFeedItem(Context context, IPEPerson person, String launchURI, String notificationId) {
        // Email is appended first; the phone call then extends the URI returned by that call.
        launchURI = WebUtil.addQueryParamToUrl(launchURI, "email", email, true);
        launchURI = WebUtil.addQueryParamToUrl(launchURI, "phone", phone, true);
        // Needs a container view holder with an item binder, because the superclass launch is not
        // used here.
        getContainerViewHolder().getItemBinder().onLaunchUriSelected(context, person, launchURI, notificationId);
    }

    @Override
    public void bindItem(AbstractFeedItem item) {
        super.bindItem(item);
        if (!(item instanceof NotificationPreferencesFeedItem)) {
            return;
        }

        this.item = (NotificationPreferencesFeedItem)item;
        setVisibility(this.item.isHidden() ? View.GONE : View.VISIBLE);
        email = this.item.getEmail();
        phone = this.item.getPhone();
    }
}
