/*
 * Hosts the Google Fit links screen as one fragment inside a titled MyChart activity. createIntent
 * packs the link info, the per-row name, decimal and unit maps and a sign-in flag into extras.
 * prepareViews reads them back and passes them to GoogleFitLinksFragment.newInstance. The
 * remaining base-class hooks are stubs: they report that content is always present and never needs
 * a refresh, and they keep no saved or retained state.
 */
package epic.mychart.android.library.googlefit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;

import java.util.HashMap;

/**
 * The Google Fit links of the patient (GoogleFitLinksFragment): sign in, pick the rows to send, sync and unlink.
 */
public class GoogleFitLinksActivity extends TitledMyChartActivity {
    /**
     * Each key carries the full class name, which keeps it distinct from other extras the same
     * Intent might hold.
     */
    private static final String EXTRA_INFO = "epic.mychart.android.library.googlefit.GoogleFitLinksActivity#info";
    private static final String EXTRA_ROW_NAMES = "epic.mychart.android.library.googlefit.GoogleFitLinksActivity#rowNames";
    private static final String EXTRA_DECIMALS = "epic.mychart.android.library.googlefit.GoogleFitLinksActivity#decimals";
    private static final String EXTRA_UNITS = "epic.mychart.android.library.googlefit.GoogleFitLinksActivity#units";
    private static final String EXTRA_TRY_SIGN_IN = "epic.mychart.android.library.googlefit.GoogleFitLinksActivity#trySignIn";

    /**
     * The maps go in as Serializable extras and come back out through unchecked casts, so each key
     * must keep the map type it is read back as.
     */
    public static Intent createIntent(Context context, GoogleFitInfo info, HashMap<Integer, String> rowNames,
                                      HashMap<Integer, Integer> decimals, HashMap<Integer, String> units, boolean trySignIn) {
        Intent intent = new Intent(context, GoogleFitLinksActivity.class);
        intent.putExtra(EXTRA_INFO, info);
        intent.putExtra(EXTRA_ROW_NAMES, rowNames);
        intent.putExtra(EXTRA_DECIMALS, decimals);
        intent.putExtra(EXTRA_UNITS, units);
        intent.putExtra(EXTRA_TRY_SIGN_IN, trySignIn);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_general_fragment_container;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void prepareViews() {
        setTitle(R.string.wp_google_fit_name);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the fragment on its own;
        // adding another here would stack a duplicate in the container.
        if (fragmentManager.findFragmentById(R.id.wp_general_fragment_container) == null) {
            Intent intent = getIntent();
            // A missing map extra comes back as null, and a missing sign-in flag reads as false.
            GoogleFitLinksFragment fragment = GoogleFitLinksFragment.newInstance(intent.getParcelableExtra(EXTRA_INFO),
                    (HashMap<Integer, String>) intent.getSerializableExtra(EXTRA_ROW_NAMES),
                    (HashMap<Integer, Integer>) intent.getSerializableExtra(EXTRA_DECIMALS),
                    (HashMap<Integer, String>) intent.getSerializableExtra(EXTRA_UNITS),
                    intent.getBooleanExtra(EXTRA_TRY_SIGN_IN, false));
            fragmentManager.beginTransaction().add(R.id.wp_general_fragment_container, fragment).commit();
        }
    }

    /**
     * Content comes from the fragment alone, so loading and the empty state do nothing here.
     */
    @Override
    protected void loadContent() {
    }

    @Override
    protected void showEmptyState() {
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return true;
    }

    @Override
    protected void saveState(Bundle state) {
    }

    @Override
    protected void applyState(Bundle state) {
    }

    /**
     * With no retained state, matchesRetainedState below never reports a match.
     */
    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return false;
    }
}
