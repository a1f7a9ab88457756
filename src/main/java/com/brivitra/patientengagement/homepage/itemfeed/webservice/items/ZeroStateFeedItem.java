package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.R;

import java.util.Locale;

/**
 * Shown when the feed has nothing else; its icon key names one of the app's drawables.
 */
public class ZeroStateFeedItem extends FeedItem {

    /**
     * @return the drawable the icon key names, or 0 when there is no key or no such drawable
     */
    public int getDrawableId(Context context) {
        if (context == null || StringUtils.isNullOrWhiteSpace(_iconKey)) {
            return 0;
        }
        return context.getResources().getIdentifier(_iconKey.trim().toLowerCase(Locale.US), "drawable", context.getPackageName());
    }

    @Override
    public boolean shouldShowSideBar() {
        return false;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.wp_hmp_feed_zero_state;
    }
}
