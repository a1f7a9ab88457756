/*
 * Feed item that carries the email and phone values read from JSON and renders with the
 * notification preferences layout.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.homepage.R;
import com.google.gson.annotations.SerializedName;

public class NotificationPreferencesFeedItem extends FeedItem {
    /**
     * This is a public constant for other code to compare action URIs against. Nothing in this
     * class reads it.
     */
    public final static String NOTIFICATION_PREFERENCES_CONFIRM_ACTION_URI = "epichttp://notificationPreferences/confirmAction";

    @SerializedName("Email")
    private String _email;

    @SerializedName("Phone")
    private String _phone;

    public String getEmail(){ return _email; }

    public String getPhone() { return _phone; }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_notification_preferences;
    }
}
