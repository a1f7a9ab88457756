/*
 * Binds one change row of the to-do changes list. The row shows the change's reason text, or the
 * change date when the reason is null or whitespace. It is bold until the user has viewed the
 * change. Its icon is tinted with the organization's branded tint color when the patient context
 * supplies a theme.
 */
package com.brivitra.patientengagement.todo.changes;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.ChangeDetails;

/**
 * One change to the to-do list, named by its reason; a change not yet viewed is shown in bold.
 */
public class ChangeItemViewHolder extends ChangeViewHolder {
    private final ImageView icon;
    private final TextView name;
    private final PatientContext patientContext;

    public ChangeItemViewHolder(View itemView, PatientContext patientContext) {
        super(itemView);
        this.patientContext = patientContext;
        icon = itemView.findViewById(R.id.wp_todo_change_icon);
        name = itemView.findViewById(R.id.wp_todo_change_name);
    }

    @Override
    public void bind(Object item) {
        // Any other item returns early, so a recycled row keeps the text, typeface and tint it
        // showed before.
        if (!(item instanceof ChangeDetails)) {
            return;
        }
        ChangeDetails change = (ChangeDetails) item;
        String text = change.getChangeReasonText();
        name.setText(StringUtils.isNullOrWhiteSpace(text) ? change.getChangeDate() : text);
        // The typeface is set on every bind so that a recycled row that last showed an unviewed
        // change does not stay bold.
        name.setTypeface(null, change.isViewedByUser() ? Typeface.NORMAL : Typeface.BOLD);
        // Each step of the chain is null-checked. Without a theme the icon keeps whatever color
        // filter it already had.
        if (patientContext != null && patientContext.getOrganization() != null && patientContext.getOrganization().getTheme() != null) {
            icon.setColorFilter(patientContext.getOrganization().getTheme().getBrandedColor(itemView.getContext(),
                    com.brivitra.patientengagement.core.session.IPETheme.BrandedColor.TINT_COLOR));
        }
    }
}
