/*
 * Adapts current health issues to HealthSummaryAdapter rows. The title is the issue name, the
 * detail is a localized noted-on date, and the organization label and active flag come from the
 * issue's organization data. Opening details selects the issue's primary code, then passes its
 * inline education source to the row's view holder.
 */
package epic.mychart.android.library.healthsummary;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.component.IComponentHost;

import epic.mychart.android.library.R;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.DateUtil;

import java.util.List;

public class HealthIssueAdapter extends HealthSummaryAdapter<HealthIssue> {

    public HealthIssueAdapter(Context context, List<HealthIssue> list) {
        super(context, list);
    }

    @Override
    protected String getDetailText(HealthIssue item) {
        String dateText = "";
        // With no noted date, the detail text stays empty and no date is formatted.
        if (item.getDateNoted() != null) {
            String dateNoted = DateUtil.formatDate(context, item.getDateNoted());
            dateText = context.getResources().getString(R.string.wp_healthissues_notedlabel, dateNoted);

        }
        return dateText;
    }

    @Override
    protected String getOrganizationLabel(HealthIssue item) {
        // One organization shows its name; any other count shows the formatted count, so two
        // organizations fill the multiple-organization string with "2".
        if (item.getOrganizationInfos().size() == 1) {
            return item.getOrganizationInfos().get(0).getOrganizationName();
        } else {
            return String.format(context.getString(R.string.wp_community_datasource_multiple_organization), String.valueOf(item.getOrganizationInfos().size()));
        }
    }

    @Override
    protected List<OrganizationInfo> getOrganizations(HealthIssue item) {
        return item.getOrganizationInfos();
    }

    @Override
    protected boolean isActive(HealthIssue healthIssue) {
        return healthIssue.isPrimaryOrganization();
    }

    @Override
    protected String getTitle(HealthIssue item) {
        return item.getName();
    }

    @Override
    protected void openDetails(HealthIssue issue, BaseViewHolder holder) {
        // Inline education needs the context to be both a component host and a fragment activity.
        // For any other host, the primary code is not selected and nothing opens.
        if (getContext() instanceof IComponentHost && getContext() instanceof FragmentActivity) {
            // Select the primary code.
            issue.selectPrimaryCode();
            holder.setInlineEducation(issue.getInlineEducationSource(),
                    getPatientContext(),
                    (IComponentHost)getContext(),
                    (FragmentActivity)getContext());
        }
    }
}
