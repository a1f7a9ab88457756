/*
 * Feed cell for an upcoming visit: the header shows the visit type, the details control gets the
 * visit details, and the watermark follows the item. When the item carries monitoring text, the
 * header also gets an animated icon tinted with the organization's branded color. Tapping that
 * icon shows the text in a long toast.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedVisitDetailsControl;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.UpcomingVisitFeedItem;

public class UpcomingVisitFeedCell extends FeedCell {
    private FeedVisitDetailsControl visitDetails;
    private ImageView watermarkView;

    public UpcomingVisitFeedCell(Context context) { super(context); }
    public UpcomingVisitFeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public UpcomingVisitFeedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        visitDetails = (FeedVisitDetailsControl) findViewById(R.id.wp_hmp_visit_display);
        watermarkView = (ImageView) findViewById(R.id.wp_watermark);
    }

    @Override
    public void bindItem(AbstractFeedItem item) {
        super.bindItem(item);
        if (item instanceof UpcomingVisitFeedItem) {
            UpcomingVisitFeedItem upcomingVisitFeedItem = (UpcomingVisitFeedItem)item;

            header.setSemiBoldText(upcomingVisitFeedItem.getVisitTypeDisplayText());

            if(!StringUtils.isNullOrWhiteSpace(upcomingVisitFeedItem.getVisitBeingMonitoredDisplayText())) {
                // Copied into a final local so the anonymous click listener can capture it.
                final String visitBeingMonitoredText = upcomingVisitFeedItem.getVisitBeingMonitoredDisplayText();
                header.setTopRightIcon(R.drawable.wp_icon_geo_monitored_active_animated, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.makeText(getContext(), visitBeingMonitoredText, Toast.LENGTH_LONG).show();
                    }
                });
                // Tinted after setTopRightIcon so the tint acts on the drawable just installed.
                // This reads the organization theme directly, so a theme must be present whenever
                // monitoring text is.
                UiUtil.colorifyDrawable(header.getTopRightDrawable(), ContextProvider.get().getContext().getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
                // The animation starts only for drawables that implement Animatable; any other
                // drawable is shown static.
                if (header.getTopRightDrawable() instanceof Animatable) {
                    ((Animatable)header.getTopRightDrawable()).start();
                }
            }

            visitDetails.setDetails(upcomingVisitFeedItem.getVisitDetails());

            // The watermark is set on both branches, so a recycled cell matches the new item.
            if (!upcomingVisitFeedItem.shouldShowWatermark()) {
                watermarkView.setVisibility(GONE);
            }
            else {
                watermarkView.setVisibility(VISIBLE);
            }
        }
    }
}
