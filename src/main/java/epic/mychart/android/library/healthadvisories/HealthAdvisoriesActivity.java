/*
 * Shows the patient's health advisories as one list split under section header rows, with a
 * loading view while the fetch runs and an empty view when nothing comes back. prepareViews wires
 * the RecyclerView to an adapter that holds the same rows list the fetch later fills. loadContent
 * therefore only refills that list in place and tells the adapter. A result with request code 1
 * and RESULT_OK runs loadContent again.
 */
package epic.mychart.android.library.healthadvisories;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The health reminders list: the patient's health advisory topics under overdue, due, not due and
 * pending headers. A topic marked complete (request code 1) reloads the list.
 */
public class HealthAdvisoriesActivity extends TitledMyChartActivity {

    /**
     * Request code whose OK result in onActivityResult triggers a fresh fetch; any other code or
     * result leaves the list as it is.
     */
    private static final int MARK_COMPLETE_REQUEST = 1;

    /**
     * Shared by reference with the adapter, so it is cleared and refilled rather than replaced; it
     * holds section header rows as well as advisories.
     */
    private final List<HealthAdvisory> rows = new ArrayList<>();
    private HealthAdvisoryAdapter adapter;
    private View loadingView;
    private TextView emptyView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_had_health_advisories;
    }

    @Override
    protected void prepareViews() {
        setTitle(R.string.wp_healthadvisories_title);
        loadingView = findViewById(R.id.wp_healthadvisories_loading);
        emptyView = findViewById(R.id.wp_HealthAdvisories_EmptyView);
        RecyclerView list = findViewById(R.id.wp_HealthAdvisories_List);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HealthAdvisoryAdapter(this, rows);
        list.setAdapter(adapter);
    }

    @Override
    protected void loadContent() {
        // Uses the views found in prepareViews, so it relies on that having run first. The empty
        // view stays hidden until the fetch answers.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        HealthAdvisoryRequests.fetchHealthAdvisories(new HealthAdvisoryRequests.HealthAdvisoriesListener() {
            @Override
            public void onHealthAdvisories(List<HealthAdvisory> healthAdvisories) {
                loadingView.setVisibility(View.GONE);
                rows.clear();
                // A null result leaves the list empty, so the empty view is shown just below.
                if (healthAdvisories != null) {
                    rows.addAll(HealthAdvisoryUtils.withSections(healthAdvisories));
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(ServiceResponse error) {
                loadingView.setVisibility(View.GONE);
                // On failure the rows from any earlier load stay on screen; with no error detail
                // only the empty view is shown.
                if (error != null) {
                    handleServiceError(error, false);
                } else {
                    showEmptyState();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MARK_COMPLETE_REQUEST && resultCode == RESULT_OK) {
            loadContent();
        }
    }

    @Override
    protected void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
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
        // The list is fetched again after a restart.
    }

    @Override
    protected void applyState(Bundle state) {
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return false;
    }
}
