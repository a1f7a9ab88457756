/*
 * Fills the shared health summary list screen with allergies. loadData asks the repository for
 * them and shows content once the results arrive, and rows are built through an AllergyAdapter. On
 * error the screen only hides the status bar, and only if a view still exists.
 */
package epic.mychart.android.library.healthsummary;

import android.view.View;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.StatusBarUtil;

import java.util.List;

public class AllergyListFragment extends HealthSummaryBaseFragment<Allergy> {

    @Override
    int getEmptyMessageResId() {
        return R.string.wp_allergies_empty;
    }

    @Override
    void loadData() {
        // On success the items and organization data are set before showContent, so the view is
        // rebuilt from the new state.
        HealthSummaryRepository.loadAllergies(new HealthSummaryRepository.AllergyListener() {
            @Override
            public void onLoaded(
                    List<Allergy> allergies,
                    List<OrganizationInfo> organizationInfos,
                    boolean isMultiOrg) {

                setItems(allergies);
                setShowBanner(isMultiOrg);
                setOrganizations(organizationInfos);
                setItemType(Allergy.class);
                showContent();
            }

            @Override
            public void onError(ServiceResponse response) {
                // getView is null when the fragment has no view, so the status bar is hidden only
                // when there is one to hide.
                View view = getView();
                if (view != null) {
                    StatusBarUtil.hide(view);
                }
            }
        });
    }

    @Override
    HealthSummaryAdapter<Allergy> createAdapter() {
        // Builds the adapter over the item list the base fragment currently holds, which loadData
        // fills through setItems.
        return new AllergyAdapter(getContext(), getItems());
    }
}
