/*
 * Header cell that shows a person's nickname, avatar and a count badge, bound from a
 * PersonFeedItem. Its views are looked up in initViews. bindItem colors the name and the badge
 * with the person's colors and sets one spoken description for the whole cell.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivitra.patientengagement.core.ui.PersonImageView;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.color.ColorUtil;
import com.brivitra.patientengagement.homepage.HomePageConfig;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.PersonFeedItem;

public class PersonFeedCell extends BaseFeedCell {

    private TextView nameText;
    private PersonImageView personIcon;
    private TextView totalText;

    public PersonFeedCell(Context context) {
        super(context);
    }

    public PersonFeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonFeedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindItem(AbstractFeedItem item) {
        super.bindItem(item);
        if (item instanceof PersonFeedItem){
            PersonFeedItem i = (PersonFeedItem)item;
            // The name's text and color both come from the person on each bind, and the medium
            // sans-serif typeface is applied every time.
            nameText.setText(i.getPerson().getNickname(nameText.getContext(), true));
            nameText.setTextColor(i.getPerson().getTextColor(nameText.getContext()));
            nameText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            personIcon.setPerson(i.getPerson(), HomePageConfig.getPersonImageStyle(getContext()));
            // A total of zero hides the badge completely. Any other total, for example 3, shows
            // "3" on the notification background tinted with the person's color, with a text color
            // picked to contrast with that color.
            if (i.getFeedTotal() == 0) {
                totalText.setVisibility(GONE);
            } else {
                totalText.setVisibility(VISIBLE);
                totalText.setText(i.getFeedTotal() + "");
                Drawable res = getContext().getResources().getDrawable(R.drawable.wp_notification_background);
                UiUtil.colorifyDrawable(res, i.getPerson().getColor(getContext()));
                totalText.setBackground(res);
                totalText.setTextColor(ColorUtil.getContrastingTextColor(getContext(), i.getPerson().getColor(getContext())));
            }

            //TalkBack equivalent text for the view
            setContentDescription(getResources().getQuantityString(R.plurals.wp_homepage_accessibility_feed_header_text, i.getFeedTotal(), i.getFeedTotal(), nameText.getText()));
            // Focusable, so accessibility focus can land on the cell as a whole and read this
            // description.
            setFocusable(true);
        }
    }

    /**
     * Unlike the other cells, this one has no header to look up.
     */
    @Override
    public void initViews() {
        // bindItem uses all three views without null checks, so the layout must contain these IDs.
        nameText = findViewById(R.id.wp_person_name);
        personIcon = findViewById(R.id.wp_person_icon);
        totalText = findViewById(R.id.wp_feed_item_total);
    }
}
