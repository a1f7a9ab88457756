/*
 * Feed card for pregnancy progress. It shows the gestational age, the due date, a size comparison
 * sentence and a matching icon, and asks for confirmation before the unenroll action. bindItem
 * records whether the person self-enrolled in a care plan, and that flag later chooses the
 * dialog's message. resolveSizeIconKey turns a week-numbered icon key into a named image key
 * before ImageDataSourceFactory loads it. Confirming the dialog reaches the inherited open path
 * through openFeedItemDirect, so this class's override is not entered again.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.brivitra.patientengagement.homepage.ImageDataSourceFactory;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.PregnancyHubProgressFeedItem;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;

public class PregnancyHubProgressFeedCell extends FeedCell {

    private ImageLoaderImageView sizeIcon;
    private TextView gestationAgeText;
    private TextView dueDateText;
    /**
     * Refreshed on each bind of a pregnancy item and read only when the unenroll dialog is built.
     */
    private boolean hasSelfEnrolledInCarePlan;

    public PregnancyHubProgressFeedCell(Context context) {
        super(context);
    }

    public PregnancyHubProgressFeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PregnancyHubProgressFeedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void findViews() {
        super.findViews();
        sizeIcon = findViewById(R.id.wp_pregnancy_hub_progress_size_icon);
        gestationAgeText = findViewById(R.id.wp_pregnancy_hub_progress_gestation_age);
        dueDateText = findViewById(R.id.wp_pregnancy_hub_progress_due_date_formatted);
    }

    @Override
    public void bindItem(AbstractFeedItem item) {
        super.bindItem(item);

        if(!(item instanceof PregnancyHubProgressFeedItem)) {
            return;
        }

        PregnancyHubProgressFeedItem pregnancyItem = (PregnancyHubProgressFeedItem)item;
        gestationAgeText.setText(pregnancyItem.getGestationAgeDisplayText());
        final OrganizationContext currentContext = ContextProvider.get().getContext();
        // The header text color is applied only when the current organization and its theme both
        // exist; otherwise the color already on the view stays.
        if (currentContext.getOrganization() != null && currentContext.getOrganization().getTheme() != null) {
            gestationAgeText.setTextColor(currentContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
        dueDateText.setText(pregnancyItem.getDueDateFormattedDisplayText());
        bodyText.setDisplayText(pregnancyItem.getSizeComparisonDisplayText());
        String key = resolveSizeIconKey(pregnancyItem);
        IImageDataSource sizeIconSource = ImageDataSourceFactory.getImageDataSource(getContext(), key);
        // The key may be empty when the week could not be parsed; the image source is still
        // requested with it.
        sizeIcon.setImage(sizeIconSource, null, null,null, null);
        hasSelfEnrolledInCarePlan = pregnancyItem.getHasSelfEnrolledInCarePlan();
    }

    /**
     * Keys containing the week-numbered prefix are mapped to that week's named image. Any other
     * key is returned unchanged.
     */
    private String resolveSizeIconKey(PregnancyHubProgressFeedItem pregnancyItem) {
        String sizeIconKey = pregnancyItem.getSizeComparisonIconKey();

        if (sizeIconKey.contains("pregnancyhub_progresssizew")) {
            int week = -1;
            try {
                // Takes the part after the first "w". For "pregnancyhub_progresssizew12", the
                // split gives "pregnancyhub_progresssize" and "12", so week is 12. A key ending in
                // "w" has no second part, and a non-numeric part fails to parse; both cases reach
                // the catch.
                week = Integer.parseInt(sizeIconKey.split("w")[1]);
            }
            catch (Exception e) {
                return "";
            }
            // Holds 42 entries indexed by week minus one, so weeks 1 through 42 map in order, and
            // weeks 1 to 3 share the first name.
            String [] fruits = new String [] {"smallerthanpoppyseed", "smallerthanpoppyseed", "smallerthanpoppyseed",
                    "poppyseed", "sunflowerseed", "pea", "blueberry", "raspberry", "cherry", "strawberry",
                    "lime", "plum", "peach", "lemon", "apple", "pear", "avocado", "bellpepper",
                    "mango", "artichoke", "pomegranate", "grapefruit", "papaya", "rutabaga", "cauliflower",
                    "lettuce", "acornsquash", "cabbage", "durian", "coconut", "jicama", "pineapple",
                    "cantaloupe", "butternutsquash", "honeydewmelon", "celery", "wintermelon", "leek",
                    "rhubarb", "pumpkin", "watermelon", "jackfruit"};
            // Week 12 reads index 11 and gives "pregnancyhub_plum".
            return "pregnancyhub_" + fruits[week-1];

        }
        return sizeIconKey;
    }

    @Override
    public void openFeedItem(final Context context, final IPEPerson person, @Nullable final MenuFeature feature) {
        // The unenroll action is recognized by a substring of the feature's launch URI. A null
        // feature, or any other URI, goes straight to the inherited path.
        if (feature != null && feature.getLaunchUri().contains("UnenrollFromPregnancyHub")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // The message variant follows the care-plan flag from the most recent bind.
            builder.setMessage(hasSelfEnrolledInCarePlan ? R.string.wp_home_feed_pregnancyhub_stopalert_msg : R.string.wp_home_feed_pregnancyhub_stopalert_msg_nocareplan);
            builder.setPositiveButton(R.string.wp_home_feed_pregnancyhub_stopalert_confirm, (dialog, which) -> confirmUnenroll(PregnancyHubProgressFeedCell.this, context, person, feature, dialog, which));
            // A null listener means cancel only dismisses the dialog and nothing opens.
            builder.setNegativeButton(R.string.wp_home_feed_pregnancyhub_stopalert_cancel, null);

            AlertDialog dialog = builder.create();
            dialog.show();
        }else{
            super.openFeedItem(context, person, feature);
        }
    }

    /**
     * A static helper that takes the cell explicitly; the dialog and which arguments are not used.
     */
    private static void confirmUnenroll(PregnancyHubProgressFeedCell cell, Context context, IPEPerson person, MenuFeature feature, DialogInterface dialog, int which) {
        cell.openFeedItemDirect(context, person, feature);
    }

    private void openFeedItemDirect(Context context, IPEPerson person, @Nullable MenuFeature feature){
        // Calls super directly, because calling openFeedItem would enter the override again and
        // show the dialog a second time for the same URI.
        super.openFeedItem(context, person, feature);
    }
}
