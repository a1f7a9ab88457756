/*
 * Drives a continuing-care web view fragment's lifecycle around an encounter context stored in the
 * manager's args bundle as a parcelable. create stores the context, and onCreateView reads it back
 * and loads a tutorial model for it. onResume registers that tutorial with the fragment, and
 * onPause unregisters it. When a page finishes loading, it asks other components, where present,
 * to invalidate the patient's alerts and the continuing-care feature badge.
 */
package com.brivitra.patientengagement.continuingcare;

import android.content.Context;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialController;
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialUIModel;

/**
 * A {@link MyChartWebViewFragmentManager} for Continuing Care which invalidates the patient's alerts and feature badge when onPageFinished is called.
 */
public class ContinuingCareWebViewFragmentManager extends MyChartWebViewFragmentManager {
    /**
     * Bundle key for the parcelable encounter context, used by setEncounterContext and by every
     * read.
     */
    private static final String KEY_ENCOUNTER_CONTEXT = "ContinuingCareWebViewFragmentManager.KEY_ENCOUNTER_CONTEXT";
    /**
     * Set only in onCreateView, and only when the args hold an encounter context; onPause and
     * onResume use whatever value is there.
     */
    private PETutorialUIModel tutorialModel;
    private EncounterContext encounterContext;

    public static ContinuingCareWebViewFragmentManager create(EncounterContext encounterContext) {
        ContinuingCareWebViewFragmentManager fm = new ContinuingCareWebViewFragmentManager();
        fm.setEncounterContext(encounterContext);
        return fm;
    }

    @Override
    public boolean allowLaunchOutsideApp() {
        return false;
    }

    /**
     * Must be called before the fragment creates its view, since onCreateView is the only place
     * the tutorial is loaded.
     */
    public void setEncounterContext(EncounterContext encounterContext) {
        getArgs().putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
    }

    @Override
    public void onCreateView(MyChartWebViewFragment webViewFragment) {
        super.onCreateView(webViewFragment);

        // Without a stored context, neither field is set and no tutorial is loaded.
        if (getArgs().containsKey(KEY_ENCOUNTER_CONTEXT) && getArgs().getParcelable(KEY_ENCOUNTER_CONTEXT) != null) {
            encounterContext = getArgs().getParcelable(KEY_ENCOUNTER_CONTEXT);
            tutorialModel = PETutorialController.loadTutorialFromJsonRes(webViewFragment.getContext(), R.raw.continuingcare_tutorial, encounterContext);
        }
    }

    @Override
    public void onPageFinished(MyChartWebViewFragment webViewFragment) {
        super.onPageFinished(webViewFragment);

        Context context = webViewFragment.getContext();
        // Reads the args directly instead of the field.
        EncounterContext encounterContext = getArgs().getParcelable(KEY_ENCOUNTER_CONTEXT);
        if (context == null) {
            return;
        }

        // Each component API may be absent from the provider, and a missing one is skipped; alerts
        // are invalidated whenever a context exists, but the badge only when an encounter context
        // is stored.
        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (myChartRefComponentAPI != null) {
            myChartRefComponentAPI.invalidateAlertsForPatient(context);
        }

        //Also invalidate the feature badge.
        if (encounterContext != null) {
            IMyChartNowComponentAPI myChartNowAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
            if (myChartNowAPI != null) {
                myChartNowAPI.invalidateFeatureBadge(context, encounterContext, "WB_CONTINUINGCARE");
            }
        }
    }

    @Override
    public void onPause(MyChartWebViewFragment webViewFragment) {
        super.onPause(webViewFragment);
        PETutorialController.unregisterTutorial(tutorialModel);
    }

    @Override
    public void onResume(MyChartWebViewFragment webViewFragment) {
        super.onResume(webViewFragment);

        Context context = webViewFragment.getContext();
        // Falls back to the args if onCreateView did not set the field; the tutorial is registered
        // only when both a fragment context and an encounter context exist.
        if (encounterContext == null) {
            encounterContext = getArgs().getParcelable(KEY_ENCOUNTER_CONTEXT);
        }
        if (context == null) {
            return;
        } else if (encounterContext != null) {
            PETutorialController.registerTutorial(tutorialModel, webViewFragment);
        }
    }
}
