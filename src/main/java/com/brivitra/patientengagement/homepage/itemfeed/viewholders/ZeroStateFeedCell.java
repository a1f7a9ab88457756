/*
 * Empty-state feed cell that shows an optional icon and a message, both tinted from the row's
 * person when the holder and the person are available. It extends the base cell directly, so
 * initViews finds only its own two views.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.ZeroStateFeedItem;

public class ZeroStateFeedCell extends BaseFeedCell {
    private ImageView iconView;
    private TextView textView;

    public ZeroStateFeedCell(Context context) { super(context); }
    public ZeroStateFeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ZeroStateFeedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        iconView = (ImageView) findViewById(R.id.wp_icon);
        textView = (TextView) findViewById(R.id.wp_hmp_zero_state_text);
    }

    @Override
    public void bindItem(AbstractFeedItem item) {
        super.bindItem(item);
        if (item instanceof ZeroStateFeedItem) {
            ZeroStateFeedItem zeroStateFeedItem = (ZeroStateFeedItem)item;
            int drawableId = zeroStateFeedItem.getDrawableId(iconView.getContext());
            Drawable iconDrawable = null;
            // A drawable id of 0 means no icon: the view is hidden and null is set as the image
            // later, which clears any icon left from an earlier bind.
            if (drawableId != 0) {
                iconDrawable = iconView.getResources().getDrawable(drawableId);
                iconView.setVisibility(VISIBLE);
            }
            else {
                iconView.setVisibility(GONE);
            }
            // The weak holder reference can yield null, and the person can be unset. In either
            // case the icon is not tinted and the text color from an earlier bind stays.
            FeedItemViewHolder containerViewHolder = getContainerViewHolder();
            if (containerViewHolder != null && containerViewHolder.getPerson() != null) {
                UiUtil.colorifyDrawable(iconDrawable, containerViewHolder.getPerson().getColor(iconView.getContext()));
                textView.setTextColor(containerViewHolder.getPerson().getTextColor(textView.getContext()));
            }
            // Set after tinting, so the image shown is the tinted drawable.
            iconView.setImageDrawable(iconDrawable);
        }
    }
}
