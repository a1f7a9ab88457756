/*
 * Hosts the medications screen in a single container. On first preparation it asks the component
 * provider for the medications bridging API and shows that component's fragment. It uses the
 * native MedicationsFragment when no such API is registered. The fragment does its own loading and
 * keeps its own state, so the activity's content, refresh and state hooks do nothing and report no
 * content.
 */
package epic.mychart.android.library.medications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMedicationsBridgingComponentAPI;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;

/**
 * The medications screen: it shows the medications list that the medications bridging component
 * gives, the web list where that is on, else the native one.
 */
public class MedicationsActivity extends TitledMyChartActivity {

    private static final String EXTRA_SECTION = ".medications.MedicationsActivity#section";

    public static Intent createIntent(Context context, BaseAlert alert) {
        return createIntentForSection(context, alert, null);
    }

    /**
     * @param section the part of the medications screen the alert is about, such as "medrefill"
     */
    public static Intent createIntentForSection(Context context, BaseAlert alert, String section) {
        Intent intent = new Intent(context, MedicationsActivity.class);
        // A null section is stored too, so the extra's key is present even when no section was
        // given.
        intent.putExtra(EXTRA_SECTION, section);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_med_medications;
    }

    @Override
    protected void prepareViews() {
        setTitle(R.string.wp_medications_title);
        // Skips the transaction when the container already holds a fragment, as after a
        // configuration change when the fragment manager has restored it. Replacing it there would
        // throw away the restored fragment and load again.
        if (getSupportFragmentManager().findFragmentById(R.id.wp_medications_container) == null) {
            IMedicationsBridgingComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.MedicationsBridging, IMedicationsBridgingComponentAPI.class);
            Fragment fragment = api != null ? api.getMedicationsFragment() : MedicationsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.wp_medications_container, fragment).commit();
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
        // The fragment fetches its own list, so the activity reports neither stale content nor
        // content of its own.
        return false;
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    @Override
    protected void saveState(Bundle state) {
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
