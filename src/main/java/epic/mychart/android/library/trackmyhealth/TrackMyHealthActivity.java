/*
 * Hosts FlowsheetListFragment in a single container and acts as that fragment's
 * FlowsheetActionListener. prepareViews sets the title from CustomStrings and adds the list only
 * when the container is still empty. A Google Fit link request opens GoogleFitLinksActivity when
 * its info is present, and opens the flowsheet's detail screen otherwise. The activity keeps no
 * data of its own, so its load, save and apply hooks are empty, hasContent returns true and
 * needsRefresh returns false.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.googlefit.GoogleFitInfo;
import epic.mychart.android.library.googlefit.GoogleFitLinksActivity;

import java.util.HashMap;

/**
 * Track My Health: the patient's flowsheets (FlowsheetListFragment), from which a flowsheet or the Google Fit
 * links are opened.
 */
public class TrackMyHealthActivity extends TitledMyChartActivity implements FlowsheetListFragment.FlowsheetActionListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, TrackMyHealthActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        // The container layout whose wp_general_fragment_container view receives the list
        // fragment.
        return R.layout.wp_general_fragment_container;
    }

    @Override
    protected void prepareViews() {
        setTitle(CustomStrings.getString(this, CustomStrings.StringType.TRACK_MY_HEALTH_TITLE));
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager already holds the list.
        if (fragmentManager.findFragmentById(R.id.wp_general_fragment_container) == null) {
            fragmentManager.beginTransaction().add(R.id.wp_general_fragment_container, FlowsheetListFragment.newInstance()).commit();
        }
    }

    /**
     * With Google Fit information the links open at once; without it, the flowsheet opens, whose screen loads it.
     */
    @Override
    public void onGoogleFitLinkRequested(Flowsheet flowsheet, GoogleFitInfo info, HashMap<Integer, String> rowNames,
                                         HashMap<Integer, Integer> rowValueTypes, HashMap<Integer, String> allowedRowNames,
                                         boolean relinkRequested) {
        if (info != null) {
            // The row-name maps, the value-type map and the relink flag are passed along just as
            // the fragment gave them.
            startActivity(GoogleFitLinksActivity.createIntent(this, info, rowNames, rowValueTypes, allowedRowNames, relinkRequested));
        } else {
            startActivity(FlowsheetDetailActivity.makeIntent(this, flowsheet));
        }
    }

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
     * There is no retained state, and matchesRetainedState returns false, so these hooks bring
     * nothing over from an earlier instance.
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
