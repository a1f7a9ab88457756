/*
 * Configures a web view fragment for patient education content: it reads launch options from the
 * shared args, reacts to page lifecycle events, and intercepts page loads to turn query parameters
 * into app actions. onCreateView copies the args into fields, and later callbacks rely on those
 * fields. shouldOverrideAllowedPageLoad is the main path: it opens disallowed hosts in a new
 * fragment, and for allowed hosts it maps the "result" parameter to local status broadcasts and
 * may launch a deep link or an alert. A "moworkflow" value of complete or completeandclose then
 * refreshes listeners and closes the workflow.
 */
package com.brivitra.patientengagement.education.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.mychartweb.DirectUrlArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialController;
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialUIModel;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.education.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Every constructor writes into the same args bundle, and onCreateView reads it back, so a value
 * takes effect only once onCreateView has run.
 */
public class EducationWebViewFragmentManager extends MyChartWebViewFragmentManager {

    /**
     * This is public and defaults to false. onCreateView overwrites it only when the args contain
     * KEY_SHOULD_LAUNCH_MED_ADVICE, so the "questions" result tries a deep link or shows an alert
     * only when it is true.
     */
    public boolean shouldLaunchMedAdvice = false;
    public static final String KEY_SHOULD_LAUNCH_MED_ADVICE = "EducationWebViewFragmentManager.KEY_SHOULD_LAUNCH_MED_ADVICE";

    /**
     * These key strings must match between the constructors and onCreateView, which reads the args
     * back by the same keys.
     */
    public static final String KEY_EDUCATION_NAME = "EducationWebViewFragmentManager.KEY_EDUCATION_NAME";
    public static final String KEY_PATIENT_CONTEXT = "EducationWebViewFragmentManager.KEY_PATIENT_CONTEXT";
    public static final String KEY_TASK_ID = "EducationWebViewFragmentManager.KEY_TASK_ID";
    public static final String KEY_TASK_INSTANT = "EducationWebViewFragmentManager.KEY_TASK_INSTANT";

    public EducationWebViewFragmentManager() {
        // Constructs an EducationWebViewFragmentManager with defaults optionally settable through arguments.
    }

    /**
     * Each argument is stored in the args bundle rather than in a field; onCreateView later copies
     * non-null values into the fields.
     */
    public EducationWebViewFragmentManager(boolean shouldSupportMedAdvice, String educationName, PatientContext pctx, String taskId, String taskInstant) {
        getArgs().putBoolean(KEY_SHOULD_LAUNCH_MED_ADVICE, shouldSupportMedAdvice);
        getArgs().putString(KEY_EDUCATION_NAME, educationName);
        getArgs().putParcelable(KEY_PATIENT_CONTEXT, pctx);
        getArgs().putString(KEY_TASK_ID, taskId);
        getArgs().putString(KEY_TASK_INSTANT, taskInstant);
    }

    /**
     * Only the patient context is stored, so the med-advice flag stays false and the education
     * name and task fields stay null.
     */
    public EducationWebViewFragmentManager(PatientContext context) {
        getArgs().putParcelable(KEY_PATIENT_CONTEXT, context);
    }

    /**
     * All five fields stay at their initial values until onCreateView copies them from the args.
     * The deep link builders and the tutorial registration read these fields, not the args.
     */
    private PatientContext patientContext = null;
    private String educationName = null;
    /**
     * This is loaded only when a patient context is present in the args. Otherwise it stays null
     * when onPause unregisters it.
     */
    private PETutorialUIModel tutorialModel;
    private String taskId;
    private String taskInstant;

    @Override
    public void onCreateView(MyChartWebViewFragment fragment) {
        super.onCreateView(fragment);
        // Each key is copied only when present and, for the object values, non-null, so a missing
        // value leaves the field's prior value untouched.
        if (getArgs().containsKey(KEY_SHOULD_LAUNCH_MED_ADVICE)) {
            shouldLaunchMedAdvice = getArgs().getBoolean(KEY_SHOULD_LAUNCH_MED_ADVICE);
        }
        if (getArgs().containsKey(KEY_EDUCATION_NAME) && getArgs().getString(KEY_EDUCATION_NAME) != null) {
            educationName = getArgs().getString(KEY_EDUCATION_NAME);
        }
        if (getArgs().containsKey(KEY_PATIENT_CONTEXT) && getArgs().getParcelable(KEY_PATIENT_CONTEXT) != null) {
            this.patientContext = (PatientContext) getArgs().getParcelable(KEY_PATIENT_CONTEXT);
            // The tutorial is built from a raw resource for this patient context, and it needs the
            // fragment's context at creation time.
            this.tutorialModel = PETutorialController.loadTutorialFromJsonRes(fragment.getContext(), R.raw.education_tutorial, patientContext);
        }
        if (getArgs().containsKey(KEY_TASK_ID) && getArgs().getString(KEY_TASK_ID) != null) {
            taskId = (getArgs().getString(KEY_TASK_ID));
        }
        if (getArgs().containsKey(KEY_TASK_INSTANT) && getArgs().getString(KEY_TASK_INSTANT) != null) {
            taskInstant = (getArgs().getString(KEY_TASK_INSTANT));
        }
    }

