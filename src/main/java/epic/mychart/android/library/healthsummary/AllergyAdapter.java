/*
 * Supplies the allergy-specific parts of a HealthSummaryAdapter row: title, icon, accessibility
 * label, organization label, active state and a reaction list as the detail text. Each hook reads
 * its value directly from the Allergy item. Opening details passes the item's inline education
 * source to the row's view holder, but only when the hosting context is both a component host and
 * a fragment activity.
 */
package epic.mychart.android.library.healthsummary;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.component.IComponentHost;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

import java.util.List;

public class AllergyAdapter extends HealthSummaryAdapter<Allergy> {

    public AllergyAdapter(Context context, List<Allergy> items) {
        super(context, items);
    }

    @Override
    protected String getOrganizationLabel(Allergy item) {
        // One source shows that organization's name. Zero or several sources use the formatted
        // count instead: three organizations fill the multiple-organization string with "3", and
        // an empty list fills it with "0".
        if (item.getOrganizations().size() == 1) {
            return item.getOrganizations().get(0).getOrganizationName();
        } else {
            return String.format(context.getString(R.string.wp_community_datasource_multiple_organization), String.valueOf(item.getOrganizations().size()));
        }
    }

    @Override
    protected List<OrganizationInfo> getOrganizations(Allergy allergy) {
        return allergy.getOrganizations();
    }

    @Override
    protected int getIconResource(Allergy allergy) {
        return allergy.getType().iconResource();
    }

    @Override
    protected boolean isActive(Allergy allergy) {
        return allergy.isFirstOrganizationEnabled();
    }

    @Override
    protected String getDetailText(Allergy allergy) {
        String reactionStr = "";
        // Puts the primary list separator only between reactions, so [Hives, Rash] becomes Hives,
        // separator, Rash. An allergy with no reactions gives an empty string.
        if(allergy.getReactions().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < allergy.getReactions().size(); i++) {
                sb.append(allergy.getReactions().get(i));
                if (i < allergy.getReactions().size() - 1) {
                    sb.append(CustomStrings.getString(context, CustomStrings.StringType.LIST_SEPARATOR_PRIMARY));
                }
            }
            reactionStr = sb.toString();
        }
        return reactionStr;
    }

    @Override
    protected String getTitle(Allergy allergy) {
        return allergy.getName();
    }

    @Override
    protected int getAccessibilityLabel(Allergy allergy) {
        return allergy.getType().accessibilityLabel();
    }

    @Override
    protected void openDetails(Allergy allergy, BaseViewHolder holder) {
        // Both casts below rely on this check; any other context makes the call do nothing.
        if (getContext() instanceof IComponentHost && getContext() instanceof FragmentActivity) {
            holder.setInlineEducation(allergy.getInlineEducationSource(),
                    getPatientContext(),
                    (IComponentHost)getContext(),
                    (FragmentActivity)getContext());
        }
    }
}
