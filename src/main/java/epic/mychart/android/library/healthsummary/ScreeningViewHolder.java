/*
 * Binds one Screening to a card with a title, instructions text and an optional action button. The
 * title and instructions prefer text carried on the screening itself. When that text is null or
 * empty, they fall back to string resources chosen by screening type and status. The button
 * appears only when the screening needs action. Tapping it starts WebScreeningsActivity, passing
 * the screening's type and, if present, its template ID as parameters.
 */
package epic.mychart.android.library.healthsummary;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivitra.patientengagement.core.ui.BottomButton;

import epic.mychart.android.library.R;
import epic.mychart.android.library.screenings.WebScreeningsActivity;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;

public class ScreeningViewHolder extends BaseViewHolder {

    private TextView titleView;
    private TextView instructionsView;
    private BottomButton actionButton;

    public ScreeningViewHolder(View itemView) {
        super(itemView);
        // The three views are looked up once here and reused on every bind, so the item layout
        // must contain these IDs.
        titleView = itemView.findViewById(R.id.wp_title_screening);
        instructionsView = itemView.findViewById(R.id.wp_instructions_screening);
        actionButton = itemView.findViewById(R.id.wp_screening_action_button);
    }

    /**
     * Every part is rewritten on each call: unmatched cases set empty text rather than leaving a
     * recycled holder's earlier text.
     */
    public void bind(final Screening screening, final Context context) {
        // Title
        setTitleText(screening, context);

        // Instructions
        setInstructionsText(screening, context);

        // Action button and text
        setupActionButton(screening, context);
    }

    public void setupActionButton(final Screening screening, final Context context) {
        // When action is needed, the listener is replaced on each bind, so a click opens the
        // screening bound last. Otherwise GONE hides the button and frees its space.
        if (screening.isActionNeeded()) {
            setButtonText(screening, context);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openScreeningWebActivity(screening, context);
                }
            };
            actionButton.setOnClickListener(listener);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    private void setTitleText(Screening screening, Context context) {
        // The title starts empty, so a screening with no display name and a type not listed below
        // shows a blank title.
        String titleText = "";
        if (!TextHelper.isNullOrEmpty(screening.getDisplayName())) {
            // Use the display name from the org if it exists
            titleText = screening.getDisplayName();
        } else {
            // Otherwise, set a user-friendly title based on the ScreeningType
            switch (screening.getType()) {
                case Immunizations:
                    titleText = context.getString(R.string.wp_screening_title_immhx);
                    break;
                case TB:
                    titleText = context.getString(R.string.wp_screening_title_tb);
                    break;
            }
        }
        titleView.setText(titleText);
        // The content description is formatted from a resource, with the title as the first
        // argument and an empty string as the second. It replaces what accessibility services read
        // for the title view.
        String accessibilityDescription = (context.getString(R.string.wp_screening_accessibility_banner_summary, titleText, ""));
        titleView.setContentDescription(accessibilityDescription);
    }

    private void setInstructionsText(Screening screening, Context context) {
        String instructionsText = "";
        if (!TextHelper.isNullOrEmpty(screening.getInstructions())) {
            // Use the instructions from the org if they exist
            instructionsText = screening.getInstructions();
        } else {
            // Immunizations have their own text
            if (screening.getType() == Screening.ScreeningType.Immunizations) {
                // Immunization screenings have fallback text only for NotStarted and
                // DocumentationSubmitted. Any other status leaves the instructions empty.
                switch (screening.getStatus()) {
                    case NotStarted:
                        instructionsText = context.getString(R.string.wp_screening_instructions_immhx_1);
                        break;
                    case DocumentationSubmitted:
                        instructionsText = context.getString(R.string.wp_screening_instructions_immhx_3);
                        break;
                }
            } else {
                // Every non-Immunizations type uses the TB strings, which cover five statuses; any
                // other status leaves the text empty.
                switch (screening.getStatus()) {
                    case NotStarted:
                        instructionsText = context.getString(R.string.wp_screening_instructions_tb_1);
                        break;
                    case DocumentationRequired:
                        instructionsText = context.getString(R.string.wp_screening_instructions_tb_2);
                        break;
                    case DocumentationSubmitted:
                        instructionsText = context.getString(R.string.wp_screening_instructions_tb_3);
                        break;
                    case FollowUpNeeded:
                        instructionsText = context.getString(R.string.wp_screening_instructions_tb_4);
                        break;
                    case Completed:
                        instructionsText = context.getString(R.string.wp_screening_instructions_tb_5);
                        break;
                }
            }
        }
        instructionsView.setText(instructionsText);
    }

    private void setButtonText(Screening screening, Context context) {
        String buttonText = "";
        // Only NotStarted and DocumentationRequired get a label. Any other status that still needs
        // action shows the button with empty text.
        switch (screening.getStatus()) {
            case NotStarted:
                buttonText = context.getString(R.string.wp_screening_button_start);
                break;
            case DocumentationRequired:
                buttonText = context.getString(R.string.wp_screening_button_docs_required);
                break;
        }
        actionButton.setText(buttonText);
    }

    private void openScreeningWebActivity(Screening screening, Context context) {
        Intent intent = new Intent(context, WebScreeningsActivity.class);
        ArrayList<Parameter> parameters = new ArrayList<>();
        // The type is sent as the decimal string of its integer value. The template parameter is
        // added only when the template ID is non-empty.
        parameters.add(new Parameter("type", Integer.toString(screening.getType().getValue())));
        String templateId = screening.getTemplateId();
        if (!TextHelper.isNullOrEmpty(templateId)) {
            parameters.add(new Parameter("template", templateId));
        }
        // The context must be a HealthSummaryActivity, because the next step casts it to start the
        // activity for a result with request code 1. Any other context throws ClassCastException.
        intent.putParcelableArrayListExtra("ExtraParameters", parameters);
        ((HealthSummaryActivity)context).startActivityForResult(intent, 1);
    }
}
