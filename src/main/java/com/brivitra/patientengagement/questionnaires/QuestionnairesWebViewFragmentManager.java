/*
 * Drives a questionnaire web view fragment's lifecycle around an optional encounter context, which
 * is stored in the manager's args under a single key. setEncounterContext writes it, and
 * onCreateView reads it back and loads the tutorial model. onResume fills the field if it is still
 * unset, requests a title and registers the tutorial; onPause unregisters it. After every page
 * load, patient alerts are invalidated, plus the questionnaire feature badge when an encounter is
 * present. A closeRequested flag, set on close or workflow completion, suppresses later error
 * handling.
 */
package com.brivitra.patientengagement.questionnaires;

import android.content.Context;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialController;
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialUIModel;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;

public class QuestionnairesWebViewFragmentManager extends MyChartWebViewFragmentManager {

    /**
     * Loaded only when the args hold a non-null encounter context; otherwise it stays null and is
     * still handed to unregisterTutorial in onPause.
     */
    private PETutorialUIModel tutorialUIModel;
    private EncounterContext encounterContext;
    /**
     * Set by either close path and never reset, so every error reported afterwards is ignored.
     */
    private boolean closeRequested;

    @Override
    public boolean allowLaunchOutsideApp() {
        return false;
    }

    @Override
    public void onCreateView(MyChartWebViewFragment webViewFragment) {
        super.onCreateView(webViewFragment);

        // Checks for both a missing key and a stored null, so the tutorial is loaded only for
        // encounter questionnaires.
        if (getArgs().containsKey("QuestionnairesWebViewFragmentManager.KEY_ENCOUNTER_CONTEXT") && getArgs().getParcelable("QuestionnairesWebViewFragmentManager.KEY_ENCOUNTER_CONTEXT") != null) {
            encounterContext = (EncounterContext) getArgs().getParcelable("QuestionnairesWebViewFragmentManager.KEY_ENCOUNTER_CONTEXT");

            tutorialUIModel = PETutorialController.loadTutorialFromJsonRes(webViewFragment.getContext(), R.raw.questionnaires_tutorial, encounterContext);
        }
    }

    @Override
    public void onMyChartError(MyChartWebViewFragment webViewFragment) {
        // Once a close is underway, a failing page skips the parent's error handling.
        if (!closeRequested) {
            super.onMyChartError(webViewFragment);
        }
    }

    @Override
    public void onMyChartRequestsClose(MyChartWebViewFragment webViewFragment) {
        super.onMyChartRequestsClose(webViewFragment);
        closeRequested = true;
    }

    @Override
    public void onPageFinished(MyChartWebViewFragment webViewFragment) {
        super.onPageFinished(webViewFragment);

        Context context = webViewFragment.getContext();
        // Read fresh from the args on each page load instead of using the field; it is null for
        // patient-level questionnaires.
        EncounterContext encounterContext = (EncounterContext) getArgs().getParcelable("QuestionnairesWebViewFragmentManager.KEY_ENCOUNTER_CONTEXT");

        // Both invalidations need a context, so both are skipped when the fragment has none.
        if (context == null) return;

        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        // Either component API may be missing from the provider; each is null-checked and skipped
        // if absent.
        if (myChartRefComponentAPI != null) {
            myChartRefComponentAPI.invalidateAlertsForPatient(context);
        }

        if (encounterContext != null) {
            IMyChartNowComponentAPI myChartNowComponentAPI =
                    ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow
                            , IMyChartNowComponentAPI.class);
            if (myChartNowComponentAPI != null) {
                myChartNowComponentAPI.invalidateFeatureBadge(context, encounterContext, "WB_QUESTIONNAIRES");
            }
        }
    }

    @Override
    public void onPause(MyChartWebViewFragment webViewFragment) {
        super.onPause(webViewFragment);
        PETutorialController.unregisterTutorial(tutorialUIModel);
    }

    @Override
    public void onResume(final MyChartWebViewFragment webViewFragment) {
        super.onResume(webViewFragment);

        Context context = webViewFragment.getContext();

        // Filled lazily if onCreateView left it unset; once set, the field is kept.
        if (encounterContext == null) {
            encounterContext = (EncounterContext) getArgs().getParcelable("QuestionnairesWebViewFragmentManager.KEY_ENCOUNTER_CONTEXT");
        }

        // The encounter lookup comes before this check, so the field is filled even when there is
        // no context.
        if (context == null) return;

        if (encounterContext != null) {
            IMyChartNowComponentAPI myChartNowComponentAPI =
                    ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow
                            , IMyChartNowComponentAPI.class);
            if (myChartNowComponentAPI != null) {
                // The title arrives asynchronously; a null or blank result leaves the current
                // title unchanged.
                myChartNowComponentAPI.getTitleForMyChartNowActivity(context, encounterContext,
                        "WB_QUESTIONNAIRES", new OnWebServiceCompleteListener<String>() {
                            @Override
                            public void onWebServiceComplete(String title) {
                                if (!StringUtils.isNullOrWhiteSpace(title)) {
                                    webViewFragment.setActivityTitle(title);
                                }
                            }
                        });
            }

            // Registered only for encounters; tutorialUIModel can be null here if onCreateView did
            // not load it.
            PETutorialController.registerTutorial(tutorialUIModel, webViewFragment);
        }
    }

    @Override
    protected void onWorkflowCompleteAndClose(MyChartWebViewFragment webViewFragment) {
        super.onWorkflowCompleteAndClose(webViewFragment);
        closeRequested = true;
    }


    /**
     * Sets the encounter context for the Questionnaires fragment
     * @param encounterContext Encounter context for an inpatient questionnaire
     */
    public void setEncounterContext(EncounterContext encounterContext) {
        // Stored in the args rather than the field. getInpatientQuestionnairesFragment calls this
        // before passing the manager to newInstance, so onCreateView and the page and resume
        // callbacks can read it back.
        getArgs().putParcelable("QuestionnairesWebViewFragmentManager.KEY_ENCOUNTER_CONTEXT", encounterContext);
    }
}
