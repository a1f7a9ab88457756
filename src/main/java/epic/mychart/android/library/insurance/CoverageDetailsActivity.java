/*
 * Shows one coverage in a single-page pager whose page is the ID card fragment. On first show,
 * showEmptyState takes the coverage ID and the optional card HTML from the launching intent and
 * calls loadContent. The ID is also kept in the saved-state bundle, while the HTML travels only as
 * the retained object across configuration changes.
 */
package epic.mychart.android.library.insurance;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;

/**
 * An activity that displays information about a single patient coverage.
 */
public class CoverageDetailsActivity extends TitledMyChartActivity {

    private String coverageId;
    private String coverageIdCard;
    private boolean dataLoaded;

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_ins_coverage_details;
    }

    @Override
    protected void prepareViews() {
        setTitle(BaseFeatureType.INSURANCE_LEGACY.getName(this));
    }

    @Override
    protected boolean hasContent() {
        // True once a coverage ID is known, either restored by applyState or read from the intent
        // in showEmptyState.
        return coverageId != null;
    }

    @Override
    protected void loadContent() {
        CoverageDetailsPagerAdapter adapter = new CoverageDetailsPagerAdapter(getSupportFragmentManager(), coverageId, coverageIdCard);
        ViewPager pager = findViewById(R.id.wp_coverageDetailsPager);
        pager.setAdapter(adapter);
        dataLoaded = true;
    }

    @Override
    protected void saveState(Bundle outState) {
        outState.putString("coverageId", coverageId);
    }

    @Override
    protected void applyState(Bundle savedInstanceState) {
        coverageId = savedInstanceState.getString("coverageId");
    }

    @Override
    protected boolean needsRefresh() {
        // True once loadContent has built the pager.
        return dataLoaded;
    }

    @Override
    protected Object getRetainedState() {
        return coverageIdCard;
    }

    @Override
    protected boolean matchesRetainedState(Object o) {
        // Any non-null retained object is taken as the card HTML. When no HTML was retained, as
        // after a row tap that passes none, this reports no match.
        boolean matches = false;
        if (o != null) {
            coverageIdCard = (String) o;
            matches = true;
        }
        return matches;
    }

    @Override
    protected void showEmptyState() {
        Intent intent = getIntent();
        coverageId = intent.getStringExtra("epic.mychart.android.library.insurance.EXTRA_COVERAGE_ID");
        // This extra is absent when the screen is opened from a list row, and the fragment then
        // fetches the card by coverage ID.
        coverageIdCard = intent.getStringExtra("epic.mychart.android.library.insurance.EXTRA_COVERAGE_ID_CARD");
        loadContent();
    }
}
