package epic.mychart.android.library.healthsummary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.inlineeducation.IInlineEducationSource;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.InlineEducationView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.sharedcontrol.OrganizationInfoDialog;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.List;

/**
 * The base holder for all view holders.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /** The title view. */
    private TextView titleView;
    /** The subtitle view. */
    private TextView subtitleView;
    /** The health summary icon view. */
    private ImageView healthSummaryIcon;
    /** The external data icon. */
    private ImageView externalDataIcon;
    /** The external data source name view. */
    private TextView externalDataText;
    /** The title container. */
    private View titleContainer;
    /** The inline education view. */
    public InlineEducationView inlineEducationView;

    /**
     * Creates a new BaseViewHolder.
     *
     * @param view
     *     The view that contains the elements to display in the view holder.
     */
    public BaseViewHolder(View view) {
        super(view);
        titleContainer = view.findViewById(R.id.wp_title_container);
        titleView = (TextView) view.findViewById(R.id.wp_title_view);
        subtitleView = (TextView) view.findViewById(R.id.wp_subtitle_view);
        healthSummaryIcon = (ImageView) view.findViewById(R.id.wp_health_summary_icon);
        externalDataIcon = (ImageView) view.findViewById(R.id.wp_external_data_icon);
        externalDataText = (TextView) view.findViewById(R.id.wp_external_data_text);
        inlineEducationView = (InlineEducationView) view.findViewById(R.id.wp_inline_ed);
    }


    /**
     * Sets the values to display in the title and subtitle views.  If the subtitle is {@code null} or empty, the subtitle is hidden.
     * @param title The title to display.
     * @param subtitle The subtitle to display.
     */
    public void setTitleAndSubtitle(String title, String subtitle) {
        titleView.setText(title);
        // The text is set even when it is empty, so a recycled row never keeps an old subtitle.
        subtitleView.setText(subtitle);

        //If a subtitle exists for this item set the visibility to view the subtitle
        if (!TextHelper.isNullOrEmpty((CharSequence) subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
        }

        // Else there is no subtitle associated with this item so set the visibility to be not visible
        else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the icon resource id to be used, icon would be set to invisible if the resource id is invalid.
     * @param iconResId The resource id of the icon to display, {@code 0} to hide the icon.
     * @param descriptionResId The resource id for the description of the icon.
     * @param context the context in which this function is called.
     */
    public void setIcon (int iconResId, int descriptionResId, Context context) {
        // When the feature is off, the icon view's visibility is never changed, so it stays as the
        // layout declares.
        if(Session.hasProviderPhotosFeature()) {
            // The icon view may be absent from the layout, so it is checked for null.
            if(healthSummaryIcon != null) {
                if(iconResId != 0) {
                    healthSummaryIcon.setImageResource(iconResId);
                    healthSummaryIcon.setVisibility(View.VISIBLE);
                    // If the description id is 0, any content description left from a recycled row
                    // stays in place.
                    if (descriptionResId != 0 && context != null) {
                        healthSummaryIcon.setContentDescription(context.getString(descriptionResId));
                    }
                }
                else {
                    healthSummaryIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets the external icon, and its accessibility label text.
     * @param externalDataSourceName The name of the external data source.
     * @param isExternal {@code true} if the item is external.
     * @param organizations The organizations of external data source.
     * @param title The text to display in the title of the popup.
     * @param context the context in which this function is called.
     */
    public void setExternalData(String externalDataSourceName, boolean isExternal, List<OrganizationInfo> organizations,  String title, Context context) {

        // Every branch sets visibility explicitly, because holders are recycled between external
        // and internal items.
        if (isExternal) {

            /* set the external data source name */
            externalDataText.setText(String.format(context.getString(R.string.wp_community_datasource_from), externalDataSourceName));
            externalDataText.setVisibility(View.VISIBLE);

            /* set the external data icon */
            externalDataIcon.setImageResource(R.drawable.wp_external_data);
            externalDataIcon.setVisibility(View.VISIBLE);
            externalDataIcon.setContentDescription(context.getString(R.string.wp_community_outside_organization_label));

            /* add the pop-up onclick listeners */
            externalDataIcon.setOnClickListener(
                    (view) -> { showOrganizationPopupFromIcon(organizations, title, context, view); });
            externalDataText.setOnClickListener(
                    (view) -> { showOrganizationPopupFromLabel(organizations, title, context, view); });
        } else {
            // Click listeners stay attached on hidden views, which is harmless because those views
            // are gone.
            externalDataIcon.setContentDescription("");
            externalDataText.setVisibility(View.GONE);
            externalDataIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the organization popup based on the given data source name label
     * @param organizations The organizations to display.
     * @param title The text to display in the title of the popup.
     * @param context the context in which this function is called.
     * @param view The tapped view.
     */
    private static void showOrganizationPopupFromLabel(List organizations, String title, Context context, View view) {
        // Requires the context to be a FragmentActivity; the adapter's context is what gets passed
        // in.
        OrganizationInfoDialog.newInstanceWithOption(organizations, title, true)
                .show(((FragmentActivity)context).getSupportFragmentManager(), "OrganizationInfoPopup");
    }

    /**
     * Shows the organization popup based on the external data icon
     * @param organizations The organizations to display.
     * @param title The text to display in the title of the popup.
     * @param context the context in which this function is called.
     * @param view The tapped view.
     */
    private static void showOrganizationPopupFromIcon(List organizations, String title, Context context, View view) {
        OrganizationInfoDialog.newInstanceWithOption(organizations, title, true)
                .show(((FragmentActivity)context).getSupportFragmentManager(), "OrganizationInfoPopup");
    }

    /**
     * Set the inline education view on this view holder.
     *
     * @param educationSource
     *     Source of education for this view.
     */
    public void setInlineEducation(IInlineEducationSource educationSource,
                                   PatientContext context,
                                   IComponentHost host,
                                   FragmentActivity activity){

        // Check that there is education content for this view
        if (educationSource.hasEducationSource()) {

            // The title row is made clickable only when the view accepts the source. Otherwise the
            // listener from a previous binding is cleared from the recycled row.
            if (inlineEducationView.setInlineEducationSource(educationSource, host, context, null, activity)) {
                // Allow the entire title row to open the inline education card
                titleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inlineEducationView.onInlineEducationViewClick();
                    }
                });
                inlineEducationView.setVisibility(View.VISIBLE);
            } else {
                // No education source. Hide the education view
                titleContainer.setOnClickListener(null);
                inlineEducationView.setVisibility(View.GONE);
            }
        } else {
            // No education source. Hide the education view
            titleContainer.setOnClickListener(null);
            inlineEducationView.setVisibility(View.GONE);
        }
    }
}
