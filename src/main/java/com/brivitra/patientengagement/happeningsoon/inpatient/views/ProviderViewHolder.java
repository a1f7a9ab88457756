/*
 * Binds one provider row with name, image and a chevron, and reports taps on the row to a
 * selection listener passed in at bind time.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.ProviderImageView;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.inpatient.interfaces.ProviderSelectionListener;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.Provider2;

public class ProviderViewHolder extends RecyclerView.ViewHolder {
    private View containerView;
    private TextView providerName;
    private ProviderImageView providerImage;
    private ImageView chevron;

    public ProviderViewHolder(View itemView) {
        super(itemView);
        containerView = itemView;
        bindViews();
    }

    private void bindViews() {
        providerName = containerView.findViewById(R.id.event_details_appointment_provider_name);
        providerImage = containerView.findViewById(R.id.event_details_appointment_provider_image);
        chevron = containerView.findViewById(R.id.event_details_appointment_provider_chevron);
    }

    public void bindProvider(final Provider2 provider, PatientContext patientContext, final ProviderSelectionListener providerSelectionListener) {
        // A null provider hides the whole row and returns before any view is set.
        if (provider == null) {
            containerView.setVisibility(View.GONE);
            return;
        }

        // Visibility is set back to VISIBLE because a recycled holder may still be GONE from an
        // earlier null bind.
        containerView.setVisibility(View.VISIBLE);
        providerName.setText(provider.getName());
        providerImage.setProviderImage(provider, provider.getName(), patientContext);

        // A fresh listener is set on every bind, capturing the final provider and listener so each
        // tap reports the provider last bound.
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                providerSelectionListener.onProviderSelected(provider);
            }
        });

        // The chevron is tinted with the subtle text color through the static tintIcon helper of
        // TaskStatusViewHolder on each bind.
        int slightlySubtleColor = itemView.getContext().getResources().getColor(R.color.wp_SlightlySubtleTextColor);
        TaskStatusViewHolder.tintIcon(chevron, slightlySubtleColor);
    }
}