    /**
     * After each page load this invalidates cached alert state and, for encounter contexts, the
     * feature badge. Each component API is optional, and a missing one is skipped.
     */
    @Override
    public void onPageFinished(MyChartWebViewFragment fragment) {
        super.onPageFinished(fragment);

        Context context = fragment.getContext();
        // The patient context is read from the args here instead of the patientContext field, so
        // it holds even when onCreateView did not copy it.
        PatientContext pctx = (PatientContext) getArgs().getParcelable(KEY_PATIENT_CONTEXT);
        if (context == null) {
            return;
        }

        IMyChartRefComponentAPI refAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (refAPI != null) {
            refAPI.invalidateAlertsForPatient(context);
        }

        // Only an EncounterContext gets its "WB_EDUCATION" badge invalidated; other patient
        // contexts skip this step.
        if (pctx instanceof EncounterContext) {
            EncounterContext ectx = (EncounterContext)pctx;
            IMyChartNowComponentAPI myChartNowAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
            if (myChartNowAPI != null) {
                myChartNowAPI.invalidateFeatureBadge(context, ectx, "WB_EDUCATION");
            }
        }
    }

    @Override
    public void onPause(MyChartWebViewFragment fragment) {
        super.onPause(fragment);
        // Page media is paused through a JavaScript call with a null callback, so the result is
        // ignored.
        fragment.runJavascript("$$WP.Education.Utilities.PauseMedia()", null);
        PETutorialController.unregisterTutorial(tutorialModel);
    }

    @Override
    public void onResume(MyChartWebViewFragment fragment) {
        super.onResume(fragment);
            //only set up tutorial for education on patient context
        if (patientContext != null) {
            PETutorialController.registerTutorial(tutorialModel, fragment);
        }
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        // disallow H2G launch context
        return false;
    }

    private boolean hostedInParentFragment = false;

