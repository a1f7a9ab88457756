package epic.mychart.android.library.customactivities;

import android.os.Bundle;

import epic.mychart.android.library.customobjects.MyChartManager;

/**
 * ResumeAppActivity is an activity which opens up MyChart when it starts as the task root and closes itself.
 */
public class ResumeAppActivity extends MyChartActivity {

    @Override
    protected void prepareViews() {
    }

    @Override
    protected void loadContent() {
        // Empty unused method override
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object rS) {
        return false;
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected void saveState(Bundle outState) {
        // Empty unused method override
    }

    @Override
    protected void applyState(Bundle savedInstanceState) {
        // Empty unused method override
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    @Override
    protected void showEmptyState() {
        // Empty unused method override
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent starts only when this is the task's first activity; otherwise
        // finishing simply reveals the existing stack.
        if (isTaskRoot()) {
            startActivity(MyChartManager.getLaunchIntent(this));
        }
        // This activity always finishes, whether or not anything was launched.
        finish();
    }
}
