/*
 * Shows a community onboarding screen whose title and optional subtitle string resources arrive as
 * intent extras built by createIntent. prepareViews sets those texts, applies the current
 * organization's branded background and tint colors when a theme exists, shows the intro image at
 * half size and fills a grid with one tile per entry of featureTypes. loadContent separately turns
 * the community feature on when the session lacks it. The screen keeps no state of its own: the
 * save, apply and retained-state hooks do nothing, and it always reports content and never asks
 * for a refresh.
 */
package epic.mychart.android.library.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.SmartGridLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThisDevice;

public class CommunityOnboardingActivity extends TitledMyChartActivity
{
    private SmartGridLayout featureGrid = null;
    /**
     * Sets the order of the grid tiles; each entry supplies its own default icon and display name
     * in createFeatureItem, so adding an entry adds a tile with no other change.
     */
    private final BaseFeatureType[] featureTypes = new BaseFeatureType[]{
            BaseFeatureType.TEST_RESULTS_LIST,
            BaseFeatureType.MESSAGES_LIST,
            BaseFeatureType.APPOINTMENTS_LIST,
            BaseFeatureType.MEDICATIONS_LIST,
            BaseFeatureType.HEALTH_SUMMARY,
            BaseFeatureType.CARE_TEAM
    };

    private void populateFeatureGrid()
    {
        // The field is assigned before the loop because createFeatureItem inflates each tile
        // against featureGrid to obtain its layout parameters.
        featureGrid = (SmartGridLayout) findViewById(R.id.wp_community_onboarding_activities_item_grid);
        // Set the grid item width size
        featureGrid.setItemWidth(Math.round(getResources().getDimension(R.dimen.wp_community_onboarding_feature_list_item_width)));

        for (BaseFeatureType featureType : featureTypes)
        {
            View itemView = createFeatureItem(R.layout.wp_community_onboarding_feature_list_item, featureType);
            featureGrid.addView(itemView);
        }

        featureGrid.setVisibility(View.VISIBLE);
    }

    private void setIntroductionImage()
    {
        ImageView introImage = (ImageView) findViewById(R.id.wp_community_onboarding_introduction_image);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.wp_happy_together_intro);

        introImage.setImageDrawable(scaleDrawable(drawable));
    }

    @Override
    protected void loadContent()
    {
        // If the user doesn't have the community feature yet, activate it
        if (!Session.hasFeature2018(AuthenticateResponse.Available2018Features.COMMUNITY_MANAGE_EXTERNAL_ACCOUNTS)) {
            // Runs only when the session lacks the 2018 external-account feature, so later visits
            // by an already activated user skip both the activation and the new-feature alert.
            CommunityUtil.activateCommunity(this);
            ThisDevice.setNewFeatureAlert(String.valueOf(AuthenticateResponse.Available2017Features.H2G_ENABLED));
        }
    }

    @Override
    protected void showEmptyState() {

    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return true;
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected void prepareViews()
    {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A subtitle of 0 means none: the subtitle view keeps its layout visibility and is only
        // shown when a real resource id arrives.
        int subtitleResId = extras.getInt("epic.mychart.android.library.utilities.COMMUNITY_ONBOARDING_SUBTITLE", 0);
        // When the extra is missing, the generic onboarding title is used.
        int titleResId = extras.getInt("epic.mychart.android.library.utilities.COMMUNITY_ONBOARDING_TITLE", R.string.wp_community_onboarding_title_generic);

        if (subtitleResId != 0)
        {
            TextView subtitleText = (TextView) findViewById(R.id.wp_community_onboarding_subtitle);
            subtitleText.setText(subtitleResId);

            // Need to make the TextView visible
            subtitleText.setVisibility(View.VISIBLE);
        }

        TextView titleText = (TextView) findViewById(R.id.wp_community_onboarding_title);
        titleText.setText(titleResId);

        setTitle(getString(R.string.wp_community_link_my_accounts_title));

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // Without a theme for the current organization, the layout's own colors stay in place.
        if (theme != null) {
            ScrollView container = (ScrollView) findViewById(R.id.wp_community_onboarding_container);
            container.setBackgroundColor(
                            theme.getBrandedColor(
                                    this,
                                    IPETheme.BrandedColor.BACKGROUND_COLOR));
            titleText.setTextColor(
                    theme.getBrandedColor(
                            this,
                            IPETheme.BrandedColor.TINT_COLOR));
        }

        setTitle("");

        setIntroductionImage();
        // Runs last in prepareViews; each call adds one tile per featureTypes entry without
        // clearing the grid first.
        populateFeatureGrid();
    }

    @Override
    protected void saveState(Bundle bundle) {
        // No-op
    }

    @Override
    protected void applyState(Bundle bundle) {
        // No-op
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_community_onboarding;
    }

    @Override
    protected boolean isPatientMode() {
        return true;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return false;
    }

    /**
     * Builds the launch intent; pass 0 as subtitleResId to show no subtitle, and titleResId must
     * be a string resource because prepareViews passes it straight to setText.
     */
    public static Intent createIntent(Context context, int titleResId, int subtitleResId) {
        Intent intent = new Intent(context, CommunityOnboardingActivity.class);
        intent.putExtra("epic.mychart.android.library.utilities.COMMUNITY_ONBOARDING_SUBTITLE", subtitleResId);
        intent.putExtra("epic.mychart.android.library.utilities.COMMUNITY_ONBOARDING_TITLE", titleResId);
        return intent;
    }

    /**
     * Inflates one tile without attaching it, so the caller decides where to add it; the icon and
     * label come from the feature type.
     */
    private View createFeatureItem(int itemLayoutResId, BaseFeatureType featureType) {
        View itemView = LayoutInflater.from(this).inflate(itemLayoutResId, featureGrid, false);

        // Set item feature icon
        ImageView imageView = (ImageView) itemView.findViewById(R.id.wp_community_onboarding_activities_item_image);
        imageView.setImageDrawable(featureType.getDefaultIcon(this));

        // Set item text
        TextView textView = (TextView) itemView.findViewById(R.id.wp_community_onboarding_activities_item_label);
        textView.setText(featureType.getName(this));

        return itemView;
    }

    /**
     * Halves both dimensions of the bitmap, truncating odd sizes: an 801 x 600 image becomes 400 x
     * 300. The input must be a BitmapDrawable for the cast to succeed, and filtering is off, so
     * pixels are sampled without smoothing.
     */
    private Drawable scaleDrawable(Drawable drawable) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        double scaleFactor = 0.5;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (int) (bitmap.getWidth() * scaleFactor),
                (int) (bitmap.getHeight() * scaleFactor),
                false);
        return new BitmapDrawable(getResources(), scaledBitmap);
    }
}
