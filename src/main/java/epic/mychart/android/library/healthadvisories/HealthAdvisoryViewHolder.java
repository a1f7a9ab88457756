/*
 * Holds the views of one health advisory row and fills them from the values the adapter passes to
 * bind. bind stores the title, status, last-done text and advisory id in fields because the
 * mark-complete click listener reads them later to build its intent. Each rebind of a recycled
 * holder overwrites these fields. The mark-complete area is shown only for the
 * MARK_COMPLETE_AVAILABLE action, and it is tinted with the organization theme when one exists.
 */
package epic.mychart.android.library.healthadvisories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * A ViewHolder for use by a {@link HealthAdvisoryAdapter}
 */

public class HealthAdvisoryViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView lastDoneView;
    private TextView statusView;
    private View separatorView;
    private LinearLayout markCompleteRoot;
    private ImageView markCompleteIcon;
    private TextView markCompleteButton;
    private String title;
    private String statusText;
    private String lastDoneText;
    private String advisoryId;


    /**
     * Looks up each child view once so bind only sets values; bind expects all seven ids to be
     * found in the row layout.
     */
    public HealthAdvisoryViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.wp_title_view);
        lastDoneView = (TextView) itemView.findViewById(R.id.wp_lastdone_view);
        statusView = (TextView) itemView.findViewById(R.id.wp_status_view);
        markCompleteRoot = (LinearLayout) itemView.findViewById(R.id.wp_advisory_mark_complete_root);
        markCompleteButton = (TextView) itemView.findViewById(R.id.wp_advisory_mark_complete_button);
        markCompleteIcon = (ImageView) itemView.findViewById(R.id.wp_advisory_mark_complete_icon);
        separatorView = itemView.findViewById(R.id.wp_advisory_separator);
    }

    public void bind(String title, String lastDone, String healthAdvisoryStatusText, int colorResId, String advisoryId, HealthAdvisoryUtils.HealthAdvisoryActions action) {
        this.title = title;
        this.statusText = healthAdvisoryStatusText;
        this.lastDoneText = lastDone;
        this.advisoryId = advisoryId;
        titleView.setText(title);
        // colorResId is applied directly as a text color, so it must already be a resolved color
        // value, as the adapter supplies.
        statusView.setTextColor(colorResId);
        statusView.setText(statusText);

        // A null or empty last-done text hides the line and also clears its text, so a recycled
        // row does not keep the previous advisory's value.
        if (!TextHelper.isNullOrEmpty(lastDoneText)) {
            lastDoneView.setText(lastDoneText);
            lastDoneView.setVisibility(View.VISIBLE);
        } else {
            lastDoneView.setText("");
            lastDoneView.setVisibility(View.GONE);
        }

        // A null action and any action other than MARK_COMPLETE_AVAILABLE both hide the separator
        // and the mark-complete area.
        if (action != null) {
            switch (action) {
                case MARK_COMPLETE_AVAILABLE:
                    separatorView.setVisibility(View.VISIBLE);
                    markCompleteRoot.setVisibility(View.VISIBLE);
                    markCompleteIcon.setVisibility(View.VISIBLE);
                    markCompleteButton.setVisibility(View.VISIBLE);
                    markCompleteRoot.setOnClickListener(new MarkCompleteClickListener());
                    markCompleteRoot.setClickable(true);

                    // Without a theme, the icon and the button text keep the colors from the
                    // layout.
                    IPETheme theme = ContextProvider.getThemeForCurrentOrganization();

                    if (theme != null) {
                        Drawable iconDrawable = markCompleteIcon.getDrawable();
                        UiUtil.colorifyDrawable(itemView.getContext(), iconDrawable);
                        markCompleteButton.setTextColor(theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.TINT_COLOR));
                    }

                    break;
                default:
                    separatorView.setVisibility(View.GONE);
                    markCompleteRoot.setVisibility(View.GONE);
                    break;
            }
        } else {
            separatorView.setVisibility(View.GONE);
            markCompleteRoot.setVisibility(View.GONE);
        }
    }

    private class MarkCompleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Context context = v.getContext();

            // Uses the fields captured by the last bind. A null intent makes the click do nothing.
            // The view's context is cast to Activity, so the list must be hosted in an Activity,
            // and the result returns with request code 1.
            Intent intent = HealthAdvisoryMarkCompleteActivity.createIntentIfAvailable(context, title, statusText, lastDoneText, advisoryId);

            if (intent != null) {
                ((Activity) context).startActivityForResult(intent, 1);
            }
        }
    }
}
