/*
 * Binds one care-team entry into a provider row: a name, up to two role lines, an inactive label,
 * a badge icon, a hidden marker, a learn-more label, and one spoken description for the whole row.
 * bind first hides both badge icons, because a recycled row keeps state from its previous item. It
 * then branches on the entry's concrete type. Sortable providers get a display color, active or
 * inactive styling and an optional featured pin. Plain care-team providers get black text, a
 * specialty line and external or hidden badges. Each branch records accessibility phrases, which
 * appendText joins in a fixed order at the end.
 */
package com.brivitra.patientengagement.careteam.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.models.CareTeamEntry;
import com.brivitra.patientengagement.careteam.models.CareTeamProvider;
import com.brivitra.patientengagement.careteam.models.SortableProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.CircularBitmapDrawable;
import com.brivitra.patientengagement.core.ui.ProviderImageView;
import com.brivitra.patientengagement.core.utilities.StringUtils;

public class ProviderViewHolder extends CareTeamViewHolder {

    private final ProviderImageView providerImage;
    private final ImageView iconImage;
    private final TextView nameText;
    private final TextView roleLine1Text;
    private final TextView roleLine2Text;
    private final TextView inactiveStatusText;
    private final TextView learnMoreButton;
    private final ImageView hiddenProviderIcon;
    /**
     * Decides whether an active sortable provider's status label stays visible with empty text or
     * collapses to GONE; it is fixed per holder at construction.
     */
    private final boolean showInactive;

    /**
     * Looks up every child view once, so bind does no lookups; bind null-checks learnMoreButton,
     * so a layout without that view is tolerated.
     */
    public ProviderViewHolder(View itemView, boolean showInactive) {
        super(itemView);
        this.showInactive = showInactive;
        providerImage = (ProviderImageView)itemView.findViewById(R.id.wp_careteam_providerlist_item_image);
        iconImage = (ImageView)itemView.findViewById(R.id.wp_careteam_providerlist_item_icon);
        nameText = (TextView)itemView.findViewById(R.id.wp_careteam_providerlist_item_name);
        roleLine1Text = (TextView)itemView.findViewById(R.id.wp_careteam_providerlist_item_role_line1);
        roleLine2Text = (TextView)itemView.findViewById(R.id.wp_careteam_providerlist_item_role_line2);
        inactiveStatusText = (TextView)itemView.findViewById(R.id.wp_careteam_providerlist_item_inactive_status);
        learnMoreButton = (TextView)itemView.findViewById(R.id.wp_careteam_providerlist_learn_more_button);
        hiddenProviderIcon = (ImageView)itemView.findViewById(R.id.wp_careteam_providerlist_item_hidden_provider_icon);
    }

