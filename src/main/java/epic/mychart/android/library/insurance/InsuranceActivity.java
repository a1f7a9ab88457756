/*
 * Lists the patient's insurance coverages as tappable cards, or goes straight to the details
 * screen when there is exactly one. showEmptyState starts fetchCoverages. With one coverage, its
 * card is fetched too, and its HTML is handed to CoverageDetailsActivity before this screen
 * finishes. Otherwise loadContent shows the list or a no-coverages message. Coverages and any ID
 * card are carried across configuration changes in the retained SavedState, so a restored screen
 * skips the fetch.
 */
package epic.mychart.android.library.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.StatusBarUtil;

import java.util.List;

/**
 * An activity used to display a list of insurance coverages.
 */

public class InsuranceActivity extends TitledMyChartActivity {

    private List<Coverage> coverages;
    /**
     * Set only on the single-coverage path, just before this activity finishes.
     */
    private IdCard idCard;

    private boolean contentShown;
    /**
     * A fetch sets coveragesLoaded, and retained state holding a coverage list sets
     * restoredFromState. Either one makes hasContent true.
     */
    private boolean coveragesLoaded;
    private boolean restoredFromState;

    private View rootView;
    private View containerView;
    private TextView noCoveragesView;
    private LinearLayout coveragesList;
    private View loadingView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_ins_insurance;
    }

    @Override
    protected void prepareViews() {
        setTitle(BaseFeatureType.INSURANCE_LEGACY.getName(this));
        rootView = findViewById(R.id.wp_insuranceRoot);
        containerView = findViewById(R.id.wp_insurance_container);
        noCoveragesView = findViewById(R.id.wp_noCoveragesView);
        coveragesList = findViewById(R.id.wp_coveragesList);
        loadingView = findViewById(R.id.wp_loading_dialog);

        // Without a theme for the current organization, the layout's own backgrounds are kept.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            @ColorInt int backgroundColor = theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR);
            rootView.setBackgroundColor(backgroundColor);
            containerView.setBackgroundColor(backgroundColor);
            loadingView.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    protected boolean hasContent() {
        return coveragesLoaded || restoredFromState;
    }

    @Override
    protected void loadContent() {
        // Needs coverages to be non-null, which both paths that make hasContent true provide. For
        // example, 0 coverages show the no-coverages text, and 3 coverages add three cards.
        loadingView.setVisibility(View.GONE);
        if (coverages.isEmpty()) {
            noCoveragesView.setVisibility(View.VISIBLE);
        } else {
            containerView.setVisibility(View.VISIBLE);
            populateCoverageRows();
        }
        contentShown = true;
    }

    private void populateCoverageRows() {
        LayoutInflater inflater = getLayoutInflater();
        for (final Coverage coverage : coverages) {
            CardView coverageCardView = (CardView) inflater.inflate(R.layout.wp_ins_coverage_row, coveragesList, false);
            TextView coverageNameView = coverageCardView.findViewById(R.id.wp_coverageName);
            coverageNameView.setText(coverage.getDisplayName());
            TextView memberIdView = coverageCardView.findViewById(R.id.wp_memberNumber);
            // The member ID is placed into the wp_insurance_memberId format string.
            memberIdView.setText(String.format(getString(R.string.wp_insurance_memberId), coverage.getMemberId()));
            coverageCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatusBarUtil.trackClick(v);
                    // A row passes no card, so the details screen fetches it by coverage ID.
                    openCoverageDetails(coverage, null);
                }
            });
            coveragesList.addView(coverageCardView);
        }
    }

    @Override
    protected void showEmptyState() {
        fetchCoverages();
    }

    @Override
    protected void saveState(Bundle outState) {}

    @Override
    protected void applyState(Bundle savedInstanceState) {}

    @Override
    protected boolean needsRefresh() {
        // True once loadContent has run. It stays false on the single-coverage path, which never
        // shows the list.
        return contentShown;
    }

    @Override
    protected Object getRetainedState() {
        SavedState savedState = new SavedState();
        savedState.setCoverages(coverages);
        savedState.setIdCard(idCard);
        return savedState;
    }

    @Override
    protected boolean matchesRetainedState(Object o) {
        if (o != null) {
            // The cast expects the object built by getRetainedState. Restored coverages let
            // hasContent skip the fetch.
            SavedState savedState = (SavedState) o;
            coverages = savedState.getCoverages();
            idCard = savedState.getIdCard();
            restoredFromState = coverages != null;
        }
        // Only retained state that holds a coverage list reports a match.
        return restoredFromState;
    }

    private void openCoverageDetails(Coverage coverage, IdCard idCard) {
        Intent intent = new Intent(this, CoverageDetailsActivity.class);
        intent.putExtra("epic.mychart.android.library.insurance.EXTRA_COVERAGE_ID", coverage.getCoverageId());
        // When a card is given, its HTML goes along so CoverageDetailsActivity can pass it to the
        // fragment without a second request.
        if (idCard != null) {
            intent.putExtra("epic.mychart.android.library.insurance.EXTRA_COVERAGE_ID_CARD", idCard.getHtml());
        }
        startActivity(intent);
    }

    private void fetchCoverages() {
        InsuranceService.fetchCoverages(new InsuranceService.CoveragesCallback() {
            @Override
            public void onCoveragesLoaded(CoveragesResponse coveragesResponse) {
                coverages = coveragesResponse.getCoverages();
                coveragesLoaded = true;
                // For example, a response with exactly one coverage never shows the list: its card
                // is fetched and the details screen opens instead. Responses with 0 or 2 or more
                // coverages go to loadContent.
                if (coverages.size() == 1) {
                    fetchIdCard();
                } else {
                    loadContent();
                }
            }

            @Override
            public void onError(ServiceResponse error) {
                handleServiceError(error, true);
            }
        });
    }

    private void fetchIdCard() {
        InsuranceService.fetchIdCard(coverages.get(0).getCoverageId(), new InsuranceService.IdCardCallback() {
            @Override
            public void onIdCardLoaded(IdCard idCard) {
                InsuranceActivity.this.idCard = idCard;
                openCoverageDetails(coverages.get(0), InsuranceActivity.this.idCard);
                // Finishing removes this screen from the back stack, so pressing back from details
                // does not return to it.
                finish();
            }

            @Override
            public void onError(ServiceResponse error) {
                // A failed card fetch is reported the same way as a failed list fetch, and no list
                // is shown.
                handleServiceError(error, true);
            }
        });
    }

    /**
     * Bundles the coverages and the card so both survive as one retained object; either may be
     * null.
     */
    private class SavedState {
        private List<Coverage> coverages;
        private IdCard idCard;

        List<Coverage> getCoverages() {
            return coverages;
        }

        void setCoverages(List<Coverage> coverages) {
            this.coverages = coverages;
        }

        IdCard getIdCard() {
            return idCard;
        }

        void setIdCard(IdCard idCard) {
            this.idCard = idCard;
        }
    }
}
