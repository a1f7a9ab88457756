/*
 * Binds a task status row: a completion icon, the completion text, and an optional "documented by"
 * provider line that makes the whole row clickable. bind reads the organization theme itself
 * through ContextProvider instead of receiving it from the caller. COMPLETED tasks get the
 * positive branded colour and all other statuses the negative one. The static tintIcon helper is
 * also used by MedicationAdminViewHolder.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.views;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.inpatient.interfaces.ProviderSelectionListener;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventTask;

public class TaskStatusViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private TextView statusText;
    private TextView statusProvider;
    private ImageView statusIcon;
    private ImageView statusProviderChevron;

    /**
     * The RecyclerView ViewHolder constructor
     *
     * @param itemView a view containing the RecyclerView item elements
     */
    public TaskStatusViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        bindViews();
    }

    private void bindViews() {
        statusIcon = (ImageView) rootView.findViewById(R.id.event_details_task_status_icon);
        statusText = (TextView) rootView.findViewById(R.id.event_details_task_status_text);
        statusProvider = (TextView) rootView.findViewById(R.id.event_details_task_status_provider);
        statusProviderChevron = (ImageView) rootView.findViewById(R.id.event_details_task_status_provider_chevron);
    }

    /**
     * This mutates the drawable before setting its filter, so drawables that share state from the
     * same resource do not pick up the tint.
     */
    public static void tintIcon(ImageView icon, int tint) {
        // SRC_ATOP keeps the icon's own alpha shape and fills it with the tint colour. The
        // ImageView must already hold a drawable, because getDrawable is dereferenced directly.
        icon.getDrawable().mutate().setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP));
    }

    public void bind(EventTask eventTask, EncounterContext encounterContext, final ProviderSelectionListener providerSelectionListener) {
        // The theme is looked up on every bind; when it is null, all branded colouring below is
        // skipped.
        final IPETheme iPETheme = ContextProvider.getThemeForCurrentOrganization();
        // Text colour needs a non-null status. The icon tint below does not check for null, so a
        // null status gives a negative-coloured icon and leaves the text colour unchanged.
        if (eventTask.getStatus() != null && iPETheme != null) {
            if (eventTask.getStatus() == EventTask.TaskStatus.COMPLETED) {
                statusText.setTextColor(iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR));
            } else {
                statusText.setTextColor(iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR));
            }
        }

        // The image is set before tinting, because tintIcon mutates whatever drawable is current;
        // setting the resource afterwards would replace the tinted drawable.
        statusIcon.setImageResource(eventTask.getCompletionIconRes());

        // The status icon is tinted by status whether or not a documenting provider exists.
        if (iPETheme != null) {
            if (eventTask.getStatus() == EventTask.TaskStatus.COMPLETED) {
                tintIcon(statusIcon, iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR));
            } else {
                tintIcon(statusIcon, iPETheme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR));
            }
        }
        statusText.setText(eventTask.getCompletionText(rootView.getContext()));

        // A final copy lets the anonymous listener capture the task, since the parameter itself is
        // not final.
        final EventTask task = eventTask;

        if (task.getCompletedByProvider() != null) {
            statusProvider.setText(rootView.getContext().getString(R.string.wp_happening_soon_task_details_documented_by, task.getCompletedByProvider().getName()));
            statusProvider.setVisibility(View.VISIBLE);
            statusProviderChevron.setVisibility(View.VISIBLE);

            statusProvider.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_SlightlySubtleTextColor));

            tintIcon(statusProviderChevron, itemView.getContext().getResources().getColor(R.color.wp_SlightlySubtleTextColor));

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls getCompletedByProvider again when tapped, rather than capturing the
                    // provider at bind time.
                    providerSelectionListener.onProviderSelected(task.getCompletedByProvider());
                }
            };

            // The whole row is the tap target. The else branch clears the listener, so a recycled
            // row that last showed a provider does not stay clickable.
            rootView.setOnClickListener(listener);
        } else {
            statusProvider.setVisibility(View.GONE);
            statusProviderChevron.setVisibility(View.GONE);
            rootView.setOnClickListener(null);
        }
    }
}
