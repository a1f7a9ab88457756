/*
 * Sets up a pager with one page per patient the session can access, then builds the springboard
 * buttons. buildSpringboard first requests the organization's custom features. Whether that
 * succeeds or fails, it rebuilds the item list with SpringboardFeatureBuilder and inflates each
 * item into the button container through SpringboardAdapter. The TitledMyChartActivity hooks for
 * loading, state and refresh are empty or return fixed values, so those paths save and reload
 * nothing.
 */
package epic.mychart.android.library.springboard;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.utilities.Session;

/**
 * The library's home when no home page is used: a page per patient with the patient's goals, care
 * team, activities and campaigns, above the buttons of the features the current patient may open.
 */
public class MainActivity extends TitledMyChartActivity {

    /**
     * The list is reused across builds and cleared at the start of each one, so a repeated build
     * does not duplicate buttons.
     */
    private final List<SpringboardItem> items = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_main;
    }

    @Override
    protected void prepareViews() {
        ViewPager pager = findViewById(R.id.wp_main_container);
        // The page count is read from Session.getPatientAccessCount once, when the views are
        // prepared.
        pager.setAdapter(new FixedCountPagerAdapter(Session.getPatientAccessCount(), getSupportFragmentManager()));
        buildSpringboard();
    }

    /**
     * Loads the organization's features, then lays out a button for each feature the current
     * patient may open; without them, the standard features alone.
     */
    private void buildSpringboard() {
        // The feature request is asynchronous, so the buttons appear only after it answers or
        // fails.
        FeatureLoader.loadFeatures(new FeatureLoader.FeatureLoadListener() {
            @Override
            public void onFeaturesLoaded(ResultList<CustomFeature> result) {
                // A null result is treated like a failure: an empty custom list, so the standard
                // features are still shown.
                buildSpringboard(result == null ? Collections.<CustomFeature>emptyList() : result.getList());
            }

            @Override
            public void onLoadFailed(ServiceResponse response) {
                buildSpringboard(Collections.<CustomFeature>emptyList());
            }
        });
    }

    private void buildSpringboard(List<? extends FeatureItem> features) {
        items.clear();
        // One badge map and one empty list of hidden features are shared by both builder calls. As
        // a result, nothing is hidden.
        Map<String, Integer> badges = new HashMap<>();
        List<String> hiddenFeatures = Collections.emptyList();
        SpringboardFeatureBuilder builder = new SpringboardFeatureBuilder();
        builder.setPatient(Session.getCurrentPatient());
        // Custom features are added before the default ones, and that order in items is the order
        // of the buttons.
        builder.buildFeatures(this, items, badges, features, hiddenFeatures);
        builder.addDefaultFeatures(this, items, badges, hiddenFeatures);

        ViewGroup container = findViewById(R.id.wp_main_button_container);
        // Old buttons are removed first, so a repeated build replaces them instead of adding to
        // them.
        container.removeAllViews();
        SpringboardAdapter adapter = new SpringboardAdapter(this, items);
        for (int i = 0; i < items.size(); i++) {
            // Each button view is created new from the adapter with no view to reuse, since the
            // container is a plain ViewGroup, not a list.
            container.addView(adapter.getView(i, null, container));
        }
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void showEmptyState() {
    }

    @Override
    protected void saveState(Bundle outState) {
    }

    @Override
    protected void applyState(Bundle state) {
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object state) {
        return false;
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        // This always reports content, so the base class is not pointed to the empty state.
        return true;
    }
}
