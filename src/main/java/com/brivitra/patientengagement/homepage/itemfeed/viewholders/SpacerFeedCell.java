/*
 * Empty feed row whose only job is to take the height given by a SpacerFeedItem. It has no child
 * views, so initViews does nothing.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.SpacerFeedItem;

public class SpacerFeedCell extends BaseFeedCell {
    public SpacerFeedCell(Context context) {
        super(context);
    }
    public SpacerFeedCell(Context context, AttributeSet set) {
        super(context, set);
    }
    public SpacerFeedCell(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    @Override
    public void bindItem(AbstractFeedItem item) {
        super.bindItem(item);
        if (!(item instanceof SpacerFeedItem)) {
            return;
        }

        SpacerFeedItem spacerItem = (SpacerFeedItem)item;
        // Requires layout params to be set already, meaning the cell has been added to a parent.
        // Android reads the stored height as pixels, or as MATCH_PARENT or WRAP_CONTENT for those
        // constants.
        ViewGroup.LayoutParams p = getLayoutParams();
        p.height = spacerItem.getHeight();
        // Setting the params back makes the view request a layout with the new height.
        setLayoutParams(p);
    }

    @Override
    public void initViews() {

    }
}
