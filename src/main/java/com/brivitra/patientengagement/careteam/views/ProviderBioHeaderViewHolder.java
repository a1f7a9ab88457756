/*
 * Fills the header row of the provider bio list from a ProviderBio. The constructor looks up every
 * child view once, and bind() then sets the photo, name, role, featured pin badge, membership
 * status, last-in-room time and a no-bio notice, tinting the name, role, separator and time icon
 * with the provider's display color. Each optional row is set GONE when its text is null or
 * whitespace and set VISIBLE again when it has text, so a recycled holder can be rebound for
 * another provider without stale rows. The member status colors are saved at construction, before
 * any bind changes them.
 */
package com.brivitra.patientengagement.careteam.views;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.models.ProviderBio;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.CircularBitmapDrawable;
import com.brivitra.patientengagement.core.ui.ProviderImageView;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * ProviderBioHeaderViewHolder is a very simple RecyclerView.ViewHolder that binds the provider
 * data to the header of a RecyclerView. Its formated to display an image with a colored circle
 * background underneath the name and role.
 */
public class ProviderBioHeaderViewHolder extends RecyclerView.ViewHolder {

    private final ProviderImageView image;
    private final TextView nameText;
    private final TextView roleText;
    private final View separator;
    private final View featuredView;
    private final ImageView featuredImage;

    private final TextView memberStatus;
    /**
     * Text colors the member status view had in the inflated layout, kept so bind() can put them
     * back after overriding them.
     */
    private final ColorStateList memberStatusDefaultColors;
    private final View lastInRoomTimeView;
    private final TextView lastInRoomTimeText;
    private final ImageView lastInRoomTimeImage;

    private final TextView noBioText;

    public ProviderBioHeaderViewHolder(View itemView) {
        super(itemView);
        image = (ProviderImageView)itemView.findViewById(R.id.wp_careteam_providerbio_header_image);
        nameText = (TextView) itemView.findViewById(R.id.wp_careteam_providerbio_header_name);
        roleText = (TextView) itemView.findViewById(R.id.wp_careteam_providerbio_header_role);
        separator = itemView.findViewById(R.id.wp_careteam_providerbio_header_separator);
        featuredView = itemView.findViewById(R.id.wp_careteam_providerbio_header_featured_view);
        featuredImage = (ImageView) itemView.findViewById(R.id.wp_careteam_providerbio_header_featured_image);

        memberStatus = (TextView)itemView.findViewById(R.id.wp_careteam_providerbio_header_member_status);
        // This must be read here, before the first bind, because bind() later replaces the member
        // status text color.
        memberStatusDefaultColors = memberStatus.getTextColors();
        lastInRoomTimeView = itemView.findViewById(R.id.wp_careteam_providerbio_header_last_in_room_time_view);
        lastInRoomTimeText = (TextView)itemView.findViewById(R.id.wp_careteam_providerbio_header_last_in_room_time_text);
        lastInRoomTimeImage = (ImageView)itemView.findViewById(R.id.wp_careteam_providerbio_header_last_in_room_time_image);
        noBioText = (TextView)itemView.findViewById(R.id.wp_careteam_providerbio_no_bio_text_view);
    }

    public void bind(ProviderBio provider, boolean featured, boolean hasQuestions, PatientContext patientContext) {
        // The display color is computed once per bind and reused for the photo, the pin badge, the
        // time icon, the name, the role and the separator.
        int displayColor = provider.getDisplayColor(image.getContext());

        image.setProviderImage(provider, provider.getName(), patientContext, displayColor, 3);
        nameText.setText(provider.getName());
        String roleString = provider.getRolesText(roleText.getContext());
        // The role row is explicitly made VISIBLE in this branch because an earlier bind of this
        // holder may have set it to GONE.
        if(!StringUtils.isNullOrWhiteSpace(roleString)) {
            roleText.setVisibility(View.VISIBLE);
            roleText.setText(roleString);
        } else {
            roleText.setVisibility(View.GONE);
        }

        // The featured flag only toggles the container, so the pin badge below is still decoded
        // and built on every bind, even when it stays hidden.
        featuredView.setVisibility(featured ? View.VISIBLE : View.GONE);
        Bitmap icon = BitmapFactory.decodeResource(featuredImage.getResources(), R.drawable.wp_careteam_featured_provider_pin);
        // The badge wraps the decoded pin bitmap and is built from the provider's display color
        // and the app's white color resource.
        CircularBitmapDrawable drawable = new CircularBitmapDrawable(
                featuredImage.getContext(),
                icon,
                ' ',
                displayColor,
                featuredImage.getResources().getColor(R.color.wp_White),
                2.0f);
        featuredImage.setImageDrawable(drawable);

        String memberStatusText = provider.getMembershipText(memberStatus.getContext(), patientContext);
        // Membership text follows the same pattern as the role: it is shown only when the text is
        // not null or whitespace.
        if(!StringUtils.isNullOrWhiteSpace(memberStatusText)){
            memberStatus.setVisibility(View.VISIBLE);
            memberStatus.setText(memberStatusText);
        }
        else{
            memberStatus.setVisibility(View.GONE);
        }

        String lastInRoomTimeString = provider.getLastInRoomDescription(lastInRoomTimeText.getContext(), patientContext);
        // When a last-in-room description exists, its icon takes the display color and the member
        // status switches to the subtler text color.
        if(!StringUtils.isNullOrWhiteSpace(lastInRoomTimeString)){
            lastInRoomTimeView.setVisibility(View.VISIBLE);
            lastInRoomTimeText.setText(lastInRoomTimeString);
            lastInRoomTimeImage.setColorFilter(displayColor);
            // The color is restored to the layout's default when the time is absent.
            memberStatus.setTextColor(ContextCompat.getColor(memberStatus.getContext(), R.color.wp_SlightlySubtleTextColor));
        }
        else{
            lastInRoomTimeView.setVisibility(View.GONE);
            // The saved layout colors are put back here, so a holder that earlier showed a time
            // does not keep the subtler color.
            memberStatus.setTextColor(memberStatusDefaultColors);
        }

        // The adapter passes true only when the provider has at least one question pair, so the
        // notice appears only when no question rows follow.
        noBioText.setVisibility(hasQuestions ? View.GONE : View.VISIBLE);

        nameText.setTextColor(displayColor);
        separator.setBackgroundColor(displayColor);
        roleText.setTextColor(displayColor);
    }
}