    @Override
    public void bind(Object item, PatientContext patientContext) {
        //reset values for non-nullable fields
        iconImage.setVisibility(View.INVISIBLE);
        hiddenProviderIcon.setVisibility(View.INVISIBLE);

        // A non-entry item leaves the row with both badges hidden but with all text, colors and
        // the content description from the previous binding.
        if (!(item instanceof CareTeamEntry)) {
            return;
        }

        CareTeamEntry provider = (CareTeamEntry)item;

        // Role text is set or cleared before the type branches, because the CareTeamProvider
        // branch reads this view's text back to decide where the specialty goes.
        String roleText = provider.getRolesText(roleLine1Text.getContext());
        if(!StringUtils.isNullOrWhiteSpace(roleText)){
            roleLine1Text.setText(roleText);
        }
        else{
            roleLine1Text.setText("");
        }

        // An empty string here means the part is omitted, since appendText skips empty parts, so
        // only phrases set by a branch reach the row's description.
        String learnMoreButtonDescription = "";
        String iconDescription = "";
        String inActiveDescription = "";
        String hiddenIconDescription = "";
        String externalProviderDescription = "";

        // An entry that matches neither type keeps the colors, visibility and image left by
        // whatever was bound before.
        if (provider instanceof SortableProvider) {
            SortableProvider sortableProvider = (SortableProvider)provider;
            int providerColor = sortableProvider.getDisplayColor(providerImage.getContext());
            nameText.setTextColor(providerColor);
            // A provider counts as active if current or if any last-in-room value exists, so a
            // non-current provider with a last-in-room value still shows as active.
            boolean isActive = sortableProvider.isCurrent() || sortableProvider.getLastInRoom() != null;

            //Default display is Inactive until we have a last in room info for the member.
            inactiveStatusText.setVisibility(View.VISIBLE);
            // Active gives black role text and an empty status label, which collapses unless
            // showInactive is set; inactive gives dimmed role text, the inactive label and its
            // spoken phrase.
            if (isActive) {
                roleLine1Text.setTextColor(roleLine1Text.getContext().getResources().getColor(R.color.wp_Black));
                inactiveStatusText.setText("");
                if (!showInactive){
                    inactiveStatusText.setVisibility(View.GONE);
                }
            } else {
                roleLine1Text.setTextColor(roleLine1Text.getContext().getResources().getColor(R.color.wp_SlightlySubtleTextColor));
                inactiveStatusText.setText(R.string.wp_care_team_member_inactive);
                inActiveDescription = inactiveStatusText.getResources().getString(R.string.wp_care_team_member_inactive_accessibility);
                inactiveStatusText.setTextColor(inactiveStatusText.getContext().getResources().getColor(R.color.wp_SlightlySubtleTextColor));
            }
            // Sortable providers use only one role line; the second is hidden and cleared because
            // its text is still appended to the content description below.
            roleLine2Text.setVisibility(View.GONE);
            roleLine2Text.setText("");
            providerImage.setProviderImage(sortableProvider, sortableProvider.getName(), patientContext, providerColor,3);
            // Photos of inactive providers are drawn at 70% opacity.
            providerImage.setAlpha(isActive ? 1.0f : 0.7f);
            // The featured pin is a circular badge built with the provider color and white; a
            // provider that is not featured keeps the icon invisible from the reset at the top.
            if (sortableProvider.isFeatured()) {
                Bitmap starIcon = BitmapFactory.decodeResource(iconImage.getResources(), R.drawable.wp_careteam_featured_provider_pin);
                CircularBitmapDrawable featuredImage = new CircularBitmapDrawable(iconImage.getContext(), starIcon, (char) 32, providerColor, iconImage.getResources().getColor(R.color.wp_White), 2f);
                iconImage.setImageDrawable(featuredImage);
                iconDescription = iconImage.getResources().getString(R.string.wp_care_team_member_featured_accessibility);
                iconImage.setVisibility(View.VISIBLE);
            }

            if(learnMoreButton != null) {
                learnMoreButton.setText(R.string.wp_care_team_item_about_me_label);
                learnMoreButton.setTextColor(learnMoreButton.getContext().getResources().getColor(R.color.wp_SlightlySubtleTextColor));
                learnMoreButtonDescription = learnMoreButton.getResources().getString(R.string.wp_care_team_member_show_bio_accessibility);
            }
        } else if (provider instanceof CareTeamProvider) {
            CareTeamProvider careTeamProvider = (CareTeamProvider)provider;
            // All three text colors are reset to black and the second role line is shown,
            // overriding any styling a sortable provider left on this recycled row.
            nameText.setTextColor(nameText.getContext().getResources().getColor(R.color.wp_Black));
            roleLine1Text.setTextColor(roleLine1Text.getContext().getResources().getColor(R.color.wp_Black));
            roleLine2Text.setTextColor(roleLine2Text.getContext().getResources().getColor(R.color.wp_Black));
            roleLine2Text.setVisibility(View.VISIBLE);

            String specialty = careTeamProvider.getSpecialtyName();

            // Check whether the roleText1 textview has text or not. If it has text, then assign the specialty to TextView-2 to avoid overlapping.
            if(!StringUtils.isNullOrWhiteSpace(roleLine1Text.getText())){
                // Example: role text "Nurse" with specialty "Cardiology" gives two lines, while
                // empty role text puts "Cardiology" on line one and clears line two.
                roleLine2Text.setText(specialty);
            }else{
                roleLine1Text.setText(specialty);
                roleLine2Text.setText("");
            }
            // The status label is always collapsed for this type, and no inactive phrase is added.
            inactiveStatusText.setVisibility(View.GONE);
            providerImage.setProviderImage(careTeamProvider, careTeamProvider.getName(), patientContext);
            providerImage.setAlpha(1.0f);

            // The external badge goes into iconImage, the same view that holds the featured pin in
            // the sortable branch.
            if(careTeamProvider.isExternalOrganization()){
                iconImage.setImageDrawable(iconImage.getResources().getDrawable(com.brivitra.patientengagement.core.R.drawable.wp_external_data_badge));
                externalProviderDescription =  iconImage.getResources().getString(R.string.wp_care_team_member_external_accessibility);
                iconImage.setVisibility(View.VISIBLE);
            }
            if (careTeamProvider.isHidden()) {
                hiddenProviderIcon.setImageDrawable(hiddenProviderIcon.getResources().getDrawable(R.drawable.wp_eye_crossed_out));
                hiddenProviderIcon.setVisibility(View.VISIBLE);
                // The hidden phrase is taken from the view's own content description as set in the
                // layout, and it comes first in the row description.
                hiddenIconDescription = hiddenProviderIcon.getContentDescription().toString();
            }

            if(learnMoreButton != null) {
                learnMoreButton.setText(R.string.wp_care_team_item_see_more_label);
                learnMoreButton.setTextColor(learnMoreButton.getContext().getResources().getColor(R.color.wp_SlightlySubtleTextColor));
                learnMoreButtonDescription = learnMoreButton.getResources().getString(R.string.wp_care_team_member_show_bio_accessibility);
            }
        }

        // The description joins its parts in fixed order: hidden, name, both role lines, featured
        // icon, inactive, external, learn-more.
        nameText.setText(provider.getName());
        StringBuilder contentDescription = new StringBuilder();
        appendText(contentDescription, hiddenIconDescription);
        appendText(contentDescription, provider.getName());
        appendText(contentDescription, roleLine1Text.getText().toString());
        appendText(contentDescription, roleLine2Text.getText().toString());
        appendText(contentDescription, iconDescription);
        appendText(contentDescription, inActiveDescription);
        appendText(contentDescription, externalProviderDescription);
        appendText(contentDescription, learnMoreButtonDescription);
        itemView.setContentDescription(contentDescription);

    }

    /**
     * Adds a non-empty part followed by a space and a newline and skips null or empty parts and a
     * null builder, so the parts "Dr. A" and "" give "Dr. A \n".
     */
    private void appendText(StringBuilder stringBuilder, String newString){
        if(stringBuilder == null){
            return;
        }
        if(newString != null && !newString.isEmpty()){
            stringBuilder.append(newString);
            stringBuilder.append(" \n");
        }
    }
}
