/*
 * Fetches screenings and immunizations through HealthSummaryRepository with two independent
 * callbacks, then merges them into one HealthSummaryItem list for display. Two flags record which
 * fetches have finished. Each successful callback calls rebuildItems, but the list is built only
 * once both flags are true. Screenings are requested only when the mobile web jump setting and the
 * 2019 screenings feature both hold. Otherwise that flag is set at once, so the immunizations
 * result alone gates the build. A failed fetch shows the error bar and leaves its flag false, so
 * that pass never rebuilds the list.
 */
package epic.mychart.android.library.healthsummary;

import android.view.View;

import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthSummaryFragment2 extends HealthSummaryBaseFragment<HealthSummaryItem> {
    private List<Immunization> immunizations;
    private List<Screening> screenings;
    private boolean screeningsLoaded = false;
    private boolean immunizationsLoaded = false;

    @Override
    void loadData() {
        // The flag is reset before the request starts, so a reload waits for fresh screenings
        // rather than reusing the previous pass's completion.
        screeningsLoaded = false;
        boolean webScreeningsEnabled = WebSessionUtil.isMobileOptimizedJumpEnabled(Session.isSelfLoggedIn());
        boolean hasScreeningsFeature = Session.hasFeature2019(AuthenticateResponse.Available2019Features.SCREENINGS);
        if (webScreeningsEnabled && hasScreeningsFeature) {
            HealthSummaryRepository.loadScreenings(new HealthSummaryRepository.ScreeningsCallback() {
                @Override
                public void onLoaded(List<Screening> screenings) {
                    screeningsLoaded = true;
                    setScreenings(screenings);
                    rebuildItems();
                }

                @Override
                public void onError(WebServiceFailedException ex) {
                    // getView is null when the callback arrives after the fragment's view is gone,
                    // and the error bar is then skipped.
                    View view = getView();
                    if (view != null) {
                        StatusBarUtil.showErrorBar(view);
                    }
                }
            });
        } else {
            // The flag is marked done without fetching, so rebuildItems does not wait for a result
            // that never comes. The screenings field keeps whatever it already held.
            screeningsLoaded = true;
        }

        immunizationsLoaded = false;
        HealthSummaryRepository.loadImmunizations(new HealthSummaryRepository.ImmunizationsCallback() {
            @Override
            public void onLoaded(List<Immunization> immunizations) {
                immunizationsLoaded = true;
                setImmunizations(immunizations);
                rebuildItems();
            }

            @Override
            public void onError(ServiceResponse serviceResponse) {
                View view = getView();
                if (view != null) {
                    StatusBarUtil.showErrorBar(view);
                }
            }
        });
    }

    private void rebuildItems() {
        // Both callbacks end here. Whichever arrives first returns without effect, and the second
        // one builds the list, screenings first and then immunizations.
        if (immunizationsLoaded && screeningsLoaded) {
            List<HealthSummaryItem> items = new ArrayList<>();
            if (this.getScreenings() != null) {
                items.addAll(this.getScreenings());
            }
            if (this.getImmunizations() != null) {
                items.addAll(this.getImmunizations());
            }
            // The header item goes before the data items, in the same list.
            if (shouldShowScreeningsHeader()) {
                items.add(0, new ScreeningsItem());
            }
            setItems(items);
            setItemType(HealthSummaryItem.class);
            super.showContent();
        }
    }

    @Override
    HealthSummaryAdapter<HealthSummaryItem> createAdapter() {
        // The adapter is given the current item list from getItems, so it reflects whatever
        // setItems stored last.
        return new HealthSummaryItemAdapter(getContext(), this.getItems());
    }

    final void setImmunizations(List<Immunization> immunizations) {
        this.immunizations = immunizations;
    }

    final void setScreenings(List<Screening> screenings) {
        this.screenings = screenings;
    }

    final List<Immunization> getImmunizations() {
        return immunizations;
    }

    final List<Screening> getScreenings() {
        return screenings;
    }

    /**
     * For example, two screenings and a null or empty immunization list give true, so the list
     * becomes header, screening, screening. A single immunization makes it false.
     */
    private boolean shouldShowScreeningsHeader() {
        // Only shown if there are screenings but no immunizations
        return (this.getScreenings() != null && this.getScreenings().size() != 0) && (this.getImmunizations() == null || this.getImmunizations().size() == 0);
    }

    @Override
    int getEmptyMessageResId() {
        return R.string.wp_immunizations_empty;
    }
}
