/*
 * Shows current health issues in the shared health summary list screen. loadData requests them
 * from the repository and shows content once they arrive. On error it only hides the status bar,
 * and only while a view is attached. Rows come from a HealthIssueAdapter built over the stored
 * items.
 */
package epic.mychart.android.library.healthsummary;

import android.view.View;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.StatusBarUtil;

import java.util.List;

public class HealthIssuesFragment extends HealthSummaryBaseFragment<HealthIssue> {

    @Override
    int getEmptyMessageResId() {
        return R.string.wp_healthissues_empty;
    }

    @Override
    void loadData() {
        HealthSummaryRepository.loadHealthIssues(new HealthSummaryRepository.HealthIssueListener() {
            @Override
            public void onLoaded(
                    List<HealthIssue> healthIssues,
                    List<OrganizationInfo> organizationInfos,
                    boolean isMultiOrg) {

                // All state is set before showContent so the adapter is rebuilt from the new list.
                setItems(healthIssues);
                setShowBanner(isMultiOrg);
                setOrganizations(organizationInfos);
                setItemType(HealthIssue.class);
                showContent();
            }

            @Override
            public void onError(ServiceResponse response) {
                // getView returns null when no view exists, so the status bar is hidden only when
                // there is a view.
                View view = getView();
                if (view != null) {
                    StatusBarUtil.hide(view);
                }
            }
        });
    }

    @Override
    HealthSummaryAdapter<HealthIssue> createAdapter() {
        return new HealthIssueAdapter(getContext(), getItems());
    }


}
