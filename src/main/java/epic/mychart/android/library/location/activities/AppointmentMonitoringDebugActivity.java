/*
 * Lists the appointments reported by AppointmentArrivalMonitoringManager in a RecyclerView under a
 * fixed title, with an empty-state view shown when the list has no items. The base class's
 * content, state and refresh hooks are stubbed out; all setup happens in onPostSetup, after the
 * layout from getContentLayoutId is in place.
 */
package epic.mychart.android.library.location.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.AppointmentDebugAdapter;

/**
 *  Displays a list of appointments that are being monitored by the AppointmentArrivalMonitoringManager
 */
public class AppointmentMonitoringDebugActivity extends TitledMyChartActivity {

    /**
     * These views are found in onPostSetup and stay null until it runs.
     */
    private ViewGroup emptyStateView;
    private RecyclerView recyclerView;
    private AppointmentDebugAdapter adapter;

    /**
     * The base activity's loading and state hooks are no-ops; onPostSetup fills the screen
     * instead.
     */
    @Override
    protected boolean hasContent() { return false; }

    @Override
    protected void loadContent() {}

    @Override
    protected void showEmptyState() {}

    @Override
    protected void prepareViews() {
        // The title is a fixed string, not a string resource.
        setTitle("Monitored Appointments");
    }

    @Override
    protected void saveState(Bundle outState) {}

    @Override
    protected void applyState(Bundle inState) {}

    @Override
    protected Object getRetainedState() { return null; }

    @Override
    protected boolean matchesRetainedState(Object retainedObj) { return false; }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_apt_monitoring_debug_activity;
    }

    @Override
    protected void onPostSetup() {

        emptyStateView = (ViewGroup) findViewById(R.id.wp_apt_monitoring_activity_emptystate);

        recyclerView = (RecyclerView) findViewById(R.id.wp_apt_monitoring_activity_recyclerview);
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, so it
        // can skip a full layout pass.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // The adapter gets the active appointments once here; onResume does not rebuild it.
        adapter = new AppointmentDebugAdapter(AppointmentArrivalMonitoringManager.getActiveAppointments(this));
        recyclerView.setAdapter(adapter);

        if (adapter.getItemCount() > 0) {
            // INVISIBLE hides the empty-state view but keeps its space in the layout.
            emptyStateView.setVisibility(View.INVISIBLE);

        } else {
            emptyStateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean needsRefresh() { return false; }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { return false; }

    /**
     * Only the base onResume runs, so the list is not reloaded when the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