    /**
     * Returns true when the load is handled here and false when the web view should proceed. For
     * example, an allowed host with result=read and no moworkflow broadcasts status 1 and returns
     * true. With result=read and moworkflow=other, it returns false.
     */
    @Override
    public boolean shouldOverrideAllowedPageLoad(MyChartWebViewFragment fragment, Uri uri, boolean isAllowedHost) {
        // The same intent collects the task extras from prepareStatusBroadcast and then a "status"
        // extra chosen from the result value.
        Intent i = new Intent("EDUCATION_POINT_STATUS_UPDATE");
        LocalBroadcastManager mgr = prepareStatusBroadcast(fragment, i);

        // This must run before buttonStyle is chosen, because it sets hostedInParentFragment.
        IComponentHost componentHost = getComponentHost(fragment);

        if (!isAllowedHost) {
            // if the URI doesn't have a valid allow host, launch a new MyChartWebViewFragment using the passed in URI
            DirectUrlArgs args = null;
            // Without allowed hosts, args stays null and the new fragment is created with null
            // args.
            if (fragment.getAllowedHosts() != null) {
                ArrayList<String> hostsAsList = new ArrayList<>(fragment.getAllowedHosts());
                UserContext uCtx = fragment.getArgs() == null ? null : fragment.getArgs().getUserContext();
                args = new DirectUrlArgs(uri.toString(), hostsAsList, null, uCtx);
            }

            String title = null;
            if (fragment.getArguments() != null) {
                title = fragment.getArguments().getString("MyChartWebViewFragment.KEY_TITLE");
            }

            // A fragment hosted inside a parent fragment gets no button; one hosted directly in an
            // activity gets a close button.
            MyChartWebViewFragment.ButtonStyle buttonStyle = hostedInParentFragment ?
                    MyChartWebViewFragment.ButtonStyle.NONE : MyChartWebViewFragment.ButtonStyle.CLOSE;

            MyChartWebViewFragment nextFragment = MyChartWebViewFragment.newInstance(args, null, title, buttonStyle);

            // With no component host the new fragment is not launched, but the load is still
            // reported as handled.
            if (componentHost != null) {
                componentHost.launchComponentFragment(nextFragment, NavigationType.NEW_WORKFLOW);
            }

            return true;
        }

        String action = uri.getQueryParameter("result");

        // An empty or whitespace result returns false right away, so moworkflow is never checked
        // for such URIs.
        if (StringUtils.isNullOrWhiteSpace(action)) {
            return false;
        } else {
            // Matching ignores case, so "Questions" and "QUESTIONS" behave the same way. Other
            // result values send no broadcast but still go on to the moworkflow check.
            if (action.equalsIgnoreCase("questions")) {
                i.putExtra("status", 4);
                sendBroadcast(mgr, i);

                // When the "task" parameter is present, the education question deep link is tried;
                // otherwise the medical advice deep link is used. Both report false when the deep
                // link API or the patient is missing.
                boolean launchedDeepLink = false;
                if (shouldLaunchMedAdvice) {
                    String ltkId = uri.getQueryParameter("task");
                    if (!StringUtils.isNullOrEmpty(ltkId)) {
                        launchedDeepLink = launchEducationQuestionDeepLink(fragment, ltkId);
                    } else {
                        launchedDeepLink = launchMedicalAdviceDeepLink(fragment);
                    }
                }

                // The alert is the fallback only when med advice was requested and neither deep
                // link launched. It also needs both a context and a component host.
                if (shouldLaunchMedAdvice && !launchedDeepLink) {
                    if (fragment.getContext() != null && componentHost != null) {
                        AlertUtil.AlertDialogFragment alertFragment = AlertUtil.makeAlertFragment(
                                fragment.getContext(),
                                patientContext,
                                fragment.getString(R.string.wp_education_web_questions_title),
                                fragment.getString(R.string.wp_education_web_questions_message),
                                true);
                        alertFragment.addOKButton(fragment.getContext(), null);
                        componentHost.launchComponentFragment(alertFragment, NavigationType.ALERT);
                    }
                }

            } else if (action.equalsIgnoreCase("understand")) {
                i.putExtra("status", 2);
                sendBroadcast(mgr, i);
            } else if (action.equalsIgnoreCase("read")) {
                i.putExtra("status", 1);
                sendBroadcast(mgr, i);
            }
        }

        // Reached only for a non-empty result. A missing moworkflow returns true, and an
        // unrecognized value falls through to return false.
        String moWorkflow = uri.getQueryParameter("moworkflow");
        if (StringUtils.isNullOrWhiteSpace(moWorkflow)) {
            return true;
        } else {
            if (moWorkflow.equalsIgnoreCase("complete") || moWorkflow.equalsIgnoreCase("completeandclose")) {
                // The refresh broadcast gets the same task and iedID extras as the status
                // broadcast before the workflow closes.
                Intent refreshIntent = new Intent("MyChartWebViewFragmentManager.ACTION_REFRESH");
                LocalBroadcastManager refreshManager = prepareStatusBroadcast(fragment, refreshIntent);
                sendBroadcast(refreshManager, refreshIntent);
                onWorkflowCompleteAndClose(fragment);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null unless the fragment has a context, args and parameters. In that case no extras
     * are added and sendBroadcast does nothing. When no "iedID" parameter exists, the extra is put
     * with a null value.
     */
    private LocalBroadcastManager prepareStatusBroadcast(MyChartWebViewFragment fragment, Intent i) {
        String iedID = null;
        Context context = fragment.getContext();
        LocalBroadcastManager mgr = null;

        if (context != null && fragment.getArgs() != null && fragment.getArgs().getParameters() != null) {

            mgr = LocalBroadcastManager.getInstance(fragment.getContext());
            // Only the first parameter named exactly "iedID" is used; later duplicates are
            // ignored.
            for (Parameter p : fragment.getArgs().getParameters()) {
                if ("iedID".equals(p.getName())) {
                    iedID = p.getValue();
                    break;
                }
            }

            i.putExtra("taskID", taskId);
            i.putExtra("taskInstant", taskInstant);
            i.putExtra("iedID", iedID);
        }
        return mgr;
    }

    /**
     * A parent fragment that is a component host takes precedence over the activity. If neither
     * qualifies, this returns null and leaves hostedInParentFragment unchanged.
     */
    private IComponentHost getComponentHost(MyChartWebViewFragment fragment) {
        IComponentHost host = null;
        if (fragment.getParentFragment() instanceof IComponentHost) {
            hostedInParentFragment = true;
            host = (IComponentHost) fragment.getParentFragment();
        } else if (fragment.getActivity() instanceof IComponentHost) {
            hostedInParentFragment = false;
            host = (IComponentHost) fragment.getActivity();
        }
        return host;
    }

    /**
     * A null manager means prepareStatusBroadcast found no context or parameters, so the broadcast
     * is silently dropped.
     */
    private void sendBroadcast(LocalBroadcastManager mgr, Intent i) {
        if (mgr != null) {
            mgr.sendBroadcast(i);
        }
    }

    /**
     * Returns true only after the deep link is executed. The "task" value is passed as the "ltkId"
     * argument, and the patient's WPRID is passed as a parameter.
     */
    private boolean launchEducationQuestionDeepLink(MyChartWebViewFragment fragment, String ltkId) {
        IDeepLinkComponentAPI deepLinkComponentAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        // patientContext is set only in onCreateView when the args held one. Without it there is
        // no patient, so no deep link is launched.
        IPEPatient patient = patientContext == null ? null : patientContext.getPatient();


        if (deepLinkComponentAPI != null && patient != null) {
            HashMap<String, String> educationQuestionDeepLinkArgs = new HashMap<>();
            educationQuestionDeepLinkArgs.put("fromActivity", "4");
            educationQuestionDeepLinkArgs.put("ltkId", ltkId);
            Map<DeepLinkParam, Object> educationQuestionDeepLinkParams = new HashMap<>();
            educationQuestionDeepLinkParams.put(DeepLinkParam.WprId, patient.getWPRID());
            Set<DeepLinkOption> educationQuestionDeepLinkOptions = new HashSet<>();
            educationQuestionDeepLinkOptions.add(DeepLinkOption.SwitchPersonContext);
            // A deep link URL is built for the education question feature from the string args,
            // then executed with the patient parameter and the person-context-switch option.
            deepLinkComponentAPI.execute(fragment.getContext(), deepLinkComponentAPI.constructEpicHttpDeepLink(
                    DeepLinkFeatureIdentifier.EDUCATION_QUESTION, educationQuestionDeepLinkArgs).getUrl(), educationQuestionDeepLinkParams, educationQuestionDeepLinkOptions);
            return true;
        }

        return false;
    }

    /**
     * This mirrors launchEducationQuestionDeepLink, but it targets the medical advice feature and
     * passes a formatted subject in place of a task ID.
     */
    private boolean launchMedicalAdviceDeepLink(MyChartWebViewFragment fragment) {
        IDeepLinkComponentAPI deepLinkComponentAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        IPEPatient patient = patientContext == null ? null : patientContext.getPatient();

        if (deepLinkComponentAPI != null && patient != null) {
            // The subject comes from a format string filled with educationName, which stays null
            // unless onCreateView found it in the args.
            String medicalAdviceSubject = fragment.getString(R.string.wp_todo_education_question_subject, educationName);

            HashMap<String, String> medicalAdviceDeepLinkArgs = new HashMap<>();
            medicalAdviceDeepLinkArgs.put("subject", medicalAdviceSubject);
            medicalAdviceDeepLinkArgs.put("fromActivity", "4");
            Map<DeepLinkParam, Object> medicalAdviceDeepLinkParams = new HashMap<>();
            medicalAdviceDeepLinkParams.put(DeepLinkParam.WprId, patient.getWPRID());
            Set<DeepLinkOption> medicalAdviceDeepLinkOptions = new HashSet<>();
            medicalAdviceDeepLinkOptions.add(DeepLinkOption.SwitchPersonContext);
            deepLinkComponentAPI.execute(fragment.getContext(), deepLinkComponentAPI.constructEpicHttpDeepLink(
                    DeepLinkFeatureIdentifier.MEDICAL_ADVICE, medicalAdviceDeepLinkArgs).getUrl(), medicalAdviceDeepLinkParams, medicalAdviceDeepLinkOptions);
            return true;
        }

        return false;
    }
}
